/*
 * Draws an on-screen joystick: a background disc, and a button bitmap that follows the finger but
 * is held to the disc's rim. Touch events move the button and swap the panel's direction image
 * once the offset passes 130 px. On release the view reports the offset (only for presses under a
 * second), then (0, 0), then calls finish on the RockerChangeListener. Holding starts a timer
 * thread that adds 0.1 to mTime every 100 ms; at 1 it starts a thread that calls sendSpeed or
 * sendBack 500 ms later, according to the direction chosen at touch-down. A background thread
 * forces a redraw every 500 ms.
 */
package com.org.wohome.video.module.Telecontroller.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.org.wohome.video.R;

/**
 * 控制摇杆
 */
@SuppressLint({"ClickableViewAccessibility", "HandlerLeak"})
public class ControlRockerView extends View {

    private float mRockerBg_X;//摇杆背景的圆心坐标
    private float mRockerBg_Y;
    // Both centres start at the view centre set in onPreDraw; only the button centre is moved by
    // touch and release.
    private float mRockerBtn_X;//摇杆按钮的圆心坐标
    private float mRockerBtn_Y;
    private float mRockerBg_R;//摇杆背景的半径
    private float mRockerBtn_R;//摇杆按钮的半径
    private PointF mCenterPoint;
    private Bitmap mBmpRockerBg, mBmpRockerBtn;
    // Seconds the finger has been held, in 0.1 steps from mTimeRunnable; reaching 1 marks a long
    // press, and ACTION_UP resets it to 0.
    private float mTime = 0;
    // True between ACTION_DOWN and ACTION_UP; the timer loop stops and the action runnable does
    // nothing once it is false.
    private Boolean isLongPress = false;
    // 0 after a touch-down more than 130 px right of centre (sendSpeed), 1 after one more than 130
    // px left (sendBack), and -1 otherwise. Only ACTION_DOWN sets it, and ACTION_UP resets it.
    private int direction = -1;   //是否按住方向
    //当前面板控制
    private RelativeLayout mKeyboardImage;
    // Set when the view leaves its window; the redraw thread then ends.
    private volatile boolean isDetached = false;
    // On message 0, starts the long-press action once mTime has reached one second, the same step
    // mTimeRunnable takes itself.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (mTime >= 1) {
                        if (mRockerChangeListener != null) {
                            new Thread(mBtnActionRunnable).start();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private Runnable mBtnActionRunnable = new Runnable() {
        @Override
        public void run() {
            // isLongPress is read before the sleep and direction after it; a release during the
            // 500 ms sets direction to -1, which matches neither branch.
            if (isLongPress) {
                try {
                    Thread.sleep(500);
                    if (mRockerChangeListener != null) {
                        if (direction == 0) {
                            mRockerChangeListener.sendSpeed();
                        } else if (direction == 1) {
                            mRockerChangeListener.sendBack();
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // One of these threads runs per touch-down. A release before mTime reaches 1 ends the
            // loop through isLongPress; otherwise about ten 0.1 steps (roughly one second) trigger
            // the action once.
            while (isLongPress) {
                try {
                    Thread.sleep(100);
                    mTime += 0.1F;
                    if (mTime >= 1) {
                        if (mRockerChangeListener != null) {
                            new Thread(mBtnActionRunnable).start();
                        }
                        // 长按计时到达后只触发一次
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    //摇杆状态更改回调接口
    public interface RockerChangeListener {

        /**
         * Receives the button's offset from the centre in pixels, x growing right and y growing
         * down; it also receives (0, 0) on each release.
         */
        void report(float x, float y);

        /**
         * Called for a long press that started right of centre.
         */
        void sendSpeed();

        /**
         * Called for a long press that started left of centre.
         */
        void sendBack();

        /**
         * Called last on every release, after the (0, 0) report.
         */
        void finish();
    }

    // Null until setRockerChangeListener is called; every call site checks for null first.
    RockerChangeListener mRockerChangeListener = null;

    public ControlRockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both bitmaps are drawn scaled into squares, so only their width ratio matters, through
        // the radius split in onPreDraw.
        mBmpRockerBg = BitmapFactory.decodeResource(context.getResources(), R.drawable.game_button_direction_bg_bg);
        mBmpRockerBtn = BitmapFactory.decodeResource(context.getResources(), R.drawable.game_button_direction_rocker_btn);

        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Removes itself so the centre and radii are computed only once, from the first
                // laid-out size; a later size change does not update them.
                getViewTreeObserver().removeOnPreDrawListener(this);
                Log.d("RockerView", getWidth() + "/" + getHeight());

                // Integer division truncates: a 401 x 300 view gives the centre (200, 150).
                mCenterPoint = new PointF(getWidth() / 2, getHeight() / 2);
                mRockerBg_X = mCenterPoint.x;
                mRockerBg_Y = mCenterPoint.y;
                mRockerBtn_X = mCenterPoint.x;
                mRockerBtn_Y = mCenterPoint.y;
                // Splits half the width between the two radii in proportion to the bitmap widths.
                // For a 400 px view with bitmaps 300 and 100 px wide: bgShare = 0.75, background
                // radius 150, button radius 50. The button at the rim then still fits across the
                // width.
                float bgShare = (float) mBmpRockerBg.getWidth() / (mBmpRockerBg.getWidth() + mBmpRockerBtn.getWidth());
                mRockerBg_R = getWidth() * bgShare / 2;
                mRockerBtn_R = (1 - bgShare) * getWidth() / 2;

                // Returning true lets the pending draw go ahead with the new geometry.
                return true;
            }
        });
        // Touch handling never calls invalidate(), so a moved button shows up only on one of these
        // 500 ms redraws, which go on until the view is detached.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // isDetached is volatile, so this thread sees the change made on the UI thread and
                // stops after its current sleep.
                while (!isDetached) {
                    postInvalidate();
                    try {
                        Thread.sleep(500);// 放慢摇杆刷新频率
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDetached = true;
    }

    // Scales each bitmap into the square of side 2R around its centre; for centre (200, 200) and R
    // 150, the background fills (50, 50) to (350, 350).
    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画背景
        canvas.drawBitmap(
                mBmpRockerBg,
                null,
                new Rect((int) (mRockerBg_X - mRockerBg_R), (int) (mRockerBg_Y - mRockerBg_R), (int) (mRockerBg_X + mRockerBg_R), (int) (mRockerBg_Y + mRockerBg_R)), null);
        //画按钮
        canvas.drawBitmap(
                mBmpRockerBtn,
                null,
                new Rect((int) (mRockerBtn_X - mRockerBtn_R), (int) (mRockerBtn_Y - mRockerBtn_R), (int) (mRockerBtn_X + mRockerBtn_R),
                        (int) (mRockerBtn_Y + mRockerBtn_R)), null);
    }

    // Returns true for every event, so the view keeps receiving the MOVE and UP events of a
    // gesture it accepted.
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {//如果触屏按下
            //如果触屏点在背景外面，按钮还是显示在背景边缘上，否则显示在触屏点相同位置
            double tempDistance = Math.sqrt(Math.pow((double) (mRockerBg_X - (int) event.getX()), 2) + Math.pow((double) (mRockerBg_Y - (int) event.getY()), 2));
            // Outside the disc, the button is put on the rim along the touch angle: centre (200,
            // 200), R 150 and touch (500, 200) give angle 0 and a button at (350, 200).
            if (tempDistance >= mRockerBg_R) {//触屏点在背景外
                double tempRad = getRad(mRockerBg_X, mRockerBg_Y, event.getX(), event.getY());
                getXY(mRockerBg_X, mRockerBg_Y, mRockerBg_R, tempRad);
            } else {
                mRockerBtn_X = (int) event.getX();
                mRockerBtn_Y = (int) event.getY();
            }

            // The 130 px thresholds apply to the button offset, so with a 150 px radius only a
            // button near the rim changes the image. The four checks are independent, and a later
            // match overwrites an earlier one's image.
            if (mKeyboardImage != null && mRockerBtn_Y - mCenterPoint.y < -130) {
                mKeyboardImage.setBackgroundResource(R.drawable.image_direction_bag_up);
            }
            if (mKeyboardImage != null && mRockerBtn_Y - mCenterPoint.y > 130) {
                mKeyboardImage.setBackgroundResource(R.drawable.image_direction_bag_down);
            }
            if (mKeyboardImage != null && mRockerBtn_X - mCenterPoint.x < -130) {
                mKeyboardImage.setBackgroundResource(R.drawable.image_direction_bag_left);
                // Only touch-down sets the long-press direction; a move afterwards changes the
                // image but not the direction.
                direction = 1;
            }
            if (mKeyboardImage != null && mRockerBtn_X - mCenterPoint.x > 130) {
                mKeyboardImage.setBackgroundResource(R.drawable.image_direction_bag_right);
                direction = 0;
            }
            isLongPress = true;
            // Each touch-down starts a new timer thread; an earlier one stops at its next check
            // after ACTION_UP cleared isLongPress.
            new Thread(mTimeRunnable).start();

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {//如果触屏移动

            //如果触屏点在背景外面，按钮还是显示在背景边缘上，否则显示在触屏点相同位置
            double tempDistance = Math.sqrt(Math.pow((double) (mRockerBg_X - (int) event.getX()), 2) + Math.pow((double) (mRockerBg_Y - (int) event.getY()), 2));
            if (tempDistance >= mRockerBg_R) {//触屏点在背景外
                double tempRad = getRad(mRockerBg_X, mRockerBg_Y, event.getX(), event.getY());
                getXY(mRockerBg_X, mRockerBg_Y, mRockerBg_R, tempRad);
            } else {
                mRockerBtn_X = (int) event.getX();
                mRockerBtn_Y = (int) event.getY();
            }
            if (mKeyboardImage != null && mRockerBtn_Y - mCenterPoint.y < -130) {
                mKeyboardImage.setBackgroundResource(R.drawable.image_direction_bag_up);
            }
            if (mKeyboardImage != null && mRockerBtn_Y - mCenterPoint.y > 130) {
                mKeyboardImage.setBackgroundResource(R.drawable.image_direction_bag_down);
            }
            if (mKeyboardImage != null && mRockerBtn_X - mCenterPoint.x < -130) {
                mKeyboardImage.setBackgroundResource(R.drawable.image_direction_bag_left);
            }
            if (mKeyboardImage != null && mRockerBtn_X - mCenterPoint.x > 130) {
                mKeyboardImage.setBackgroundResource(R.drawable.image_direction_bag_right);
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP) {//如果释放触屏
            // Reset before anything else, so a long-press action still sleeping finds no
            // direction.
            direction = -1;
            // A press under one second reports where the button was released; a long press skips
            // this, because its effect was sendSpeed or sendBack.
            if (mTime < 1) {
                if (mRockerChangeListener != null) {
                    mRockerChangeListener.report(mRockerBtn_X - mCenterPoint.x, mRockerBtn_Y - mCenterPoint.y);
                }
            }
            // The button returns to centre, and the listener always gets (0, 0), even after a long
            // press.
            mRockerBtn_X = mCenterPoint.x;
            mRockerBtn_Y = mCenterPoint.y;
            if (mRockerChangeListener != null) {
                mRockerChangeListener.report(0, 0);
            }
            mTime = 0;
            //当前面板背景
            if (mKeyboardImage != null && mRockerBtn_X - mCenterPoint.x == 0 && mRockerBtn_Y - mCenterPoint.y == 0) {
                mKeyboardImage.setBackgroundResource(R.drawable.image_direction_bag);
            }
            // Clearing this ends the timer loop at its next check.
            isLongPress = false;
            if (mRockerChangeListener != null) {
                mRockerChangeListener.finish();
            }
        }
        return true;
    }

    /**
     * 得到两点之间的弧度
     */
    public double getRad(float px1, float py1, float px2, float py2) {
        //得到两点X的距离
        float x = px2 - px1;
        //得到两点Y的距离
        float y = py1 - py2;
        //算出斜边长度
        float xie = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
        //得到这个角度的余弦值（通过三角函数中的定理 ）
        float cosAngle = x / xie;
        //通过反余弦定理获取到其角度的弧度
        float rad = (float) Math.acos(cosAngle);
        //注意：当触屏的位置Y坐标<摇杆的Y坐标我们要去反值-0~-180
        if (py2 < py1) {
            // acos gives 0 to π, so the sign comes from whether the touch is above the centre,
            // matching screen y growing downward. A touch straight above gives x = 0, cosine 0 and
            // π/2, negated to -π/2, which getXY turns into the point R above the centre.
            rad = -rad;
        }
        // onTouchEvent calls this only when the touch is at least R from the centre, so xie is
        // non-zero once R is positive.
        return rad;
    }

    /**
     * 根据弧度计算摇杆按钮在圆周上的坐标
     */
    public void getXY(float centerX, float centerY, float R, double rad) {
        //获取圆周运动的X坐标
        mRockerBtn_X = (float) (R * Math.cos(rad)) + centerX;
        //获取圆周运动的Y坐标
        mRockerBtn_Y = (float) (R * Math.sin(rad)) + centerY;
    }

    /**
     * 设置摇杆坐标回调及当前面板
     */
    public void setRockerChangeListener(RockerChangeListener rockerChangeListener, RelativeLayout mKeyboardImage) {
        // Either argument may be null; the touch code then skips the panel image or the callbacks.
        this.mKeyboardImage = mKeyboardImage;
        mRockerChangeListener = rockerChangeListener;
    }

}
