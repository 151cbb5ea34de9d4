/*
 * Shows a merchant's clearing-account profile (company licence, legal person and contact details)
 * for the corp id passed in the Intent, and controls the change-phone flow. init reads the extras
 * and fires two presenter requests: one for account activation status and one for the
 * clearing-account data. The data arrives in onSuccessTeadeTape, which stores the bean and renders
 * it through isShowPrice. The eye toggle flips the presenter's isShow1 flag and re-renders,
 * showing raw values when it is true and masked mobile, phone and certificate numbers when it is
 * false. Tapping the edit icon sets IsButton to 1 and re-requests activation status, so
 * onSuccessWalletAccount opens the H5 page, shows a dialog or shows a toast only for that
 * user-triggered response.
 */
package com.elvatro.supplier.activity.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.WebActivity;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.utils.DialogUtil;
import com.elvatro.supplier.utils.view.DrawableTextView;

@CreatePresenter(presenter = FrozenMerchantPresenter.class)
public class FrozenMerchantManageActivity extends BaseMvpActivity implements FrozenMerchantHomeI {
    /**
     * Injected through the CreatePresenter annotation; besides issuing requests it owns isShow1,
     * the show/hide flag this screen reads and flips.
     */
    @PresenterVariable
    FrozenMerchantPresenter myWalletPresenter;
    private int CorpId;
    private int bindAccountType;
    private ImageButton back;
    private Dialog dialogClear2;
    private ImageView ImRevise;
    private int activation;
    private CorpClearAccoyntBean corpClearAccoyntBean;
    private String strText, strString;
    /**
     * Set to 1 only by the edit-icon tap and reset to 0 once onSuccessWalletAccount handles it, so
     * the status response from init never opens a dialog, toast or web page.
     */
    private int IsButton = 0;
    private int IsWallet;
    private int IsWallet1;
    private DrawableTextView dtv_switch_wallet1;

    private Dialog FrozenDrawalDialog;

    @Override
    protected int getContentView() {
        return R.layout.act_wallet_merchat_manage;
    }

