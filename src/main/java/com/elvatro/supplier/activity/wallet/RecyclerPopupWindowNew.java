/*
 * Shows a list of strings in a dropdown popup and reports the tapped string to a registered
 * callback. showPopupWindow inflates the layout, makes this object the adapter's item listener and
 * anchors the popup to a view. onItemClick records the tapped index, has changePos redraw the old
 * and new rows, and schedules the popup to close. The inner popupWindow field, not this subclass
 * itself, is what appears on screen, and each showPopupWindow call builds a new one.
 */
package com.elvatro.supplier.activity.wallet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.accounts.RecyclerPopupWindowNewAdapter;

import java.util.List;

public class RecyclerPopupWindowNew extends PopupWindow implements RecyclerPopupWindowNewAdapter.OnItemClickListener, PopupWindow.OnDismissListener {

    private RecyclerView recyclerView;
    private RecyclerPopupWindowNewAdapter recyclerPopupWindowNewAdapter;
    private List<String> items;
    private PopupWindow popupWindow;
    private int position;
    /**
     * The constructor loop leaves prePosition at items.size() - 1, e.g. 3 for four items, and at 0
     * when the list has fewer than two items.
     */
    private int prePosition;
    private boolean isClickItem;

    private CallBack mCallBack;

    public RecyclerPopupWindowNew(List<String> items) {
        this.items = items;
        for (int i = 1; i < items.size(); i++) {
            prePosition = i;
        }
    }

    public void showPopupWindow(Context mContext, View view, int width, int height, boolean isBelow) {
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_main_popupwindow, null);
        popupWindow = new PopupWindow(view1, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);

        recyclerView = view1.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerPopupWindowNewAdapter = new RecyclerPopupWindowNewAdapter(items);
        recyclerPopupWindowNewAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerPopupWindowNewAdapter);

        // The popup is shown here with no offset before the isBelow branch moves it with an
        // offset.
        popupWindow.showAsDropDown(view);

        if (isBelow) {
            // Width and height of -1 tell update to keep the current size. The y offset -(height +
            // anchor height), e.g. -(300 + 48) = -348, lifts the popup from below the anchor to
            // sit just above it.
            popupWindow.update(view, 0, -(height + view.getHeight()), -1, -1);
        } else {
            popupWindow.showAsDropDown(view, 0, 0);
        }

    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void onItemClick(int position) {
        this.position = position;
        isClickItem = true;
        changePos(true);
        if (mCallBack != null) {
            mCallBack.callback(items.get(position));
        }
    }

    @Override
    public void onDismiss() {
    }

    private void changePos(boolean isClick) {
        // Row 0 is never redrawn by these checks, because prePosition 0 and position 0 both skip
        // notifyItemChanged.
        if (position != prePosition && prePosition != 0) {
            recyclerPopupWindowNewAdapter.notifyItemChanged(prePosition);
        }
        if (position > 0) {
            recyclerPopupWindowNewAdapter.notifyItemChanged(position);
        }

        if (isClick) {
            // The no-argument Handler binds to the calling thread's looper, here the thread that
            // delivered the click, and the dismiss runs 450 ms after the tap.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    destroyPopWindow();
                }
            }, 450);
        }
    }


    private void destroyPopWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Clearing the field makes later calls do nothing until showPopupWindow builds a new
            // popup.
            popupWindow = null;
        }
    }

    public interface CallBack {
        void callback(String Id);
    }
}
