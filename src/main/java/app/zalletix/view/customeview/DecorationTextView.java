/*
 * Shows a product name with a leading tag drawn as an inline image, where the tag is either a URL
 * loaded as a bitmap or text rendered from the tag TextView into a bitmap. The view inflates its
 * layout into itself and binds the name and tag TextViews, and chainable setters style them before
 * setContent. setContent shows the plain name first, then, once the tag bitmap is ready, replaces
 * the name's first character with a PromotionTagSpan. A version counter lets late image loads skip
 * the update when a newer setContent call has come in.
 */
package app.zalletix.view.customeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

public class DecorationTextView extends ConstraintLayout {
    @BindView(R.id.name)
    TextView commodityName;
    @BindView(R.id.tag)
    TextView tag;


    /**
     * Spacing passed to each PromotionTagSpan; defaults to dp5 and only affects spans made after
     * setMargin.
     */
    private int margin = Decoration.getDp5();

    /**
     * Bumped on every setContent call; the URL callback compares it with the value it captured.
     */
    private int contentVersion;

    public DecorationTextView(Context context) {
        super(context);
        init();
    }

    public DecorationTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DecorationTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Inflates with this view as root, so the layout's views become its children before
        // ButterKnife binds the name and tag fields.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_decoration_text, this);
        ButterKnife.bind(this, view);
    }

    public DecorationTextView create(){
        return this;
    }

    public DecorationTextView setCustomerPadding(int leftRightPadding, int topAndBottomPadding){
        return this;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public TextView getCommodityTextView(){
        return commodityName != null ? commodityName : null;
    }

    public TextView getTagTextView(){
        return tag != null ? tag : null;
    }

    public DecorationTextView setMaxLines(int maxLines) {
        // Needs the name TextView to be bound, otherwise this throws NullPointerException.
        getCommodityTextView().setMaxLines(maxLines);
        return this;
    }

    //配置文字大小大小
    public DecorationTextView setTextSize(float commodityTextSize, float tagTextSize){
        getCommodityTextView().setTextSize(commodityTextSize);
        getTagTextView().setTextSize(tagTextSize);
        return this;
    }

    //配置文字的颜色
    public DecorationTextView setTextColor(int commodityColorRes, int tagColorRes){
        // Arguments are color resource ids resolved here, not color values.
        getCommodityTextView().setTextColor(getResources().getColor(commodityColorRes));
        getTagTextView().setTextColor(getResources().getColor(tagColorRes));
        return this;
    }

    public DecorationTextView boldContent(){
        if(getCommodityTextView() != null) {
            getCommodityTextView().getPaint().setFakeBoldText(true);
        }
        return this;
    }

    @SuppressLint("SetTextI18n")
    public void setContent(String tagStr, final String name){
        //判断是否是图片
        boolean tagStrIsUrl = !TextUtils.isEmpty(tagStr) && tagStr.startsWith("http");

        setContent(tagStr, name, tagStrIsUrl);
    }

    public void clearContent() {

    }

    //标签可以为 文字 也可以为图片
    public void setContent(String tagStr, final String name, boolean tagStrIsUrl){
        // Taken before any async work so a callback from an older call can tell it has been
        // superseded.
        final int version = ++contentVersion;
        if(tag != null && commodityName != null) {

            if(TextUtils.isEmpty(tagStr)){
                commodityName.setText(name);
            } else {
                    // The plain name is shown at once and stays if the tag bitmap never arrives.
                    commodityName.setText(name);
                    //设置真实的标签图片
                    if(tagStrIsUrl){
                        BmpCenter.getBmpByUrl(Glide.with(this), tagStr, new BaseObserver<Bitmap>() {
                            @Override
                            public void onNext(Bitmap bitmap) {
                                super.onNext(bitmap);
                                // Skips the bitmap when another setContent has run since, which
                                // would otherwise overwrite the newer name.
                                if(bitmap != null && version == contentVersion) {
                                    dealPictureAndContent(name, new PromotionTagSpan(bitmap, margin));
                                }
                            }
                        }, Decoration.getDistance(R.dimen.dp_16));

                    } else {
                        tag.setText(tagStr);
                        //第一次位下不一定有值
                        if(tag.getWidth() > 0 && tag.getHeight() > 0){
                            dealPictureAndContent(name, new PromotionTagSpan(BmpCenter.getBmp(tag), margin));
                        } else {
                            // Retries after the next layout pass, then once more after 100 ms; if
                            // the size is still zero, no span is added and the plain name stays.
                            tag.post(() -> {
                                if(tag.getWidth() > 0 && getHeight() > 0){
                                    dealPictureAndContent(name, new PromotionTagSpan(BmpCenter.getBmp(tag), margin));
                                }else {
                                    tag.postDelayed(() -> {
                                        if(tag.getWidth() > 0 && getHeight() > 0){
                                            dealPictureAndContent(name, new PromotionTagSpan(BmpCenter.getBmp(tag), margin));
                                        }
                                    }, 100);
                                }

                            });
                        }
                    }
            }

        }
    }

    private void dealPictureAndContent(String name, PromotionTagSpan promotionTagSpan) {
        //用标签图片替换名称的第一个字符
        SpannableString spannableString = new SpannableString(name);
        // The span covers index 0 to 1, so name needs at least one character or setSpan throws.
        spannableString.setSpan(promotionTagSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        commodityName.setText(spannableString);
    }
}
