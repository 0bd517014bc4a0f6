/*
 * Binds each coupon row in a single-type list. The row layout holds three alternative card panels:
 * black, white and common. convert hides all three, then shows and fills at most one of them,
 * chosen from the coupon's VIP type. The panel it shows gets the discount amount as text and the
 * valid deadline after a fixed label.
 */
package app.zalletix.zpage.store.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CardVoucherResult;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DiscountCouponAdapter extends BaseMultiItemQuickAdapter<CardVoucherResult.ListBean, BaseViewHolder> {
    public DiscountCouponAdapter(List<CardVoucherResult.ListBean> data) {
        super(data);
        addItemType(0, R.layout.item_discount_coupon);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CardVoucherResult.ListBean listBean) {

        LinearLayout item_ll_discount_coupon_back_get_card=(LinearLayout) baseViewHolder.getView(R.id.item_ll_discount_coupon_back_get_card);
        TextView tv_item_details_coupon_black_price=(TextView) baseViewHolder.getView(R.id.tv_item_details_coupon_black_price);
        TextView tv_item_details_coupon_black_period=(TextView) baseViewHolder.getView(R.id.tv_item_details_coupon_black_period);

        LinearLayout item_ll_discount_coupon_common_get_card=(LinearLayout) baseViewHolder.getView(R.id.item_ll_discount_coupon_common_get_card);
        TextView tv_item_details_coupon_common_price=(TextView) baseViewHolder.getView(R.id.tv_item_details_coupon_common_price);
        TextView tv_item_details_coupon_common_period=(TextView) baseViewHolder.getView(R.id.tv_item_details_coupon_common_period);


        LinearLayout item_ll_discount_coupon_white_get_card=(LinearLayout) baseViewHolder.getView(R.id.item_ll_discount_coupon_white_get_card);
        TextView tv_item_details_coupon_white_price=(TextView) baseViewHolder.getView(R.id.tv_item_details_coupon_white_price);
        TextView tv_item_details_coupon_white_period=(TextView) baseViewHolder.getView(R.id.tv_item_details_coupon_white_period);
        // All panels are hidden first because rows are recycled. Without this, a view that last
        // showed a black card would keep that panel visible when rebound to a coupon of another
        // type. A coupon that matches no branch would then show stale content instead of an empty
        // row.
        item_ll_discount_coupon_back_get_card.setVisibility(View.GONE);
        item_ll_discount_coupon_white_get_card.setVisibility(View.GONE);
        item_ll_discount_coupon_common_get_card.setVisibility(View.GONE);


        // Branches are tested in order: exactly "3" picks the black panel, any other value five
        // characters long picks the white one, and exactly "1" picks the common one. For example,
        // "2" matches none, so the row stays blank.
        if ("3".equals(listBean.getVipType())){
            item_ll_discount_coupon_back_get_card.setVisibility(View.VISIBLE);
            // Concatenating with an empty string turns the amount into a string whatever its type,
            // so setText always gets text rather than a number.
            tv_item_details_coupon_black_price.setText(listBean.getDiscountMoney()+"");
            tv_item_details_coupon_black_period.setText("有效期："+listBean.getValidDeadline());
        }else if(listBean.getVipType().length()==5){
            item_ll_discount_coupon_white_get_card.setVisibility(View.VISIBLE);
            tv_item_details_coupon_white_price.setText(listBean.getDiscountMoney()+"");
            tv_item_details_coupon_white_period.setText("有效期："+listBean.getValidDeadline());
        }else if("1".equals(listBean.getVipType())){
            item_ll_discount_coupon_common_get_card.setVisibility(View.VISIBLE);
            tv_item_details_coupon_common_price.setText(listBean.getDiscountMoney()+"");
            tv_item_details_coupon_common_period.setText("有效期："+listBean.getValidDeadline());
        }

    }
}
