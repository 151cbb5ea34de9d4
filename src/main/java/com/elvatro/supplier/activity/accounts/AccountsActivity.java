/*
 * Two-tab settlement screen: tab 0 is the not-yet-due period and tab 1 the due period, each a
 * fragment in a ViewPager. The tab strip and pager update each other, and both record the selected
 * index in positionNew. Each fragment sends its current list back through sendValue, and the
 * export button passes the list for the selected tab to the presenter. The optional
 * productSettleType extra picks the colour theme and is handed to both fragments.
 */
package com.elvatro.supplier.activity.accounts;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidquery.AQuery;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.TabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is used only for the export request.
 */
@CreatePresenter(presenter = UnsettlementPresenter.class)
public class AccountsActivity extends BaseMvpActivity implements HistoricalSettlementFragment.MyListener, UnsettlementFragment.MyListener {
    @PresenterVariable
    private UnsettlementPresenter presenter;


    /**
     * The title order matches the fragment order below, and sendValue matches the second title
     * exactly.
     */
    private String[] mTitles = {"未到账期", "已到账期"};
    private ViewPager mViewPager;
    private CommonTabLayout commonTabLayout;
    /**
     * Starts at 0, matching the initial page.
     */
    private int positionNew;

    /**
     * These lists start empty and are replaced by the fragments' callbacks; an export before any
     * callback sends an empty list.
     */
    private ArrayList listArrayHi = new ArrayList();
    private ArrayList listArrayUn = new ArrayList();

    private String listArrayName;// 当前是哪一期
    private String productSettleType;

    @Override
    protected int getContentView() {
        return R.layout.activity_accounts;
    }


    @Override
    public void init() {
        // productSettleType may be absent (the home screen's Account passes none): blue theme.
        productSettleType = getIntent().getStringExtra("productSettleType");
        //返回
        aq.id(R.id.iv_back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        commonTabLayout = (CommonTabLayout) findViewById(R.id.CommonTabLayout);
        // One tab entry per title, which must exist before setTabData is called.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }

        // Calling equals on the literal copes with a missing extra: null falls to the blue theme.
        if ("saleParts".equals(productSettleType)) {
            aq.id(R.id.AccountsGressAcc).background(R.color.ruigugress);
            aq.id(R.id.iv_back).background(R.color.ruigugress);
            aq.id(R.id.AccountsGress1Acc).background(R.drawable.shap_gress_jianbian);
        } else {
            aq.id(R.id.AccountsGressAcc).background(R.color.ruigubluebg);
            aq.id(R.id.iv_back).background(R.color.ruigubluebg);
            aq.id(R.id.AccountsGress1Acc).background(R.drawable.shap_bluebutton_jianbian);
        }


        commonTabLayout.setTabData(mTabEntities);


        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        //导出
        aq.id(R.id.tvDaoChu).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // positionNew follows tab taps and swipes. Tab 1 exports listArrayHi and tab 0
                // exports listArrayUn.
                if (positionNew == 1) {
                    if (listArrayUn != null) {
                        presenter.GetReconciliationDaoChu(listArrayHi);
                    }
                } else {
                    if (listArrayUn != null) {
                        presenter.GetReconciliationDaoChu(listArrayUn);
                    }
                }

            }
        });


        // Adding order fixes the index mapping: 0 is UnsettlementFragment and 1 is
        // HistoricalSettlementFragment.
        mFragments.add(new UnsettlementFragment(productSettleType));
        mFragments.add(new HistoricalSettlementFragment(productSettleType));


        //UI生成
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The pager follows a tap on the tab strip.
                mViewPager.setCurrentItem(position);
                positionNew = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Swiping syncs the tab strip and positionNew.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
                positionNew = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Selects the first page explicitly so the pager and positionNew agree at start.
        mViewPager.setCurrentItem(0);

    }


    /**
     * These fields are initialised when the activity is constructed, so they are ready when init
     * runs.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentManager manager;
    //切换fragment
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from mFragments, which holds two fragments, the same as the
            // number of titles.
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


    //监听fragment的回调
    @Override
    public void sendValue(String str, ArrayList postList) {
        listArrayName = str;
        if (str.equals("已到账期")) {
            listArrayHi = postList;
        } else {
            listArrayUn = postList;
        }
    }


}
