/*
 * Shows the picked media as fixed-size square cells built in code, followed by an add cell while
 * the list is shorter than selectMax. The item count and the view type both come from the list
 * size, and the add cell is always the last position. Clicks go to the listener, which gets either
 * the add request or the index of a photo to delete. setList and setSelectMax store the new value
 * without notifying, so the caller must call a notify method after changing either.
 */
package app.zalletix.view.controls.picselector;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos chosen for an application, each with a delete mark, and an add cell while fewer
 * than the maximum are chosen.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public interface OnPicClickListener {
        void onAddPicClick();

        void onDelPicClick(int index);
    }

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    private final Context context;
    /**
     * Called without a null check, so it must be supplied.
     */
    private final OnPicClickListener listener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Stays 9 when setSelectMax is never called.
     */
    private int selectMax = 9;

    public GridImageAdapter(Context context, OnPicClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three photos give 4 items (the fourth is the add cell), and nine
        // photos give 9 items with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot after the last photo is the add cell; at the maximum no position equals
        // the size, so none appears.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cells are 80dp converted to pixels; the delete mark is a quarter of that, in the top end
        // corner.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.parseColor("#F2F2F2"));
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView del = new TextView(context);
        del.setText("×");
        del.setTextColor(Color.WHITE);
        del.setBackgroundColor(Color.parseColor("#99000000"));
        del.setGravity(Gravity.CENTER);
        cell.addView(del, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.END | Gravity.TOP));
        return new ViewHolder(cell, image, del);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are reused between add cells and photo cells, so each branch sets every listener
        // and visibility again.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.image.setOnClickListener(v -> listener.onAddPicClick());
            holder.del.setVisibility(View.GONE);
        } else {
            Glide.with(context).load(list.get(position).getPath()).into(holder.image);
            // Clears an add listener that a recycled holder may still carry, so tapping a photo
            // does nothing.
            holder.image.setOnClickListener(null);
            holder.del.setVisibility(View.VISIBLE);
            holder.del.setOnClickListener(v -> {
                // Reads the position at click time instead of capturing position, so earlier
                // deletions do not shift the index; NO_POSITION, seen while a row is being
                // removed, is ignored. Photos come first, so this position equals the list index.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) listener.onDelPicClick(index);
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView del;

        ViewHolder(View itemView, ImageView image, TextView del) {
            super(itemView);
            this.image = image;
            this.del = del;
        }
    }
}
