/*
 * Draws a horizontal progress bar as a rounded rectangle, optionally followed by a stacked second
 * bar and a percentage label just right of the first bar's end. Constructors read colours and two
 * flags from the MyProgressBar attributes, then initText builds the paints those flags need.
 * setProgress and setProgress2 store values and request a redraw, and onDraw turns them into pixel
 * lengths.
 */
package com.elvatro.supplier.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.elvatro.supplier.R;

public class MyProgress extends View {

    private Paint ProgressPaint;
    private Paint ProgressPaint2;
    private Paint textPaint;
    private String text = "50%";
    private float Progress = 50;
    private float Progress2 = 25;
    /**
     * 0 is transparent, so without an attribute colour (as with the one-argument constructor) the
     * bar is invisible.
     */
    private int progressColor = 0;
    private int progressColor2 = 0;
    private boolean isShowText = true;
    /**
     * When true, a second bar in progressColor2 extends from the first bar's end; only read at
     * construction.
     */
    private boolean isTowShow = false;

    public MyProgress(Context context) {
        super(context);
        initText();
    }

    public MyProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 4 and 5 fill the two colours, 0 and 1 the label and second-bar flags; missing
        // attributes keep the field defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyProgressBar);
        progressColor = typedArray.getColor(4, progressColor);
        progressColor2 = typedArray.getColor(5, progressColor2);
        isShowText = typedArray.getBoolean(0, isShowText);
        isTowShow = typedArray.getBoolean(1, isTowShow);
        // Must run after the flags are read: textPaint and ProgressPaint2 exist only when their
        // flags are set, and onDraw uses each only under the same flag.
        initText();
    }

    public MyProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyProgressBar);
        progressColor = typedArray.getColor(4, progressColor);
        progressColor2 = typedArray.getColor(5, progressColor2);
        isShowText = typedArray.getBoolean(0, isShowText);
        isTowShow = typedArray.getBoolean(1, isTowShow);
        initText();
    }

    public void setProgress(float Progress) {
        this.Progress = Progress;
        // Float concatenation gives labels like 50.0% for 50f; values are not clamped to 0–100.
        text = Progress + "%";
        invalidate();
    }

    /**
     * A length added after Progress, not an absolute end position.
     */
    public void setProgress2(float Progress2) {
        this.Progress2 = Progress2;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With the label hidden the rect stays empty, so its width is 0 and the bars get the full
        // width.
        Rect rect = new Rect();
        if (isShowText) {
            textPaint.getTextBounds(text, 0, text.length(), rect);//相当于测量文字的长度
        }
        int centerheight = getWidth() / 2;//得到View的宽度的一半
        centerheight = (int) rect.centerX();//字体的中心
        // Only this assignment is used: it centres the text bounds vertically, e.g. height 40 with
        // a bounds centre of -5 gives a baseline of 25.
        centerheight = getHeight() / 2 - (int) rect.centerY();
        //计算宽度每份占据长度，
        float line = (getWidth() - rect.width()) / 100f;
        // Example: width 320 and label width 20 give 3 px per percent, so Progress 50 ends at 150,
        // Progress2 25 ends the second bar at 225, and the label starts at 160.
        float lineProgress = line * Progress;
        float lineProgress2 = line * (Progress + Progress2);

        if (isShowText) {
            canvas.drawText(text, lineProgress + 10, centerheight, textPaint);
        }

        if (isTowShow) {
            canvas.drawRoundRect(new RectF(0, 0, lineProgress, getHeight())
                    , dip2px(7), dip2px(7), ProgressPaint);
            // Starts 15 px before the first bar ends and is drawn after it, so it covers the first
            // bar's rounded right end; both use a 7 dp corner radius.
            canvas.drawRoundRect(new RectF(lineProgress - 15, 0, lineProgress2, getHeight())
                    , dip2px(7), dip2px(7), ProgressPaint2);
        } else {

            canvas.drawRoundRect(new RectF(0, 0, lineProgress, getHeight())
                    , dip2px(7), dip2px(7), ProgressPaint);
        }
    }

    private void initText() {
        if (isShowText) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.parseColor("#FF666666"));
            textPaint.setTextSize(sp2px(13));
        }

        ProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ProgressPaint.setColor(progressColor);
        ProgressPaint.setStyle(Paint.Style.FILL);
        ProgressPaint.setStrokeWidth(10f);

        if (isTowShow) {
            ProgressPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            ProgressPaint2.setColor(progressColor2);
            ProgressPaint2.setStyle(Paint.Style.FILL);
            ProgressPaint2.setStrokeWidth(10f);
        }
    }


    public float sp2px(float spVal) {
        // Uses scaledDensity, so the user's font scale applies: 13 sp at scaledDensity 2 is 26 px.
        return (spVal * (getResources().getDisplayMetrics().scaledDensity));
    }

    public int dip2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        final int densityDpi = getResources().getDisplayMetrics().densityDpi;
        // Adding 0.5 before truncation rounds to the nearest pixel: 7 dp at density 1.5 gives 11.
        return (int) (dp * scale + 0.5f);
    }
}
