/*
 * Draws a pie fitted to the largest centred square: a full background disc and, on top, a wedge
 * starting at twelve o'clock. The wedge's angle animates from 0 to the clamped percent times 3.6
 * degrees over one second, each time the view is attached. The constructor reads and clamps the
 * attributes once. Animator updates write sweep and invalidate, and onDraw reads sweep. Detaching
 * cancels the running animation, so the next attach starts again from zero.
 */
package com.elvatro.supplier2version.utils.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elvatro.supplier2version.R;

/**
 * Round pie showing one percentage (layout attributes piePercent, 0..100, and pieColor) over a
 * grey full circle; the slice grows from 0 to its size once the view is attached.
 */
public class AnimationPercentPieView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float percent;
    private float sweep;
    private ValueAnimator animator;

    public AnimationPercentPieView(Context context) {
        this(context, null);
    }

    public AnimationPercentPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnimationPercentPieView);
        // Clamping keeps the final angle within 0..360: 150 becomes 100, a full disc, and a
        // negative value becomes 0, no wedge at all.
        percent = Math.max(0f, Math.min(100f, a.getFloat(R.styleable.AnimationPercentPieView_piePercent, 0f)));
        piePaint.setColor(a.getColor(R.styleable.AnimationPercentPieView_pieColor,
                ContextCompat.getColor(context, R.color.view_pie_fill)));
        // Recycled only after both attributes are read; the TypedArray must not be used after
        // this.
        a.recycle();
        bgPaint.setColor(ContextCompat.getColor(context, R.color.view_pie_bg));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Percent 25 gives a target of 90 degrees, a quarter circle. A fresh animator is made on
        // every attach, so the one cancelled on detach is never restarted.
        animator = ValueAnimator.ofFloat(0f, percent * 3.6f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweep = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops further update callbacks from invalidating a view that has left its window.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle's diameter is the smaller padded side, centred in the padded area. With 200
        // by 100 and no padding, size is 100 and the oval spans x 50..150, y 0..100.
        float size = Math.min(w, h);
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        oval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.drawOval(oval, bgPaint);
        // Start angle -90 is twelve o'clock and a positive sweep runs clockwise; useCenter true
        // closes the arc through the centre into a wedge.
        canvas.drawArc(oval, -90, sweep, true, piePaint);
    }
}
