/*
 * Fills one row of the member card list with the card's points after a fixed label, its card
 * number, and a check mark whose state and text both follow the card's check flag. Rebinding after
 * the activity flips the flags therefore redraws the selection.
 */
package app.zalletix.zpage.login.adapter;

import android.widget.CheckedTextView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.VipCardBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CardListAdapter extends BaseQuickAdapter<VipCardBean, BaseViewHolder> {

    public CardListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCardBean item) {
        TextView tvCardNo = helper.getView(R.id.tv_card_no);
        TextView tvCard = helper.getView(R.id.tv_card_integral);
        CheckedTextView ckCheck = helper.getView(R.id.tv_card_check);
        tvCard.setText("卡内积分 : " + item.getIntegral());
        tvCardNo.setText(item.getCardNo());
        ckCheck.setChecked(item.isCheck());
        if (item.isCheck()){
            ckCheck.setText("已选此卡");
        }else {
            ckCheck.setText("选择此卡");
        }

    }
}
