/*
 * Shows a list of Detail records in a RecyclerView, one item_confrimlist_item row per record, with
 * name, bianma and two labelled counts. RecyclerView calls onCreateViewHolder to inflate a row and
 * cache its four TextViews, then onBindViewHolder to fill them for a position. The list given to
 * the constructor is kept as the field itself, so binding and getItemCount read whatever it holds
 * at that moment.
 */
package com.elvatro.supplier.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.elvatro.supplier.R;
import com.elvatro.supplier2version.model.Detail;

import java.util.List;

public class ConfrimListItemAdapter extends RecyclerView.Adapter<ConfrimListItemAdapter.ViewHolder> {
    private List<Detail> list;

    /**
     * Caches the four TextView lookups so findViewById runs once per inflated row rather than on
     * every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView id_name;
        TextView id_count;
        TextView id_sku;
        TextView id_actual_send_count;
        public ViewHolder(View view){
            super(view);
            id_name = (TextView) view.findViewById(R.id.id_name);
            id_count=(TextView) view.findViewById(R.id.id_count);
            id_sku = (TextView) view.findViewById(R.id.id_sku);
            id_actual_send_count = (TextView) view.findViewById(R.id.id_actual_send_count);
        }
    }

    private Context context;
    /**
     * Built once per adapter from the same context and reused in every bind to set text through
     * chained id(...).text(...) calls.
     */
    private AQuery aq;
    public ConfrimListItemAdapter(Context context, List<Detail> list) {
        super();
        this.context = context;
        this.list = list;
        aq = new AQuery(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_confrimlist_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        aq.id(holder.id_name).text(list.get(position).getName());
        // Both counts follow fixed label prefixes, while name and bianma are shown as they are.
        aq.id(holder.id_count).text("计划供货数："+list.get(position).getCount());
        aq.id(holder.id_sku).text(list.get(position).getBianma());
        aq.id(holder.id_actual_send_count).text("本次实发："+list.get(position).getActual_send_count());
    }

    @Override
    public int getItemCount() {
        // Row count follows the list's current size, so after changing the list the caller must
        // notify the adapter for rows to refresh.
        return list.size();
    }

}
