/*
 * Binds one commodity row inside a store card. It shows the image, the name, and the sales count,
 * which falls back to "0" when empty. The final price goes to a PriceTagsView and the origin price
 * is prefixed with ¥; both are read from the commodity's SKU DTO.
 */
package app.zalletix.zpage.search.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.search.platform.CommodityQueryResultDtos;
import app.zalletix.view.controls.PriceTagsView;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchStoresHotProductAdapter extends BaseMultiItemQuickAdapter<CommodityQueryResultDtos, BaseViewHolder> {

    /**
     * Passed in by the parent store adapter and used only for image loading.
     */
    private Context context;

    public SearchStoresHotProductAdapter(Context context, List<CommodityQueryResultDtos> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_searchsecond_storegoods_list); // 普通item
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommodityQueryResultDtos activeBean) {
        ImageView iv_goods = baseViewHolder.getView(R.id.iv_goods);
        TextView tv_goods_name = baseViewHolder.getView(R.id.tv_goods_name);
        TextView tv_xl = baseViewHolder.getView(R.id.tv_xl);
        TextView txt_origin_price = baseViewHolder.getView(R.id.txt_origin_price);
        PriceTagsView price_view = baseViewHolder.getView(R.id.price_view);

        PicassoUtils.loadImage(context, activeBean.getCommodityUrl(), iv_goods);
        tv_goods_name.setText(activeBean.getCommodityName());
        // An empty or missing sales count shows as "销量0" rather than the label alone.
        tv_xl.setText("销量" + (StringUtils.isEmpty(activeBean.getSoldQuantity()) ? "0" : activeBean.getSoldQuantity()));
        // getStoreCommoditySkuDto must return non-null, since both price lines read from it
        // without a check.
        price_view.setText(activeBean.getStoreCommoditySkuDto().getFinalPrice());
        txt_origin_price.setText("¥"+activeBean.getStoreCommoditySkuDto().getOriginPrice());
    }

}
