/*
 * Binds review entries (AllPublishResult.ListBean) into one of two row layouts: item_comment for
 * view type 0, which carries an image grid, and item_comment_no_img for type 1.
 * BaseMultiItemQuickAdapter takes each row's type from its bean. convert fills the fields shared
 * by both types: avatar, display name, score stars, time, content, optional description, optional
 * seller reply and a VIP badge. For type 0, each row gets its own three-column grid backed by
 * AccountAddrlistQryAdapter, so tapping a picture opens the viewer for that review's pictures.
 */
package app.zalletix.zpage.me.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.view.controls.RatingBar;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AllPublishAssessmentCenterAdapter extends BaseMultiItemQuickAdapter<AllPublishResult.ListBean, BaseViewHolder> {

    public AllPublishAssessmentCenterAdapter(List<AllPublishResult.ListBean> data) {
        super(data);
        addItemType(0, R.layout.item_comment);
        addItemType(1, R.layout.item_comment_no_img);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AllPublishResult.ListBean listBean) {
        int itemType = baseViewHolder.getItemViewType();
        // Every row uses these views whatever its type, so each of these ids has to exist in both
        // layouts.
        ImageView iv_item_all_publish_center_phone = baseViewHolder.getView(R.id.iv_item_all_publish_center_phone);
        TextView tv_item_all_publish_center_name = (TextView) baseViewHolder.getView(R.id.tv_item_all_publish_center_name);
        RatingBar rt_item_all_publish_center_grade = (RatingBar) baseViewHolder.getView(R.id.rt_item_all_publish_center_grade);
        TextView tv_item_all_publish_center_time = (TextView) baseViewHolder.getView(R.id.tv_item_all_publish_center_time);
        TextView tv_item_all_publish_center_content = (TextView) baseViewHolder.getView(R.id.tv_item_all_publish_center_content);
        TextView tv_item_all_publish_center_depict = (TextView) baseViewHolder.getView(R.id.tv_item_all_publish_center_depict);
        TextView tvReply  = (TextView)baseViewHolder.getView(R.id.tv_item_all_publish_center_reply);
        if (itemType == 0) {
            // Only type 0 rows look up the grid. A fresh GridLayoutManager and adapter are set on
            // every bind, and mContext must be an Activity for the cast passed to
            // AccountAddrlistQryAdapter.
            RecyclerView rv_item_all_publish_center_imgList = (RecyclerView) baseViewHolder.getView(R.id.rv_item_all_publish_center_imgList);
            if (listBean.getImgList() != null && listBean.getImgList().size() > 0) {
                rv_item_all_publish_center_imgList.setVisibility(View.VISIBLE);
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
                rv_item_all_publish_center_imgList.setLayoutManager(layoutManager);
                rv_item_all_publish_center_imgList.setAdapter(new AccountAddrlistQryAdapter((Activity) mContext, listBean.getImgList()));
            } else {
                rv_item_all_publish_center_imgList.setVisibility(View.GONE);
            }
        }

        if(!StringUtils.isEmpty(listBean.getSellerReply())){
            // The prefix 商家回复： is five characters, so the spans from 0 to 5 make exactly that
            // label bold and dark grey while the reply after it keeps the view's own style; a
            // reply of "ok" gives a seven-character string with only its first five characters
            // styled.
            SpannableString spannableString = new SpannableString("商家回复："+listBean.getSellerReply());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvReply.setText(spannableString);
            tvReply.setVisibility(View.VISIBLE);
        }else {
            // Hiding the view when there is no reply keeps a recycled row from showing another
            // review's reply.
            tvReply.setVisibility(View.GONE);
        }
        PicassoUtils.loadCircleImage(mContext, listBean.getCustomerLogo(), R.drawable.center_icon_moren_touxiang, iv_item_all_publish_center_phone);
        // Anonymous reviews show a fixed masked name instead of the customer name, while the
        // avatar is still loaded from getCustomerLogo.
        tv_item_all_publish_center_name.setText(listBean.isAnonymity() ? "匿名用户****" : listBean.getCustomerName());
        rt_item_all_publish_center_grade.setStar(listBean.getScore());
        tv_item_all_publish_center_time.setText(listBean.getCreateTime());
        tv_item_all_publish_center_content.setText(listBean.getContent());
        // As with the reply, an empty description hides its line, and GONE makes that line take no
        // space.
        if (StringUtils.isEmpty(listBean.getDepict())) {
            tv_item_all_publish_center_depict.setVisibility(View.GONE);
        } else {
            tv_item_all_publish_center_depict.setVisibility(View.VISIBLE);
            tv_item_all_publish_center_depict.setText(listBean.getDepict());
        }

        // VIP types 2 and 3 get the same badge after the name, and only when the review is not
        // anonymous. The drawable is cleared first, so a recycled view never keeps a badge from an
        // earlier row.
        tv_item_all_publish_center_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (listBean.getVipType() == 2) {
            if (!listBean.isAnonymity()) {
                Drawable drawableRight = mContext.getResources().getDrawable(R.drawable.icon_vip_white_user);
                tv_item_all_publish_center_name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            }
        }else if (listBean.getVipType() == 3){
            if (!listBean.isAnonymity()) {
                Drawable drawableRight = mContext.getResources().getDrawable(R.drawable.icon_vip_white_user);
                tv_item_all_publish_center_name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            }
        }
    }
}
