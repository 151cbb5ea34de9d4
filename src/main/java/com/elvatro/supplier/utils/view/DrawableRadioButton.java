/*
 * Radio button that draws its text and a left or right compound drawable as one horizontally
 * centred group. onDraw measures the group's width and shifts the canvas before the base class
 * draws.
 */
package com.elvatro.supplier.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class DrawableRadioButton extends AppCompatRadioButton {

    public DrawableRadioButton(Context context) {
        super(context);

    }

    public DrawableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int paddingTop = 0;

    public void setPadingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            Drawable drawableRight = drawables[2];
            // With no side drawable, padding is cleared and the base class draws without any
            // shift.
            if (null == drawableLeft && null == drawableRight) {
                this.setPadding(0, 0, 0, 0);
            } else {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = 0;
                float bodyWidth = 0;
                // The left drawable wins when both sides have one, so only one drawable width is
                // counted.
                if (drawableLeft != null) {
                    drawableWidth = drawableLeft.getIntrinsicWidth();
                } else if (drawableRight != null) {
                    drawableWidth = drawableRight.getIntrinsicWidth();
                }
                // Example: text 60 px, drawable padding 10 and drawable 30 give a body of 100; in
                // a 300 px view the canvas moves right by 100.
                bodyWidth = textWidth + drawablePadding + drawableWidth;
                if (drawableLeft != null) {
                    // 将文字和图标整体水平居中
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                } else if (drawableRight != null) {
                    // For a right drawable the right padding takes the free space (200 px in that
                    // example), so the drawable sits at the end of a body-wide area rather than
                    // the view's right edge.
                    this.setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                }
            }
        }

        super.onDraw(canvas);
    }
}
