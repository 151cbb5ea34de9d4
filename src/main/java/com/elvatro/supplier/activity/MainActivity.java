/*
 * Runs the supplier home screen: it loads the saved channel index, asks the presenter for the app
 * version, channel list and unread counts, and shows one of three fragments for the chosen
 * channel. The field lastIndex is the shared state here. The channel dialog sets it, it is saved
 * to preferences, and every menu handler reads it to choose between the consignment screens (index
 * 1) and the spot-mining screens (any other value). Presenter results come back through the
 * MainView callbacks: they fill the channel list, toggle the unread dot, offer an update or force
 * a logout. An update runs downLoadApk, then checkIsAndroidO, then installApk, with the two
 * permission callbacks retrying the install once the user has answered.
 */
package com.elvatro.supplier.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.activity.JSingle.JSingleListActivity;
import com.elvatro.supplier.activity.accounts.AccountsActivity;
import com.elvatro.supplier.activity.autonomyCPFR.AutonomyCpfrActivity;
import com.elvatro.supplier.activity.bill.OneClickBillActivity;
import com.elvatro.supplier.activity.deliveryForecast.DeliveryForecastListActivity;
import com.elvatro.supplier.activity.exchangelist.ExchangeListActivity;
import com.elvatro.supplier.activity.fragment.ConsignmentFragment;
import com.elvatro.supplier.activity.fragment.SpotMiningFtagment;
import com.elvatro.supplier.activity.invoice.InvoiceListActivity;
import com.elvatro.supplier.activity.location.ButtomLocation;
import com.elvatro.supplier.activity.login.LoginActivity;
import com.elvatro.supplier.activity.returnlist.ReturnListActivity;
import com.elvatro.supplier.activity.sales.WeekSalesActivity;
import com.elvatro.supplier.activity.spotMining.SpotMiningSelectActivity;
import com.elvatro.supplier.activity.spotMining.exchangelist.SMExchangeListActivity;
import com.elvatro.supplier.activity.spotMining.loanSettlement.LoanSettlementListActivity;
import com.elvatro.supplier.activity.spotMining.returmlist.SMReturnListActivity;
import com.elvatro.supplier.activity.spotMining.smInvoice.SMInvoiceListActivity;
import com.elvatro.supplier.activity.spotMining.supplylist.SMSupplyListActivity;
import com.elvatro.supplier.activity.stock.StockListActivity;
import com.elvatro.supplier.activity.supplylist.SupplyListActivity;
import com.elvatro.supplier.activity.user.MessageListActivity;
import com.elvatro.supplier.activity.user.SpotMiningUserInfoActivity;
import com.elvatro.supplier.activity.user.UserInfoActivity;
import com.elvatro.supplier.activity.wallet.MyWalletActivity;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.MainPresenter;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.MainView;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.ChannelScreening;
import com.elvatro.supplier.model.HomeAmount;
import com.elvatro.supplier.model.HomeCount;
import com.elvatro.supplier.model.HomeMenuBean;
import com.elvatro.supplier.model.Ver;
import com.elvatro.supplier.utils.ActivityStackManager;
import com.elvatro.supplier.utils.CommonUtils;
import com.elvatro.supplier.utils.DownLoadManager;
import com.elvatro.supplier.utils.GetFileSizeUtil;
import com.elvatro.supplier.utils.MySharedPreferencesUtil;
import com.elvatro.supplier.utils.MyTool;
import com.elvatro.supplier.utils.view.VersionIOSDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主页
 */
