/*
 * Shows the image and video carousel at the top of a product detail page. setData rebuilds a list
 * of pages, with an optional video page placed first and then one image page per URL, and hands
 * that list to a new ViewPager adapter. The page listener reads the same list to show a
 * "current/total" counter. It shows the voice button only on the video page, and leaving that page
 * pauses playback. The voice button flips isMulti between two volume levels and passes the flag to
 * the player. setBanner separately configures a Banner widget from a BannerModel, and the two
 * pause/destroy methods call the video library's static controls.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.view.model.BannerModel;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页头部轮播图
 */
public class ProBannerLayout extends RelativeLayout {
    private Context mContext;
    private ViewPager mViewpager;
    private ImageView iv_voice;
    private TextView tv_corner;
    /**
     * Ordered pages for the ViewPager; rebuilt by each setData call, and its size is the total in
     * the page counter.
     */
    private List<View> mViewlist = new ArrayList<>();
    private MyJZVideo myJZVideo;
    /**
     * Starts true; while true a voice click sets volume to 1,1 and clears it, otherwise the click
     * sets volume 0,0 and sets it again.
     */
    private boolean isMulti = true;
    private Banner banner;
    /**
     * Set by setData when a video URL is given; the page listener only toggles the voice button
     * when this is true.
     */
    private boolean hasVideo = false;
    private ViewSwitcherHelper mViewSwitchHelper;

    public ProBannerLayout(Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public ProBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public ProBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        View _v = LayoutInflater.from(context).inflate(R.layout.layout_pro_banner, this);
        mViewpager = (ViewPager) _v.findViewById(R.id.viewPager);
        iv_voice = (ImageView) _v.findViewById(R.id.iv_voice);
        tv_corner = (TextView) _v.findViewById(R.id.tv_corner);
        // Disabled until the video player, which receives this view through setVoiceView, takes
        // over its state.
        iv_voice.setEnabled(false);
        initviewpager();
    }

    /**
     * 初始化viewpager翻页监听和音量按钮
     */
    private void initviewpager() {
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, so the second of four pages shows "2/4".
                tv_corner.setText(position + 1 + "/" + mViewlist.size());
                if (hasVideo) {
                    // The video page can only be at index 0 because setData adds it before any
                    // image; moving to any other page hides the button and pauses playback.
                    if (position == 0) {
                        iv_voice.setVisibility(VISIBLE);
                    } else {
                        iv_voice.setVisibility(INVISIBLE);
                        JZVideoPlayerStandard.goOnPlayOnPause();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        iv_voice.setOnClickListener(view -> {
            if (isMulti) {
                // Sets both channel volumes through the shared media manager, so it affects
                // whichever video that manager is playing.
                JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
                iv_voice.setImageResource(R.drawable.voice);
                isMulti = false;
            } else {
                JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
                iv_voice.setImageResource(R.drawable.voice_multi);
                isMulti = true;
            }
            // Keeps the player's own flag in step with the button so the two do not disagree after
            // a toggle.
            myJZVideo.setIsMulti(isMulti);
        });
    }

    /**
     * 设置data 全是URL的
     *
     * @param lunbos
     * @param videoUrl
     */
    public void setData(List<String> lunbos, String videoUrl) {
        // Cleared first so repeated calls replace the pages instead of appending to them.
        mViewlist.clear();
        if (!TextUtils.isEmpty(videoUrl)) {
            hasVideo = true;
            iv_voice.setVisibility(VISIBLE);
            // Inflated without a parent; the adapter is left to add each page view to the
            // ViewPager.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_video, null);
            myJZVideo = (MyJZVideo) view.findViewById(R.id.videoplayer);
            myJZVideo.setVoiceView(iv_voice);
            myJZVideo.setUp(videoUrl, 0, "");
            // The new player starts with the current state of the flag, so a fresh video matches
            // the voice icon.
            myJZVideo.setIsMulti(isMulti);
            // The thumbnail is loaded from the video URL itself through Glide.
            Glide.with(getContext()).load(videoUrl).into(myJZVideo.thumbImageView);
            mViewlist.add(view);
        }
        // lunbos must be non-null; an empty list with no video URL leaves the adapter with no
        // pages.
        for (int i = 0; i < lunbos.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_image, null);
            ImageView _imageview = (ImageView) view.findViewById(R.id.iv_center);
            GlideNUtils.loadImage(getContext(), lunbos.get(i), _imageview);
            mViewlist.add(view);
        }
        // A new adapter is set on each call so the pager reflects the rebuilt list.
        mViewpager.setAdapter(new BannerAdapter(mViewlist));
        // Resets the counter to the first page, for example a video plus three images shows "1/4".
        tv_corner.setText("1/" + mViewlist.size());
    }

    /**
     * Static call into the video library, so it pauses the library's current player rather than
     * one tied to this view.
     */
    public void onVideoPause() {
        JZVideoPlayerStandard.goOnPlayOnPause();
    }

    public void onVideoOnDestroy() {
        // Releases every video the library holds, not only the one on this banner.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    /**
     * 设置数据
     */
    public void setBanner(BannerModel bannerModel) {
        // A null model leaves the banner untouched.
        if (bannerModel != null) {
            MyImageLoader mMyImageLoader = new MyImageLoader();
            banner.setImageLoader(mMyImageLoader);
            banner.setBannerAnimation(Transformer.Default);
            banner.setImages(bannerModel.getImageUrls());
            banner.setDelayTime(bannerModel.getDelayTime());
            banner.isAutoPlay(bannerModel.isAutoPlay());
            banner.setIndicatorGravity(bannerModel.getIndicatorGravity());
            banner.setBannerStyle(bannerModel.getBannerStyle());
            //设置banner点击事件
            banner.setOnBannerListener(position -> {
                if (position == 0) {
                    ZhugeSDK.getInstance().track(getContext(), "goods_detail_pic_click");
                }
            });
            // Called after all settings so the banner starts with the images, timing and style
            // above.
            banner.start();
        }
    }

    /**
     * Banner 图片加载
     */
    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Center cropping is set before the load so the image fills the view.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            PicassoUtils.loadImage(mContext, path, imageView);
        }
    }

}
