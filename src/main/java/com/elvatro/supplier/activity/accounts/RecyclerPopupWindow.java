/*
 * showPopupWindow builds a separate PopupWindow holding a RecyclerView of the items' company names
 * and places it below or above an anchor view. It displays that inner popupWindow field, not this
 * object. A row tap comes back through the adapter's listener to onItemClick, which repaints the
 * rows, passes the matching item to the CallBack and dismisses the inner window after a short
 * delay.
 */
package com.elvatro.supplier.activity.accounts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatro.supplier.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup listing trading companies by name. A tap highlights the row, hands the company to the
 * CallBack and closes the popup shortly after. Same shape as wallet.RecyclerPopupWindowNew, but over
 * PartExporBean items.
 */
public class RecyclerPopupWindow extends PopupWindow implements RecyclerPopupWindowNewAdapter.OnItemClickListener {

    private final List<PartExporBean> items;
    private RecyclerPopupWindowNewAdapter adapter;
    private PopupWindow popupWindow;
    private CallBack mCallBack;

    public RecyclerPopupWindow(List<PartExporBean> items) {
        this.items = items;
    }

    /** isBelow: under the anchor; otherwise above it. */
    public void showPopupWindow(Context mContext, View view, int width, int height, boolean isBelow) {
        View content = LayoutInflater.from(mContext).inflate(R.layout.view_popup_list, null);
        // The window is focusable, and with a background set and outside touches enabled, a tap
        // outside it closes it.
        popupWindow = new PopupWindow(content, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);

        // Names are added in item order, so an adapter position is also an index into items.
        List<String> names = new ArrayList<>();
        for (PartExporBean bean : items) {
            names.add(bean.getCorpName());
        }
        RecyclerView recyclerView = content.findViewById(R.id.rv_popup_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecyclerPopupWindowNewAdapter(names);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        if (isBelow) {
            popupWindow.showAsDropDown(view);
        } else {
            // showAsDropDown puts the popup's top at the anchor's bottom. Shifting it up by the
            // anchor's height plus the popup's height places it just above the anchor: a height of
            // 300 with a 40 px anchor gives a y offset of -340.
            popupWindow.showAsDropDown(view, 0, -(height + view.getHeight()));
        }
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void onItemClick(int position) {
        adapter.notifyDataSetChanged();
        if (mCallBack != null) {
            mCallBack.callback(items.get(position));
        }
        // The 450 ms delay keeps the highlight visible before the popup closes. Clearing the field
        // makes a later timer skip the dismiss.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        }, 450);
    }

    public interface CallBack {
        void callback(PartExporBean bean);
    }
}
