/*
 * Overlays up to three tag images, at left, right and bottom, loaded from URLs through a shared
 * set of image options. The constructor reads an optional corner radius, builds those options,
 * inflates and binds the three image views and hides them all. addSubscriptTags then resets the
 * state and shows one image view for each tag location it recognizes. isHasSubscript and
 * hideBottom let callers inspect or drop the bottom tag afterwards.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.entity.resulte.CommodityTag;
import app.zalletix.zpage.decoration.Decoration;
import app.quanqiuwa.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SubscriptView extends ConstraintLayout {

    @BindView(R.id.subscriptLeft)
    ImageView subscriptLeft;
    @BindView(R.id.subscriptRight)
    ImageView subscriptRight;
    @BindView(R.id.subscriptBottom)
    ImageView subscriptBottom;
    /**
     * Built once in the constructor and reused for every image load, so the corner radius cannot
     * change afterwards.
     */
    private RequestOptions requestOptions;
    private int corners;

    public SubscriptView(Context context) {
        this(context, null);
    }

    public SubscriptView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscriptView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubscriptView);
        corners = typedArray.getDimensionPixelSize(0, 0);
        requestOptions = PictureDealCenter.createRequestOptions(new CenterCrop());
        // A radius of 0, the default, keeps plain center cropping; a positive pixel radius adds
        // rounded corners after the crop.
        if (corners > 0) {
            requestOptions = PictureDealCenter.createRequestOptions(new CenterCrop(), new RoundedCorners(corners));
        }
        typedArray.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout.view_subscript, this);
        ButterKnife.bind(this, view);

        hideAll();
    }

    public void hideAll() {
        subscriptLeft.setVisibility(GONE);
        subscriptRight.setVisibility(GONE);
        subscriptBottom.setVisibility(GONE);
    }

    /**
     * An empty list hides the whole view; otherwise all three images are hidden first so tags from
     * an earlier list do not linger. Locations 1, 2 and 3 map to left, right and bottom, and other
     * values are skipped. A later tag for the same location loads into the same image view again.
     */
    public void addSubscriptTags(List<CommodityTag> tags) {
        if (ListUtils.isEmpty(tags)) {
            setVisibility(GONE);
            return;
        }
        hideAll();
        setVisibility(VISIBLE);
        for (CommodityTag tag : tags) {
            switch (tag.getLocation()) {
                case 1:
                    addLeftImg(tag.getImg());
                    break;
                case 2:
                    addRightImg(tag.getImg());
                    break;
                case 3:
                    addBottomImg(tag.getImg());
                    break;
                default:
                    break;
            }
        }
    }

    private void addLeftImg(String url) {
        subscriptLeft.setVisibility(VISIBLE);
        loadPic(subscriptLeft, url);
    }

    private void addRightImg(String url) {
        subscriptRight.setVisibility(VISIBLE);
        loadPic(subscriptRight, url);
    }

    private void addBottomImg(String url) {
        subscriptBottom.setVisibility(VISIBLE);
        loadPic(subscriptBottom, url);
    }

    private void loadPic(ImageView imageView, String url) {
        Decoration.dealPic(getContext(), url, imageView, 0, 0, requestOptions, null);
    }

    /**
     * Looks only at the bottom image, so left or right tags alone give false.
     */
    public boolean isHasSubscript() {
        return subscriptBottom != null && subscriptBottom.getVisibility() == VISIBLE;
    }

    public void hideBottom() {
        if (subscriptBottom != null) subscriptBottom.setVisibility(GONE);
    }
}
