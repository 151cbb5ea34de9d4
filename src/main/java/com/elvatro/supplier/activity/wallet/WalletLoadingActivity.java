/*
 * Shows a loading panel until an in-app broadcast reports a result, then shows a success panel
 * with an amount or an error panel with a message. The receiver is registered in init and
 * unregistered in onDestroy, and it listens only for the action string equal to this class's full
 * name.
 */
package com.elvatro.supplier.activity.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpActivity;

import java.util.Objects;

public class WalletLoadingActivity extends BaseMvpActivity {
    private LinearLayout ll_loading;
    private LinearLayout ll_success;
    private LinearLayout ll_error;
    private WalletBroadcastReceiver broadcastReceiver;

    @Override
    public void init() {
        ll_loading = findViewById(R.id.ll_loading);
        ll_success = findViewById(R.id.ll_success);
        ll_error = findViewById(R.id.ll_error);
        setBroadCastReceiver();
        ll_loading.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_wallet_loading;
    }

    private void setBroadCastReceiver() {
        broadcastReceiver = new WalletBroadcastReceiver();
        IntentFilter mainFilter = new IntentFilter("com.elvatro.supplier.activity.wallet.WalletLoadingActivity");
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out, so only this app's own sends
        // with this action reach the receiver.
        ContextCompat.registerReceiver(this, broadcastReceiver, mainFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    class WalletBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The loading panel hides on any received intent. A status matching neither branch
            // then leaves all three panels hidden.
            ll_loading.setVisibility(View.GONE);
            if (Objects.equals(intent.getAction(), "com.elvatro.supplier.activity.wallet.WalletLoadingActivity")) {
                // A broadcast without a status extra throws NullPointerException here.
                if (intent.getStringExtra("status").equals("success")) {
                    // The amount comes from the intent that started this activity, not from the
                    // broadcast, so the starter must supply total_withdraw.
                    aq.id(R.id.tv_withdrawal_amount).text(getIntent().getStringExtra("total_withdraw"));
                    ll_success.setVisibility(View.VISIBLE);
                } else if (intent.getStringExtra("status").equals("error")) {
                    ll_error.setVisibility(View.VISIBLE);
                    aq.id(R.id.tv_failure).text(intent.getStringExtra("msg"));
                }
            }
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it only closes the screen.
     */
    public void complete(View view) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setBroadCastReceiver, so the receiver does not outlive
        // the activity.
        unregisterReceiver(broadcastReceiver);
    }

}
