/*
 * Lists platinum membership items, each with a local drawable from getReId and a text label, and
 * greys the label at positions 7, 8 and 9. getItemViewType returns the position itself and saves
 * it in pos, and convert reads pos to pick the text colour.
 */
package app.zalletix.zpage.me.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.me.PlatinumBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 白金会员
 */
public class PlatinumAdapter extends BaseQuickAdapter<PlatinumBean, BaseViewHolder> {

    private int pos;

    public PlatinumAdapter(int layoutResId, @Nullable List<PlatinumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PlatinumBean platinumBean) {
        ImageView item_platinum_img = baseViewHolder.getView(R.id.item_platinum_img);
        TextView item_platinum_name = baseViewHolder.getView(R.id.item_platinum_name);
        item_platinum_img.setImageResource(platinumBean.getReId());
        item_platinum_name.setText(platinumBean.getTextContext());
        if (pos == 7 || pos == 8 || pos == 9){
            item_platinum_name.setTextColor(Color.parseColor("#b2b2b2"));
        }else {
            item_platinum_name.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public int getItemViewType(int position) {
       this.pos = position;
        return  position;
    }



}
