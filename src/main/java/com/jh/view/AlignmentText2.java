package com.jh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose full lines are spread to both edges (characters evenly spaced), showing at most
 * two lines unless setLines says otherwise; text beyond the last line ends in an ellipsis.
 */
public class AlignmentText2 extends TextView {

	public AlignmentText2(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLines(2);
	}

	/** At most row lines; -1 for no limit. */
	@Override
	public void setLines(int row) {
		setMaxLines(row < 0 ? Integer.MAX_VALUE : row);
		setEllipsize(TextUtils.TruncateAt.END);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Layout layout = getLayout();
		if (layout == null) {
			super.onDraw(canvas);
			return;
		}
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		CharSequence text = getText();
		int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
		int count = Math.min(layout.getLineCount(), getMaxLines());
		for (int i = 0; i < count; i++) {
			String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
			boolean paragraphEnd = line.endsWith("\n") || i == layout.getLineCount() - 1;
			line = line.replace("\n", "");
			float x = getCompoundPaddingLeft();
			float y = getExtendedPaddingTop() + layout.getLineBaseline(i);
			int ellipsis = layout.getEllipsisCount(i);
			if (ellipsis > 0 || (i == count - 1 && count < layout.getLineCount())) {
				line = TextUtils.ellipsize(line + "\u2026", paint, width, TextUtils.TruncateAt.END).toString();
				canvas.drawText(line, x, y, paint);
			} else if (paragraphEnd || line.length() < 2) {
				canvas.drawText(line, x, y, paint);
			} else {
				float gap = (width - paint.measureText(line)) / (line.length() - 1);
				for (int c = 0; c < line.length(); c++) {
					String s = line.substring(c, c + 1);
					canvas.drawText(s, x, y, paint);
					x += paint.measureText(s) + gap;
				}
			}
		}
	}
}
