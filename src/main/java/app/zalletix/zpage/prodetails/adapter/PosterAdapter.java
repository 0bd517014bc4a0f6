/*
 * Binds a list of image URL strings into item_poster rows and loads each one into the row's iv_pic
 * ImageView. The row at adapter position 0 is loaded straight through Glide with a
 * RoundBitmapTransformation. Every other row goes through GlideNUtils.loadImage.
 */
package app.zalletix.zpage.prodetails.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.common.utils.DisplayUtils;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.zpage.prodetails.widget.RoundBitmapTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PosterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> mData;
    public PosterAdapter(@Nullable List<String> data) {
        super(R.layout.item_poster, data);
        mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // dip2px turns 20dp into pixels, so the radius scales with screen density; it is passed as
        // the first two transformation arguments, and the last two are zero.
        int corner = DisplayUtils.dip2px(20);
        // the first item gets rounded top corners
        if (helper.getAdapterPosition() == 0){
            RequestOptions mTransitionOptions = RequestOptions.bitmapTransform(new RoundBitmapTransformation(corner, corner, 0, 0));
            Glide.with(mContext).load(item).apply(mTransitionOptions).into(iv_pic);
        }else {
            GlideNUtils.loadImage(mContext,item,iv_pic);
        }
    }

}
