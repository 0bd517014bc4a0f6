/*
 * Binds each refund record of the after-sales list to one row: store name, refund type, a status
 * label, item names, total quantity, and either a single thumbnail or a grid of up to four
 * thumbnails with a count tile. All rows use view type 0, which the constructor registers, and
 * convert fills one holder from one record on every bind. Thumbnail URLs come from the record's
 * comma-separated picture string. When the record carries more than one returned item or gift,
 * they come from those entries in order instead, and each grid slot's gift icon is set to match
 * its entry.
 */
package app.zalletix.zpage.me.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderRefundsDetailRequest;
import app.zalletix.model.javabean.order.OrderRefundsRequest;
import app.zalletix.view.controls.AspectRatioLayout;
import app.zalletix.zpage.me.activity.ServiceCenterActivity;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ServiceCenterAdapter extends BaseMultiItemQuickAdapter<OrderRefundsRequest.Refunds, BaseViewHolder> {

    /**
     * Maps grid slot index 0 to 3 to that slot's gift icon. It is created once and refilled with
     * the current holder's icons at the start of every convert, so it only refers to the row being
     * bound.
     */
    private SparseArray<ImageView> sparseArray;

    public ServiceCenterAdapter(List<OrderRefundsRequest.Refunds> data) {
        super(data);
        // Single item type 0 with the refund row layout; every record is bound through convert
        // with this layout.
        this.addItemType(0, R.layout.item_service_center_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderRefundsRequest.Refunds data) {
        TextView tv_storeName = baseViewHolder.getView(R.id.tv_storeName);
        TextView tv_backType = baseViewHolder.getView(R.id.tv_backType);
        TextView tv_commodityNames = baseViewHolder.getView(R.id.tv_commodityNames);
        TextView tv_totalNum = baseViewHolder.getView(R.id.tv_totalNum);
        TextView tv_after_state = baseViewHolder.getView(R.id.tv_after_state);
        TextView tv_after_state_more = baseViewHolder.getView(R.id.tv_after_state_more);
        ImageView iv_commodityPictures = baseViewHolder.getView(R.id.iv_commodityPictures);

        RelativeLayout rl_simple = baseViewHolder.getView(R.id.rl_simple);
        RelativeLayout rl_multiple = baseViewHolder.getView(R.id.rl_multiple);
        AspectRatioLayout aspect_1 = baseViewHolder.getView(R.id.aspect_1);
        AspectRatioLayout aspect_2 = baseViewHolder.getView(R.id.aspect_2);
        AspectRatioLayout aspect_3 = baseViewHolder.getView(R.id.aspect_3);
        AspectRatioLayout aspect_4 = baseViewHolder.getView(R.id.aspect_4);
        AspectRatioLayout aspect_more = baseViewHolder.getView(R.id.aspect_more);
        TextView tv_count = baseViewHolder.getView(R.id.tv_count);
        ImageView iv_child_1 = baseViewHolder.getView(R.id.iv_child_1);
        ImageView iv_child_2 = baseViewHolder.getView(R.id.iv_child_2);
        ImageView iv_child_3 = baseViewHolder.getView(R.id.iv_child_3);
        ImageView iv_child_4 = baseViewHolder.getView(R.id.iv_child_4);
        LinearLayout errorTip = baseViewHolder.getView(R.id.errorTip);
        //赠品展示图
        ImageView giftOne = baseViewHolder.getView(R.id.git_one);
        ImageView giftTwo = baseViewHolder.getView(R.id.git_two);
        ImageView giftThree = baseViewHolder.getView(R.id.git_three);
        ImageView giftFour = baseViewHolder.getView(R.id.git_four);
        if (sparseArray == null) {
            sparseArray = new SparseArray<>();
        }
        // Refilled on each bind so the gift marking below touches this row's icons and not those
        // of a row bound earlier.
        sparseArray.put(0, giftOne);
        sparseArray.put(1, giftTwo);
        sparseArray.put(2, giftThree);
        sparseArray.put(3, giftFour);

        //显示店铺名
        if (data.getSupplierInfo() != null) {
            if (StringUtils.isEmpty(data.getSupplierInfo().getShortName())) {
                tv_storeName.setText(data.getSupplierInfo().getName());
            } else {
                tv_storeName.setText(data.getSupplierInfo().getShortName());
            }
        } else {
            tv_storeName.setText(data.getStoreName());
        }
        //显示退货类型
        if (ServiceCenterActivity.typeMap.containsKey(data.getBackType())) {
            tv_backType.setText(ServiceCenterActivity.typeMap.get(data.getBackType()));
        }

        // Both state labels are hidden first, so any status not listed below, such as 1 or 7,
        // shows no label. Each listed group sets the same text on both views.
        tv_after_state.setVisibility(View.GONE);
        tv_after_state_more.setVisibility(View.GONE);
        switch (data.getStatus()) {
            case 0:
            case 8:
            case 9:
            case 10:
            case 15:
            case 22:
                tv_after_state.setVisibility(View.VISIBLE);
                tv_after_state_more.setVisibility(View.VISIBLE);
                tv_after_state.setText("退款中");
                tv_after_state_more.setText("退款中");
                break;
            case 2:
            case 6:
                tv_after_state.setVisibility(View.VISIBLE);
                tv_after_state_more.setVisibility(View.VISIBLE);
                tv_after_state.setText("退款成功");
                tv_after_state_more.setText("退款成功");
                break;
            case 3:
            case 4:
                tv_after_state.setVisibility(View.VISIBLE);
                tv_after_state_more.setVisibility(View.VISIBLE);
                tv_after_state.setText("商家拒绝申请");
                tv_after_state_more.setText("商家拒绝申请");
                break;
            case 5:
                tv_after_state.setVisibility(View.VISIBLE);
                tv_after_state_more.setVisibility(View.VISIBLE);
                tv_after_state.setText("商家拒绝收货");
                tv_after_state_more.setText("商家拒绝收货");
                break;
            case 12:
                tv_after_state.setVisibility(View.VISIBLE);
                tv_after_state_more.setVisibility(View.VISIBLE);
                tv_after_state.setText("申请已取消");
                tv_after_state_more.setText("申请已取消");
                break;
        }

        //显示商品标题名 判空
        if (TextUtils.isEmpty(data.getCommodityNames())) {
            tv_commodityNames.setText("");
            errorTip.setVisibility(View.VISIBLE);
        } else {
            tv_commodityNames.setText(data.getCommodityNames());
            errorTip.setVisibility(View.GONE);
        }

        // Quantity is shown with an x prefix, so a total of 3 becomes x3; an empty total clears
        // the view.
        if (TextUtils.isEmpty(data.getTotalNum())) {
            tv_totalNum.setText("");
        } else {
            tv_totalNum.setText("x" + data.getTotalNum());
        }

        //显示商品缩略图 判空(非空判断)
        if (!StringUtils.isEmpty(data.getCommodityPictures())) {
            // Default URLs come from splitting the picture string on commas, so a,b,c gives three
            // thumbnails.
            String[] commodityPictures = data.getCommodityPictures().split(",");
            List<OrderRefundsDetailRequest.OrderBackCommodity> orderBackCommodities = data.getOrderBackCommodityList();
            // Flattens the returned items and their gifts into one list, with each gift flagged as
            // a gift and placed right after its item. For items A (with gift G) and B the list is
            // A, G, B. The flag is set on the gift object inside the record itself.
            if (!ListUtils.isEmpty(orderBackCommodities)) {
                List<OrderRefundsDetailRequest.OrderBackCommodity> list = new ArrayList<>();
                for (OrderRefundsDetailRequest.OrderBackCommodity orderBackCommodity : orderBackCommodities) {
                    list.add(orderBackCommodity);
                    if (orderBackCommodity.getGiftDto() != null) {
                        orderBackCommodity.getGiftDto().setGift(true);
                        list.add(orderBackCommodity.getGiftDto());
                    }
                }
                // Only when the flattened list has two or more entries do its URLs replace the
                // split picture string. Slot i's gift icon shows only if entry i is a gift, so for
                // A, G, B just the second icon shows. Entries past index 3 have no icon, and with
                // fewer than two entries the icons keep their current visibility.
                if (list.size() > 1 && sparseArray != null) {
                    List<String> urls = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        urls.add(list.get(i).getCommodityUrl());
                        ImageView imageView = sparseArray.get(i);
                        if (imageView != null) {
                            imageView.setVisibility(list.get(i).isGift() ? View.VISIBLE : View.GONE);
                        }
                    }
                    String[] strings = new String[urls.size()];
                    commodityPictures = urls.toArray(strings);
                }
            }
            // Two or more URLs use the grid; one URL uses the simple layout.
            if (commodityPictures.length > 1) {
                rl_simple.setVisibility(View.GONE);
                rl_multiple.setVisibility(View.VISIBLE);
                aspect_more.setVisibility(View.GONE);
                // With more than four URLs, three thumbnails show, the fourth tile is hidden and
                // the more tile shows the full count. For example, six URLs show the first three
                // images and 共6件.
                if (commodityPictures.length > 4) {
                    aspect_more.setVisibility(View.VISIBLE);
                    aspect_1.setVisibility(View.VISIBLE);
                    aspect_2.setVisibility(View.VISIBLE);
                    aspect_3.setVisibility(View.VISIBLE);
                    aspect_4.setVisibility(View.GONE);
                    PicassoUtils.loadImage(mContext, commodityPictures[0], iv_child_1);
                    PicassoUtils.loadImage(mContext, commodityPictures[1], iv_child_2);
                    PicassoUtils.loadImage(mContext, commodityPictures[2], iv_child_3);
                    tv_count.setText("共" + commodityPictures.length + "件");
                } else if (commodityPictures.length == 4) {
                    aspect_1.setVisibility(View.VISIBLE);
                    aspect_2.setVisibility(View.VISIBLE);
                    aspect_3.setVisibility(View.VISIBLE);
                    aspect_4.setVisibility(View.VISIBLE);
                    PicassoUtils.loadImage(mContext, commodityPictures[0], iv_child_1);
                    PicassoUtils.loadImage(mContext, commodityPictures[1], iv_child_2);
                    PicassoUtils.loadImage(mContext, commodityPictures[2], iv_child_3);
                    PicassoUtils.loadImage(mContext, commodityPictures[3], iv_child_4);
                } else if (commodityPictures.length == 3) {
                    // For three or two URLs the unused tiles are INVISIBLE rather than GONE, so
                    // they keep their space and the filled tiles keep the same size and place as
                    // in a four-tile row.
                    aspect_1.setVisibility(View.VISIBLE);
                    aspect_2.setVisibility(View.VISIBLE);
                    aspect_3.setVisibility(View.VISIBLE);
                    aspect_4.setVisibility(View.INVISIBLE);
                    PicassoUtils.loadImage(mContext, commodityPictures[0], iv_child_1);
                    PicassoUtils.loadImage(mContext, commodityPictures[1], iv_child_2);
                    PicassoUtils.loadImage(mContext, commodityPictures[2], iv_child_3);
                } else if (commodityPictures.length == 2) {
                    aspect_1.setVisibility(View.VISIBLE);
                    aspect_2.setVisibility(View.VISIBLE);
                    aspect_3.setVisibility(View.INVISIBLE);
                    aspect_4.setVisibility(View.INVISIBLE);
                    PicassoUtils.loadImage(mContext, commodityPictures[0], iv_child_1);
                    PicassoUtils.loadImage(mContext, commodityPictures[1], iv_child_2);
                }
            } else {
                // A single URL shows only the simple layout with its one thumbnail.
                rl_simple.setVisibility(View.VISIBLE);
                rl_multiple.setVisibility(View.GONE);
                iv_commodityPictures.setVisibility(View.VISIBLE);
                PicassoUtils.loadImage(mContext, commodityPictures[0], iv_commodityPictures);
            }
        } else {
            // With no pictures the simple layout is shown with its single image hidden, and the
            // grid is hidden.
            rl_simple.setVisibility(View.VISIBLE);
            rl_multiple.setVisibility(View.GONE);
            iv_commodityPictures.setVisibility(View.GONE);
        }
    }
}
