/*
 * Shows a list of Detail records in a RecyclerView as item_supplylist_item rows, each with a
 * picture loaded through GlideUtil and a count shown as an x-prefixed quantity. RecyclerView
 * inflates rows in onCreateViewHolder and fills them in onBindViewHolder, which also wires a tap
 * on the row layout to the single OnItemClickListener. Because the listener gets no position or
 * item, every row reports the same event.
 */
package com.elvatro.supplier.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.elvatro.supplier.R;
import com.elvatro.supplier2version.model.Detail;
import com.elvatro.supplier.utils.GlideUtil;

import java.util.List;

public class SupplyListItemAdapter extends RecyclerView.Adapter<SupplyListItemAdapter.ViewHolder> {
    private List<Detail> list;

    protected OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Takes no argument, so a handler cannot tell from the call which row was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick();
    }

    /**
     * Holds the row's clickable layout, image and count views, looked up once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_layout;
        ImageView id_image;
        TextView id_count;

        public ViewHolder(View view) {
            super(view);
            ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);
            id_image = (ImageView) view.findViewById(R.id.id_image);
            id_count = (TextView) view.findViewById(R.id.id_count);
        }
    }

    private Context context;
    private AQuery aq;

    public SupplyListItemAdapter(Context context, List<Detail> list) {
        super();
        this.context = context;
        this.list = list;
        aq = new AQuery(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_supplylist_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The picture value from the record and the target view go to GlideUtil, which does the
        // loading.
        GlideUtil.updateImage(context, list.get(position).getI_picture(), holder.id_image);
        // For example, a count of 3 shows as x3.
        aq.id(holder.id_count).text("x" + list.get(position).getCount());

        // Each bind sets a new listener, replacing the one a recycled row had.
        // mOnItemClickListener is read only when the row is tapped, so setOnItemClickListener must
        // have been called before then.
        holder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the backing list's current size.
        return list.size();
    }

}
