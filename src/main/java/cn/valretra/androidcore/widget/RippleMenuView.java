/*
 * Builds a settings-style menu row from the item_ripple_menu layout: an optional icon, a label, an
 * optional value text and an arrow slot, all inside a MaterialRippleLayout. Both constructors
 * first inflate and bind the child views in initViews, then style them from the RippleMenuView XML
 * attributes in applyAttributes, which relies on those bindings. After construction the public
 * setters change the icon, label and value, and click listeners go to the inner ripple layout
 * instead of this view.
 */
package cn.valretra.androidcore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import org.xutils.common.util.DensityUtil;

import cn.valretra.androidcore.R;

public class RippleMenuView extends LinearLayout {

    public Context context;

    public MaterialRippleLayout rippleLayout;

    public LinearLayout contentLayout;

    public ImageView iconView;

    public TextView labelView;

    public TextView valueView;

    public ImageView arrowView;

    public RippleMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(attrs);
    }

    public RippleMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        applyAttributes(attrs);
    }

    public void setIcon(int resId) {
        this.iconView.setImageResource(resId);
    }

    public void setLabel(String str) {
        this.labelView.setText(str);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Registers the listener only on the inner ripple layout, so clicks are delivered from
        // that child; this outer view itself never receives the listener.
        this.rippleLayout.setOnClickListener(onClickListener);
    }

    public void setValue(String str) {
        this.valueView.setText(str);
        // Forces the value visible because applyAttributes sets it to GONE when menuValue is
        // missing or empty; this happens even when str is empty.
        this.valueView.setVisibility(View.VISIBLE);
    }

    public final void initViews() {
        this.context = getContext();
        setOrientation(VERTICAL); // 设置线性布局的排列方式为垂直排列
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)); // 设置布局参数
        setClickable(true); // 设置控件可点击

        // 加载并绑定布局文件中的视图元素
        View view = LayoutInflater.from(context).inflate(R.layout.item_ripple_menu, null);

        // Every later method dereferences these fields, so initViews must run before
        // applyAttributes and before any setter.
        rippleLayout = view.findViewById(R.id.MaterialRippleLayout_parent);
        contentLayout = view.findViewById(R.id.LinearLayout_parent);
        iconView = view.findViewById(R.id.ImageView_icon);
        labelView = view.findViewById(R.id.TextView_label);
        valueView = view.findViewById(R.id.TextView_value);
        arrowView = view.findViewById(R.id.ImageView_arrow);

        // The row was inflated with a null root, so its root layout params from XML are dropped;
        // addView then gives it this vertical LinearLayout's default params of matching width and
        // wrapped height.
        addView(view);// 将加载的视图添加到布局中
    }

    public final void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RippleMenuView);

        // 读取自定义属性的值
        int menuIcon = typedArray.getResourceId(R.styleable.RippleMenuView_menuIcon, 0);
        String menuLabel = typedArray.getString(R.styleable.RippleMenuView_menuLabel);
        String menuValue = typedArray.getString(R.styleable.RippleMenuView_menuValue);
        boolean hasArrow = typedArray.getBoolean(R.styleable.RippleMenuView_hasArrow, false);

        // A resource id of 0 means menuIcon was not set, so the icon is removed from layout
        // entirely instead of leaving blank space.
        if (menuIcon == 0) {
            iconView.setVisibility(View.GONE);// 隐藏控件
        } else {
            iconView.setImageResource(menuIcon); // 设置图标资源
            iconView.setVisibility(View.VISIBLE);
        }

        labelView.setText(menuLabel);
        valueView.setText(menuValue);
        // The value text keeps the layout's visibility unless the attribute is missing or empty;
        // setValue can show it again later.
        if (menuValue == null || menuValue.isEmpty()) {
            valueView.setVisibility(View.GONE);
        }
        // INVISIBLE instead of GONE keeps the arrow's space reserved when hasArrow is false or not
        // set.
        if (hasArrow)
            arrowView.setVisibility(View.VISIBLE);
        else arrowView.setVisibility(View.INVISIBLE);


        // Without menuIconColor the icon is tinted black; SRC_IN keeps only the icon's alpha and
        // fills it with this colour.
        int menuIconColor = typedArray.getColor(R.styleable.RippleMenuView_menuIconColor, Color.BLACK); // 读取图标的自定义属性
        // getLayoutDimension also passes match_parent and wrap_content through as -1 and -2, which
        // land unchanged in the layout params below; a missing attribute reads 0.
        float iconWidth = typedArray.getLayoutDimension(R.styleable.RippleMenuView_menuIconWidth, 0); // 读取宽度的属性

        float iconHeight = typedArray.getLayoutDimension(R.styleable.RippleMenuView_menuIconHeight, 0); // 读取高度的属性

        // 设置图标的测量尺寸
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams(); // 获取当前图标的布局参数

        // If neither size attribute is given, the icon gets a width and height of 0 px.
        layoutParams.width = (int) iconWidth; // 将Resources中读取的宽度值应用到布局参数中

        layoutParams.height = (int) iconHeight; // 将Resources中读取的高度值应用到布局参数中
        iconView.setLayoutParams(layoutParams); // 重新设置图标的布局参数

        // 设置图标的着色
        iconView.setColorFilter(menuIconColor, PorterDuff.Mode.SRC_IN);

        // 读取标签 TextView 的文字颜色属性
        int labelTextColor = typedArray.getColor(R.styleable.RippleMenuView_labelTextColor, labelView.getCurrentTextColor());

        // 设置标签 TextView 的文字颜色
        labelView.setTextColor(labelTextColor);

        float labelTextSize = typedArray.getDimension(R.styleable.RippleMenuView_labelTextSize, 0F);
        // getDimension returns pixels, so the size is turned back into a whole dp number and
        // applied as sp: 42 px on a density-3 screen gives 14, set as 14sp; a missing attribute
        // gives 0.
        int labelTextSizeDip = DensityUtil.px2dip(labelTextSize);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelTextSizeDip);

        // 读取内容布局的内边距属性值
        float contentLayoutPaddingLeft = typedArray.getDimension(R.styleable.RippleMenuView_parentPaddingLeft, 0F);
        float contentLayoutPaddingTop = typedArray.getDimension(R.styleable.RippleMenuView_parentPaddingTop, 0F);
        float contentLayoutPaddingRight = typedArray.getDimension(R.styleable.RippleMenuView_parentPaddingRight, 0F);
        // Each side defaults to 0, so any side not set replaces the layout's own padding with
        // none; the int casts truncate fractional pixels, so 10.7 becomes 10.
        float contentLayoutPaddingBottom = typedArray.getDimension(R.styleable.RippleMenuView_parentPaddingBottom, 0F);

        // 应用到内容布局的内边距
        contentLayout.setPadding((int) contentLayoutPaddingLeft, (int) contentLayoutPaddingTop, (int) contentLayoutPaddingRight, (int) contentLayoutPaddingBottom);
        // Recycled only after the last read, because every attribute above is read through
        // typedArray.
        typedArray.recycle();
    }
}
