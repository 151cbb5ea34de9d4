/*
 * Represents one picture slot: an image filling the view, and a small delete button. The image
 * shows a default image until a URL is loaded through Glide. The delete button appears only once a
 * picture is set. Tapping the image hands this slot to the OnPicListener; tapping the delete
 * button runs delPic, which notifies the OnDelListener and clears picUrl, then restores the
 * default image and hides the button.
 */
package com.elvatro.supplier.utils.view.PicsSelector;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.elvatro.supplier.R;
import com.elvatro.supplier.utils.DensityUtil;

/**
 * 目标：
 * <p>
 * 点击时通知监听器， 修改图片，
 * <p>
 * 删除图片
 */

public class SinglePicSelector extends RelativeLayout {
    Context context;
    // 图片url
    private String picUrl;

    //--------------------------参数---------------------------------------
    private int delPicSize; // 删除按钮的宽高
    private ImageView contentImg;
    private ImageView delImg;

    private int delImgRes;
    private OnDelListener onDelListener;
    private int defaultImgRes;
    private int placeholderImgRes;
    private OnPicListener onPic;

    //-----------------------------构造函数 --------------------------------------
    public SinglePicSelector(Context context) {
        this(context, null);
        // The context field is also set by the four-argument constructor that every constructor reaches.
        // setPicIdwithCorner reads it.
        this.context = context;
    }

    public SinglePicSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SinglePicSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SinglePicSelector(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        // Values come by index from the SinglePicSelector styleable; defaults are a 10dp delete
        // button and the bundled delete, add and placeholder images.
        TypedArray t1 = context.obtainStyledAttributes(attrs, R.styleable.SinglePicSelector, defStyleAttr, R.style.Widget_Design_TabLayout);
        delPicSize = t1.getDimensionPixelSize(2, dp2px(10));
        delImgRes = t1.getResourceId(1, R.mipmap.ic_del_pic);
        defaultImgRes = t1.getResourceId(0, R.mipmap.ic_addpic);
        placeholderImgRes = t1.getResourceId(3, R.mipmap.aftersale_photo);
        t1.recycle();
        contentImg = new ImageView(getContext());
        contentImg.setScaleType(ImageView.ScaleType.FIT_XY);
        // Added before the delete button so that button draws above it; MATCH_PARENT makes it
        // cover the slot and FIT_XY stretches the picture to fit.
        addView(contentImg);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentImg.getLayoutParams();
        layoutParams.height = LayoutParams.MATCH_PARENT;
        layoutParams.width = LayoutParams.MATCH_PARENT;
        contentImg.setLayoutParams(layoutParams);
        // onPic is called without a null check, so setOnPic must be called before the image can be
        // tapped.
        contentImg.setOnClickListener(view -> onPic.onPic(SinglePicSelector.this));
        contentImg.setImageResource(defaultImgRes);
        delImg = new ImageView(getContext());
        addView(delImg);
        // Hidden until a picture is set; with ALIGN_PARENT_END and no vertical rule it sits in the
        // top-end corner.
        delImg.setVisibility(GONE);
        delImg.setOnClickListener(view -> delPic());
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) delImg.getLayoutParams();
        layoutParams1.height = delPicSize;
        layoutParams1.width = delPicSize;
        layoutParams1.addRule(ALIGN_PARENT_END);
        delImg.setLayoutParams(layoutParams1);
    }

    //--------------------------各种get 和 set 方法------------------------------------

    public void setDelPicSize(int delPicSize) {
        this.delPicSize = delPicSize;
        // Resizes the button the constructor already added, so the new size applies without
        // rebuilding the view.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) delImg.getLayoutParams();
        layoutParams1.height = this.delPicSize;
        layoutParams1.width = this.delPicSize;
        delImg.setLayoutParams(layoutParams1);
    }

    protected int dp2px(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public void setPicId(String picUrl) {
        this.picUrl = picUrl;
        // Glide shows placeholderImgRes while the URL loads, so setPlaceholderImgRes must come
        // before this call to take effect.
        Glide.with(getContext()).load(this.picUrl).placeholder(placeholderImgRes).into(contentImg);
        delImg.setVisibility(VISIBLE);
    }

    public void setPicIdwithCorner(String PicId, String picUrl) {
        this.picUrl = picUrl;
        // Only picUrl is stored; the image gets a CornerTransform with a 12dp radius, and
        // skipMemoryCache(true) makes Glide bypass its memory cache for this load.
        CornerTransform transformation = new CornerTransform(this.context, DensityUtil.dip2px(this.context, 12));
        transformation.setExceptCorner(false, false, false, false);
        Glide.with(getContext()).load(this.picUrl).skipMemoryCache(true).placeholder(placeholderImgRes).transform(transformation).into(contentImg);
        delImg.setVisibility(VISIBLE);
    }

    public void setPlaceholderImgRes(int placeholderImgRes) {
        this.placeholderImgRes = placeholderImgRes;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public ImageView getContentImg() {
        return contentImg;
    }

    public void setDelImgRes(int delImgRes) {
        this.delImgRes = delImgRes;
        delImg.setImageResource(delImgRes);
    }

    public void setDefaultImgRes(int defaultImgRes) {
        this.defaultImgRes = defaultImgRes;
        // Replaces the shown image only while no picture is set; both a null picUrl and the empty
        // string left by onDel count as empty, so a loaded picture stays.
        if (TextUtils.isEmpty(picUrl)) {
            contentImg.setImageResource(defaultImgRes);
        }
    }

    public void setOnPic(OnPicListener onPic) {
        this.onPic = onPic;
    }

    public void delPic() {
        // The listener runs first; in PicsSelectorLayout it removes this slot from the row, and
        // the slot is then returned to its empty look.
        onDel();
        contentImg.setImageResource(defaultImgRes);
        delImg.setVisibility(GONE);
    }

    public void onDel() {
        if (onDelListener != null)
            onDelListener.onDel();
        // Cleared after the listener runs, so the listener can still read getPicUrl.
        picUrl = "";
    }

    public void setOnDelListener(OnDelListener onDelListener) {
        this.onDelListener = onDelListener;
    }

    public interface OnPicListener {
        void onPic(SinglePicSelector childView);
    }

    interface OnDelListener {
        void onDel();
    }
}
