/*
 * Home dashboard for a logged-in supplier. init sends two requests, one for the supplier's home
 * figures and one for the latest version. The results come back through the MainView callbacks
 * onSuccess, showError and onVersionUpdate. onSuccess fills the amount text views and feeds two
 * donut charts: the first splits settled against unsettled amounts, the second splits stock across
 * three regions. When a newer version exists, a dialog leads to downLoadApk, and the permission
 * and settings callbacks carry the downloaded file, kept in apkfile, on to installApk.
 */
package com.elvatro.supplier2version.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.ElvatroSetting;
import com.elvatro.supplier2version.activity.accounts.AccountsActivity;
import com.elvatro.supplier2version.activity.exchangelist.ExchangeListActivity;
import com.elvatro.supplier2version.activity.returnlist.ReturnListActivity;
import com.elvatro.supplier2version.activity.stock.StockListActivity;
import com.elvatro.supplier2version.activity.supplylist.SupplyListActivity;
import com.elvatro.supplier2version.activity.user.UserInfoActivity;
import com.elvatro.supplier2version.base.BaseMvpActivity;
import com.elvatro.supplier2version.base.MainPresenter;
import com.elvatro.supplier2version.base.mvp.CreatePresenter;
import com.elvatro.supplier2version.base.mvp.MainView;
import com.elvatro.supplier2version.base.mvp.PresenterVariable;
import com.elvatro.supplier2version.model.HomeAmount;
import com.elvatro.supplier.model.Ver;
import com.elvatro.supplier.utils.CommonUtils;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DownLoadManager;
import com.elvatro.supplier.utils.GetFileSizeUtil;
import com.elvatro.supplier2version.utils.view.AnimationPercentPieView;
import com.elvatro.supplier.utils.view.VersionIOSDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * MainPresenter is named here as the presenter, and the field marked PresenterVariable holds it.
 * init calls that field directly, so it must already be set when init runs.
 */
@CreatePresenter(presenter = {MainPresenter.class})
public class MainActivity extends BaseMvpActivity implements MainView {

    // The field has the same name as its widget class. Inside this class the bare name
    // SwipeRefreshLayout resolves to this field, because Java prefers a variable over a type when
    // both names match.
    private SwipeRefreshLayout SwipeRefreshLayout;
    private AnimationPercentPieView percentPieView_1;
    private AnimationPercentPieView percentPieView_2;

    // Holds the downloaded update package. The download thread sets it, and
    // onRequestPermissionsResult and onActivityResult read it later. It stays null until a
    // download has finished.
    private File apkfile;
    @PresenterVariable
    private MainPresenter mainPresenter;

    // chart1 shows settled against unsettled amounts in two slices, and chart2 shows the three
    // stock regions. init configures both the same way, and onSuccess fills both.
    private PieChart chart1;
    private PieChart chart2;

    @Override
    protected int getContentView() {
        return R.layout.activity_main_v2;
    }


