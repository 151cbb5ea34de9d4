// Replacement for FlycoTabLayout's CommonTabLayout, written for this app: a row of equal-width tabs
// (icon, title, badge) with an underline under the selected one. Only taps call the listener;
// setTabData and setCurrentTab do not.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends FrameLayout {

    private static final int SELECTED_COLOR = Color.parseColor("#1E6FD9");
    private static final int UNSELECTED_COLOR = Color.parseColor("#666666");

    private final LinearLayout mTabsContainer;
    private final List<Tab> mTabs = new ArrayList<>();
    private final float mDensity;
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    private static class Tab {
        CustomTabEntity entity;
        TextView title;
        ImageView icon;
        MsgView msg;
        View indicator;
    }

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Layout attributes reach only FrameLayout; the tl_ attributes that the library's
     * CommonTabLayout reads for text colours, text size and indicator are ignored, so the fixed
     * colours and sizes in this class always apply.
     */
    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(float value) {
        return (int) (value * mDensity + 0.5f);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabsContainer.removeAllViews();
        mTabs.clear();
        for (int i = 0; i < tabEntitys.size(); i++) {
            mTabs.add(addTab(i, tabEntitys.get(i)));
        }
        if (mCurrentTab >= mTabs.size()) {
            mCurrentTab = Math.max(0, mTabs.size() - 1);
        }
        updateTabs();
    }

    private Tab addTab(final int position, CustomTabEntity entity) {
        Context context = getContext();
        Tab tab = new Tab();
        tab.entity = entity;

        FrameLayout cell = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);

        tab.title = new TextView(context);
        tab.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.title.setText(entity.getTabTitle());
        content.addView(tab.title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The icon sits 12dp square to the right of the title, while the library places it above
        // the title by default, following its icon gravity attribute.
        tab.icon = new ImageView(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(12), dp(12));
        iconParams.leftMargin = dp(2);
        content.addView(tab.icon, iconParams);

        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        cell.addView(content, contentParams);

        tab.msg = new MsgView(context);
        tab.msg.setVisibility(GONE);
        FrameLayout.LayoutParams msgParams = new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END);
        msgParams.topMargin = dp(6);
        msgParams.rightMargin = dp(6);
        cell.addView(tab.msg, msgParams);

        // Each tab has its own fixed 24dp by 2dp underline that only toggles visibility, whereas
        // the library draws one indicator that can slide between tabs.
        tab.indicator = new View(context);
        tab.indicator.setBackgroundColor(SELECTED_COLOR);
        cell.addView(tab.indicator, new FrameLayout.LayoutParams(dp(24), dp(2), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentTab != position) {
                    mCurrentTab = position;
                    updateTabs();
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            }
        });
        mTabsContainer.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return tab;
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.size(); i++) {
            Tab tab = mTabs.get(i);
            boolean selected = i == mCurrentTab;
            tab.title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.indicator.setVisibility(selected ? VISIBLE : INVISIBLE);
            int icon = selected ? tab.entity.getTabSelectedIcon() : tab.entity.getTabUnselectedIcon();
            if (icon != 0) {
                tab.icon.setImageResource(icon);
                tab.icon.setVisibility(VISIBLE);
            } else {
                tab.icon.setImageDrawable(null);
                tab.icon.setVisibility(GONE);
            }
        }
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public ImageView getIconView(int tab) {
        return mTabs.get(tab).icon;
    }

    /** Shows a small red dot on the tab. */
    public void showDot(int position) {
        MsgView msg = mTabs.get(position).msg;
        msg.setText("");
        msg.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        mTabs.get(position).msg.setVisibility(GONE);
    }
}