@CreatePresenter(presenter = MainPresenter.class)
public class MainActivity extends BaseMvpActivity implements MainView {
    /**
     * Request code passed to requestPermissions for the install permission;
     * onRequestPermissionsResult acts only on this code.
     */
    private static final int REQUEST_CODE_INSTALL_PERMISSION = 10010;
    /**
     * Request code for the unknown-sources settings screen opened with startActivityForResult;
     * onActivityResult uses it to check the install permission again.
     */
    private static final int REQUEST_CODE_UNKNOWN_APP = 10012;
    /**
     * Presenter called in init and onResume; the MainView methods below receive its results.
     */
    @PresenterVariable
    private MainPresenter mainPresenter;
    /**
     * Root of the inflated channel dialog layout; the close button and the channel RecyclerView
     * are both looked up inside it.
     */
    private View inflater;
    private Dialog dialogChannle;
    private RecyclerView recyclerview;
    /**
     * Three fragment slots indexed directly by lastIndex: 0 and 2 are two separate
     * SpotMiningFtagment instances and 1 is the consignment fragment, so the order of the adds in
     * init matters.
     */
    private List<Fragment> mFragments=new ArrayList<>();
    private FragmentManager fragmentManager;
    /**
     * Channel list delivered by spotMiningSelect; stays null until that callback runs, and the
     * dialog changes its check flags in place.
     */
    private List<ChannelScreening> screeningList;
    private CommonAdapter<ChannelScreening> commonAdapter;
    /**
     * Selected channel as 0, 1 or 2, saved under "select_channel"; it picks the shown fragment
     * and, with 1 against anything else, the screen each menu button opens.
     */
    private int lastIndex=0;
    /**
     * Gives other code read-only access to the current channel index.
     */
    public int getLastIndex(){
        return lastIndex;
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    /**
     * Only calls super and saves nothing extra, so after re-creation lastIndex comes back from
     * preferences in init, not from the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void init() {
        // Restores the last saved channel; for example a saved 1 leads to the consignment fragment
        // being added further down.
        lastIndex=MySharedPreferencesUtil.getInt(mContext,"select_channel");
        CommonUtils.initPermissions(this);
        //获取定位
        ButtomLocation.getInstance().getloc(getApplicationContext(), this, user.getSupplierInfo().getUser_id() + "");
        // Inflated with no parent because the view becomes the dialog's content view below.
        inflater= LayoutInflater.from(mContext).inflate(R.layout.dialog_select_channel,null);
        // The three presenter requests are started one after another without waiting; each result
        // arrives later through its own callback.
        mainPresenter.GetVersion();
        mainPresenter.GetChannel();
        mainPresenter.GetCommonVersion();

        fragmentManager=getSupportFragmentManager();
        mFragments.add(new SpotMiningFtagment());
        mFragments.add(new ConsignmentFragment());
        mFragments.add(new SpotMiningFtagment());

        // The dialog is built once and reused; each press of the left icon only shows it and
        // rebuilds its list.
        dialogChannle=new Dialog(mContext, R.style.IOSDialog);
        dialogChannle.setContentView(inflater);
        aq.id(inflater.findViewById(R.id.iv_cloes)).clicked(v -> dialogChannle.dismiss());

        titleView.getRightImageIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Channel 1 opens the plain user info screen; any other channel opens the
                // spot-mining one and passes the current title text along.
                if (lastIndex==1){
                    skipAct(UserInfoActivity.class);
                }else {
                    Bundle bundle=new Bundle();
                    bundle.putString("titleView",titleView.getTitleTv().getText().toString());
                    skipAct(SpotMiningUserInfoActivity.class,bundle);
                }
            }
        });
        titleView.getLeftBackImageTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter is rebuilt on every open, so the rows reflect the check flags as
                // screeningList holds them now.
                dialogChannle.show();
                DialogShowList();
            }
        });

        aq.id(R.id.layout_main_message).clicked(v -> startActivity(new Intent(this, MessageListActivity.class)));

        // The RecyclerView lives in the dialog layout, not in the activity layout, so it is looked
        // up through the inflated view.
        recyclerview= inflater.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Only index 1 adds the consignment fragment; 0, 2 or any other value adds fragment 0. For
        // example a saved 2 shows fragment 0 at startup while lastIndex stays 2.
        if (lastIndex==0){
            fragmentManager.beginTransaction().add(R.id.fragment,mFragments.get(0)).commit();
        }else if (lastIndex==1){
            fragmentManager.beginTransaction().add(R.id.fragment,mFragments.get(1)).commit();
        }else {
            fragmentManager.beginTransaction().add(R.id.fragment,mFragments.get(0)).commit();
        }

    }
    //获取总数量

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are requested on every resume, so the unread dot updates after the user comes
        // back from the message list.
        mainPresenter.HomeIconCountData();
    }

    /**
     * Builds a new adapter over screeningList. Each row's click handler updates the check flags,
     * swaps the visible fragment, saves the index and closes the dialog.
     */
    private void DialogShowList() {
        commonAdapter = new CommonAdapter<ChannelScreening>(mContext,R.layout.item_dialog_spot_mining_select,screeningList) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                // Maps the server channel name to a fixed label; any name not listed gets a
                // single-space label.
                switch (screeningList.get(position).getName()) {
                    case "diablo":
                        aq.id(holder.getView(R.id.radioButton)).text("大菠萝");
                        break;
                    case "nephalem":
                        aq.id(holder.getView(R.id.radioButton)).text("工厂通");
                        break;
                    case "purchase":
                        aq.id(holder.getView(R.id.radioButton)).text("现金采购");
                        break;
                    case "consignment":
                        aq.id(holder.getView(R.id.radioButton)).text("寄售");
                        break;
                    case "straight":
                        aq.id(holder.getView(R.id.radioButton)).text("直发");
                        break;
                    default:
                        aq.id(holder.getView(R.id.radioButton)).text(" ");
                        break;
                }
                // A transaction is begun each time a row is bound, and it is committed only from
                // that row's click handler.
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // Check-mark icon drawn to the right of the checked row; setCompoundDrawables uses
                // only the bounds set on the next line.
                Drawable drawable= ContextCompat.getDrawable(mContext, R.mipmap.home_icon22);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // An enable value of 0 greys the row out and disables it; 1 enables it, filled
                // blue when checked and outlined otherwise; any other value goes into neither
                // branch.
                if(screeningList.get(position).getEnable()==0){
                    aq.id(holder.getView(R.id.radioButton)).enabled(false);
                    aq.id(holder.getView(R.id.radioButton)).background(R.drawable.shape_gray12);
                    aq.id(holder.getView(R.id.radioButton)).textColor(Color.parseColor("#C9C9C9"));
                }else if (screeningList.get(position).getEnable()==1){
                    aq.id(holder.getView(R.id.radioButton)).enabled(true);
                    if (screeningList.get(position).isCheck()){
                        aq.id(holder.getView(R.id.radioButton)).background(R.drawable.shape_blue5dp);
                        aq.id(holder.getView(R.id.radioButton)).getTextView().setTextColor(ContextCompat.getColor(mContext,R.color.white));
                    }else {
                        aq.id(holder.getView(R.id.radioButton)).background(R.drawable.shape_blue2);
                        aq.id(holder.getView(R.id.radioButton)).getTextView().setTextColor(ContextCompat.getColor(mContext,R.color.ruigublue_3));
                    }
                }
                if (screeningList.get(position).isCheck()){
                    // 设置图片在右侧显示
                    ((RadioButton) holder.getView(R.id.radioButton)).setCompoundDrawables(null, null, drawable, null);
                }else {
                    ((RadioButton) holder.getView(R.id.radioButton)).setCompoundDrawables(null, null, null, null);
                }
                // The button's checked state is set from the model flag, so the display follows
                // screeningList and not the previous click.
                aq.id(holder.getView(R.id.radioButton)).checked(screeningList.get(position).isCheck());
                aq.id(holder.getView(R.id.radioButton)).getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the button reads as checked, this row becomes the only checked
                        // entry; otherwise only this row's flag is set and the other rows keep
                        // theirs.
                        if (aq.id(holder.getView(R.id.radioButton)).isChecked()) {
                            for (int i=0;i<screeningList.size();i++){
                                if (i==position){
                                    screeningList.get(position).setCheck(true);
                                }else {
                                    screeningList.get(i).setCheck(false);
                                }
                            }
                        }else {
                            screeningList.get(position).setCheck(true);
                        }
                        // The channel name is mapped to lastIndex, which is then used as an index
                        // into mFragments and saved as the selected channel; diablo, nephalem and
                        // any other name, like straight, show the spot-mining fragment, as on the
                        // channel select screen.
                        switch (screeningList.get(position).getName()){
                            case "diablo":
                                lastIndex=2;
                                break;
                            case "nephalem":
                                lastIndex=2;
                                break;
                            case "purchase":
                                lastIndex=0;
                                break;
                            case "consignment":
                                lastIndex=1;
                                break;
                            case "straight":
                                lastIndex=2;
                                break;
                            default:
                                lastIndex=2;
                                break;
                        }
                        // A fragment already in the container is shown; otherwise it is added with
                        // its index as the tag, such as "1" for the consignment fragment.
                        if(mFragments.get(lastIndex).isAdded()){
                            ft.show(mFragments.get(lastIndex));
                        }else {
                            ft.add(R.id.fragment,mFragments.get(lastIndex), lastIndex+"");
                        }
                        // Every added fragment except the selected one is hidden in the same
                        // transaction, so only one is visible after commit. One not yet added
                        // stays unhidden, or it would show nothing when it is added later.
                        for (int i=0;i<mFragments.size();i++){
                            if (i!=lastIndex&&mFragments.get(i).isAdded()){
                                ft.hide(mFragments.get(i));
                            }
                        }
                        // The transaction is committed before the index is saved, so the saved
                        // value always matches the fragment just shown.
                        ft.commit();
                        MySharedPreferencesUtil.putInt(mContext,"select_channel",lastIndex);
                        dialogChannle.dismiss();
                        // Rebinds every row so the new check flags change backgrounds, text
                        // colours and the check icon.
                        notifyDataSetChanged();
                    }
                });

            }
        };
        recyclerview.setAdapter(commonAdapter);
    }

    //库存
    public void Stock(View view) {
        Bundle bundle=new Bundle();
        // Opens the stock list with fixed extras for the inventory case and the saleMachine parts
        // type.
        bundle.putString("caseItem","inventory");
        bundle.putString("partsInventory","saleMachine");
        skipAct(StockListActivity.class,bundle);
    }

    //进销存
    public void AutonomyCpfr(View view) {
        skipAct(AutonomyCpfrActivity.class);
    }

    //账户
    public void Account(View view) {
        Bundle bundle=new Bundle();
        // The accounts screen always receives the saleMachine settle type, whatever channel is
        // selected.
        bundle.putString("productSettleType","saleMachine");
        skipAct(AccountsActivity.class,bundle);
    }

    //补货单
    public void SupplyList(View view) {
        // Index 1 opens the consignment supply list; 0, 2 or any other value opens the spot-mining
        // list. ReturnList, ExchangeList and Invoice branch the same way.
        if (lastIndex==1){
            skipAct(SupplyListActivity.class);
        }else {
            skipAct(SMSupplyListActivity.class);
        }
    }

    //退单
    public void ReturnList(View view) {
        if (lastIndex==1){
            skipAct(ReturnListActivity.class);
        }else {
            skipAct(SMReturnListActivity.class);
        }
    }

    //调换货单
    public void ExchangeList(View view) {
        if (lastIndex==1){
            skipAct(ExchangeListActivity.class);
        }else {
            skipAct(SMExchangeListActivity.class);
        }
    }

    //发票处理
    public void Invoice(View view) {
        if (lastIndex==1){
            // Only the consignment invoice list receives the "ConMin" settle type; the spot-mining
            // invoice list gets no extras.
            Bundle bundle=new Bundle();
            bundle.putString("productSettleType","ConMin");
            skipAct(InvoiceListActivity.class,bundle);
        }else {
            skipAct(SMInvoiceListActivity.class);
        }
    }

    //我的钱包
    public void onPurse(View view){
        // Passes the current channel index to the wallet screen instead of a bundle.
        skipAct(MyWalletActivity.class,lastIndex);
    }

    //一键开票
    public void OneClickBill(View view){
        skipAct(OneClickBillActivity.class);
    }

    //销售报表
    public void SaleReport(View view){

    }

    //销售日报周报
    public void WeekSale(View view){
        skipAct(WeekSalesActivity.class);
    }
    //交货预测
    public void DeliveryForecast(View view){
        skipAct(DeliveryForecastListActivity.class);
    }
    //货款结算
    public void PaymentSettlement(View view){
        Bundle bundle=new Bundle();
        // The cast throws ClassCastException if the list given to spotMiningSelect is not
        // Serializable; before that callback the extra holds null.
        bundle.putSerializable("channelScreenings",(java.io.Serializable) screeningList);
        skipAct(SpotMiningSelectActivity.class,bundle);
    }
    //借款结算
    public void loanSettlement(View view){
        skipAct(LoanSettlementListActivity.class);
    }
    //j单预付
    public void JPrepaid(View view){
        skipAct(JSingleListActivity.class);
    }
    /**
     * Time of the last back press that showed the exit toast, in milliseconds; 0 until the first
     * press.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime =System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 2000 ms exits. For example, presses at t and t+1500 exit;
            // a press at t+2500 shows the toast again and restarts the timer.
            if (secondTime - firstTime < 2000) {
                // Finishes the activities in the stack and then kills the process, so no activity
                // below this one is shown.
                ActivityStackManager.getInstance().exitActivity();
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                Toast.makeText(this, "再按一次退出入驻宝", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            }
            // The back key is always consumed here, so the default handling never finishes the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Left empty; pointer capture changes need no handling on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Amount results are ignored on this screen; onSuccessSale and onSuccessMeun below are empty
     * as well.
     */
    @Override
    public void onSuccess(HomeAmount msg) {

    }

    @Override
    public void onSuccessSale(HomeAmount msg) {

    }

    @Override
    public void onSuccessCount(HomeCount msg) {
        // The unread dot is shown for any count above zero and hidden for zero or less.
        if (msg.getNoticeUnRead()>0){
            aq.id(R.id.iv_main_message_point).visible();
        }else {
            aq.id(R.id.iv_main_message_point).gone();
        }
    }

    @Override
    public void onVersionUpdate(Ver message) {
        // Versions are compared as doubles, so a server value of "3.29" gives 3.29 > 3.28 and
        // shows the dialog. A value that is not a number makes Double.valueOf throw
        // NumberFormatException.
        if (Double.valueOf("3.28") < Double.valueOf(message.getVer())) {
            // The download address is built from the server version and kept in a static setting;
            // the confirm button reads it back from there.
            ElvatroSetting.APK_DOWNLOAD_URL = "http://supplier.vendor.example/apk/supplierapp/supplierappV"+message.getVer()+".apk";
            VersionIOSDialog dialog = new VersionIOSDialog(this, R.style.IOSDialog, R.layout.version_dialog);
            dialog.show();
            // Confirm starts the download and closes the dialog; cancel only closes it, and the
            // prompt returns at the next version check.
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
            // The toast shows the hard-coded current version, printed by Double as "3.28".
            Toast.makeText(this, "当前版本号V"+Double.valueOf("3.28"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccessMeun(List<HomeMenuBean> msg) {

    }

    @Override
    public void spotMiningSelect(List<ChannelScreening> msg) {
        // Stores the list and marks the row for the saved channel: purchase when the index is 0,
        // consignment when it is 1. With index 2 every row is unchecked.
        screeningList=msg;
        for (int i=0;i<screeningList.size();i++){
            if (lastIndex==0&&screeningList.get(i).getName().equals("purchase")){
                screeningList.get(i).setCheck(true);
            }else if (lastIndex==1&&screeningList.get(i).getName().equals("consignment")){
                screeningList.get(i).setCheck(true);
            } else {
                screeningList.get(i).setCheck(false);
            }
        }
    }


//版本过低时清除登录信息并返回登录页
@Override
public void onSuccessVersion(String msg) {
    // Acts only on this exact message; any other text is ignored. Preferences are cleared, login
    // is started, and then every other activity is popped so only login remains.
    if (msg.equals("当前版本过低，请更新至最新版本！")){
        MyTool.SPclear(mContext);
        skipAct(LoginActivity.class);
        ActivityStackManager.getInstance().popAllActivityExceptOne(LoginActivity.class);
    }
}

    /**
     * Kept so the permission and settings callbacks, which run later, can install the file that
     * was downloaded.
     */
    private File apkfile;

    /**
     * Shows a horizontal progress dialog, then downloads and installs on a new thread so the UI
     * thread is not blocked.
     */
    protected void downLoadApk(String downUrl) {
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();

        new Thread() {
            @Override
            public void run() {
                try {
                    // The progress dialog is handed to the download helper, which receives it
                    // during the transfer.
                    File file = DownLoadManager.getFileFromServer(downUrl, pd);
                    // Runs on the worker thread, so the five-second pause delays the install
                    // without freezing the screen.
                    sleep(5000);
                    // Saved before the install check so a permission result that arrives later
                    // still finds the file.
                    apkfile = file;
                    // checkIsAndroidO installs directly or requests the permission once. The
                    // result is handled in onRequestPermissionsResult.
                    checkIsAndroidO(file);
                    pd.dismiss(); //结束掉进度条对话框
                } catch (Exception e) {
                    // Any failure in download or install is logged, and the progress dialog is
                    // dismissed.
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        }.start();
    }

    /**
     * 判断是否是AndroidO
     *
     * @param file
     * @return true 表示已请求安装权限 false 表示已直接安装
     */

    private boolean checkIsAndroidO(File file) {
        // On API 26 and later the install permission is checked first; older versions install at
        // once. The returned flag only reports which path was taken.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk(file);
                return false;
            } else {
                //请求安装未知应用来源的权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, REQUEST_CODE_INSTALL_PERMISSION);
                return true;
            }
        } else {
            installApk(file);
            return false;
        }

    }
    /**
     * 处理权限申请的回调。
     *
     * @param permissions 申请的权限，数组形式
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_INSTALL_PERMISSION) {
            // When granted, the saved file is installed; when refused or when the result array is
            // empty, the unknown-sources settings screen is opened for a result.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                installApk(apkfile);

            } else {
                //表示用户拒绝了授予安装应用程序的权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                startActivityForResult(intent, REQUEST_CODE_UNKNOWN_APP);
            }
        }
    }

    /**
     * 从设置页面返回时触发此方法。
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回的意图
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从设置页面返回后重新检查安装权限
        if (requestCode == REQUEST_CODE_UNKNOWN_APP) {
            // Runs the same check again on return from settings, so the file is installed if the
            // user allowed it, or the permission is requested again.
            checkIsAndroidO(apkfile);
        }
    }

    /**
     * 安装应用
     *
     * @param file
     */
    protected void installApk(File file) {
        // Guards against an install attempt before any download has set apkfile.
        if (file == null) {
            return;
        }
        // A package whose name or signature differs from this app's is deleted and never handed to
        // the installer.
        if (!matchesInstalledSignature(file)) {
            file.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 on, the file is shared through a FileProvider content URI; the authority
        // must match a provider declared as package name plus ".fileProvider", or getUriForFile
        // throws.
        if (Build.VERSION.SDK_INT >= 24) { // 判读版本是否在7.0成上
            //参数1 : 上下文可以获取到包名,参数2: java.io.File; 打开外部应用
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            Uri apkUri = FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".fileProvider", file);// 包名.fileProvider
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean b = getPackageManager().canRequestPackageInstalls();
                // Without the permission on API 26 and later, the settings screen is opened and
                // the method returns before the process is killed.
                if (!b) {
                    //请求安装未知应用来源的权限
                    startInstallPermissionSettingActivity();
                    return;
                }
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The installer is started only if some activity can handle the intent; the process is
        // killed next in both cases.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, 0);
        if (resInfoList.size() > 0) {
            startActivity(intent);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 判断安装包的包名和签名是否与当前应用一致
     */
    private boolean matchesInstalledSignature(File file) {
        try {
            PackageManager pm = getPackageManager();
            // getPackageArchiveInfo returns null for a file that cannot be parsed as a package,
            // which counts as a mismatch, as does a different package name.
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signatures one by one, so a single matching signature
            // passes, while a different count or any differing entry fails. An archive with no
            // signatures also fails.
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package not being found is treated as a mismatch, so the file is deleted.
            return false;
        }
    }

    /**
     * 跳转到安装未知应用的权限设置界面
     */
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        // This settings screen is opened without a result, so onActivityResult does not retry the
        // install after the user comes back from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 在标题栏显示缓存目录大小
     */
    private void ShowCacheData(){
        try {
            // Sums the sizes of the files under the app's incoming folder in external storage,
            // formats the total and shows it as the title; on any exception the title stays as it
            // was.
            File file=new File(Environment.getExternalStorageDirectory()+"/ElvaTroSupplier2.0/incoming");
            long size = GetFileSizeUtil.getInstance().getFileSize(file);
            String formetFileSizeStorage = GetFileSizeUtil.getInstance().FormetFileSize(size);
            titleView.setTitle(formetFileSizeStorage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
/**
 * Sets the title directly. The right icon's listener later passes this same text to the
 * spot-mining user info screen.
 */
public void settitleView(String titleString){
        titleView.setTitle(titleString);
}
}
