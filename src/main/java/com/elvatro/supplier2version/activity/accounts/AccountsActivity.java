/*
 * Shows three settlement pages in a swipeable pager under a tab strip and keeps the tab and the
 * page in step. init builds one tab per title and one fragment per page, then installs the
 * adapter. Two listeners link the views in both directions: a tab tap moves the pager, and a swipe
 * moves the tab highlight. mTitles and mFragments must hold the same number of entries in the same
 * order, because tab index i, page i and title i are taken to be the same screen.
 */
package com.elvatro.supplier2version.activity.accounts;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.base.BaseMvpActivity;
import com.elvatro.supplier2version.model.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class AccountsActivity extends BaseMvpActivity {
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The adapter's getPageTitle indexes this array by page position, so a fragment added without
     * a matching title here would throw an index error.
     */
    private String[] mTitles = {"本期结算", "未结算", "历史结算"};
    private CommonTabLayout commonTabLayout;
    private ViewPager mViewPager;
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_accounts_v2;
    }

    @Override
    public void init() {
        aq.id(R.id.iv_back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonTabLayout = findViewById(R.id.CommonTabLayout);
        // One tab entity is built per title, in array order, so tab index i matches fragment i
        // added below.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        commonTabLayout.setTabData(mTabEntities);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mFragments.add(new CurrentSettlementFragment());
        mFragments.add(new UnsettlementFragment());
        mFragments.add(new HistoricalSettlementFragment());
        // The adapter is attached only after the three fragments are added, because getCount reads
        // mFragments.size() and would report zero pages otherwise.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //切换fragment
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                commonTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Opens on the first page, the current-period settlement.
        mViewPager.setCurrentItem(0);
    }


    /**
     * Hands the pager the fragment instances already held in mFragments and never creates new
     * ones.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
