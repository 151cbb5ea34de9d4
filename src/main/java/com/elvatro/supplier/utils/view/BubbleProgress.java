/*
 * Draws a rounded track along the bottom of the content area and a rounded fill from the left edge
 * to the progress point. When text is set, it also draws a rounded bubble whose downward pointer
 * ends at the top of the bar above that point. Sizes are fixed in dp at construction. setProgress
 * and setProgressPoint only store state and request a redraw, and onDraw works out all geometry
 * from the current size on every frame.
 */
package com.elvatro.supplier.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elvatro.supplier.R;

/**
 * Horizontal progress bar (progress 0..1) with an optional bubble above the end of the fill that
 * shows a short text, e.g. "计划+25%". The space for the bubble is always kept above the bar.
 */
public class BubbleProgress extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path arrow = new Path();
    /**
     * Bar height, bubble paddings and pointer size are in px, from 8, 6, 2 and 4 dp; at density 2
     * they are 16, 12, 4 and 8.
     */
    private final float barHeight;
    private final float padH;
    private final float padV;
    private final float arrowSize;

    private float progress;
    private String bubbleText;

    public BubbleProgress(Context context) {
        this(context, null);
    }

    public BubbleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 8 * density;
        padH = 6 * density;
        padV = 2 * density;
        arrowSize = 4 * density;
        trackPaint.setColor(ContextCompat.getColor(context, R.color.view_bubble_track));
        barPaint.setColor(ContextCompat.getColor(context, R.color.view_bubble_bar));
        bubblePaint.setColor(ContextCompat.getColor(context, R.color.view_bubble_bg));
        textPaint.setColor(ContextCompat.getColor(context, R.color.view_bubble_text));
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Shows the bar only; a bubble shown before is removed. */
    public void setProgress(float progress) {
        this.progress = progress;
        this.bubbleText = null;
        invalidate();
    }

    /** Shows the bar and a bubble with the given text above the end of the fill. */
    public void setProgressPoint(float progress, String bubbleText) {
        this.progress = progress;
        this.bubbleText = bubbleText;
        invalidate();
    }

    /**
     * The text line height from the font metrics plus padding above and below. The same value sets
     * the bubble's corner radius as half of it, so the bubble's ends are half circles.
     */
    private float bubbleHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent + 2 * padV;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is the padding plus the bubble, twice the pointer size and the bar.
        // resolveSize caps it under an AT_MOST parent and replaces it with the given size under
        // EXACTLY.
        int wanted = (int) Math.ceil(getPaddingTop() + bubbleHeight() + 2 * arrowSize + barHeight + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(wanted, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float top = bottom - barHeight;
        // Progress outside 0..1 is clamped, so 1.3 draws a full bar. With left 0 and right 300, p
        // 0.4 gives the fill end x = 120.
        float p = Math.max(0f, Math.min(1f, progress));
        float x = left + (right - left) * p;

        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, trackPaint);
        // At 0 no fill is drawn, leaving only the track.
        if (p > 0) {
            rect.set(left, top, x, bottom);
            canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, barPaint);
        }

        if (bubbleText == null || bubbleText.length() == 0) {
            return;
        }
        float bw = textPaint.measureText(bubbleText) + 2 * padH;
        float bh = bubbleHeight();
        float bubbleBottom = top - arrowSize;
        // The bubble is centred on x but kept inside the content width. With left 0, right 300, x
        // 270 and bw 80, x - bw/2 = 230 is more than right - bw = 220, so bl is 220.
        float bl = Math.max(left, Math.min(x - bw / 2, right - bw));
        rect.set(bl, bubbleBottom - bh, bl + bw, bubbleBottom);
        canvas.drawRoundRect(rect, bh / 2, bh / 2, bubblePaint);
        // the pointer under the bubble, kept inside the bubble's width
        float ax = Math.max(rect.left + bh / 2, Math.min(x, rect.right - bh / 2));
        arrow.reset();
        // The pointer is 2 × arrowSize wide and runs from the bubble's bottom down to the bar's
        // top. Continuing the example with bh 34, ax is limited to 237..283, so it stays at 270.
        arrow.moveTo(ax - arrowSize, bubbleBottom);
        arrow.lineTo(ax + arrowSize, bubbleBottom);
        arrow.lineTo(ax, bubbleBottom + arrowSize);
        arrow.close();
        canvas.drawPath(arrow, bubblePaint);
        // Ascent is negative, so subtracting it places the baseline a full ascent below the top
        // padding, which keeps the text line inside the bubble.
        canvas.drawText(bubbleText, bl + padH, rect.top + padV - textPaint.getFontMetrics().ascent, textPaint);
    }
}
