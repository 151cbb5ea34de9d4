/*
 * Builds a list screen on the shared list-activity base that supplies only its layout, while every
 * other hook (action, init, row binding, item click) is empty.
 */
package com.elvatro.supplier.activity.wallet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;

public class SMWalletDetailListActivity extends BaseMvpListActivity {
    @Override
    protected void RunAction(int Action) {

    }

    @Override
    public void init() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_s_m_wallet_detail_list;
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {

    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int pos) {

    }

}
