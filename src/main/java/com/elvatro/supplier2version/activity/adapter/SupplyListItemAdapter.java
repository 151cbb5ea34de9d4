/*
 * Shows a RecyclerView of Detail items, each drawn as an image plus an "x<count>" label. Every tap
 * on a row's layout goes to a single OnItemClickListener. The picture field is handed to GlideUtil
 * together with the row's ImageView, and the count text goes through a shared AQuery. The callback
 * carries no position or item, so the receiver cannot tell from it which row was tapped.
 */
package com.elvatro.supplier2version.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.model.Detail;
import com.elvatro.supplier.utils.GlideUtil;

import java.util.List;

public class SupplyListItemAdapter extends RecyclerView.Adapter<SupplyListItemAdapter.ViewHolder> {

    private Context context;
    private List<Detail> list;
    private AQuery aq;
    /**
     * Stays null until setOnItemClickListener runs; the row click calls it directly, so it must be
     * set before any row can be tapped.
     */
    protected OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * Takes no arguments, so every row fires the identical call.
         */
        void onItemClick();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public SupplyListItemAdapter(Context context, List<Detail> list) {
        this.context = context;
        this.list = list;
        aq = new AQuery(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_supplylist_item_v2, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        GlideUtil.updateImage(context, list.get(position).getI_picture(), holder.id_image);
        // A count of 5, for example, shows as "x5".
        aq.id(holder.id_count).text("x" + list.get(position).getCount());


        // A new listener is attached on every bind, replacing any listener left on a recycled
        // holder's layout.
        holder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's layout, image and count views, found once when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView id_image;
        TextView id_count;
        LinearLayout ll_layout;

        public ViewHolder(View itemView) {
            super(itemView);

            ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            id_image = (ImageView) itemView.findViewById(R.id.id_image);
            id_count = (TextView) itemView.findViewById(R.id.id_count);
        }
    }

}
