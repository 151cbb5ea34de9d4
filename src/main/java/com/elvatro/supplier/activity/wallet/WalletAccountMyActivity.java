/*
 * Drives the wallet account screen, where some rows open other screens and others re-query the
 * account's activation status. Each status request goes through
 * WalletAccountPresenter.getWalletAccountActive and returns in onSuccessWalletAccount. That method
 * updates the first row and, based on the IsButton flag set by the triggering tap, either shows a
 * review dialog or requests an H5 URL template. onSuccessConfigH5 fills the template and opens it
 * in WebActivity. IsButton carries the tap's intent across both network round trips.
 */
package com.elvatro.supplier.activity.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.WebActivity;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.PurseHomeListBean;
import com.elvatro.supplier.utils.DialogUtil;

import java.util.List;

@CreatePresenter(presenter = WalletAccountPresenter.class)
public class WalletAccountMyActivity extends BaseMvpActivity implements WalletAccountHomeI {

    @PresenterVariable
    WalletAccountPresenter walletAccountPresenter;

    /**
     * IsWallet keeps the last status returned by getActivationAndPapStatusTwo.
     */
    private int bindAccountType,IsWallet;
    private TextView tvaccount4;
    private LinearLayout llAccount1, llAccount2, llAccount3, llAccount4;
    private int CorpId;
    /**
     * 0 means no tap is pending, 1 means the first row was tapped and 2 means the fourth-row text
     * was tapped. The load in init runs with 0, so it only refreshes the rows and opens no page.
     */
    private int IsButton = 0;

    private Dialog dialogClear1,dialogClear2;
    private String strText;

    @Override
    public void init() {
        llAccount1 = (LinearLayout) findViewById(R.id.ll_account1);
        llAccount2 = (LinearLayout) findViewById(R.id.ll_account2);
        llAccount3 = (LinearLayout) findViewById(R.id.ll_account3);
        llAccount4 = (LinearLayout) findViewById(R.id.ll_account4);

        tvaccount4 = (TextView) findViewById(R.id.tv_account4);

        // Both extras default to 0 when absent and are passed unchanged to the frozen bank card
        // and merchant screens.
        CorpId = getIntent().getIntExtra("CorpId",0);
        bindAccountType = getIntent().getIntExtra("bindAccountType",0);

        walletAccountPresenter.getWalletAccountActive(CorpId);

        llAccount1.setOnClickListener(view -> {
            IsButton = 1;
            walletAccountPresenter.getWalletAccountActive(CorpId);
        });
        llAccount2.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("bindAccountType",bindAccountType);
            bundle.putInt("CorpId",CorpId);
            skipAct(FrozenBankCardActivity.class,bundle);
        });
        llAccount3.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("bindAccountType",bindAccountType);
            bundle.putInt("CorpId",CorpId);
            skipAct(FrozenMerchantManageActivity.class,bundle);
        });
        tvaccount4.setOnClickListener(view -> {
                IsButton = 2;
                walletAccountPresenter.getWalletAccountActive(CorpId);
        });

        // 返回
        ImageButton backib = (ImageButton) findViewById(R.id.back);
        backib.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onSuccessWalletAccount(AccountActiveBean resultData) {
        // Status 3 hides the first row, 0, 1 and 2 show it, and any other value shows it with gray
        // fourth-row text. Config type 1 follows a first-row tap and type 4 follows a fourth-row
        // tap.
        IsWallet = resultData.getActivationAndPapStatusTwo();
        // In this branch a pending value of 1 requests nothing, so IsButton stays 1 until another
        // tap sets it.
        if (IsWallet == 3){
            aq.id(R.id.ll_account1).gone();
            tvaccount4.setEnabled(true);
            tvaccount4.setTextColor(getResources().getColor(R.color.black));
            if (IsButton == 2) {
                walletAccountPresenter.getConfigH5(4);
            }
        }else if (IsWallet == 0){
            aq.id(R.id.ll_account1).visible();
            tvaccount4.setEnabled(true);
            tvaccount4.setTextColor(getResources().getColor(R.color.black));
            if (IsButton == 1) {
                walletAccountPresenter.getConfigH5(1);
            } else if (IsButton == 2) {
                walletAccountPresenter.getConfigH5(4);
            }
        }else if (IsWallet == 1){
            aq.id(R.id.ll_account1).visible();
            tvaccount4.setEnabled(true);
            tvaccount4.setTextColor(getResources().getColor(R.color.black));
            if (IsButton == 1) {
                walletAccountPresenter.getConfigH5(1);
            } else if (IsButton == 2) {
                walletAccountPresenter.getConfigH5(4);
            }
        }else if (IsWallet == 2){
            // Here a first-row tap shows a dialog instead of loading a page, so IsButton is reset
            // now because no onSuccessConfigH5 call follows.
            aq.id(R.id.ll_account1).visible();
            tvaccount4.setEnabled(true);
            tvaccount4.setTextColor(getResources().getColor(R.color.black));
            if (IsButton == 1) {
                strText = "免密免验代发协议签约审核中,";
                dialogClear2 = new DialogUtil(this).auH5ErrorDialog(strText);
                dialogClear2.show();
                IsButton = 0;
            } else if (IsButton == 2) {
                walletAccountPresenter.getConfigH5(4);
            }
        }else {
            // For any other status a fourth-row tap requests nothing, so IsButton stays 2 until
            // the next tap overwrites it.
            aq.id(R.id.ll_account1).visible();
            tvaccount4.setEnabled(true);
            tvaccount4.setTextColor(getResources().getColor(R.color.gray));
            if (IsButton == 1) {
                walletAccountPresenter.getConfigH5(1);
            }
        }
    }

    @Override
    public void onSuccessConfigH5(String resultData) {
        // A null template opens nothing and leaves IsButton unchanged.
        if (resultData != null){
            // Fills the ${corpId} and ${token} placeholders, e.g. CorpId 42 turns corpId=${corpId}
            // into corpId=42. The token comes from the logged-in user.
            String Url = resultData.replace("${corpId}", String.valueOf(CorpId))
                    .replace("${token}", user.getAccess_token());
            Url.replace("&cangoback=1", " ");

            Intent intent = new Intent(getBaseContext(), WebActivity.class);
            intent.putExtra("Url", Url);
            // IsButton 2 selects the password-management title and any other value selects the
            // activation-flow title. Both paths reset the flag to 0.
            if (IsButton == 2){
                intent.putExtra("Title", "密码管理");
                IsButton = 0;
            }else {
                intent.putExtra("Title", "连连账户激活流程");
                IsButton = 0;
            }
            startActivity(intent);
        }
    }

    /**
     * The inherited list callbacks are left empty because this screen loads no list.
     */
    @Override
    public void listSuccess(List<PurseHomeListBean> resultData) {

    }

    @Override
    public void listNoMore() {

    }

    @Override
    public void listError() {

    }

    @Override
    protected int getContentView() {
        return R.layout.act_wallet_account;
    }
}
