// Replacement for happy-bubble's BubbleDialog, written for this app: a title-less Dialog with a
// transparent window that shows its content inside a BubbleLayout next to the clicked view,
// with the arrow pointing at that view. A touch outside closes it.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {

    /** Where the bubble is placed relative to the clicked view. */
    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private View mContentView;
    private View mClickedView;
    private Position mPosition = Position.TOP;
    private BubbleLayout mBubbleLayout;
    private int mOffsetY;
    private boolean mCalBar;
    private boolean mBuilt;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(true);
    }

    public BubbleDialog addContentView(View view) {
        mContentView = view;
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        mClickedView = view;
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        mPosition = position;
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        mBubbleLayout = bubbleLayout;
        return this;
    }

    /** No dimming behind the bubble. */
    public BubbleDialog setTransParentBackground() {
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }

    public BubbleDialog setOffsetY(int offsetY) {
        mOffsetY = offsetY;
        return this;
    }

    /** Whether the status bar height is taken off the on-screen y of the clicked view. */
    public BubbleDialog calBar(boolean calBar) {
        mCalBar = calBar;
        return this;
    }

    @Override
    public void show() {
        if (!mBuilt) {
            mBuilt = true;
            if (mBubbleLayout == null) {
                mBubbleLayout = new BubbleLayout(getContext());
            }
            mBubbleLayout.setLook(mPosition);
            if (mContentView != null) {
                mBubbleLayout.addView(mContentView);
            }
            setContentView(mBubbleLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            placeWindow();
        }
        super.show();
    }

    private void placeWindow() {
        Window window = getWindow();
        if (window == null || mClickedView == null) {
            return;
        }
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int[] location = new int[2];
        mClickedView.getLocationOnScreen(location);
        int anchorX = location[0];
        int anchorY = location[1];
        if (mCalBar) {
            anchorY -= statusBarHeight();
        }
        int anchorW = mClickedView.getWidth();
        int anchorH = mClickedView.getHeight();

        mBubbleLayout.measure(
                View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = mBubbleLayout.getMeasuredWidth();
        int h = mBubbleLayout.getMeasuredHeight();

        int x;
        int y;
        switch (mPosition) {
            case TOP:
            case BOTTOM:
                x = clamp(anchorX + anchorW / 2 - w / 2, dm.widthPixels - w);
                y = mPosition == Position.TOP ? anchorY - h - mOffsetY : anchorY + anchorH + mOffsetY;
                mBubbleLayout.setArrowOffset(anchorX + anchorW / 2 - x);
                break;
            case LEFT:
                x = anchorX - w;
                y = anchorY + anchorH / 2 - h / 2 + mOffsetY;
                mBubbleLayout.setArrowOffset(anchorY + anchorH / 2 - y);
                break;
            default:
                x = anchorX + anchorW;
                y = anchorY + anchorH / 2 - h / 2 + mOffsetY;
                mBubbleLayout.setArrowOffset(anchorY + anchorH / 2 - y);
                break;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = Math.max(0, y);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }

    private int statusBarHeight() {
        int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
    }
}
