/*
 * Makes a SeekBar vertical. It measures and sizes the bar with width and height swapped, draws it
 * rotated, and maps touch height to progress so that the top is the maximum.
 */
package com.valletia.glass.magnifier.magnifying.mirror;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

@SuppressLint("AppCompatCustomView")
public class VerticalSeekBar extends SeekBar
{
	public VerticalSeekBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void onDraw(Canvas c)
	{
		// Rotating by -90 degrees and shifting by the height maps the horizontal bar's drawing
		// onto the vertical view.
		c.rotate(-90);
		c.translate(-getHeight(), 0);

		super.onDraw(c);
	}

	@Override
	public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Swapped specs make the superclass lay out a bar as long as the view is tall, and the
		// result is swapped back.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if(!isEnabled())
			return false;

		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				// Progress grows upward: with max 100 and height 400, a touch at y 100 gives 100 -
				// 25 = 75.
				setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
				onSizeChanged(getWidth(), getHeight(), 0, 0);

				break;

			case MotionEvent.ACTION_CANCEL:
				break;
		}

		return true;
	}

	@Override
	public void setProgress(int progress)
	{
		super.setProgress(progress);
		// Re-running the size change with swapped sizes makes the superclass recompute the thumb
		// for the new progress.
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}
}
