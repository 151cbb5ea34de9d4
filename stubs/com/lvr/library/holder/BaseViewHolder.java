// Replacement for the lvr RecyclerView helper's BaseViewHolder, written for this app: a holder that
// caches child views by id and offers the few setters the app calls.
package com.lvr.library.holder;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public View getItemView() {
        return itemView;
    }

    public void setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    /** Shows the number itself; it is not a string resource id. */
    public void setText(int viewId, int value) {
        TextView view = getView(viewId);
        view.setText(String.valueOf(value));
    }

    public void setImageBitmap(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
    }

    public void setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Button text; any TextView (a Button is one) works. */
    public void setBtText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
    }
}
