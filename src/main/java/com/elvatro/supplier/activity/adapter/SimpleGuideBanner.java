/*
 * Builds guide banner pages on a FlycoBanner indicator banner, each showing one Integer from the
 * banner's data list as an image loaded with Glide. onCreateItemView inflates a page, wires its
 * image and user-agreement text clicks to the OnJumpClickL callback, and stores that page's
 * agreement CheckBox in agreeBox. Each page built overwrites that field, so getAgreeBox returns
 * the box of the most recently created page. An image tap reaches the callback only on the last
 * page.
 */
package com.elvatro.supplier.activity.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.elvatro.supplier.R;

public class SimpleGuideBanner extends BaseIndicatorBanner<Integer, SimpleGuideBanner> {

    /**
     * Written by every onCreateItemView call, so it holds the box of the last page built, not
     * necessarily the page on screen.
     */
    CheckBox agreeBox;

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

    public CheckBox getAgreeBox() {
        return agreeBox;
    }

    public void setAgreeBox(CheckBox agreeBox) {
       this.agreeBox = agreeBox;
    }

    @Override
    public View onCreateItemView(final int position) {
        View inflate = View.inflate(mContext, R.layout.adapter_simple_guide, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv);
        LinearLayout userAgreementLayout = (LinearLayout) inflate.findViewById(R.id.ll_user_agreement);
        TextView  userAgreementView = (TextView) inflate.findViewById(R.id.userAgreement);
        // Writes the field directly; setAgreeBox further down stores the same value again.
        agreeBox = inflate.findViewById(R.id.agree_box);

        // Glide.load with an Integer treats it as an Android resource id, so the data list holds
        // resource ids, not URLs.
        Integer url = mDatas.get(position);
        Glide.with(mContext)
                .load(url)
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // agreeBox is read from the field when the tap happens, so it may be a later-built
                // page's box; nothing happens if no listener is set or the page is not the last.
                if (position == mDatas.size() - 1 && onJumpClickL != null) {
                    onJumpClickL.onJumpClick(agreeBox);
                }
            }
        });

        if (position == mDatas.size() - 1) {
            userAgreementLayout.setVisibility(View.GONE);
        } else {
            userAgreementLayout.setVisibility(View.GONE);
        }

        userAgreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onJumpClickL.onUserAgreement();
            }
        });

        setAgreeBox(agreeBox);

        return inflate;
    }

    public void setOnJumpClickL(OnJumpClickL onJumpClickL) {
        this.onJumpClickL = onJumpClickL;
    }

    private OnJumpClickL onJumpClickL;

    /**
     * onJumpClick fires on a last-page image tap with the current agreeBox; onUserAgreement fires
     * on a tap of the agreement text.
     */
    public interface OnJumpClickL {
        void onJumpClick(CheckBox agreeBox);
        void onUserAgreement();
    }
}
