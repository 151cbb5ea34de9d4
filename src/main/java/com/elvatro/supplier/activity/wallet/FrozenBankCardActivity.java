/*
 * Lets a company rebind its bank card by showing the bound account, the status of the last rebind
 * request, and a submit button that leads to a web page. init reads CorpId and bindAccountType
 * from the intent and fires three presenter requests. Their results return through
 * onSuccessTeadeTape (account details), onSuccessConfigApply (last request status) and
 * onSuccessWalletAccount (activation and rebind permission). A tap re-requests the account status
 * with buttonSub set to 1, so onSuccessWalletAccount restyles the button and, only for that tap,
 * opens the page or shows a dialog or toast. onSuccessConfigH5 fills in the page URL template and
 * opens WebActivity.
 */
package com.elvatro.supplier.activity.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.WebActivity;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.utils.DialogUtil;

/**
 * 银行卡换绑
 */
@CreatePresenter(presenter = FrozenMerchantPresenter.class)
public class FrozenBankCardActivity extends BaseMvpActivity implements FrozenMerchantHomeI {

    private Button btnSubmit;
    @PresenterVariable
    FrozenMerchantPresenter myWalletPresenter;
    /**
     * Holds activationAndPapStatusTwo; 3 is the only value that lets the button act.
     */
    private int IsWallet;
    private int IsWallet1;  // -1 可以换绑  银行账户状态
    private String  strString;
    /**
     * Separates the status load that init starts from one started by a tap; every branch that acts
     * on 1 resets it to 0, so a later status response does nothing.
     */
    private int buttonSub=0;// 1表示点击了
    private Dialog FrozenDrawalDialog,dialogClear2;
    private int bindAccountType;
    private  int CorpId;
    private int activation;

    private CorpClearAccoyntBean corpClearAccoyntBean;
    private ImageButton  back;
    private String  strText;

