// Replacement for happy-bubble's BubbleLayout, written for this app: a FrameLayout drawn as a
// rounded bubble in one colour, with a triangular arrow on the side facing the anchor view.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final int mArrowHeight;
    private final int mArrowWidth;
    private final int mRadius;
    private final int mPadding;
    private BubbleDialog.Position mLook = BubbleDialog.Position.TOP;
    private int mArrowOffset = -1;

    public BubbleLayout(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mArrowHeight = (int) (8 * density);
        mArrowWidth = (int) (14 * density);
        mRadius = (int) (6 * density);
        mPadding = (int) (8 * density);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        setWillNotDraw(false);
        updatePadding();
    }

    public void setBubbleColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * Where the bubble sits relative to its anchor: TOP means above it, so the arrow is on the
     * bottom edge.
     */
    void setLook(BubbleDialog.Position look) {
        mLook = look;
        updatePadding();
    }

    /** Arrow centre along the arrow edge, in px from the left/top; -1 centres it. */
    void setArrowOffset(int offset) {
        mArrowOffset = offset;
        invalidate();
    }

    private void updatePadding() {
        int a = mArrowHeight;
        setPadding(mPadding + (mLook == BubbleDialog.Position.RIGHT ? a : 0),
                mPadding + (mLook == BubbleDialog.Position.BOTTOM ? a : 0),
                mPadding + (mLook == BubbleDialog.Position.LEFT ? a : 0),
                mPadding + (mLook == BubbleDialog.Position.TOP ? a : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int a = mArrowHeight;
        mRect.set(mLook == BubbleDialog.Position.RIGHT ? a : 0,
                mLook == BubbleDialog.Position.BOTTOM ? a : 0,
                w - (mLook == BubbleDialog.Position.LEFT ? a : 0),
                h - (mLook == BubbleDialog.Position.TOP ? a : 0));
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        boolean horizontalEdge = mLook == BubbleDialog.Position.TOP || mLook == BubbleDialog.Position.BOTTOM;
        float edgeLength = horizontalEdge ? w : h;
        float min = mRadius + mArrowWidth / 2f;
        float center = mArrowOffset < 0 ? edgeLength / 2f : mArrowOffset;
        center = Math.max(min, Math.min(edgeLength - min, center));
        float half = mArrowWidth / 2f;
        Path arrow = new Path();
        switch (mLook) {
            case TOP:
                arrow.moveTo(center - half, mRect.bottom);
                arrow.lineTo(center, h);
                arrow.lineTo(center + half, mRect.bottom);
                break;
            case BOTTOM:
                arrow.moveTo(center - half, mRect.top);
                arrow.lineTo(center, 0);
                arrow.lineTo(center + half, mRect.top);
                break;
            case LEFT:
                arrow.moveTo(mRect.right, center - half);
                arrow.lineTo(w, center);
                arrow.lineTo(mRect.right, center + half);
                break;
            default:
                arrow.moveTo(mRect.left, center - half);
                arrow.lineTo(0, center);
                arrow.lineTo(mRect.left, center + half);
                break;
        }
        arrow.close();
        canvas.drawPath(mPath, mPaint);
        canvas.drawPath(arrow, mPaint);
        super.onDraw(canvas);
    }
}
