/*
 * Builds the bar once, at construction: it inflates view_title_bar into itself, keeps the four
 * child views, sets a default background and a minimum height, and applies the layout attributes.
 * After that, callers change the title through setTitle and everything else by taking the child
 * views from the getters and changing them directly.
 */
package com.elvatro.supplier.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elvatro.supplier.R;

/**
 * Title bar placed at the top of a screen (id view_title): a back image on the left, the title in
 * the middle, and a text and an image on the right. Title, right text and both images can be set in
 * the layout (titleViewTitle, titleViewRightText, titleViewRightImage, titleViewLeftImage).
 */
public class TitleView extends RelativeLayout {

    private ImageView leftBackImage;
    private TextView titleTv;
    private TextView rightTextTv;
    private ImageView rightImageIv;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root with attach set to true adds the inflated children to this layout,
        // which is why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        leftBackImage = findViewById(R.id.iv_title_view_left);
        titleTv = findViewById(R.id.tv_title_view_title);
        rightTextTv = findViewById(R.id.tv_title_view_right);
        rightImageIv = findViewById(R.id.iv_title_view_right);
        // A background set in the layout is kept; the default colour is used only when none was
        // given.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.view_title_bg));
        }
        // 48 dp in whole pixels: at density 1.5 that is 72 + 0.5, cast down to 72.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density + 0.5f));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        titleTv.setText(a.getString(R.styleable.TitleView_titleViewTitle));
        rightTextTv.setText(a.getString(R.styleable.TitleView_titleViewRightText));
        // Without the attribute, the image keeps whatever the inflated layout gave it.
        if (a.hasValue(R.styleable.TitleView_titleViewRightImage)) {
            rightImageIv.setImageDrawable(a.getDrawable(R.styleable.TitleView_titleViewRightImage));
        }
        if (a.hasValue(R.styleable.TitleView_titleViewLeftImage)) {
            leftBackImage.setImageDrawable(a.getDrawable(R.styleable.TitleView_titleViewLeftImage));
        }
        a.recycle();
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public ImageView getLeftBackImageTv() {
        return leftBackImage;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public TextView getRightTextTv() {
        return rightTextTv;
    }

    public ImageView getRightImageIv() {
        return rightImageIv;
    }
}
