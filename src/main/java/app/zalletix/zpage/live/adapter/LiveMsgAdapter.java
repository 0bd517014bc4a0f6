/*
 * Writes each string into tv_msg of an item_livemsg row and colors the first row differently from
 * the rest.
 */
package app.zalletix.zpage.live.adapter;

import android.support.annotation.Nullable;

import app.zalletix.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveMsgAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public LiveMsgAdapter(@Nullable List<String> data) {
        super(R.layout.item_livemsg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_msg,item);
        // Position 0 gets yellowff and every other row white; both branches set a color so a
        // reused holder never keeps the previous row's tint.
        if (helper.getPosition()==0){
            helper.setTextColor(R.id.tv_msg,mContext.getResources().getColor(R.color.yellowff));
        }else {
            helper.setTextColor(R.id.tv_msg,mContext.getResources().getColor(R.color.white));
        }
    }
}
