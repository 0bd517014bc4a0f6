/*
 * Shows a coupon screen: an auto-scrolling banner of three drawable images at the top, and below
 * it a two-tab pager of DiscountCouponFragment pages whose tab strip is drawn by a MagicIndicator
 * navigator. initData fills the titles and fragment lists, hands both to a MeFragmentAdapter on
 * the ViewPager, then builds the navigator and binds it to that pager, so tab taps and swipes stay
 * in step. The share icon, made visible in initView, builds a ShareBean with a QR-code extra and
 * passes it to the share center, while the back icon closes the screen through finishAnimation.
 * Banner taps come back to this activity, which shows a toast with the tapped image's 1-based
 * number.
 */
package app.zalletix.zpage.store.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.R;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;
import app.zalletix.zpage.store.fragment.DiscountCouponFragment;
import app.quanqiuwa.umengcenter.share.Platform;
import app.quanqiuwa.umengcenter.share.ShareBean;
import app.quanqiuwa.umengcenter.share.ShareCenter;
import app.quanqiuwa.umengcenter.share.engine.QRCodeExtra;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Implements OnBannerListener so setBanner can register the activity itself as the banner's click
 * listener, routing taps to OnBannerClick.
 */
public class DiscountCouponActivity extends BaseActivity implements OnBannerListener {
    @BindView(R.id.banner_discount_coupon_title)
    Banner banner_title;

    @BindView(R.id.ibt_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.magic_discount_coupon_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_discount_coupon_details)
    ViewPager vp_discount_coupon_details;

    /**
     * Drawable resource IDs for the banner, filled in setBanner; each Integer reaches
     * MyImageLoader as its path argument.
     */
    private ArrayList<Integer> imagePath;
    private MeFragmentAdapter meFragmentAdapter;
    /**
     * Pager pages; entry i must line up with titles entry i, since the adapter receives both lists
     * and each tab click selects the page at its own index.
     */
    private List<Fragment> fragments;
    /**
     * Created at declaration so addTabs can append straight away and the navigator's getCount
     * never sees null; addTabs appends rather than replaces, so calling it twice would double the
     * tabs.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands this screen's content layout and the shared default title layout to the
        // BaseActivity overload, as the other store activities do.
        onCreate(savedInstanceState, R.layout.activity_discount_coupon, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("万劵齐发");
        // The title bar's share icon is switched on and given the gray share drawable; its taps
        // reach the iv_share case of OnClick.
        iv_share.setVisibility(View.VISIBLE);
        iv_share.setImageResource(R.drawable.icon_btn_share_gray);
    }

    //设置Banner标题
    private void setBanner() {
        // The list is rebuilt on each call, so calling setBanner again starts from a fresh set of
        // images instead of adding to the old one.
        imagePath = new ArrayList<>();
        imagePath.add(R.drawable.img_coupon);
        imagePath.add(R.drawable.img_sign_in);
        imagePath.add(R.drawable.bg_me_integral);
        // Three images, so banner positions run 0 to 2; the loader is set before the images so the
        // banner can draw these resource IDs, and the delay of 3000 ms gives three seconds per
        // image while auto-play is on.
        MyImageLoader mMyImageLoader = new MyImageLoader();
        //设置图片加载器
        banner_title.setImageLoader(mMyImageLoader);
        //设置banner动画效果
        banner_title.setBannerAnimation(Transformer.ZoomOutSlide);
        //设置图片集合
        banner_title.setImages(imagePath);
        //设置轮播间隔时间
        banner_title.setDelayTime(3000);
        //设置是否自动轮播
        banner_title.isAutoPlay(true);
        //设置指示器的位置，小点点，左中右
        banner_title.setIndicatorGravity(6);
        //设置点击监听事件
        banner_title.setOnBannerListener(this)
                        //启动轮播图
                        .start();
    }

    @Override
    public void initData() {
        // Order matters: titles and fragments must both exist before the adapter is built from
        // them, and the indicator is set up after setAdapter so ViewPagerHelper.bind ties it to a
        // pager that already has pages; the banner is independent of the pager.
        super.initData();
        //初始化Tabs
        addTabs();
        //初始化碎片
        initFragments();
        //初始化碎片适配器
        meFragmentAdapter = new MeFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp_discount_coupon_details.setAdapter(meFragmentAdapter);
        //设置导航器
        setIndicator();
        //加载Banner
        setBanner();
    }

    @OnClick({R.id.ibt_back, R.id.iv_share})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;

            case R.id.iv_share:
                // Builds the payload: a QR-code extra with its caption, then content, title, image
                // and target URL on a ShareBean; SharePlatformCenter derives the platform list
                // from that bean, and the ShareCenter singleton shares it from this activity with
                // the two trailing arguments left null.
                QRCodeExtra qrCodeExtra = new QRCodeExtra();
                qrCodeExtra.setQrName("扫码查看更多商品信息");
                ShareBean shareBean = new ShareBean();
                shareBean.setContent("111");
                shareBean.setTitle("分享title");
                shareBean.setImageDesc("http://app.example/public/static/admin/img/avatar.jpg");
                shareBean.setTargetUrl("https://www.baidu.com");
                shareBean.setExtra(qrCodeExtra);
                Platform[] platforms = SharePlatformCenter.getSharePlatform(shareBean);
                ShareCenter.getInstance().share(this, shareBean, platforms, null, null);
                break;
        }
    }

    //初始化Tabs
    private void addTabs() {
        // Two tabs in display order; a title added here also needs a fragment added in
        // initFragments at the same position, or the tab and page counts will differ.
        titles.add("会员专属");
        titles.add("普通");
    }

    //初始化碎片
    private void initFragments() {
        fragments = new ArrayList<>();
        // One fragment per tab, in the same order as titles.
        fragments.add(DiscountCouponFragment.newInstance("1"));
        fragments.add(DiscountCouponFragment.newInstance("2"));
    }

    //设置导航器
    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this); //实例化指示导航器
        // Adjust mode spreads the titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {  //设置导航适配器

            @Override
            public int getCount() {
                // Returns the tab count, 2 here; titles is set at declaration, so the null branch
                // is not taken in this class.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Both colors are stored as string resources and parsed with Color.parseColor,
                // which throws IllegalArgumentException on a malformed value; the title fades
                // between them as the pager scrolls.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor(getString(R.string.color_666)));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(getString(R.string.tv_color_222)));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp_discount_coupon_details.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width of 30 set below instead of
                // stretching it to the title text, with corners rounded by a radius of 5.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(30);
                indicator.setColors(Color.parseColor(getString(R.string.main_color)));
                indicator.setRoundRadius(5.0f);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);  //将navigator绑定到MagicIndicator
        // Binding makes page scrolls move the underline and title colors; the pager already has
        // its adapter because initData sets it first.
        ViewPagerHelper.bind(magic_indicator, vp_discount_coupon_details);
    }

    @Override
    public void OnBannerClick(int position) {
        // Banner positions start at 0, so 1 is added: tapping the first image, position 0, puts 1
        // in the message.
        Toast.makeText(this, "你点了第" + (position + 1) + "张轮播图", Toast.LENGTH_SHORT).show();
    }


    /**
     * Inner loader used only by this banner; Glide gets the application context, so each load
     * follows the app's lifecycle rather than this activity's.
     */
    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //path 为图片资源 id，交给 Glide 加载
            Glide.with(context.getApplicationContext()).load(path).into(imageView);
        }
    }
}
