/*
 * Shows a grid of picked image paths followed by one extra add cell, with a delete button on each
 * image that reports its position to a registered listener. getItemCount adds one slot past the
 * data, and convert uses the holder's position to decide whether the cell shows an image or the
 * add cell. For two images the count is three: positions 0 and 1 show images and position 2 shows
 * the camera cell labelled 2/3. With no images, the lone cell shows the add-picture label.
 */
package app.zalletix.zpage.me.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UpProjectImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    /**
     * Same list handed to the base adapter, kept here to size the grid and to tell image cells
     * from the add cell.
     */
    private List<String> data;

    public UpProjectImgAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
        this.data= data;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid; otherwise one extra slot holds the add cell.
        return data == null ? 0 : data.size() + 1;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        LinearLayout ll_item_publish_center_bg = baseViewHolder.getView(R.id.ll_item_publish_center_bg);
        ImageView iv_item_publish_center_imageView = baseViewHolder.getView(R.id.iv_item_publish_center_imageView);
        ImageView iv_item_publish_center_delete = baseViewHolder.getView(R.id.iv_item_publish_center_delete);
        ImageView iv_item_publish_center_camera = baseViewHolder.getView(R.id.iv_item_publish_center_camera);
        TextView tv_item_publish_center_select_number = baseViewHolder.getView(R.id.tv_item_publish_center_select_number);
        // pos is the position this holder is being bound to. Positions below the data size show
        // an image; the last one shows the add cell.
        final int pos = baseViewHolder.getLayoutPosition();
        if (data != null && pos < data.size()) {
            iv_item_publish_center_imageView.setVisibility(View.VISIBLE);
            PicassoUtils.loadImage(mContext,s,iv_item_publish_center_imageView);
            iv_item_publish_center_delete.setVisibility(View.VISIBLE);
            iv_item_publish_center_camera.setVisibility(View.GONE);
            tv_item_publish_center_select_number.setVisibility(View.GONE);
        } else {
            iv_item_publish_center_imageView.setImageResource(R.drawable.icon_camera);
            iv_item_publish_center_delete.setVisibility(View.GONE);
            iv_item_publish_center_camera.setVisibility(View.VISIBLE);
            tv_item_publish_center_select_number.setVisibility(View.VISIBLE);
            ll_item_publish_center_bg.setBackgroundResource(R.drawable.bg_publis_center_solid);
            iv_item_publish_center_imageView.setVisibility(View.GONE);
            // The counter shows how many images are picked out of three only when at least one
            // exists; here pos equals the data size.
            if (pos == data.size() && pos > 0) {
                tv_item_publish_center_select_number.setText(pos + "/3");
            } else {
                tv_item_publish_center_select_number.setText("添加图片");
            }
        }
        // position of this item at bind time, not the last one laid out
        final int position = pos;
        // Delete only forwards the position to the listener, if one is set; the adapter does not
        // change the list itself.
        iv_item_publish_center_delete.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(position);
            }
        });
    }

    /**
     * Returning the position makes every item its own view type, so holders are not shared between
     * positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private OnClickDeleteListener mListener;

    public void setOnClickDeleteListener(OnClickDeleteListener listener) {
        mListener = listener;
    }

    /**
     * Callback for the delete button, receiving the position of the image to remove.
     */
    public interface OnClickDeleteListener {
        void onClick(int position);
    }
}