    @Override
    public void init() {
        CommonUtils.initPermissions(this);
        // user is inherited from the base class and must be non-null here. The same request runs
        // again on every pull-to-refresh.
        mainPresenter.HomeData(user.getSupplier_id());
        mainPresenter.GetVersion();
        percentPieView_1 = findViewById(R.id.PercentPieView_1);
        percentPieView_2 = findViewById(R.id.PercentPieView_2);
        SwipeRefreshLayout = findViewById(R.id.SwipeRefreshLayout);

        titleView.getRightImageIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipAct(UserInfoActivity.class);
            }
        });

        titleView.getLeftBackImageTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //下拉刷新
        SwipeRefreshLayout.setRefreshing(true);
        // Each pull asks for the home data again. It also schedules a fallback that clears the
        // spinner after 30 seconds in case neither onSuccess nor showError arrives; either
        // callback clears it sooner.
        SwipeRefreshLayout.setOnRefreshListener(() -> {
            SwipeRefreshLayout.postDelayed(() -> SwipeRefreshLayout.setRefreshing(false), 30000);
            mainPresenter.HomeData(user.getSupplier_id());
        });

        // The same 30-second fallback covers the spinner shown for the first request at startup.
        SwipeRefreshLayout.postDelayed(() -> SwipeRefreshLayout.setRefreshing(false), 30000);


        chart1 = findViewById(R.id.chart1);
        // The chart draws values as percentages of the total. It is a donut with a hole of 38
        // percent of the radius, with no description and no legend. It starts at the top (-90
        // degrees), can be rotated by touch and plays a 1400 ms animation.
        chart1.setUsePercentValues(true);
        chart1.getDescription().setEnabled(false);
        chart1.setExtraOffsets(0, 0, 0, 0);
        chart1.setDragDecelerationFrictionCoef(0.95f);
        chart1.setDrawHoleEnabled(true);
        chart1.setHoleColor(Color.WHITE);
        chart1.setTransparentCircleColor(Color.WHITE);
        chart1.setTransparentCircleAlpha(110);
        chart1.setHoleRadius(38f);
        chart1.setTransparentCircleRadius(11f);
        chart1.setDrawCenterText(true);
        chart1.setRotationAngle(-90);
        chart1.setRotationEnabled(true);
        chart1.setHighlightPerTapEnabled(true);
        chart1.animateY(1400, Easing.EaseInOutQuad);
        Legend l = chart1.getLegend();
        l.setDrawInside(false);
        l.setEnabled(false);

        // chart2 gets exactly the same settings as chart1, so keep the two blocks in step when
        // changing either.
        chart2 = findViewById(R.id.chart2);
        chart2.setUsePercentValues(true);
        chart2.getDescription().setEnabled(false);
        chart2.setExtraOffsets(0, 0, 0, 0);
        chart2.setDragDecelerationFrictionCoef(0.95f);
        chart2.setDrawHoleEnabled(true);
        chart2.setHoleColor(Color.WHITE);
        chart2.setTransparentCircleColor(Color.WHITE);
        chart2.setTransparentCircleAlpha(110);
        chart2.setHoleRadius(38f);
        chart2.setTransparentCircleRadius(11f);
        chart2.setDrawCenterText(true);
        chart2.setRotationAngle(-90);
        chart2.setRotationEnabled(true);
        chart2.setHighlightPerTapEnabled(true);
        chart2.animateY(1400, Easing.EaseInOutQuad);
        Legend l2 = chart2.getLegend();
        l2.setDrawInside(false);
        l2.setEnabled(false);
    }

    // These handlers take a single View so they match the onClick handler signature; each one
    // opens its list screen through skipAct.
    public void Stock(View view) {
        skipAct(StockListActivity.class);
    }

    public void Account(View view) {
        skipAct(AccountsActivity.class);
    }

    public void SupplyList(View view) {
        skipAct(SupplyListActivity.class);
    }

    public void ReturnList(View view) {
        skipAct(ReturnListActivity.class);
    }

    public void ExchangeList(View view) {
        skipAct(ExchangeListActivity.class);
    }

    public void SaleReport(View view) {
    }

    @Override
    public void onSuccess(HomeAmount homeAmount) {
        // On success the spinner is cleared and the empty-state view is swapped for the content
        // views; showError does the reverse.
        SwipeRefreshLayout.setRefreshing(false);
        aq.id(R.id.ll_layout).visible();
        aq.id(R.id.ll_is_empty).gone();
        aq.id(R.id.ll_layouttop).visible();

        titleView.setTitle(homeAmount.getSupplierName());
        // The text fields are filled from the raw values before the clamping below, so they can
        // still show negative amounts while the charts cannot.
        aq.id(R.id.tv_cumulativeAmount).text("" + DateUtil.Thousandsa(homeAmount.getCumulativeAmount()));
        aq.id(R.id.tv_dayAmount).text("" + DateUtil.Thousandsa(homeAmount.getDayAmount()));
        aq.id(R.id.tv_monthAmount).text("" + DateUtil.Thousandsa(homeAmount.getMonthAmount()));
        aq.id(R.id.tv_settlement).text("¥" + DateUtil.Million(homeAmount.getSettlement()));
        aq.id(R.id.tv_unSettlement).text("¥" + DateUtil.Million(homeAmount.getUnSettlement()));
        aq.id(R.id.tv_stockAmount).text("" + DateUtil.Thousandsa(homeAmount.getStockAmount()));
        aq.id(R.id.tv_stockEast).text("¥" + DateUtil.Million(homeAmount.getStockEast()));
        aq.id(R.id.tv_stockMiddle).text("¥" + DateUtil.Million(homeAmount.getStockMiddle()));
        aq.id(R.id.tv_stockSouth).text("¥" + DateUtil.Million(homeAmount.getStockSouth()));

        // The slice colours are green, yellow and blue. chart1 uses only the first two, and chart2
        // uses all three in region order.
        int[] colors = new int[]{getResources().getColor(R.color.ruigugreen2), getResources().getColor(R.color.ruiguyellow2), getResources().getColor(R.color.ruigublue_3)};

        // Negative amounts are clamped to zero so no slice has a negative size. This changes the
        // HomeAmount object passed in, so any later reader of it sees the clamped values.
        if (homeAmount.getSettlement() < 0)
            homeAmount.setSettlement(0);
        if (homeAmount.getUnSettlement() < 0)
            homeAmount.setUnSettlement(0);
        if (homeAmount.getStockEast() < 0)
            homeAmount.setStockEast(0);
        if (homeAmount.getStockMiddle() < 0)
            homeAmount.setStockMiddle(0);
        if (homeAmount.getStockSouth() < 0)
            homeAmount.setStockSouth(0);

        // If every slice of a chart would be zero, each is set to 1 so the chart still draws as
        // equal parts. For example, settlement 0 and unsettled 0 become 1 and 1 and show as 50%
        // each; the stock chart likewise shows three equal thirds.
        if ((float) homeAmount.getSettlement() == 0 && (float) homeAmount.getUnSettlement() == 0) {
            homeAmount.setSettlement(1);
            homeAmount.setUnSettlement(1);
        }
        if ((float) homeAmount.getStockEast() == 0 && (float) homeAmount.getStockMiddle() == 0 && (float) homeAmount.getStockSouth() == 0) {
            homeAmount.setStockEast(1);
            homeAmount.setStockMiddle(1);
            homeAmount.setStockSouth(1);
        }

        //饼状图
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Labels are empty, so each slice shows only its percentage. Entry order matches the
        // colour order, with settled amounts first.
        entries.add(new PieEntry((float) homeAmount.getSettlement(), ""));
        entries.add(new PieEntry((float) homeAmount.getUnSettlement(), ""));

        PieDataSet dataSet = new PieDataSet(entries, "");
        // The gap between slices is 2 dp, and a highlighted slice moves out by 2 dp.
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(2f);
        dataSet.setColors(new int[]{colors[0], colors[1]});
        PieData data = new PieData(dataSet);
        // Values are shown as percentages of the chart total; for example, settled 300 and
        // unsettled 100 show as 75 % and 25 %.
        data.setValueFormatter(new PercentFormatter(chart1));
        data.setValueTextSize(13f);
        data.setValueTextColor(Color.WHITE);
        chart1.setData(data);
        // Clears any highlight left over from the previous data, and invalidate then redraws with
        // the new data.
        chart1.highlightValues(null);
        chart1.invalidate();

        ArrayList<PieEntry> entries2 = new ArrayList<>();
        entries2.add(new PieEntry((float) homeAmount.getStockEast(), ""));
        entries2.add(new PieEntry((float) homeAmount.getStockMiddle(), ""));
        entries2.add(new PieEntry((float) homeAmount.getStockSouth(), ""));

        PieDataSet dataSet2 = new PieDataSet(entries2, "");
        dataSet2.setSliceSpace(2f);
        dataSet2.setSelectionShift(2f);
        dataSet2.setColors(colors);
        PieData data2= new PieData(dataSet2);
        data2.setValueFormatter(new PercentFormatter(chart1));
        data2.setValueTextSize(13f);
        data2.setValueTextColor(Color.WHITE);
        chart2.setData(data2);
        chart2.highlightValues(null);
        chart2.invalidate();

    }

    @Override
    public void showError(String error) {
        // The base class reports the error first; then the spinner stops and the empty-state view
        // replaces the content.
        super.showError(error);
        SwipeRefreshLayout.setRefreshing(false);
        aq.id(R.id.ll_layout).gone();
        aq.id(R.id.ll_is_empty).visible();
        aq.id(R.id.ll_layouttop).gone();
    }

    // Time of the last back press that showed the exit hint. It starts at 0, so the first press
    // always just shows the hint.
    private long firstTime = 0;

    //捕获返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Two back presses within 2000 ms end the process with System.exit; a slower press shows
        // the hint and restarts the window. For example, presses at t=10000 and t=11500 exit, but
        // presses at t=10000 and t=12500 only show the hint again. The back key is consumed either
        // way, and other keys go to the superclass.
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (secondTime - firstTime < 2000) {
                System.exit(0);
            } else {
                Toast.makeText(MainActivity.this, "再按一次退出入驻宝", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    // Adds up the size of the incoming folder, which WelcomeActivity sets as the AQuery cache, and
    // puts the formatted size in the title. Any failure is only printed.
    private void ShowCacheData() {
        long mm = 0;
        String formatMM;
        try {
            mm = GetFileSizeUtil.getInstance().getFileSize(
                    new File(Environment.getExternalStorageDirectory() + "/ElvaTroSupplier2.0/incoming"));
            formatMM = GetFileSizeUtil.getInstance().FormetFileSize(mm);
            titleView.setTitle(formatMM);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVersionUpdate(Ver ver) {
        // An update is offered only when the server version, parsed as a double, is greater than
        // 3.28. For example, "3.3" gives 3.3 > 3.28 and prompts, while "3.28" does not. A version
        // string that is not numeric makes Double.valueOf throw NumberFormatException.
        if (Double.valueOf("3.28") < Double.valueOf(ver.getVer())) {
            // The download address is built from the version string and stored in a static
            // setting, which the confirm handler reads back.
            ElvatroSetting.APK_DOWNLOAD_URL = "http://updates.example/apk/vendorapp/vendorappV" + ver.getVer() + ".apk";
            VersionIOSDialog dialog = new VersionIOSDialog(this, R.style.IOSDialog, R.layout.version_dialog_v2);
            dialog.show();
            // Confirm starts the download and closes the dialog; cancel only closes it.
            dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downLoadApk(ElvatroSetting.APK_DOWNLOAD_URL);
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.canel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The toast with the current version is shown only together with the update dialog.
            Toast.makeText(MainActivity.this, "当前版本号V3.28", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 下载安装apk
     */
    protected void downLoadApk(final String url) {
        final ProgressDialog pd;    //进度条对话框
        // The progress dialog is passed to DownLoadManager.getFileFromServer along with the URL.
        // It is dismissed on both the success path and the failure path.
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();
        // The download runs on its own thread because network I/O is not allowed on the Android
        // main thread. After the download, a 5-second sleep delays the install step.
        new Thread() {
            @Override
            public void run() {
                try {
                    File file = DownLoadManager.getFileFromServer(url, pd);
                    sleep(5000);
                    // The file is stored in the field before the install check so the permission
                    // and settings callbacks can use it later.
                    apkfile = file;
                    if (checkIsAndroidO(apkfile)) {
                        ActivityCompat.requestPermissions(
                                MainActivity.this,
                                new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                                10010);
                    }
                    pd.dismiss(); //结束掉进度条对话框
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        }.start();
    }

    private boolean checkIsAndroidO(File file) {
        // Returns true only on Android 8.0 or later when the app may not yet install packages; it
        // then asks for that permission with request code 10010. In every other case it installs
        // the file at once and returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                installApk(file);
                return false;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        android.Manifest.permission.REQUEST_INSTALL_PACKAGES}, 10010);
                return true;
            }
        } else {
            installApk(file);
            return false;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //8.0新特性安装权限判断
        if (requestCode == 10010) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                installApk(apkfile);
            } else {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), 10012);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from that settings screen runs the check again. It installs the file if the
        // user allowed installs, or asks for the permission again otherwise.
        if (requestCode == 10012) {//从未知安装应用设置页面返回，进行判断
            checkIsAndroidO(apkfile);
        }
    }

    /**
     * 安装apk
     */
    protected void installApk(File file) {
        // Nothing happens unless the file exists and hasSameSignatures confirms that its package
        // name and signatures match this app.
        if (file == null || !hasSameSignatures(file)) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            /*7.0及以上*/
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            // On Android 8.0 or later without install permission, this opens the settings screen
            // and returns, without installing and without killing the process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!getPackageManager().canRequestPackageInstalls()) {
                    startInstallPermissionSettingActivity();
                    return;
                }
            }
        } else {
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The installer starts only if some activity can handle the intent. The process is then
        // killed whether or not the installer started.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(install, 0);
        if (resInfoList.size() > 0) {
            startActivity(install);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 判断安装包与当前应用的包名和签名是否一致
     */
    private boolean hasSameSignatures(File file) {
        // Reads the package name and signatures from both the archive and the installed app. It
        // returns true only when the names match and the two signature sets are equal, so the
        // order of signatures does not matter. Missing data or any exception gives false.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
                return false;
            }
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (own.signatures == null) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(own.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 跳转到设置-允许安装未知来源-页面
     */
    private void startInstallPermissionSettingActivity() {
        // Opens the unknown-sources settings screen without waiting for a result, unlike the 10012
        // request in onRequestPermissionsResult.
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
