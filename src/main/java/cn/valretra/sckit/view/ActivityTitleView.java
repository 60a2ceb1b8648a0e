/*
 * Custom title bar that inflates a header layout into itself and styles it from XML attributes.
 * Each constructor first runs init, which caches the context, inflates the layout and wires the
 * back button. It then runs applyAttributes, which reads the ActivityTitleView styleable and
 * pushes the values through the public setters. That order matters because applyAttributes uses
 * the cached context field and the inflated child views.
 */
package cn.valretra.sckit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valretra.common.util.DensityUtil;
import cn.valretra.sckit.R;

public class ActivityTitleView extends FrameLayout {
    public FrameLayout headerRoot;
    public RelativeLayout paddingLayout;
    public ImageView backButton;
    public TextView titleView;
    public Context context;
    public OnBackBtnClickListener onBackBtnClickListener;


    public ActivityTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        applyAttributes(attrs);
    }

    public ActivityTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        applyAttributes(attrs);
    }

    /*公开方法*/
    public OnBackBtnClickListener getOnBackBtnClickListener() {
        return onBackBtnClickListener;
    }

    public RelativeLayout getPaddingLayout() {
        return paddingLayout;
    }

    /**
     * SRC_ATOP tints only the icon's opaque pixels, so the icon keeps its shape.
     */
    public void setBackBtnColor(int backBtnColor) {
        backButton.setColorFilter(backBtnColor, PorterDuff.Mode.SRC_ATOP);
    }

    public void setBackIcon(int backIcon) {
        backButton.setImageResource(backIcon);
    }

    public void setBgColor(int bgColor) {
        headerRoot.setBackgroundColor(bgColor);
    }

    public void setOnBackBtnClickListener(OnBackBtnClickListener onBackBtnClickListener) {
        this.onBackBtnClickListener = onBackBtnClickListener;
    }

    public void setTitle(String titleText) {
        // A null title leaves the current text in place instead of clearing it.
        if (null != titleText) {
            titleView.setText(titleText);
        }
    }

    public void setTitleTextColor(int titleTextColor) {
        titleView.setTextColor(titleTextColor);
    }

    public final void init() {
        context = getContext();
        inflateView();
        // The listener field is read on every click, so a listener that is null here or set later
        // needs no rewiring.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackBtnClickListener != null) {
                    onBackBtnClickListener.onClick(v);
                }
            }
        });

    }

    public final void applyAttributes(AttributeSet attrs) {

        // Missing attributes fall back to the defaults below: resource id 0, color 0, gravity 0,
        // and a 15 dp text size converted to pixels.
        TypedArray attr = getContext().obtainStyledAttributes(attrs,
                R.styleable.ActivityTitleView);
        int backIcon = attr.getResourceId(R.styleable.ActivityTitleView_backIcon, 0);
        String title = attr.getString(R.styleable.ActivityTitleView_title);
        int titleTextColor = attr.getColor(R.styleable.ActivityTitleView_titleTextColor, 0);
        float titlExtSize = attr.getDimension(R.styleable.ActivityTitleView_titleTextSize, DensityUtil.dp2px(context, 15));
        int iconColor = attr.getColor(R.styleable.ActivityTitleView_iconColor, 0);
        int titleBgColor = attr.getColor(R.styleable.ActivityTitleView_titleBgColor, 0);
        int titleTextLayoutGravity = attr.getInt(R.styleable.ActivityTitleView_titleTextLayoutGravity, 0);
        // 方法设置
        setBackIcon(backIcon);
        if (title != null)
            setTitle(title);
        setTitleTextColor(titleTextColor);
        setBgColor(titleBgColor);
        setBackBtnColor(iconColor);
        // The size is already in pixels from getDimension or dp2px, so COMPLEX_UNIT_PX keeps it
        // from being scaled twice.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titlExtSize);
        if (titleTextLayoutGravity != 0) {
            // The cast assumes the title's parent in the inflated layout is a FrameLayout.
            // Vertical centering is always kept, and the attribute only picks the horizontal side.
            FrameLayout.LayoutParams frameLayoutParams = (LayoutParams) titleView.getLayoutParams();
            frameLayoutParams.gravity = Gravity.CENTER_VERTICAL | titleTextLayoutGravity;
            // Only an exact LEFT value gets the margin; START or combined gravities keep whatever
            // margin the layout set.
            if (Gravity.LEFT == titleTextLayoutGravity) {
                // leave room for the back button
                frameLayoutParams.leftMargin = DensityUtil.dp2px(context, 45);
            }
            titleView.setLayoutParams(frameLayoutParams);
        }
        // 释放
        attr.recycle();
    }
    public final void inflateView() {
        // Inflating with no parent drops the layout root's own params, so addView below gives it
        // default FrameLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_app_title, null);
        headerRoot = view.findViewById(R.id.FrameLayout_header_root);
        paddingLayout = view.findViewById(R.id.RelativeLayout_paddingLayout);
        backButton = view.findViewById(R.id.ImageView_back);
        titleView = view.findViewById(R.id.TextView_title);
        this.addView(view);
    }

    /**
     * Callback for back button taps; it receives the tapped view.
     */
    public interface OnBackBtnClickListener {
        void onClick(View v);
    }
}
