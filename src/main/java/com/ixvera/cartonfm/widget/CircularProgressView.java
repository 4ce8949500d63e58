/*
 * Draws a progress ring: a light grey full circle with a red arc over it. The arc's sweep follows
 * the last value passed to setProgress, where 100 is one full turn, and both paints use a 2dp
 * stroke.
 */
package com.ixvera.cartonfm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条: a grey ring with a red arc from the top, clockwise, for 0..100 percent.
 */
public class CircularProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 2 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(width);
        backPaint.setColor(Color.parseColor("#DDDDDD"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#F83B37"));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the oval by half the stroke so the stroke stays inside the view; a 6px stroke on
        // a 100px view gives an oval from 3 to 97.
        float half = backPaint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawOval(rect, backPaint);
        // The arc starts at -90 degrees, which is 12 o'clock, and sweeps clockwise; progress 25
        // gives 360 * 25 / 100 = 90 degrees, and float math keeps 33 as 118.8.
        canvas.drawArc(rect, -90, 360f * progress / 100, false, progressPaint);
    }
}
