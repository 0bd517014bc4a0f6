/*
 * Lists bound bank cards, each row in item_bankcard_list. Each row loads the bank's background
 * picture and logo by URL through PicassoUtils and shows the bank name, the holder's real name and
 * the card number as the bean gives them. Only view type 0 is registered, so each
 * BankCardBindBeanRequest in the list has to report type 0 to get a layout.
 */
package app.zalletix.zpage.me.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.me.commission.BankCardBindBeanRequest;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BankCardListAdapter extends BaseMultiItemQuickAdapter<BankCardBindBeanRequest, BaseViewHolder> {


    public BankCardListAdapter(List<BankCardBindBeanRequest> data) {
        super(data);
        addItemType(0, R.layout.item_bankcard_list);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, BankCardBindBeanRequest data) {
        ImageView iv_background_pic = (ImageView) baseViewHolder.getView(R.id.iv_background_pic);
        ImageView iv_logo = (ImageView) baseViewHolder.getView(R.id.iv_logo);
        TextView tv_bankName = (TextView) baseViewHolder.getView(R.id.tv_bankName);
        TextView tv_bankRealName = (TextView) baseViewHolder.getView(R.id.tv_bankRealName);
        TextView tv_bankCardNo = (TextView) baseViewHolder.getView(R.id.tv_bankCardNo);
        // Both images are loaded on every bind, so a recycled row's pictures are replaced by this
        // card's.
        PicassoUtils.loadImage(mContext,data.getBackground_pic(),iv_background_pic);
        PicassoUtils.loadImage(mContext,data.getLogo(),iv_logo);
        tv_bankName.setText(data.getBankName());
        tv_bankRealName.setText(data.getBankRealName());
        tv_bankCardNo.setText(data.getBankCardNo());
    }
}
