/*
 * Draws a filled, anti-aliased circle centered in an image view, with radius and fill color read
 * from XML attributes. The constructor reads both attributes once into a shared Paint. onMeasure
 * uses the diameter only when the parent sets no bound. onDraw shrinks the circle to fit the
 * measured box.
 */
package com.talrobex.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.talrobex.framework.R;

public class CircularImageView extends LDImageView {

	private float radius;
	private int fillColor;
	private Paint paint;

	public CircularImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircularImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray arr = context.obtainStyledAttributes(attrs,
				R.styleable.CircularImageView);
		// Radius defaults to 0, and then onDraw draws nothing. Fill color defaults to white.
		radius = arr.getDimension(R.styleable.CircularImageView_radius, 0.0f);
		fillColor = arr.getColor(R.styleable.CircularImageView_fillColor,
				Color.WHITE);
		arr.recycle();

		paint = new Paint();
		paint.setColor(fillColor);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// Example: a 20px radius with an AT_MOST 100px width gives a width of 100, not 40. Only
		// UNSPECIFIED mode keeps the 40px diameter.
		float sureWidth = radius * 2;
		float sureHeight = radius * 2;

		if (widthMode == MeasureSpec.EXACTLY
				|| widthMode == MeasureSpec.AT_MOST) {
			sureWidth = widthSize;
		}

		if (heightMode == MeasureSpec.EXACTLY
				|| heightMode == MeasureSpec.AT_MOST) {
			sureHeight = heightSize;
		}

		setMeasuredDimension((int)sureWidth, (int)sureHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (radius <= 0) {
			return;
		}
		int sureWidth = getMeasuredWidth();
		int sureHeight = getMeasuredHeight();
		
		// Example: measured 100x60 with radius 50 gives min(100, min(100, 60)) / 2 = 30, so the
		// circle never spills past the shorter side. The center uses integer halves, so an odd 101
		// width puts it at 50.
		float trueRadius = Math.min(radius * 2, Math.min(sureWidth, sureHeight))/2;
		canvas.drawCircle(sureWidth/2, sureHeight/2, trueRadius, paint);
	}

}
