/*
 * Shows candidate locations, each with a title and address, in one of two display modes picked
 * through setMark. In mode 0 the first row carries a check mark and a hint while both text lines
 * show; in mode 1 only titles appear, on a white background. Row taps go to the listener set with
 * setOnItemClickListener together with the position bound at that time.
 */
package app.zalletix.zpage.address.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseViewHolder;
import app.zalletix.common.base.CommonAdapter;
import app.zalletix.model.javabean.addressbean.LocationInfoBean;

import java.util.List;

public class LocationListAdapter extends CommonAdapter<LocationInfoBean> {
    protected ItemClickListener mItemClickListener;
    /**
     * Read only inside convert, so a new value takes effect on rows as they are next bound.
     */
    private int mark = 0;//显示标记
    public LocationListAdapter(int layoutId, List<LocationInfoBean> datas, Context mContext) {
        super(layoutId, datas, mContext);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        LocationInfoBean data = getData(position);

        LinearLayout item_address_poi_rootView = holder.getView(R.id.item_address_poi_rootView);
        TextView item_address_poi_title = holder.getView(R.id.item_address_poi_title);
        item_address_poi_title.setText(data.getTitle());
        TextView item_address_poi_smart = holder.getView(R.id.item_address_poi_smart);
        item_address_poi_smart.setText(data.getAddress());
        ImageView item_address_poi_check = holder.getView(R.id.item_address_poi_check);
        TextView tv_hint = holder.getView(R.id.tv_hint);
        // Marked non-recyclable so the visibility changes made for one position are not carried
        // onto the row of another position.
        holder.setIsRecyclable(false);

        // Any mark other than 0 or 1 changes no visibility or background and leaves each view as
        // the layout defines it.
        if (mark == 0) {
            // Only position 0 shows the check; other rows hide the hint but do not touch the check
            // mark's visibility.
            if (position==0){
                item_address_poi_check.setVisibility(View.VISIBLE);
                tv_hint.setVisibility(View.VISIBLE);
            }else {
                tv_hint.setVisibility(View.GONE);
            }
            item_address_poi_title.setVisibility(View.VISIBLE);
            item_address_poi_smart.setVisibility(View.VISIBLE);
        } else if (mark==1){
            item_address_poi_title.setVisibility(View.VISIBLE);
            item_address_poi_smart.setVisibility(View.GONE);
            item_address_poi_rootView.setBackgroundColor(Color.WHITE);
        }



        // The index passed is the one captured when this row was bound.
        item_address_poi_rootView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view,position);
            }
        });

    }
    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Expected values are 0 and 1; the list is not refreshed here.
     */
    public void setMark(int mark) {
        this.mark = mark;
    }

    public interface ItemClickListener {
        /**
         * item click event handle
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);
    }
}
