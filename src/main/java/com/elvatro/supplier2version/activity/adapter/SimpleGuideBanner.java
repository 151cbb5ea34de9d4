/*
 * Builds the pages of an image guide carousel on the Flyco indicator banner; each Integer in
 * mDatas is loaded by Glide into the page's ImageView as a resource. Only a tap on the last page's
 * image reaches the registered OnJumpClickL, which receives that page's agreement CheckBox. Taps
 * on the agreement text go to onUserAgreement. The listener is set through setOnJumpClickL and
 * should be in place before pages can be tapped.
 */
package com.elvatro.supplier2version.activity.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.elvatro.supplier2version.R;

/**
 * 描述：导航轮播实现
 */

public class SimpleGuideBanner extends BaseIndicatorBanner<Integer, SimpleGuideBanner> {

    /**
     * Single receiver for last-page and agreement taps; it stays null until setOnJumpClickL runs.
     */
    private OnJumpClickL onJumpClickL;

    public SimpleGuideBanner(Context context) {
        this(context, null, 0);
    }

    public SimpleGuideBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleGuideBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBarShowWhenLast(true);
    }

    @Override
    public View onCreateItemView(final int position) {
        // Each page is inflated fresh with no parent, and the banner attaches the returned view.
        View inflate = View.inflate(mContext, R.layout.adapter_simple_guide_v2, null);
        ImageView iv = (ImageView) inflate.findViewById(R.id.iv);
        LinearLayout userAgreementLayout = (LinearLayout) inflate.findViewById(R.id.ll_user_agreement);
        TextView userAgreementView = (TextView) inflate.findViewById(R.id.userAgreement);
        CheckBox agreeBox = (CheckBox) inflate.findViewById(R.id.agree_box);
        Integer integer = mDatas.get(position);
        Glide.with(mContext).load(integer).into(iv);

        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per page, so with three entries only page 2 passes this
                // check; a null listener turns the tap into a no-op.
                if (position == mDatas.size() - 1 && onJumpClickL != null) {
                    onJumpClickL.onJumpClick(agreeBox);
                }
            }
        });
        if (position == mDatas.size() - 1){
            userAgreementLayout.setVisibility(View.GONE);
        }else {
            userAgreementLayout.setVisibility(View.GONE);
        }
        userAgreementView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onJumpClickL.onUserAgreement();
            }
        });

        return inflate;
    }

    public void setOnJumpClickL(OnJumpClickL onJumpClickL) {
        this.onJumpClickL = onJumpClickL;
    }

    public interface OnJumpClickL {
        /**
         * Gets the CheckBox itself rather than its checked state, leaving the listener to read it.
         */
        void onJumpClick(CheckBox v);

        void onUserAgreement();
    }
}
