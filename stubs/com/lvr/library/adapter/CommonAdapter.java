// Replacement for the lvr RecyclerView helper's CommonAdapter (the fork the app was written
// against), written for this app: one item layout, an optional empty-state row, item clicks and a
// "selected position" marker.
package com.lvr.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.holder.BaseViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    private int mEmptyLayoutId;
    private int mPosition = -1;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    /** Binds the row at {@code position} of the data list; the item is read by the caller. */
    public abstract void convert(BaseViewHolder holder, int position);

    public void setList(List<T> datas) {
        mDatas = datas;
    }

    /** Layout shown as a single row while the data list is null or empty; 0 shows nothing. */
    public void setEmpty(int layoutResId) {
        mEmptyLayoutId = layoutResId;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private int dataCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    private boolean showsEmpty() {
        return mEmptyLayoutId != 0 && dataCount() == 0;
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : dataCount();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_EMPTY ? mEmptyLayoutId : mLayoutId;
        return new BaseViewHolder(mInflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_EMPTY) {
            return;
        }
        // Set before convert, so convert may replace it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        convert(holder, position);
    }
}
