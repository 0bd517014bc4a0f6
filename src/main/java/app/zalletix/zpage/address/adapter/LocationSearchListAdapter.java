/*
 * Shows location search results with title, address and straight-line distance from the customer's
 * stored position. The distance comes from AMap's line distance in meters and is shown in whole
 * meters below 1000, otherwise in kilometers to one decimal place, rounded up. Row taps pass the
 * view, position and bean to the listener set through setOnItemClickListener.
 */
package app.zalletix.zpage.address.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseViewHolder;
import app.zalletix.common.base.CommonAdapter;
import app.zalletix.model.javabean.addressbean.LocationInfoBean;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.math.BigDecimal;
import java.util.List;

public class LocationSearchListAdapter extends CommonAdapter<LocationInfoBean> {
    protected ItemClickListener mItemClickListener;

    public LocationSearchListAdapter(int layoutId, List<LocationInfoBean> datas, Context mContext) {
        super(layoutId, datas, mContext);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        LocationInfoBean data = getData(position);
        // A null entry leaves its row with no text set and no click handler.
        if (data != null) {
            TextView item_address_poi_keyword = holder.getView(R.id.item_address_poi_keyword);
            item_address_poi_keyword.setText(data.getTitle());
            TextView item_address_poi_address = holder.getView(R.id.item_address_poi_address);
            item_address_poi_address.setText(data.getAddress());
            TextView tvDistance = holder.getView(R.id.tvDistance);

            // Customer and place coordinates are stored as strings and parsed again on every bind.
            LatLng latLng1 = new LatLng(Double.valueOf(App.getContext().customerLat), Double.valueOf(App.getContext().customerLng));
            LatLng latLng2 = new LatLng(Double.valueOf(data.getLat()), Double.valueOf(data.getLng()));
            float gap = AMapUtils.calculateLineDistance(latLng1, latLng2);
            String distance;
            // The float is truncated to whole meters before comparing, so 999.9 shows as "999m".
            if ((int) gap < 1000) {
                distance = (int) gap + "m";
            }else {
                // ROUND_UP at scale 1 rounds away from zero, e.g. 1234.5 m gives 1.2345 and shows
                // "1.3km", while exactly 1000 m shows "1.0km".
                distance = new BigDecimal(gap).divide(new BigDecimal(1000),1, BigDecimal.ROUND_UP) + "km";
            }

            tvDistance.setText(distance);

            ConstraintLayout item_address_poi_ll = holder.getView(R.id.item_address_poi_ll);

            // The listener field is read at tap time, so a listener set after binding still
            // receives the event.
            item_address_poi_ll.setOnClickListener(view -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view,position, data);
                }
            });
        }


    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface ItemClickListener {
        /**
         * item click event handle
         *
         * @param view
         * @param position
         * @param data
         */
        void onItemClick(View view, int position, LocationInfoBean data);
    }
}
