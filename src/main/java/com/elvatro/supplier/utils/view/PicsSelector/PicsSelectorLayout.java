/*
 * Manages a horizontal row of SinglePicSelector slots, with at most maxPicNum slots. Filled slots
 * come first, and an empty slot sits last while the row is not full. addPic fills that last slot
 * and appends a new empty one, and a slot's delete button calls delPic. picNum counts filled
 * slots, and the getters read the first picNum children.
 */
package com.elvatro.supplier.utils.view.PicsSelector;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.elvatro.supplier.R;

/**
 * 目标：
 *
 * 父类载入图片，设置监听器
 */

public class PicsSelectorLayout extends LinearLayout {
    private SinglePicSelector.OnPicListener onPic;
    private volatile int picNum = 0;
    // 一张图片的宽度
    private int picSize;
    private int picSpacing;
    private int delPicSize;
    private int delImgRes;
    private int defaultImgRes;
    private int placeholderImgRes;
    private int maxPicNum;

    public PicsSelectorLayout(Context context) {
        this(context, null);
    }

    public PicsSelectorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicsSelectorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        // Attributes are read by index into the PicsSelectorLayout styleable. Without values the
        // defaults are a 60dp slot, 10dp spacing, a delete button a quarter of the slot size, and
        // at most one picture.
        TypedArray t1 = context.obtainStyledAttributes(attrs, R.styleable.PicsSelectorLayout, defStyleAttr, R.style.Widget_Design_TabLayout);
        picSize = t1.getDimensionPixelSize(4, dp2px(60));
        picSpacing = t1.getDimensionPixelSize(5, dp2px(10));
        delPicSize = t1.getDimensionPixelSize(2, picSize / 4);
        delImgRes = t1.getResourceId(1, R.mipmap.ic_del_pic);
        defaultImgRes = t1.getResourceId(0, R.mipmap.ic_addpic);
        placeholderImgRes = t1.getResourceId(6, R.mipmap.aftersale_photo);
        maxPicNum = t1.getInteger(3, 1);
        t1.recycle();
        addUnSelectedPic();
    }

    private void addUnSelectedPic() {
        SinglePicSelector singlePicSelector = new SinglePicSelector(getContext());
        // The view is added before its LayoutParams are read because addView assigns default
        // LinearLayout params; before that getLayoutParams returns null.
        addView(singlePicSelector);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) singlePicSelector.getLayoutParams();
        layoutParams.width = picSize;
        layoutParams.height = picSize;
        layoutParams.rightMargin = picSpacing;
        singlePicSelector.setLayoutParams(layoutParams);
        singlePicSelector.setDelPicSize(delPicSize);
        singlePicSelector.setDelImgRes(delImgRes);
        singlePicSelector.setDefaultImgRes(defaultImgRes);
        singlePicSelector.setPlaceholderImgRes(placeholderImgRes);
        // onPic may still be null here; setOnPic later pushes the listener to every existing
        // child.
        singlePicSelector.setOnPic(onPic);
        singlePicSelector.setOnDelListener(() -> delPic(singlePicSelector));
    }

    protected int dp2px(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 10dp at density 1.25
        // gives 12.5 + 0.5 = 13.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    /**
     * 删除 children中的某张图片
     */
    private void delPic(SinglePicSelector singlePicSelector) {
        removeView(singlePicSelector);
        // At picNum == maxPicNum the row holds no empty slot, so one is appended after removal;
        // e.g. with a maximum of 3, deleting from three filled slots leaves two filled plus a new
        // empty one, and picNum becomes 2.
        if (picNum == maxPicNum) {
            addUnSelectedPic();
        }
        picNum--;
    }

    public void setOnPic(SinglePicSelector.OnPicListener onPic) {
        this.onPic = onPic;
        for (int i = 0; i < getChildCount(); i++) {
            SinglePicSelector singlePicSelector = (SinglePicSelector) getChildAt(i);
            singlePicSelector.setOnPic(onPic);
        }
    }

    public void addPic(String imgUrl) {
        // The last child is the empty slot; with a maximum of 3, three calls fill slots 0, 1 and
        // 2, appending an empty slot only after the first two, and a fourth call throws.
        if (picNum >= maxPicNum) {
            throw new IllegalArgumentException("不能添加更多图片");
        }
        ((SinglePicSelector) getChildAt(getChildCount() - 1)).setPicId(imgUrl);
        if (getChildCount() < maxPicNum) {
            addUnSelectedPic();
        }
        picNum++;
    }

    public String getImgString() {
        StringBuilder s1 = new StringBuilder();
        // Joins the first picNum URLs with commas and drops the trailing comma; with no pictures
        // it returns an empty string.
        for (int i = 0; i < picNum; i++) {
            s1.append(((SinglePicSelector) getChildAt(i)).getPicUrl()).append(",");
        }
        if (s1.length() > 0) {
            s1.deleteCharAt(s1.length() - 1);
        }
        return s1.toString();
    }


    public String[] getImgIdsStringArray() {
        String[] strings = new String[picNum];
        for (int i = 0; i < picNum; i++) {
            strings[i] = ((SinglePicSelector) getChildAt(i)).getPicUrl();
        }
        return strings;
    }

    public int getPicNum() {
        return picNum;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }
}