    @Override
    public void init() {
        // Both extras default to 0 when absent and are passed unchanged to the presenter requests.
        bindAccountType = getIntent().getIntExtra("bindAccountType", 0);
        CorpId = getIntent().getIntExtra("CorpId", 0);
        dtv_switch_wallet1 = findViewById(R.id.dtv_switch_wallet1);

        //返回
        back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //修改资料
        ImRevise = (ImageView) findViewById(R.id.ImRevise);
        ImRevise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the request so that the asynchronous response can tell it
                // was started by this tap.
                IsButton = 1;
                myWalletPresenter.getWalletAccountActive(CorpId);
            }
        });

        // IsButton is still 0 here, so this first response only records IsWallet and IsWallet1.
        myWalletPresenter.getWalletAccountActive(CorpId);
        // The result arrives later in onSuccessTeadeTape; until then corpClearAccoyntBean is null
        // and isShowPrice renders nothing but the icon.
        myWalletPresenter.getCorpClearAccoynt(CorpId, bindAccountType);
        initOnClick();
    }

    private void initOnClick() {
        // isShow1 starts false on the presenter, so the first render is masked; each click flips
        // it and redraws every field from the stored bean without a new request.
        aq.id(R.id.dtv_switch_wallet1).clicked(v -> {
            myWalletPresenter.isShow1 = !myWalletPresenter.isShow1;
            //隐藏显示
            isShowPrice();
        });
    }

    //隐藏显示
    private void isShowPrice() {
        // The icon is updated even when no data has loaded yet.
        dtv_switch_wallet1.setIcon(myWalletPresenter.isShow1 ? R.mipmap.icon_erry_open : R.mipmap.icon_erry_up);

        // The raw-value branch needs both the flag and loaded data; if the flag is true but the
        // bean is null, control falls to the else branch, which returns at once.
        if (myWalletPresenter.isShow1 && corpClearAccoyntBean != null) {
            CorpClearAccoyntBean.AccountWithCorpInfoVOBean accountWithCorpInfoVO = corpClearAccoyntBean.getAccountWithCorpInfoVO();
            // activation is refreshed from corp info on every render, in both branches.
            activation = accountWithCorpInfoVO.getActivation();

            if (accountWithCorpInfoVO.getLicenseName() == null) {
                aq.id(R.id.tvBankName3).text("");
            } else {
                aq.id(R.id.tvBankName3).text(accountWithCorpInfoVO.getLicenseName());
            }

            // Licence types 1 and 2 each have their own label; any other value, including 0, shows
            // the third label.
            if (accountWithCorpInfoVO.getLicenseType() == 1) {
                aq.id(R.id.tvBankName4).text("有限公司");
            } else if (accountWithCorpInfoVO.getLicenseType() == 2) {
                aq.id(R.id.tvBankName4).text("个人独资企业");
            } else {
                aq.id(R.id.tvBankName4).text("个体工商户");
            }

            if (accountWithCorpInfoVO.getLicenseNumber() == null) {
                aq.id(R.id.tvBankName5).text("");
            } else {
                aq.id(R.id.tvBankName5).text(accountWithCorpInfoVO.getLicenseNumber());
            }

            if (accountWithCorpInfoVO.getProvinceName() == null) {
                aq.id(R.id.tvBankName6).text("");
            } else {
                // The address is province, city, area and detail joined with no separator; it is
                // written only when the province is non-null.
                aq.id(R.id.tvBankName6).text(accountWithCorpInfoVO.getProvinceName() + accountWithCorpInfoVO.getCityName() + accountWithCorpInfoVO.getAreaName() + accountWithCorpInfoVO.getDetailAddress());
            }

            // The operating period wins when non-empty; otherwise both dates are shown joined by a
            // dash, e.g. start 2020-01-01 and end 2030-01-01 give "2020-01-01——2030-01-01"; if
            // either date is null the field is blank.
            if (accountWithCorpInfoVO.getOperatingPeriod() != null && !accountWithCorpInfoVO.getOperatingPeriod().equals("")) {
                aq.id(R.id.tvBankName7).text(accountWithCorpInfoVO.getOperatingPeriod());
            } else if (accountWithCorpInfoVO.getBusinessStartDate() != null && accountWithCorpInfoVO.getBusinessEndDate() != null) {
                aq.id(R.id.tvBankName7).text(accountWithCorpInfoVO.getBusinessStartDate() + "——" + accountWithCorpInfoVO.getBusinessEndDate());
            } else {
                aq.id(R.id.tvBankName7).text("");
            }

            // User-info fields are written only when that object exists; otherwise their views
            // keep whatever text they had before.
            if (corpClearAccoyntBean.getAccountWithUserInfoVO() != null) {
                CorpClearAccoyntBean.AccountWithUserInfoVOBean accountWithUserInfoVO = corpClearAccoyntBean.getAccountWithUserInfoVO();
                if (accountWithUserInfoVO.getRealName() == null) {
                    aq.id(R.id.tvBankName8).text("");
                    // The real name fills two views, tvBankName8 and tvBankName14.
                    aq.id(R.id.tvBankName14).text("");
                } else {
                    aq.id(R.id.tvBankName8).text(accountWithUserInfoVO.getRealName());
                    aq.id(R.id.tvBankName14).text(accountWithUserInfoVO.getRealName());
                }
                if (accountWithUserInfoVO.getCertType() == null) {
                    aq.id(R.id.tvBankName9).text("");
                } else {
                    aq.id(R.id.tvBankName9).text(accountWithUserInfoVO.getCertType());
                }
                if (accountWithUserInfoVO.getCertNumber() == null) {
                    aq.id(R.id.tvBankName10).text("");
                } else {
                    aq.id(R.id.tvBankName10).text(accountWithUserInfoVO.getCertNumber());
                }
                if (accountWithUserInfoVO.getMobile() == null) {
                    aq.id(R.id.tvBankName11).text("");
                    aq.id(R.id.tvBankName15).text("");
                } else {
                    aq.id(R.id.tvBankName11).text(accountWithUserInfoVO.getMobile());
                    // The unmasked mobile also fills two views, tvBankName11 and tvBankName15.
                    aq.id(R.id.tvBankName15).text(accountWithUserInfoVO.getMobile());
                }
                if (accountWithUserInfoVO.getValidTerm() == null) {
                    // When validTerm is null, the begin and end times are shown with a dash
                    // between them instead.
                    aq.id(R.id.tvBankName12).text(accountWithUserInfoVO.getValidBeginTime() + "——" + accountWithUserInfoVO.getValidEndTime());
                } else {
                    aq.id(R.id.tvBankName12).text(accountWithUserInfoVO.getValidTerm());
                }
            }

            // Phone and mail are read from corp info but are written only when the bank-account
            // object is present.
            if (corpClearAccoyntBean.getAccountWithBankAccountVO() != null) {
                CorpClearAccoyntBean.AccountWithBankAccountVOBean accountWithBankAccountVO = corpClearAccoyntBean.getAccountWithBankAccountVO();
                if (corpClearAccoyntBean.getAccountWithCorpInfoVO().getPhone() == null) {
                    aq.id(R.id.tvBankName16).text("");
                } else {
                    aq.id(R.id.tvBankName16).text(corpClearAccoyntBean.getAccountWithCorpInfoVO().getPhone());
                }
                if (corpClearAccoyntBean.getAccountWithCorpInfoVO().getMail() == null) {
                    aq.id(R.id.tvBankName17).text("");
                } else {
                    aq.id(R.id.tvBankName17).text(corpClearAccoyntBean.getAccountWithCorpInfoVO().getMail());
                }
            }
        } else {
            // 资料尚未加载
            if (corpClearAccoyntBean == null) {
                return;
            }
            // Reached only when isShow1 is false, because the null-bean case has already returned;
            // this masked branch writes the same fields as above, except the mobile, phone and
            // certificate number, which are written in masked form further down.
            CorpClearAccoyntBean.AccountWithCorpInfoVOBean accountWithCorpInfoVO = corpClearAccoyntBean.getAccountWithCorpInfoVO();
            activation = accountWithCorpInfoVO.getActivation();

            if (accountWithCorpInfoVO.getLicenseName() == null) {
                aq.id(R.id.tvBankName3).text("");
            } else {
                aq.id(R.id.tvBankName3).text(accountWithCorpInfoVO.getLicenseName());
            }

            if (accountWithCorpInfoVO.getLicenseType() == 1) {
                aq.id(R.id.tvBankName4).text("有限公司");
            } else if (accountWithCorpInfoVO.getLicenseType() == 2) {
                aq.id(R.id.tvBankName4).text("个人独资企业");
            } else {
                aq.id(R.id.tvBankName4).text("个体工商户");
            }

            if (accountWithCorpInfoVO.getLicenseNumber() == null) {
                aq.id(R.id.tvBankName5).text("");
            } else {
                aq.id(R.id.tvBankName5).text(accountWithCorpInfoVO.getLicenseNumber());
            }

            if (accountWithCorpInfoVO.getProvinceName() == null) {
                aq.id(R.id.tvBankName6).text("");
            } else {
                aq.id(R.id.tvBankName6).text(accountWithCorpInfoVO.getProvinceName() + accountWithCorpInfoVO.getCityName() + accountWithCorpInfoVO.getAreaName() + accountWithCorpInfoVO.getDetailAddress());
            }

            if (accountWithCorpInfoVO.getOperatingPeriod() != null && !accountWithCorpInfoVO.getOperatingPeriod().equals("")) {
                aq.id(R.id.tvBankName7).text(accountWithCorpInfoVO.getOperatingPeriod());
            } else if (accountWithCorpInfoVO.getBusinessStartDate() != null && accountWithCorpInfoVO.getBusinessEndDate() != null) {
                aq.id(R.id.tvBankName7).text(accountWithCorpInfoVO.getBusinessStartDate() + "——" + accountWithCorpInfoVO.getBusinessEndDate());
            } else {
                aq.id(R.id.tvBankName7).text("");
            }

            // Unlike the raw branch, the mobile and certificate number are not written in this
            // block; they are written after it whether or not user info exists.
            if (corpClearAccoyntBean.getAccountWithUserInfoVO() != null) {
                CorpClearAccoyntBean.AccountWithUserInfoVOBean accountWithUserInfoVO = corpClearAccoyntBean.getAccountWithUserInfoVO();
                if (accountWithUserInfoVO.getRealName() == null) {
                    aq.id(R.id.tvBankName8).text("");
                    aq.id(R.id.tvBankName14).text("");
                } else {
                    aq.id(R.id.tvBankName8).text(accountWithUserInfoVO.getRealName());
                    aq.id(R.id.tvBankName14).text(accountWithUserInfoVO.getRealName());
                }
                if (accountWithUserInfoVO.getCertType() == null) {
                    aq.id(R.id.tvBankName9).text("");
                } else {
                    aq.id(R.id.tvBankName9).text(accountWithUserInfoVO.getCertType());
                }

                if (accountWithUserInfoVO.getValidTerm() == null) {
                    aq.id(R.id.tvBankName12).text(accountWithUserInfoVO.getValidBeginTime() + "——" + accountWithUserInfoVO.getValidEndTime());
                } else {
                    aq.id(R.id.tvBankName12).text(accountWithUserInfoVO.getValidTerm());
                }
            }

            // Only mail is written under the bank-account check here; the contact phone is handled
            // below without that check.
            if (corpClearAccoyntBean.getAccountWithBankAccountVO() != null) {
                if (corpClearAccoyntBean.getAccountWithCorpInfoVO().getMail() == null) {
                    aq.id(R.id.tvBankName17).text("");
                } else {
                    aq.id(R.id.tvBankName17).text(corpClearAccoyntBean.getAccountWithCorpInfoVO().getMail());
                }
            }

            //手机号
            CorpClearAccoyntBean.AccountWithUserInfoVOBean accountWithUserInfoVO = corpClearAccoyntBean.getAccountWithUserInfoVO();
            // This branch runs while isShow1 is false and shows the mobile masked only when it has
            // exactly 11 characters, keeping the first 3 and last 4, e.g. 13812345678 becomes
            // 138****5678. Any other length, or missing user info, clears the fields.
            if (accountWithUserInfoVO != null && !TextUtils.isEmpty(accountWithUserInfoVO.getMobile()) && accountWithUserInfoVO.getMobile().length() == 11) {
                //11位手机号数据脱敏（保留前3位和后4位）
                String mobilePhone = accountWithUserInfoVO.getMobile().substring(0, 3) + "****" + accountWithUserInfoVO.getMobile().substring(7, 11);
                aq.id(R.id.tvBankName11).text(mobilePhone);
                aq.id(R.id.tvBankName15).text(mobilePhone);
            } else {
                aq.id(R.id.tvBankName11).text("");
                aq.id(R.id.tvBankName15).text("");
            }

            //联系电话
            if (!TextUtils.isEmpty(corpClearAccoyntBean.getAccountWithCorpInfoVO().getPhone()) && corpClearAccoyntBean.getAccountWithCorpInfoVO().getPhone().length() == 11) {
                //11位手机号数据脱敏（保留前3位和后4位）
                String mobilePhone1 = corpClearAccoyntBean.getAccountWithCorpInfoVO().getPhone().substring(0, 3) + "****" + corpClearAccoyntBean.getAccountWithCorpInfoVO().getPhone().substring(7, 11);
                aq.id(R.id.tvBankName16).text(mobilePhone1);
            } else {
                aq.id(R.id.tvBankName16).text("");
            }

            //证件号码
            if (accountWithUserInfoVO != null && !TextUtils.isEmpty(accountWithUserInfoVO.getCertNumber()) && accountWithUserInfoVO.getCertNumber().length() == 18) {
                //身份证数据脱敏（4结尾，4开头）
                String mobilePhone = accountWithUserInfoVO.getCertNumber().substring(0, 4) + "****" + accountWithUserInfoVO.getCertNumber().substring(14, 18);
                aq.id(R.id.tvBankName10).text(mobilePhone);
            } else {
                aq.id(R.id.tvBankName10).text("");
            }

        }
    }

    @Override
    public void onSuccessTeadeTape(CorpClearAccoyntBean corpClearAccoyntBean) {
        // Keeping the bean lets later toggles re-render without fetching again.
        this.corpClearAccoyntBean = corpClearAccoyntBean;
        isShowPrice();
    }

    @Override
    public void onSuccessConfigH5(String trim) {
        // A null template leaves the screen unchanged, and no web page opens.
        if (trim != null) {
            // The returned template has its ${corpId} and ${token} placeholders replaced by this
            // screen's corp id and the logged-in user's access token before it is passed to
            // WebActivity as "Url".
            String replace = trim.replace("${corpId}", String.valueOf(CorpId)).replace("${token}", user.getAccess_token());
            Intent intent = new Intent(getBaseContext(), WebActivity.class);
            intent.putExtra("Url", replace);
            intent.putExtra("Title", "换绑手机");
            startActivity(intent);
        }
    }

    @Override
    public void onSuccessWalletAccount(AccountActiveBean accountActiveBean) {
        // Both statuses are stored on every response, including the one from init, but they are
        // only acted on when IsButton is 1.
        IsWallet = accountActiveBean.getActivationAndPapStatusTwo();
        IsWallet1 = accountActiveBean.getModifyPhoneStatus();
        // Only status 3 can lead to the change-phone page: a modify-phone status of 0 shows a
        // dialog, and -1 or any other value requests H5 config type 3. Statuses 0, 1, 2 and every
        // other value show the same not-activated toast. Each branch resets IsButton to 0 after it
        // acts.
        if (IsWallet == 3) {
            if (IsWallet1 == -1) {
                if (IsButton == 1) {
                    myWalletPresenter.getConfigH5(3);
                    IsButton = 0;
                }
            } else if (IsWallet1 == 0) {
                if (IsButton == 1) {
                    strText = "手机号换绑中，";
                    dialogClear2 = new DialogUtil(this).auH5ErrorDialog(strText);
                    dialogClear2.show();
                    IsButton = 0;
                }
            } else {
                if (IsButton == 1) {
                    myWalletPresenter.getConfigH5(3);
                    IsButton = 0;
                }
            }
        } else if (IsWallet == 0) {
            if (IsButton == 1) {
                Toast.makeText(mContext,
                        "当前账户未激活，不支持修改手机号", Toast.LENGTH_SHORT)
                        .show();
                IsButton = 0;
            }
        } else if (IsWallet == 1) {
            if (IsButton == 1) {
                Toast.makeText(mContext,
                        "当前账户未激活，不支持修改手机号", Toast.LENGTH_SHORT)
                        .show();
                IsButton = 0;
            }
        } else if (IsWallet == 2) {
            if (IsButton == 1) {
                Toast.makeText(mContext,
                        "当前账户未激活，不支持修改手机号", Toast.LENGTH_SHORT)
                        .show();
                IsButton = 0;
            }
        } else {
            if (IsButton == 1) {
                Toast.makeText(mContext,
                        "当前账户未激活，不支持修改手机号", Toast.LENGTH_SHORT)
                        .show();
                IsButton = 0;
            }

        }
    }

    @Override
    public void onSuccessConfigApply(ConfigApplyBean configApplyBean) {

    }
}
