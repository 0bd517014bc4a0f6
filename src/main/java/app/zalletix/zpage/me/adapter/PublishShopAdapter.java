/*
 * Binds each purchased item to an editable review row with a star rating and its verbal grade, an
 * anonymity checkbox, up to three attached pictures, and review text capped at 140 characters.
 * Every edit is written straight back into the CommodityInfo held in the adapter's data list, so
 * that list always holds the review as entered. Adding or deleting a picture is not handled here.
 * The row only reports positions to the two listeners, which must be set before any row is
 * clicked, and a changed path list shows once the row is bound again.
 */
package app.zalletix.zpage.me.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.model.javabean.order.CommodityInfo;
import app.zalletix.view.controls.RatingBar;
import app.zalletix.zpage.login.imagesafe.util.DisplayUtil;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 评论adapter
 */
public class PublishShopAdapter extends BaseMultiItemQuickAdapter<CommodityInfo, BaseViewHolder> {

    /**
     * Sets whether the anonymity checkbox is visible. It is read on each bind.
     */
    private boolean open;

    private onListener listener;
    private OnClickDeleteListener mListener;

    public PublishShopAdapter(List<CommodityInfo> data) {
        super(data);
        // Only view type 0 is registered, so each item must report item type 0 to be shown with
        // this layout.
        addItemType(0, R.layout.item_publish_shop);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CommodityInfo item) {
        RatingBar rt_activity_publish_shop = helper.getView(R.id.rt_activity_publish_shop);
        ImageView img = helper.getView(R.id.iv_activity_publish_assessment_center_img);
        TextView tv_activity_publish_shop_hint = helper.getView(R.id.tv_activity_publish_shop_hint);
        LinearLayout layout_imageView = helper.getView(R.id.layout_imageView);
        ImageView view = helper.getView(R.id.iv_item_publish_center_camera);
        TextView selectNumber = helper.getView(R.id.tv_item_publish_center_select_number);
        LinearLayout llPublish = helper.getView(R.id.ll_item_publish_center_bg);
        CheckBox checkBox = helper.getView(R.id.ck_item_fragment_collect_content_ck);
        EditText content = helper.getView(R.id.ed_item_fragment_content);
        TextView tvNumber = helper.getView(R.id.tvNumber);

        // INVISIBLE rather than GONE keeps the checkbox's space, so the row layout does not shift
        // when the flag changes.
        checkBox.setVisibility(open ? View.VISIBLE : View.INVISIBLE);

        // Three pictures is the cap, and the add-picture area is hidden at three. Below the cap it
        // shows the count, so two paths give "2/3", or a prompt when the list is empty.
        if (item.getPathList().size() == 3) {
            llPublish.setVisibility(View.GONE);
        } else {
            llPublish.setVisibility(View.VISIBLE);
            if (!ListUtils.isEmpty(item.getPathList())) {
                selectNumber.setText(item.getPathList().size() + "/3");
            } else {
                selectNumber.setText("添加图片");
            }
        }


        // Thumbnails are rebuilt from the path list on every bind, because the row may be recycled
        // from another item.
        addImg(layout_imageView, item, helper.getAdapterPosition());

        PicassoUtils.loadImage(mContext, item.getPicUrl(), img);
        // Each change writes the whole-star value into the item. Ratings 1 and 2 share one fill
        // drawable, while 4 and any other value, such as 5, share another. Rating 3 has its own
        // drawable, and the hint text differs for each value.
        rt_activity_publish_shop.setOnRatingChangeListener(ratingCount -> {
            item.setScore((int) ratingCount);
            if (ratingCount == 3f) {
                rt_activity_publish_shop.setStarFillDrawable(mContext.getResources()
                        .getDrawable(R.drawable.icon_star_3_big));
                tv_activity_publish_shop_hint.setText("一般");
            } else if (ratingCount == 2f) {
                rt_activity_publish_shop.setStarFillDrawable(mContext.getResources()
                        .getDrawable(R.drawable.icon_star_1_2_big));
                tv_activity_publish_shop_hint.setText("差");
            } else if (ratingCount == 1f) {
                rt_activity_publish_shop.setStarFillDrawable(mContext.getResources()
                        .getDrawable(R.drawable.icon_star_1_2_big));
                tv_activity_publish_shop_hint.setText("非常差");
            } else if (ratingCount == 4f) {
                rt_activity_publish_shop.setStarFillDrawable(mContext.getResources()
                        .getDrawable(R.drawable.icon_star_4_5_big));
                tv_activity_publish_shop_hint.setText("棒");
            } else {
                rt_activity_publish_shop.setStarFillDrawable(mContext.getResources()
                        .getDrawable(R.drawable.icon_star_4_5_big));
                tv_activity_publish_shop_hint.setText("非常棒");
            }
        });

        // The checkbox listener is replaced before setChecked near the end of the bind, so
        // restoring this item's state cannot write into the item a recycled row showed before.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> item.setAnonymity(isChecked ? 1 : 0));

        // The watcher from the previous binding is kept in the view's tag and removed first.
        // Otherwise setText below would fire it and copy this item's text into another row's data.
        Object oldWatcher = content.getTag(R.id.ed_item_fragment_content);
        if (oldWatcher instanceof TextWatcher) {
            content.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The text is set before the new watcher is attached, so loading saved content raises no
        // length toasts and no write-back.
        content.setText(item.getContent());
        content.setSelection(content.length());

        // The filter rejects input beyond 140 characters, so the watcher never sees a longer
        // string.
        content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tvNumber.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Toasts fire only when the text differs from the stored content, that is on a
                // real edit, and never while the stored content is null. From 135 characters on,
                // each edit warns about the limit. At exactly 140 both toasts show, because 140
                // also passes the first check.
                if (getData().get(helper.getAdapterPosition()).getContent() != null &&
                        !getData().get(helper.getAdapterPosition()).getContent().equals(s.toString())) {
                    if (s.toString().length() >= 135) {
                        ToastCenter.init().showCenter("最多可以输入140字");

                    }
                    if (s.toString().length() == 140) {
                        ToastCenter.init().showCenter("字数已达上限");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text into the item at the row's current position. Leading and
                // trailing spaces are therefore dropped from the data while the field still shows
                // them.
                getData().get(helper.getAdapterPosition()).setContent(s.toString().trim());
            }
        };
        content.addTextChangedListener(watcher);
        // The tag is keyed by the EditText's own id, so the next bind of this view can find and
        // remove this watcher.
        content.setTag(R.id.ed_item_fragment_content, watcher);

        checkBox.setChecked(item.getAnonymity() == 1);
        // The saved score is restored after the rating listener is attached.
        rt_activity_publish_shop.setStar(item.getScore());
        // Reports the adapter position at click time, not the position at bind time.
        llPublish.setOnClickListener(v -> listener.OnListener(helper.getAdapterPosition()));
    }

    /**
     * For each path, adds a 45 dp thumbnail followed by a 40×40 pixel delete icon. The negative
     * left margin pulls the icon 10 pixels back over the thumbnail's edge.
     */
    private void addImg(LinearLayout layout_imageView, CommodityInfo item, int adapterPosition) {
        layout_imageView.removeAllViews();
        for (int i = 0; i < item.getPathList().size(); i++) {
            ImageView newImg = new ImageView(mContext);
            newImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            PicassoUtils.loadImage(mContext, item.getPathList().get(i), newImg);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(mContext, 45f),
                    DisplayUtil.dip2px(mContext, 45f));

            layout_imageView.addView(newImg, params);

            ImageView delete = new ImageView(mContext);
            delete.setBackgroundResource(R. drawable.btn_picture_delete);
            LinearLayout.LayoutParams paramsDelete = new LinearLayout.LayoutParams(40, 40);
            paramsDelete.gravity = Gravity.RIGHT;
            paramsDelete.leftMargin = -10;
            int finalI = i;
            // The row position is captured at bind time and the image index at each loop step. A
            // click on the second picture of the third row therefore reports (2, 1).
            delete.setOnClickListener(v -> mListener.onClick(adapterPosition, finalI));

            layout_imageView.addView(delete,paramsDelete);
        }

    }

    /**
     * Nothing is refreshed here; the new value applies only as rows are bound again.
     */
    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * Called with the row position when the add-picture area is tapped.
     */
    public interface onListener {
        void OnListener(int position);
    }

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public void setOnClickDeleteListener(OnClickDeleteListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the row position and the index of the picture within that row's path list.
     */
    public interface OnClickDeleteListener {
        void onClick(int position,int imagePosition);
    }
}
