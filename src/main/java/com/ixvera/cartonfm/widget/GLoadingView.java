/*
 * Spinner view: a white 270-degree arc, 2dp thick, is redrawn at a rotating start angle while a
 * ValueAnimator runs. start launches an endless animation that takes 800ms per turn, stop cancels
 * it, and detaching from the window stops it as well.
 */
package com.ixvera.cartonfm.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载中动画: a white arc that turns while start() runs, until stop().
 */
public class GLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ValueAnimator animator;
    private float angle;

    public GLoadingView(Context context) {
        this(context, null);
    }

    public GLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
    }

    public void start() {
        // Cancels any running animator first, so repeated start calls never leave two animators
        // invalidating the view.
        stop();
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the endless animator so it does not keep running and invalidating a view that is no
        // longer shown.
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // The -90 offset puts the arc's start at 12 o'clock when angle is 0; after stop the arc
        // stays at the last angle it reached.
        canvas.drawArc(rect, angle - 90, 270, false, paint);
    }
}
