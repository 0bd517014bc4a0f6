/*
 * Shows submitted product reviews read-only, with the product picture and name, the star score and
 * its hint, the review text, up to three review photos and the seller's reply. Star and hint
 * styling is delegated to RatingCenterView, which needs the adapter's context to be an Activity.
 * Each optional part has its visibility set on every bind, because rows are recycled.
 */
package app.zalletix.zpage.me.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CommodityEvaluateResult;
import app.zalletix.view.controls.RatingBar;
import app.zalletix.zpage.me.view.RatingCenterView;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SeeEvaluationAdapter extends BaseMultiItemQuickAdapter<CommodityEvaluateResult.CommodityCommentsEntity, BaseViewHolder> {

    public SeeEvaluationAdapter(List<CommodityEvaluateResult.CommodityCommentsEntity> data) {
        super(data);
        // Only view type 0 is registered, so each review entry must report type 0.
        addItemType(0, R.layout.item_evaluation);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityEvaluateResult.CommodityCommentsEntity item) {
        ImageView ivImg = helper.getView(R.id.ivImg);
        TextView tvName = helper.getView(R.id.tvName);
        RatingBar ratingBar = helper.getView(R.id.rt_activity_publish_shop);
        TextView hint = helper.getView(R.id.tv_activity_publish_shop_hint);
        TextView tvContent = helper.getView(R.id.tvContent);
        ImageView imgPicOne = helper.getView(R.id.imgPicOne);
        ImageView imgPicTwo = helper.getView(R.id.imgPicTwo);
        ImageView imgPicThree = helper.getView(R.id.imgPicThree);
        TextView tvReply = helper.getView(R.id.tvReply);

        PicassoUtils.loadImage(mContext, item.getPicUrl(), ivImg);

        // The view is hidden for empty content. The text is still set so that a recycled row never
        // keeps old content.
        tvContent.setVisibility(StringUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
        tvContent.setText(item.getContent());

        tvName.setText(item.getCommodityName());

        // A new helper is built on each bind. The cast means mContext must be an Activity, or a
        // ClassCastException is thrown.
        RatingCenterView ratingCenterView = new RatingCenterView();
        ratingCenterView.dealRating((Activity) mContext, item.getScore(), ratingBar, hint);

        // The bar's star count is set after dealRating has styled the bar and hint.
        ratingBar.setStar(item.getScore());

        // There are three fixed image views. One to three photos fill them in order and hide the
        // rest. An empty list, or more than three photos, hides all three, so four photos show
        // none.
        if (!ListUtils.isEmpty(item.getImgList())) {
            switch (item.getImgList().size()) {
                case 1:
                    PicassoUtils.loadImage(mContext, item.getImgList().get(0), imgPicOne);
                    imgPicOne.setVisibility(View.VISIBLE);
                    imgPicTwo.setVisibility(View.GONE);
                    imgPicThree.setVisibility(View.GONE);
                    break;
                case 2:
                    PicassoUtils.loadImage(mContext, item.getImgList().get(0), imgPicOne);
                    PicassoUtils.loadImage(mContext, item.getImgList().get(1), imgPicTwo);
                    imgPicOne.setVisibility(View.VISIBLE);
                    imgPicTwo.setVisibility(View.VISIBLE);
                    imgPicThree.setVisibility(View.GONE);
                    break;
                case 3:
                    PicassoUtils.loadImage(mContext, item.getImgList().get(0), imgPicOne);
                    PicassoUtils.loadImage(mContext, item.getImgList().get(1), imgPicTwo);
                    PicassoUtils.loadImage(mContext, item.getImgList().get(2), imgPicThree);
                    imgPicOne.setVisibility(View.VISIBLE);
                    imgPicTwo.setVisibility(View.VISIBLE);
                    imgPicThree.setVisibility(View.VISIBLE);
                    break;
                default:
                    imgPicOne.setVisibility(View.GONE);
                    imgPicTwo.setVisibility(View.GONE);
                    imgPicThree.setVisibility(View.GONE);
                    break;
            }
        } else {
            imgPicOne.setVisibility(View.GONE);
            imgPicTwo.setVisibility(View.GONE);
            imgPicThree.setVisibility(View.GONE);
        }

        // The reply line is hidden when there is no seller reply.
        if (StringUtils.isEmpty(item.getSellerReply())) {
            tvReply.setVisibility(View.GONE);
        } else {
            tvReply.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString("商家回复：" + item.getSellerReply());
            // Both spans cover indices 0 to 5, which is exactly the five characters of the "商家回复："
            // prefix. Only the label becomes dark and bold, and the reply keeps the view's own
            // style.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvReply.setText(spannableString);
        }
    }
}
