/*
 * Draws the view's drawable centre-cropped into a circle that sits inside the padding. onDraw
 * rebuilds the shader only when the drawable or the padded content size differs from the cached
 * one. setupShader gets a bitmap through toBitmap, scales and offsets it with mShaderMatrix, and
 * installs it on mBitmapPaint. The cache fields are written only after a successful setup, so a
 * failed setup is tried again on the next draw.
 */
package com.org.wohome.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像）
 */
public class CircleImageView extends ImageView {

    /**
     * Holds the bitmap shader that supplies the circle's pixels; anti-aliasing smooths the
     * circle's edge.
     */
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();

    // The shader is rebuilt only when the drawable or the view size changes.
    private Drawable mShaderDrawable;
    private int mShaderWidth, mShaderHeight;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // With padding as large as the view this is zero or negative, and the check below then
        // draws nothing.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        // The drawable is compared by reference, so a different drawable object rebuilds the
        // shader even if it shows the same picture.
        if (drawable != mShaderDrawable || width != mShaderWidth || height != mShaderHeight) {
            if (!setupShader(drawable, width, height)) {
                return;
            }
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // The circle fits the shorter side: 100 by 60 content gives a radius of 30, centred in the
        // padded area.
        float radius = Math.min(width, height) / 2f;
        canvas.drawCircle(cx, cy, radius, mBitmapPaint);
    }

    /**
     * Scales the picture to cover the circle (centre crop) and keeps it as the paint's shader.
     */
    private boolean setupShader(Drawable drawable, int width, int height) {
        Bitmap bitmap = toBitmap(drawable, width, height);
        if (bitmap == null) {
            return false;
        }
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Taking the larger ratio makes the bitmap cover both sides. A 200 by 100 bitmap in 100 by
        // 100 gives scale max(0.5, 1) = 1, so dx = (100 - 200) / 2 = -50 plus the left padding.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        float dx = (width - bitmap.getWidth() * scale) / 2f + getPaddingLeft();
        float dy = (height - bitmap.getHeight() * scale) / 2f + getPaddingTop();
        mShaderMatrix.reset();
        mShaderMatrix.setScale(scale, scale);
        mShaderMatrix.postTranslate(dx, dy);
        shader.setLocalMatrix(mShaderMatrix);
        mBitmapPaint.setShader(shader);
        mShaderDrawable = drawable;
        mShaderWidth = width;
        mShaderHeight = height;
        return true;
    }

    /**
     * Returns a BitmapDrawable's own bitmap when it has one; otherwise renders the drawable into a
     * new ARGB_8888 bitmap at its intrinsic size.
     */
    private static Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Shapes and colours have no intrinsic size: they are drawn at the view's size.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds are borrowed for this render and then restored, so the drawable keeps the
        // bounds it had before.
        Rect old = drawable.copyBounds();
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        drawable.setBounds(old);
        return bitmap;
    }
}