    @Override
    public void init() {
        // Missing extras default to 0, and that 0 is then passed to every presenter call.
        bindAccountType = getIntent().getIntExtra("bindAccountType", 0);
        CorpId = getIntent().getIntExtra("CorpId", 0);

        btnSubmit = (Button) findViewById(R.id.btn_submitBankCard);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonSub=1;  // 点击的
                // The status is fetched again so the tap is judged on the server's current state.
                // If the tap comes before the first response, whichever response arrives first
                // sees 1 and acts.
                myWalletPresenter.getWalletAccountActive(CorpId);
            }
        });
        back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The three requests run concurrently and each callback updates its own views, so their
        // arrival order does not matter.
        myWalletPresenter.getWalletAccountActive(CorpId);

        myWalletPresenter.getConfigApplyRecord(CorpId);
        myWalletPresenter.getCorpClearAccoynt(CorpId, bindAccountType);



    }

    @Override
    protected int getContentView() {
        return R.layout.act_wallet_bank_card;
    }

    @Override
    public void onSuccessTeadeTape(CorpClearAccoyntBean corpClearAccoyntBean) {
        this.corpClearAccoyntBean =corpClearAccoyntBean;
        CorpClearAccoyntBean.AccountWithBankAccountVOBean accountWithBankAccountVO = corpClearAccoyntBean.getAccountWithBankAccountVO();
        if (this.corpClearAccoyntBean.getAccountWithBankAccountVO() != null) {

            // accountType 1 shows the company-account rows; any other value, 0 included, shows the
            // personal rows, including the reserve phone.
            if (accountWithBankAccountVO.getAccountType()==1){
                // 对公
                aq.id(R.id.tvBankName1).text("对公账号");
                aq.id(R.id.account1Number).visible();
                aq.id(R.id.account1Name).visible();
                aq.id(R.id.ViewBank1).visible();
                // 隐藏个人
                aq.id(R.id.account2Name).gone(); // (同账户人)
                aq.id(R.id.account2Bank).gone();//(同银行卡号)
                aq.id(R.id.ViewBank2).gone();
                aq.id(R.id.ViewBank3).gone();
                if (accountWithBankAccountVO.getAccountName()==null){
                    aq.id(R.id.tvBankName2).text("");
                }else {
                    aq.id(R.id.tvBankName2).text(accountWithBankAccountVO.getAccountName());
                }

                if (accountWithBankAccountVO.getAccountNumber()==null){
                    aq.id(R.id.tvBankName3).text("");
                }else {
                    aq.id(R.id.tvBankName3).text(accountWithBankAccountVO.getAccountNumber());

                }

            }else {
                // 个人

                aq.id(R.id.tvBankName1).text("个人账号");
                aq.id(R.id.account1Number).gone();
                aq.id(R.id.account1Name).gone();
                aq.id(R.id.ViewBank1).gone(); //隐藏对公
                // 显示出手机号
                aq.id(R.id.account2Name).visible(); // 同账户人名
                aq.id(R.id.account2Bank).visible();// 银行卡号
                aq.id(R.id.account2Iphone).visible(); //  手机号
                aq.id(R.id.ViewBank2).visible();
                aq.id(R.id.ViewBank3).visible();
                if (accountWithBankAccountVO.getAccountName()==null){
                    aq.id(R.id.tvBankNameAccount2).text("");
                }else {
                    aq.id(R.id.tvBankNameAccount2).text(accountWithBankAccountVO.getAccountName());
                }
                if (accountWithBankAccountVO.getAccountNumber()==null){
                    aq.id(R.id.tvBankNumberAccount2).text("");
                }else {
                    aq.id(R.id.tvBankNumberAccount2).text(accountWithBankAccountVO.getAccountNumber());
                }
                if (accountWithBankAccountVO.getReservePhone()==null){
                    aq.id(R.id.tvBankIphoneAccount2).text("");

                }else {
                    aq.id(R.id.tvBankIphoneAccount2).text(accountWithBankAccountVO.getReservePhone());

                }

            }

            // The bank, province, city, branch and branch address rows are shared by both account
            // types, so they are filled after the branch.
            if (accountWithBankAccountVO.getBankName()==null){
                aq.id(R.id.tvBankName4).text("");
            }else {
                aq.id(R.id.tvBankName4).text(accountWithBankAccountVO.getBankName());

            }
            if (accountWithBankAccountVO.getProvinceName()==null){
                aq.id(R.id.tvBankName5).text("");
            }else {
                aq.id(R.id.tvBankName5).text(accountWithBankAccountVO.getProvinceName());

            }

            if (accountWithBankAccountVO.getCityName()==null){
                aq.id(R.id.tvBankName6).text("");
            }else {
                aq.id(R.id.tvBankName6).text(accountWithBankAccountVO.getCityName());

            }


            if (accountWithBankAccountVO.getBranchBankName()==null){
                aq.id(R.id.tvBankName7).text("");
            }else {
                aq.id(R.id.tvBankName7).text(accountWithBankAccountVO.getBranchBankName());

            }
            if (accountWithBankAccountVO.getBranchBankAddress()==null){
                aq.id(R.id.tvBankName8).text("");
            }else {
                aq.id(R.id.tvBankName8).text(accountWithBankAccountVO.getBranchBankAddress());

            }



        }
    }


    @Override
    public void onSuccessConfigH5(String configH5) {
        // The server returns a URL template. ${corpId} becomes the CorpId (12 gives "12") and
        // ${token} becomes the user's access token. A null template opens nothing.
        if (configH5!=null) {
            configH5 = configH5.replace("${corpId}", String.valueOf(CorpId))
                    .replace("${token}", user.getAccess_token());

            Intent intent = new Intent(getBaseContext(), WebActivity.class);
            intent.putExtra("Url", configH5);
            intent.putExtra("Title", "换绑银行卡");
            startActivity(intent);
        }

    }

    @Override
    public void onSuccessConfigApply(ConfigApplyBean configApplyBean) {

        if (configApplyBean!=null){
       ConfigApplyBean.AccountWithModifyBankVoBean accountWithModifyBankVo=  configApplyBean.getAccountWithModifyBankVo();
           if (accountWithModifyBankVo!=null){

               // 0 means under review and 2 means success, and both hide tvBankRed3. 1 means
               // failed and leaves tvBankRed3 as it was. Any other status blanks the text and
               // hides it.
               if (accountWithModifyBankVo.getStatus()==0){
                   // 审核中
                   aq.id(R.id.tvBankRed1).text("*当前状态：换绑审核中");
                   aq.id(R.id.tvBankRed3).gone();


               }else if (accountWithModifyBankVo.getStatus()==1){
                   // 失败后

                   aq.id(R.id.tvBankRed1).text("*当前状态：失败");

               }else if (accountWithModifyBankVo.getStatus()==2){
                   // 成功
                   aq.id(R.id.tvBankRed1).text("*当前状态：成功");
                   aq.id(R.id.tvBankRed3).gone();


               }else {
                   aq.id(R.id.tvBankRed1).text("");
                   aq.id(R.id.tvBankRed3).gone();// 不显示

               }

               // With no submit time, the line is blanked instead of showing a label with no
               // value.
               if (accountWithModifyBankVo.getTime()==null){
                   aq.id(R.id.tvBankRed2).text("");

               }else {
                   aq.id(R.id.tvBankRed2).text("*上次换绑提交时间："+accountWithModifyBankVo.getTime());

               }


           }

        }

    }

    @Override
    public void onSuccessWalletAccount(AccountActiveBean accountActiveBean) {
        // modifyBankStatus: 是否允许切换 银行账户  -1表示可以修改
        IsWallet = accountActiveBean.getActivationAndPapStatusTwo();
        IsWallet1 = accountActiveBean.getModifyBankStatus();
        // Status two 3 with modifyBankStatus -1 gives a blue button, and a tap requests the page
        // directly. modifyBankStatus 0 gives a grey button, and a tap shows the in-progress
        // dialog. Any other value gives a blue button, and a tap shows a confirmation first: for
        // example, 3 with 5 shows the confirm dialog.
        if (IsWallet==3){
            if (IsWallet1==-1){
                btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_blue5dp));
                if (buttonSub==1){
                    // 跳到H5
                    myWalletPresenter.getConfigH5( 2);
                    buttonSub=0;

                }

            }else if (IsWallet1==0){
                // 0 审核中
                btnSubmit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_bgcolor_color));
                if (buttonSub==1){
                    strText="银行卡换绑中，";
                    dialogClear2 = new DialogUtil(this).auH5ErrorDialog(strText);
                    dialogClear2.show();
                    buttonSub=0;
                }


            }else {
                btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_blue5dp));
                if (buttonSub==1){
                    strString="企业用户只能绑定一个银行账户，只可以换绑不可以新增，确认将当前银行卡换绑成新的银行卡吗？";
                    // The listener runs only after the user confirms, by which time
                    // FrozenDrawalDialog is assigned, so dismissing through the field works.
                    FrozenDrawalDialog = new DialogUtil(this).clearFrozenDrawalDialog(strString,( dialog,  which)->{
                        // 跳到H5
                        myWalletPresenter.getConfigH5( 2);

                        FrozenDrawalDialog.dismiss();
                    });
                    FrozenDrawalDialog.show();
                    buttonSub=0;
                }

            }

        }else if (IsWallet==0){
            btnSubmit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_bgcolor_color));
            if (buttonSub==1){
                Toast.makeText(mContext,"当前账户未激活，不支持换绑",Toast.LENGTH_SHORT).show();
                buttonSub=0;
            }

        } else if (IsWallet==1){
            btnSubmit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_bgcolor_color));
            if (buttonSub==1){
                Toast.makeText(mContext,"当前账户未激活，不支持换绑",Toast.LENGTH_SHORT).show();
                buttonSub=0;
            }

        }else if (IsWallet==2){
            btnSubmit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_bgcolor_color));
            if (buttonSub==1){
                Toast.makeText(mContext,"当前账户未激活，不支持换绑",Toast.LENGTH_SHORT).show();
                buttonSub=0;
            }

        }else {
            btnSubmit.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_bgcolor_color));
            if (buttonSub==1){
                Toast.makeText(mContext,"当前账户未激活，不支持换绑",Toast.LENGTH_SHORT).show();
                buttonSub=0;
            }

        }
    }


}
