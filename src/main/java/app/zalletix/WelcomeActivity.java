/*
 * Shows a swipeable guide screen on first launch. initData builds one full-bleed ImageView per
 * guide drawable it finds and hands them to the inner pager adapter. Tapping the final page
 * records that the first load is done, opens the login screen and closes this one. onResume and
 * onPause start and end an analytics duration event under the same name, so the event covers the
 * time the screen is in the foreground.
 */
package app.zalletix;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.zpage.login.LoginActivity;

import butterknife.BindView;

import com.youth.banner.transformer.ZoomOutSlideTransformer;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.banner_welcome_title)
    ViewPager banner_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity's overload that takes a layout resource is given this screen's layout. The
        // bound banner_title pager is read later in initData.
        super.onCreate(savedInstanceState, R.layout.activity_app_welocme, 0);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        setBanner();
    }

    /**
     * Drawables named guide_page_1 to guide_page_4 are looked up by name, since the loop runs for
     * i from 1 while i < 5. getIdentifier returns 0 for a name that does not exist, so missing
     * images are skipped rather than shown blank. For example, if only guide_page_1 to
     * guide_page_3 exist, the list holds three ids and the third page becomes the exit page.
     */
    private void setBanner() {
        ArrayList<Integer> imagePath = new ArrayList<>();
        for (int i = 1; i < 5; i++) {
            int resId = getResources().getIdentifier("guide_page_" + i, "drawable", getPackageName());
            if (resId > 0) imagePath.add(resId);
        }
        List<ImageView> imageViews = new ArrayList<>();
        for (int i = 0; i < imagePath.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(imagePath.get(i));
            imageViews.add(imageView);
            // Only the last page gets a click listener. If no guide drawable exists at all, the
            // pager has no pages and nothing here leads on to login.
            if (i == imagePath.size() - 1) {
                imageView.setOnClickListener(v -> {
                    // Stores false through Constants.cacheIsFirstLoad before leaving, then
                    // finishes so Back does not return to the guide.
                    Constants.cacheIsFirstLoad(false);
                    startActivity(new Intent(this, LoginActivity.class), true);
                    finish();
                });
            }
        }
        BannerAdapter bannerAdapter = new BannerAdapter(imageViews);
        banner_title.setAdapter(bannerAdapter);
        // reverseDrawingOrder false keeps the normal first-to-last drawing order while the
        // zoom-out effect animates each page.
        banner_title.setPageTransformer(false, new ZoomOutSlideTransformer());
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZhugeSDK.getInstance().startTrack("lauchscreen_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the event started in onResume. The empty JSONObject attaches no extra properties.
        ZhugeSDK.getInstance().endTrack("lauchscreen_view", new JSONObject());
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtil.setLightMode(WelcomeActivity.this, true);
    }

    /**
     * The pages are the prebuilt ImageViews themselves, so each position maps to one fixed view.
     * That view doubles as the page key, which is why isViewFromObject compares by identity.
     */
    class BannerAdapter extends PagerAdapter {

        private List<ImageView> imageViewList;

        public BannerAdapter(List<ImageView> imageViewList) {
            this.imageViewList = imageViewList;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager instead of a crash.
            return imageViewList != null ? imageViewList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            if (imageViewList != null) {
                ImageView view = imageViewList.get(position);
                // The stored view is added to the container and returned as the key. destroyItem
                // later removes that same object, and it can be added again when the page returns.
                container.addView(view);
                return view;
            } else {
                return super.instantiateItem(container, position);
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (imageViewList != null) {
                container.removeView((View) object);
            } else {
                super.destroyItem(container, position, object);
            }
        }
    }
}
