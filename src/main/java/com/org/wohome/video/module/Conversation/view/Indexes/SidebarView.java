/*
 * Draws 27 index labels in equal-height cells down the view and highlights the selected one. Touch
 * position is mapped to a cell. The listener and the hint TextView are updated only when the cell
 * changes, so a slide fires once per new letter. Lifting or cancelling the touch clears the
 * selection and hides the hint.
 */
package com.org.wohome.video.module.Conversation.view.Indexes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 联系人列表右侧的 A-Z 索引条。按住或滑过一个字母时，提示框显示该字母并回调
 * OnLetterClickedListener；抬起手指后提示框隐藏。
 */
public class SidebarView extends View {

	public interface OnLetterClickedListener {
		void onLetterClicked(String str);
	}

	/** "#" 收录首字母不是英文字母的联系人 */
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnLetterClickedListener listener;
	private TextView textView;
	/**
	 * -1 means no letter is selected, which is the state between touches.
	 */
	private int selected = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SidebarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 显示当前字母的提示框 */
	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnLetterClickedListener(OnLetterClickedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		// For example, a height of 540 gives 20-pixel cells and a text size of 16, unless 80% of
		// the width is smaller.
		float cell = (float) getHeight() / LETTERS.length;
		paint.setTextSize(Math.min(cell * 0.8f, width * 0.8f));
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == selected ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
			paint.setFakeBoldText(i == selected);
			// ascent is negative, so subtracting half of descent plus ascent moves the baseline
			// down and centres the glyph in its cell.
			float y = cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(LETTERS[i], width / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// For example, with a height of 540, y = 100 gives 100 / 540 × 27 = 5, which is "F". A
		// small negative y truncates to 0, while larger out-of-range values are rejected by the
		// range check below.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			setBackgroundColor(Color.parseColor("#33000000"));
			if (index != selected && index >= 0 && index < LETTERS.length) {
				selected = index;
				if (textView != null) {
					textView.setText(LETTERS[index]);
					textView.setVisibility(View.VISIBLE);
				}
				if (listener != null) {
					listener.onLetterClicked(LETTERS[index]);
				}
				invalidate();
			}
			// Returning true for DOWN keeps the move and up events coming to this view.
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(Color.TRANSPARENT);
			selected = -1;
			if (textView != null) {
				textView.setVisibility(View.GONE);
			}
			invalidate();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
