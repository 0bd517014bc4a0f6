/*
 * Binds each balance withdrawal record to a row showing its title, status text, apply time and
 * amount, with the amount prefixed by the yuan sign.
 */
package app.zalletix.zpage.me.adapter;

import app.zalletix.R;
import app.zalletix.model.javabean.WithDrawDetailVo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * @describe 余额提现记录
 */
public class WithDrawRecordAdapter extends BaseQuickAdapter<WithDrawDetailVo.ListBean, BaseViewHolder> {


    public WithDrawRecordAdapter() {
        super(R.layout.item_withdraw_details_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawDetailVo.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        String status;
        // Status 1 reads as in progress and 2 as success; any other value, including 0, reads as
        // failed.
        if (item.getApplyStatus() == 1) {
            status = "提现中";
        } else if (item.getApplyStatus() == 2) {
            status = "成功";
        } else {
            status = "失败";
        }
        helper.setText(R.id.tv_status, status);
        helper.setText(R.id.tv_time, item.getApplyTime());
        helper.setText(R.id.tv_amount, "¥" + item.getApplyAmount());
    }
}
