/*
 * Binds each row of a store list. The logo is loaded from the store's URL through PicassoUtils,
 * and the name, distance, address and star rating are filled from the bean.
 */
package app.zalletix.zpage.store.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.StoresBeanResult;
import app.zalletix.view.controls.RatingBar;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 门店列表
 */
public class StoresAdapter extends BaseMultiItemQuickAdapter<StoresBeanResult.StroeListBean, BaseViewHolder> {
    public StoresAdapter(List<StoresBeanResult.StroeListBean> data) {
        super(data);
        addItemType(0, R.layout.item_search_store_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StoresBeanResult.StroeListBean stroeListBean) {

        ImageView iv_store_logo = (ImageView) baseViewHolder.getView(R.id.iv_store_logo);
        TextView tv_store_name = (TextView) baseViewHolder.getView(R.id.tv_store_name);
        TextView tv_distance = (TextView) baseViewHolder.getView(R.id.tv_distance);
        TextView tv_address = (TextView) baseViewHolder.getView(R.id.tv_address);
        // RatingBar here is the app's own control from app.zalletix.view.controls, not the Android
        // widget, and it is driven through setStar.
        RatingBar rt_evaluate_store = (RatingBar) baseViewHolder.getView(R.id.rt_evaluate_store);

        PicassoUtils.loadImage(mContext,stroeListBean.getStoreUrl(),iv_store_logo);
        tv_store_name.setText(stroeListBean.getName());
        // The distance is shown as given with a metre suffix, so 350 becomes "350m". No unit
        // conversion is done here.
        tv_distance.setText(stroeListBean.getDistance()+"m");
        tv_address.setText(stroeListBean.getAddress());
        // The rating is set when present and cleared otherwise, so a recycled row shows no stars
        // for a store without a rating. A non-numeric string makes Float.valueOf throw NumberFormatException.
        if(stroeListBean.getStarRating()!=null){
            rt_evaluate_store.setStar(Float.valueOf(stroeListBean.getStarRating()));
        }else{
            rt_evaluate_store.setStar(0f);
        }

    }
}
