/*
 * Shows one text row per string and remembers the last tapped position in selected, which picks
 * the highlight colour on the next bind. The tap handler stores the position and forwards it to
 * the listener. Rows change colour only when they are rebound, which the popup triggers with
 * notifyDataSetChanged.
 */
package com.elvatro.supplier.activity.accounts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elvatro.supplier.R;

import java.util.List;

/**
 * Rows of a popup list: one text per item; the last tapped row is shown in the highlight colour
 * (the popup refreshes rows with notifyItemChanged after a tap).
 */
public class RecyclerPopupWindowNewAdapter extends RecyclerView.Adapter<RecyclerPopupWindowNewAdapter.ViewHolder> {

    private final List<String> items;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 matches no position, so no row is highlighted until the first tap.
     */
    private int selected = -1;

    public RecyclerPopupWindowNewAdapter(List<String> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_popup_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.text.setText(items.get(position));
        // The colour is set on every bind, so a recycled holder never keeps a previous row's
        // highlight.
        holder.text.setTextColor(ContextCompat.getColor(holder.text.getContext(),
                position == selected ? R.color.view_popup_text_selected : R.color.view_popup_text));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than captured at bind, so the position is current even
                // if rows have moved since binding.
                selected = holder.getBindingAdapterPosition();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(selected);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_popup_item);
        }
    }
}
