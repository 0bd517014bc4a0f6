/*
 * Hosts one content fragment chosen by the "pageTag" intent extra: a recipe detail page when it is
 * 1, otherwise a decoration page. Both are built with the page id read from Constants. The title,
 * share settings and cart badge are filled in later through the view callbacks. Analytics tracking
 * starts in onResume and ends in onPause under an event name that depends on pageTag, sending the
 * current title and page id. The activity registers with NumHelper for cart count changes in
 * initData and unregisters in onDestroy, so the two calls must stay paired.
 */
package app.zalletix.zpage.decoration;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.BusinessCommon;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.presenter.store.SharePresenter;
import app.zalletix.presenter.store.ShareView;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.zalletix.zpage.prodetails.eat.EatWhatDetailsFragment;
import app.quanqiuwa.bussinessutils.utils.MapFactory;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DecorationSecondActivity extends BaseActivity implements DecorationContract.SecondView, NumHelper.OnShopNumChangeListener, View.OnClickListener,ShareView {

    /**
     * Created in initData; every use is null-checked because callbacks may arrive before it
     * exists.
     */
    private DecorationSecondPresenter secondPresenter;
    /**
     * 1 selects the recipe detail page; any other value, including the default 0 when the extra is
     * missing, selects the decoration page.
     */
    private int pageTag;
    /**
     * Stays 0 when Constants holds no page id.
     */
    private int pageId;
    private Fragment fragment;
    /**
     * Null until setShareConfig runs, and always null on recipe pages, where that method returns
     * early.
     */
    private ShareConfig shareConfig;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.parent)
    ConstraintLayout parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_decoration_second, R.layout.title_default);
    }


    @Override
    public void initData() {
        super.initData();
        secondPresenter = new DecorationSecondPresenter();
        // The height is read after the first layout pass because getHeight returns 0 before
        // layout. The listener removes itself so that only that first measurement is stored.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Decoration.setCalculateSecondHeight(parent.getHeight());
            }
        });
        if (sharePresenter == null) {
            sharePresenter = new SharePresenter(this);
        }
        pageTag = getIntent().getIntExtra("pageTag", 0);
        if (!TextUtils.isEmpty(Constants.getPageId())) {
            // Integer.valueOf throws NumberFormatException if the stored id is not a decimal
            // integer.
            pageId = Integer.valueOf(Constants.getPageId());
        }

        switch (pageTag) {
            case 1:
                fragment = EatWhatDetailsFragment.newInstance(pageId);
                break;
            default:
                fragment = DecorationFragment.newInstance(pageId, 0,false);
                break;
        }
        if (fragment != null) {
            // Uses add rather than replace, so the fragment is placed into the parent container on
            // top of any views already there.
            getSupportFragmentManager().beginTransaction().add(R.id.parent, fragment).commit();
        }
        // One tap both shows the share popup with the latest ShareConfig and reports the share
        // action through SharePresenter.
        ivShare.setOnClickListener(v -> {
            if (secondPresenter != null) {
                secondPresenter.showSharePop(parent, shareConfig);
            }
            //分享
            sharePresenter.userSharing(this);
        });
        setTitleOnClickListener(this);
        // Must be matched by removeShopNumChangeListener in onDestroy, or NumHelper keeps a
        // reference to this finished activity.
        NumHelper.getInstance().registShopNumChangeListener(this);
        businessCommon = new BusinessCommon();
        // Requests the current cart count; the badge text is written in onResult.
        businessCommon.getShopCarNum();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The event name here must match the one passed to endTrack in onPause, or the timed event
        // is not closed.
        if (pageTag == 1) {

            ZhugeSDK.getInstance().startTrack("recipe_detail_view");

        } else {

            ZhugeSDK.getInstance().startTrack("page_view");

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The title is whatever setTitle last set, or empty text if no title has arrived yet.
        JSONObject jsonObject = new JSONObject();
        if (pageTag == 1) {

            try {
                // Recipe pages and decoration pages send the title under different property keys.
                jsonObject.put("主题title", tvTitle.getText().toString());
                jsonObject.put("pageID", pageId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ZhugeSDK.getInstance().endTrack("recipe_detail_view", jsonObject);

        } else {

            try {
                jsonObject.put("title", tvTitle.getText().toString());
                jsonObject.put("pageID", pageId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ZhugeSDK.getInstance().endTrack("page_view", jsonObject);


        }
    }

    @Override
    public void setTitle(String title) {
        if (pageTag == 1) {
            // Only the recipe page draws its title with synthetic bold.
            tvTitle.getPaint().setFakeBoldText(true);
        }
        tvTitle.setText(title);
    }

    public String getTitleText(){
        return tvTitle.getText().toString();
    }

    @Override
    public void setShareConfig(ShareConfig shareConfig) {
        // Recipe pages ignore share settings, so the share icon and cart entry keep their layout
        // defaults.
        if (pageTag == 1) {
            return;
        }
        // shareConfig must be non-null. The icon is hidden only when both content and URL are
        // empty; for example, an empty content with a non-empty URL still shows it.
        if (StringUtils.isEmpty(shareConfig.getShareContent()) && StringUtils.isEmpty(shareConfig.getShareUrl())) {
            ivShare.setVisibility(View.GONE);
        } else {
            ivShare.setVisibility(View.VISIBLE);
        }
        this.shareConfig = shareConfig;
        // A null flag leaves the cart entry's visibility unchanged.
        if (shareConfig.getShowShopCart() != null)
            shopTitle.setVisibility(shareConfig.getShowShopCart()?View.VISIBLE:View.GONE);
        if (secondPresenter != null) {
            secondPresenter.getUrlBmp(this, shareConfig.getShareUrl(), true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (secondPresenter != null) {
            // Dismisses the share popup so it does not stay attached to a destroyed window.
            secondPresenter.hideSharePop();
        }
        NumHelper.getInstance().removeShopNumChangeListener(this);
    }

    /**
     * Created on the first cart click and reused afterwards; the "title" entry is overwritten on
     * every click.
     */
    private HashMap<String, Object> map;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopTitle:
                /*购物车采购单*/
                if (map == null) {
                    map = MapFactory.ofObjectMap();
                }

                // Only decoration pages log the cart click; on recipe pages the click records
                // nothing.
                if (fragment != null && fragment instanceof DecorationFragment) {
                    Decoration decoration = ((DecorationFragment) fragment).getDecorationPresenter().getDecorationHelper();
                    if (decoration != null) {
                        map.put("title", decoration.getTitle());
                        ZhugeSDK.getInstance().track(this, "page_cart_click", map);
                    }

                }
                break;
        }
    }

    @Override
    public void onResult(String num, String defaultMax) {
        // The bound badge view is checked in case a count arrives while it is not bound.
        if (shopping_cart_num != null) {
            shopping_cart_num.setText(num);
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    /*购物车采购单*/
    @BindView(R.id.shopping_cart_num)
    TextView shopping_cart_num;
    private BusinessCommon businessCommon;

    @BindView(R.id.shopTitle)
    ConstraintLayout shopTitle;
    private SharePresenter sharePresenter;

    @Override
    public void userSharing(Boolean isSuccessd) {

    }
}
