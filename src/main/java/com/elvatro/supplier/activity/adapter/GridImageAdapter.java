/*
 * Backs a picture grid with a list of LocalMedia plus an optional add tile at the end. showAddTile
 * decides both the item count and which position is the add tile, so both depend on viewEnabled,
 * selectMax and the list size together. Pictures load through Glide, using the compressed path
 * when there is one. A delete badge removes its picture from the list, repaints the whole grid,
 * then reports the removed index.
 */
package com.elvatro.supplier.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvatro.supplier.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Image grid for picked or uploaded pictures. While editing, a trailing add tile is shown until
 * selectMax images are present, and each image has a delete badge. With setViewEnabled(true) the
 * grid only shows the images.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * A default cap of 9 pictures; setSelectMax changes the count at which the add tile
     * disappears.
     */
    private int selectMax = 9;
    private int addPicResId;
    /**
     * When true the grid is display-only: no add tile and no delete badges.
     */
    private boolean viewEnabled;
    private OnAddPicClickListener mOnAddPicClickListener;
    private OnDeleteClickListener mOnDeleteClickListener;
    private OnItemClickListener onItemClickListener;

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context) {
        this.context = context;
    }

    public void setViewEnabled(boolean viewEnabled) {
        this.viewEnabled = viewEnabled;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setAddPicResId(int addPicResId) {
        this.addPicResId = addPicResId;
    }

    /**
     * Keeps the caller's list itself and does not notify, so the caller must refresh the grid
     * after setting it and will see any removals made here.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    /**
     * Ignores out-of-range positions and does not notify, so the caller must refresh.
     */
    public void remove(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    public void setmOnAddPicClickListener(OnAddPicClickListener listener) {
        this.mOnAddPicClickListener = listener;
    }

    public void setmOnDeleteClickListener(OnDeleteClickListener listener) {
        this.mOnDeleteClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * With selectMax 9 and 3 pictures, the grid has 4 items and the add tile sits at position 3.
     * With 9 pictures it has 9 items and no tile.
     */
    private boolean showAddTile() {
        return !viewEnabled && list.size() < selectMax;
    }

    @Override
    public int getItemCount() {
        return showAddTile() ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showAddTile() && position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Clearing Glide first stops a load still running for a recycled picture holder from
            // replacing the add icon.
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(addPicResId);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (mOnAddPicClickListener != null) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        Glide.with(context).load(path).centerCrop().into(holder.image);
        holder.delete.setVisibility(viewEnabled ? View.GONE : View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // The position is read at tap time and checked against the list size, since the holder
            // may no longer match the list.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                // A full repaint is used instead of a single-item remove because the add tile can
                // come back: deleting one of 9 pictures at a cap of 9 leaves 8 pictures plus the
                // tile, still 9 items.
                notifyDataSetChanged();
                if (mOnDeleteClickListener != null) {
                    // The listener gets the index the picture had, and the list has already shrunk
                    // by the time it is called.
                    mOnDeleteClickListener.onDeleteClick(index);
                }
            }
        });
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (onItemClickListener != null && index != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(index, v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_grid_image);
            delete = itemView.findViewById(R.id.iv_grid_delete);
        }
    }
}
