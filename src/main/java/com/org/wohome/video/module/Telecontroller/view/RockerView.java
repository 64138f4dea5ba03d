/*
 * Draws a joystick and reports the finger's offset from the view centre. onSizeChanged derives the
 * centre and both radii from the view size. Each down or move stores the offset, passes it to the
 * listener and redraws; release or cancel resets it to (0, 0) and reports that. onDraw keeps the
 * drawn button inside the background ring, whatever offset was reported.
 */
package com.org.wohome.video.module.Telecontroller.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.org.wohome.video.R;

/**
 * 游戏手柄摇杆：按住拖动时不断回报手指相对中心的偏移（像素，向右、向下为正），
 * 松开后按钮回到中心并回报 (0, 0)
 */
public class RockerView extends View {

    //摇杆状态更改回调接口
    public interface RockerChangeListener {
        /**
         * Called from onTouchEvent on the UI thread for every down and move, and with (0, 0) on
         * release or cancel.
         */
        void report(float x, float y);
    }

    private RockerChangeListener mRockerChangeListener = null;

    private Drawable mRockerBg;  //摇杆背景
    private Drawable mRockerBtn; //摇杆按钮
    private float mCenterX, mCenterY;
    // Radius of the whole pad (the view's inscribed circle) and of the button.
    private float mPadR, mBtnR;
    // Button offset from the centre.
    private float mBtnDx, mBtnDy;

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRockerBg = context.getResources().getDrawable(R.drawable.game_button_direction_bg);
        mRockerBtn = context.getResources().getDrawable(R.drawable.game_button_direction_rocker);
    }

    public void setRockerChangeListener(RockerChangeListener rockerChangeListener) {
        mRockerChangeListener = rockerChangeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCenterX = w / 2f;
        mCenterY = h / 2f;
        // Example: a 300x200 view has its centre at (150, 100), pad radius 100 and button radius
        // 30.
        mPadR = Math.min(w, h) / 2f;
        mBtnR = mPadR * 0.3f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shrinking the background by the button radius keeps a button at the ring's edge inside
        // the pad: 100 - 30 = 70.
        float bgR = mPadR - mBtnR;
        mRockerBg.setBounds((int) (mCenterX - bgR), (int) (mCenterY - bgR), (int) (mCenterX + bgR), (int) (mCenterY + bgR));
        mRockerBg.draw(canvas);
        // The button stays inside the background ring, in the finger's direction.
        float dx = mBtnDx, dy = mBtnDy;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        // Example: offset (140, 0) is 140 from the centre, above 70, so it is scaled to (70, 0).
        // The distance > 0 test avoids dividing by zero when the ring radius is 0 or less.
        if (distance > bgR && distance > 0) {
            dx = dx * bgR / distance;
            dy = dy * bgR / distance;
        }
        float x = mCenterX + dx, y = mCenterY + dy;
        mRockerBtn.setBounds((int) (x - mBtnR), (int) (y - mBtnR), (int) (x + mBtnR), (int) (y + mBtnR));
        mRockerBtn.draw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The finger's offset is reported as is; only the drawn button stays in the pad.
                float dx = event.getX() - mCenterX;
                float dy = event.getY() - mCenterY;
                mBtnDx = dx;
                mBtnDy = dy;
                if (mRockerChangeListener != null) {
                    mRockerChangeListener.report(dx, dy);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Sends the drawn button back to the centre.
                mBtnDx = 0;
                mBtnDy = 0;
                if (mRockerChangeListener != null) {
                    mRockerChangeListener.report(0, 0);
                }
                invalidate();
                break;
            default:
                break;
        }
        // Consumes every event, so the view keeps receiving the moves and the release after a
        // down.
        return true;
    }
}
