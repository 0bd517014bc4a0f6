/*
 * Shows a product's picture URLs in a ViewPager, with a page counter. bindIntegralBannerData
 * refills the shared pictures list and installs a fresh adapter, which builds one Glide-loaded
 * ImageView per page. A listener set up once in the constructor rewrites the counter whenever the
 * page changes. The adapter and the listener both read the same list, so the counter's total
 * follows the latest bind.
 */
package app.zalletix.zpage.integral.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.R;
import app.zalletix.model.javabean.ProIntegralDetailVo;

/**
 * Pictures of a points-mall product, one page each, with the page number.
 */
public class ProIntegralBannerLayout extends FrameLayout {
    private final ViewPager pager;
    private final TextView indicator;
    /**
     * Shared by the adapter and the page listener; cleared and refilled on every bind.
     */
    private final List<String> pictures = new ArrayList<>();

    public ProIntegralBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot true, so this FrameLayout becomes the parent and the
        // findViewById calls below find the children.
        LayoutInflater.from(context).inflate(R.layout.layout_pro_integral_banner, this, true);
        pager = findViewById(R.id.vp_pro_integral_banner);
        indicator = findViewById(R.id.tv_pro_integral_banner_index);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position counts from zero, so the third of five pictures shows "3/5".
                indicator.setText((position + 1) + "/" + pictures.size());
            }
        });
    }

    public void bindIntegralBannerData(ProIntegralDetailVo detail) {
        pictures.clear();
        // A null detail or a null URL list leaves zero pages, and the counter is then hidden.
        if (detail != null && detail.getCommodityPicUrls() != null) {
            pictures.addAll(detail.getCommodityPicUrls());
        }
        // Setting a new adapter on each bind makes the pager drop its old pages and start again,
        // which is why the counter is reset further down.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The pages are the ImageViews themselves, returned as keys by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(container.getContext()).load(pictures.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Each page is a fresh ImageView, so a retired page is only removed and never
                // reused.
                container.removeView((View) object);
            }
        });
        indicator.setVisibility(pictures.isEmpty() ? GONE : VISIBLE);
        // The first counter text is set here rather than by the listener: 4 pictures give "1/4"
        // and no pictures give an empty text.
        indicator.setText(pictures.isEmpty() ? "" : "1/" + pictures.size());
    }
}
