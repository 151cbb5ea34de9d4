/*
 * Shows a RecyclerView list of Detail rows, each with the item name, its code, the planned supply
 * count and the count actually sent this time, with the two counts prefixed by Chinese labels. The
 * adapter keeps the list reference it was given, so later changes to that list only appear after
 * the owner notifies the adapter.
 */
package com.elvatro.supplier2version.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.model.Detail;

import java.util.List;

public class ConfrimListItemAdapter extends RecyclerView.Adapter<ConfrimListItemAdapter.ViewHolder> {
    private Context context;
    private List<Detail> list;
    /**
     * One AQuery built from the context serves every bind; each id(...) call retargets it to that
     * row's view before the text is set.
     */
    private AQuery aq;

    public ConfrimListItemAdapter(Context context, List<Detail> list) {
        this.context = context;
        this.list = list;
        aq = new AQuery(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_confrimlist_item_v2, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The row's Detail is fetched again for each field; position is always below list.size(),
        // the count getItemCount reports.
        aq.id(holder.id_name).text(list.get(position).getName());
        aq.id(holder.id_count).text("计划供货数：" + list.get(position).getCount());
        aq.id(holder.id_sku).text(list.get(position).getBianma());
        aq.id(holder.id_actual_send_count).text("本次实发：" + list.get(position).getActual_send_count());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These views are looked up once when the holder is created, so binding a recycled row
         * skips findViewById.
         */
        TextView id_name,id_count,id_sku,id_actual_send_count;

        public ViewHolder(View itemView) {
            super(itemView);
            id_name = (TextView) itemView.findViewById(R.id.id_name);
            id_count = (TextView) itemView.findViewById(R.id.id_count);
            id_sku = (TextView) itemView.findViewById(R.id.id_sku);
            id_actual_send_count = (TextView) itemView.findViewById(R.id.id_actual_send_count);
        }
    }


}
