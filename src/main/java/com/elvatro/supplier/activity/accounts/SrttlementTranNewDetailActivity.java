/*
 * Hosts a two-tab screen, pending and settled, for one supplier's settlement details, with an
 * export button backed by TranNewDetailPresenter. A CommonTabLayout and a ViewPager are kept in
 * step in both directions, and both listeners write the current index into positionNew. The export
 * button reads positionNew to choose its request. The fragments report back through sendValue, and
 * a call only stores the date range and page for export when its list name is the settled title.
 * Export success and failure both end in a Toast.
 */
package com.elvatro.supplier.activity.accounts;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.InvoiveList;
import com.elvatro.supplier.model.TabEntity;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = TranNewDetailPresenter.class)
public class SrttlementTranNewDetailActivity extends BaseMvpActivity implements HistoricalTranDetailFragment.MyListener,UnTranDetailFragment.MyListener,TranRecordType{
    /**
     * The index order here must match mFragments, with 0 for pending and 1 for settled, because
     * positionNew and the export button rely on it.
     */
    private String[] mTitles = {"待结算", "已结算"};
    private CommonTabLayout commonTabLayout;
    private ViewPager mViewPager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Taken from the launching intent and passed to the pending-tab fragment.
     */
    private int Tabposition;
    private int CorpId;
    private String CorpName;
    @PresenterVariable
    private TranNewDetailPresenter presenter;
    /**
     * Set only by sendValue for the settled list, so they stay 0 or null until then, and those
     * values are what the settled export sends.
     */
    private int pageNum;
    private String startData;
    private String endData;
    private String listArrayName;//已结算还是待结算
    /**
     * Starts at 0, matching the pager's initial item, and is updated by both the tab and the pager
     * listeners.
     */
    private int positionNew;
    private ArrayList listArrayHi=new ArrayList();
    private ArrayList listArrayUn=new ArrayList();
    @Override
    protected int getContentView() {
        return R.layout.activity_settlement_newdetail;
    }

    @Override
    public void init() {
        // Missing extras fall back to 0 for the ints and null for CorpName.
        Tabposition = getIntent().getIntExtra("Tabposition",0);
        CorpId = getIntent().getIntExtra("CorpId",0);
        CorpName = getIntent().getStringExtra("CorpName");
        aq.id(R.id.iv_back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        aq.id(R.id.tvDaoChu).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // positionNew is 1 while the settled tab is shown. Settled export uses the
                    // dates and page from sendValue; pending export uses CorpId.
                    if (positionNew==1) {//已结算
                        if (listArrayUn!=null){
                            presenter.GetPartsExporList(startData,endData,pageNum);
                        }
                    }else {
                        if (listArrayUn!=null){
                            presenter.GetPartsNotExporList(CorpId);
                        }
                    }


            }
        });

        commonTabLayout = (CommonTabLayout) findViewById(R.id.CommonTabLayout);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        // The tab entities are all added before setTabData so the layout gets both titles at once.
        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Selecting a tab moves the pager, and the pager's onPageSelected then sets the
                // same index again.
                positionNew=i;
                    mViewPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        // mViewPager is assigned after the tab listener is installed, and that listener only uses
        // it when a tab is selected later.
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        //setup ViewPager & TabLayout
        mFragments.add(new UnTranDetailFragment(Tabposition,CorpId,CorpName));
        mFragments.add(new HistoricalTranDetailFragment());
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab strip in step when the user swipes the pager.
                commonTabLayout.setCurrentTab(i);
                positionNew=i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Opens on the pending tab, which matches positionNew's initial 0.
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void sendValue(String ListNameArray,int posi,String startData, String endData, int pageNum) {
        this.listArrayName = ListNameArray;
            // ListNameArray must not be null because equals is called on it; any other name
            // updates only listArrayName.
            if (ListNameArray.equals("已结算")){
                this.startData=startData;
                this.endData=endData;
                this.pageNum=pageNum;
            }
    }
    @Override
    public void listSuccessIn(List<InvoiveList.ResultsBean> data) {

    }

    @Override
    public void listSuccessExpor(List<PartExporBean> data) {

    }

    @Override
    public void listSuccessStr(String data) {
        //导出成功
        Toast.makeText(mContext,"导出成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void listSuccessYesSettle(List<PartSettleYesBean.ContentBean> data) {

    }

    @Override
    public void listSuccessSettked(PartSettledBean data) {

    }

    @Override
    public void listErrorEr(String message) {
        //调取失败
        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Serves fragments from mFragments and titles from mTitles by the same index, so both must
     * stay the same length.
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
