// Replacement for FlycoBanner's BaseIndicatorBanner, written for this app: a swipeable ViewPager
// over pages built by the subclass, with a row of indicator dots at the bottom. No auto-scroll.
package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends RelativeLayout {

    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorBar;
    private final List<View> mPages = new ArrayList<>();
    private final List<View> mDots = new ArrayList<>();
    private int mSelectColor = 0xFFFFFFFF;
    private int mUnselectColor = 0x88FFFFFF;
    private boolean mBarShowWhenLast = true;

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        float density = context.getResources().getDisplayMetrics().density;

        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorBar = new LinearLayout(context);
        mIndicatorBar.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams barParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        barParams.addRule(CENTER_HORIZONTAL);
        barParams.bottomMargin = (int) (16 * density);
        addView(mIndicatorBar, barParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /** Builds the view for page {@code position} of {@link #mDatas}. */
    public abstract View onCreateItemView(int position);

    public T setSource(List<E> list) {
        mDatas = list;
        return (T) this;
    }

    public T setIndicatorSelectColor(int color) {
        mSelectColor = color;
        return (T) this;
    }

    public T setIndicatorUnselectColor(int color) {
        mUnselectColor = color;
        return (T) this;
    }

    /** Whether the indicator bar stays visible on the last page. */
    public T setBarShowWhenLast(boolean show) {
        mBarShowWhenLast = show;
        return (T) this;
    }

    /** Creates every page now, in order, then shows the first one. */
    public void startScroll() {
        mPages.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            // Every page view is built here, up front, and kept in mPages, so onCreateItemView
            // runs once per item for each startScroll call. The adapter then adds and removes
            // these same views rather than asking for new ones.
            mPages.add(onCreateItemView(i));
        }
        buildIndicator();
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mPages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        updateIndicator(mViewPager.getCurrentItem());
    }

    private void buildIndicator() {
        mIndicatorBar.removeAllViews();
        mDots.clear();
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (6 * density);
        for (int i = 0; i < mPages.size(); i++) {
            View dot = new View(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            mIndicatorBar.addView(dot, lp);
            mDots.add(dot);
        }
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < mDots.size(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? mSelectColor : mUnselectColor);
            mDots.get(i).setBackground(circle);
        }
        boolean last = position == mPages.size() - 1;
        mIndicatorBar.setVisibility(last && !mBarShowWhenLast ? GONE : VISIBLE);
    }
}
