/*
 * Draws an ImageView's bitmap clipped to a circle, and falls back to normal ImageView drawing for
 * any drawable that is not a BitmapDrawable. On each draw, toRoundBitmap copies the current bitmap
 * into a new ARGB_8888 bitmap, which is then stretched over the view's whole bounds. One Paint
 * field is shared by both methods, so the state set during clipping is cleared before the final
 * draw.
 */
package cn.valretra.androidcore.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    public Paint paint = new Paint();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable(); // 获取图像的Drawable对象
        if (drawable instanceof BitmapDrawable) {
            // Only a BitmapDrawable reaches this cast; other Drawables use the default drawing.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap(); // 获取Drawable对象的位图
            // A new bitmap the size of the source is allocated on every draw pass.
            bitmap = toRoundBitmap(bitmap, 14); // 调用方法将位图裁剪为圆形
            Rect rect1 = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); // 源区域：整个位图
            // Scaling to the full view bypasses scaleType and padding, and a non-square view
            // stretches the circle into an ellipse.
            Rect rect2 = new Rect(0, 0, getWidth(), getHeight()); // 目标区域：整个控件
            // Clears the SRC_IN xfermode and anti-alias that toRoundBitmap left on the shared
            // paint; otherwise SRC_IN would apply against the view's canvas.
            paint.reset();
            canvas.drawBitmap(bitmap, rect1, rect2, paint); // 绘制位图到canvas上
        } else {
            super.onDraw(canvas); // 调用默认的绘制方法
        }
    }

    public final Bitmap toRoundBitmap(Bitmap bitmap, int pixels) {

        Bitmap roundBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);
        int color = 0xFF424242; // 定义绘制圆形时使用的颜色
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        // Starts fully transparent, so everything outside the circle stays clear.
        canvas.drawARGB(0, 0, 0, 0);
        // Only this colour's opaque alpha matters: the SRC_IN draw below keeps bitmap pixels where
        // the circle was painted and nothing elsewhere.
        paint.setColor(color);
        // The radius is half the shorter side: a 200x300 bitmap gets a circle at (100,100)
        // with radius 100.
        int x = bitmap.getWidth() / 2; // 获取宽度的一半作为圆心横坐标
        // A wide 300x200 bitmap gives x 150 and r 100, a centred circle touching top and bottom.
        int r = Math.min(x, bitmap.getHeight() / 2);
        canvas.drawCircle(x, r, r, paint); // 绘制圆形区域
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return roundBitmap;
    }
}
