/*
 * Custom title bar for the product-details page, built from a two-tab radio group (shop and
 * details), a back button and a share icon. init() inflates the layout, binds the child views, and
 * then hides the tabs and back button by setting their alpha to 0. setWhiteTitle() later fades
 * them in while it sets the bar colour. Tab clicks update the selected tab and its text colours,
 * log a tracking event, and then notify the single OnTitleWhiteListener. The other two clicks go
 * to the listener only.
 */
package app.zalletix.zpage.prodetails.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.view.controls.StatusBarView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhuge.analysis.stat.ZhugeSDK;

/**
 *头部导航
 */
public class TitleBar_White extends FrameLayout {

    @BindView(R.id.status_bar_tit)
    StatusBarView statusBarTit;

    @BindView(R.id.white_back)
    ImageButton whiteBack;
    @BindView(R.id.white_rb_shop)
    RadioButton whiteRbShop;
    @BindView(R.id.white_rb_details)
    RadioButton whiteRbDetails;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.white_share_title_icon)
    ImageView whiteShareTitleIcon;
    @BindView(R.id.iv_more_gray)
    ImageView ivMoreGray;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.headerParent)
    LinearLayout headerParent;


    /**
     * Single receiver for all four click callbacks; while it is null, clicks still switch tabs and
     * track events but reach no one.
     */
    private OnTitleWhiteListener mlistener;

    /**
     * Takes an Activity rather than a plain Context for code-side creation; the other two
     * constructors serve XML inflation.
     */
    public TitleBar_White(Activity context) {
        super(context);
        init();
    }

    public TitleBar_White(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TitleBar_White(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Attaches the layout to this frame, so the bound views are children of this view itself.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.pro_titlebar_white, this, true);

        // Binding must follow inflation, because every field used below is null until ButterKnife
        // fills it.
        ButterKnife.bind(this,view);

        // Starts the tabs and back button fully transparent; they stay clickable but unseen until
        // setWhiteTitle raises the alpha.
        radioGroup.setAlpha(0.0f);
       whiteBack.setAlpha(0.0f);

        // Checks the first child of the group by id as the default tab, which requires that child
        // to have an id.
        radioGroup.check(radioGroup.getChildAt(0).getId());

        whiteBack.setOnClickListener(v -> {
            if (mlistener != null) {
                mlistener.onCLoseClick();
            }
        });
        whiteShareTitleIcon.setOnClickListener(v -> {
            if (mlistener != null) {
                mlistener.onShareClick();
            }
        });

        // Order per click: restyle the tabs, record the analytics event, and then call the
        // listener, so the listener sees the new selection already in place.
        whiteRbShop.setOnClickListener(v -> {
            setShopSelected();
            ZhugeSDK.getInstance().track(getContext(), "goods_detail_intro_click");
            if (mlistener != null) {
                mlistener.onShopClick();
            }
        });

        whiteRbDetails.setOnClickListener(v -> {
            setDetailSelected();
            ZhugeSDK.getInstance().track(getContext(), "goods_detail_detail_click");
            if (mlistener != null) {
                mlistener.onDetailClick();
            }
        });

    }


    /**
     * Alpha values above 0.9 are treated as 1.0 and passed on in View's 0 to 1 range. For
     * example, 0.5 gives 0.5 and 0.95 gives 1.0.
     */
    public void setWhiteTitle( int color, float alpha) {
        // Replaces the title row background with a solid colour drawable each call.
        rlTitle.setBackgroundDrawable(new ColorDrawable(color));
        // The same clamped alpha goes to the tabs and the back button, so both fade together.
        radioGroup.setAlpha(alpha > 0.9f ? 1.0f : alpha);
        whiteBack.setAlpha(alpha > 0.9f ? 1.0f :alpha);

    }

    public RadioGroup getRadioGroup() {
        return radioGroup;
    }

    @Override
    public void setVisibility(int visibility) {

        // Applies only to the back button, share icon and details tab; the frame itself, the shop
        // tab and the other icons keep their visibility.
        whiteBack.setVisibility(visibility);
        whiteShareTitleIcon.setVisibility(visibility);
        whiteRbDetails.setVisibility(visibility);

    }

    /**
     * Assumes child 0 of the group is the shop RadioButton; the cast fails if the layout order
     * changes.
     */
    public void setShopSelected() {
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        // Selected tab text goes black and the other tab goes grey; setDetailSelected mirrors
        // this.
        whiteRbShop.setTextColor(getResources().getColor(R.color.tv_color_black));
        whiteRbDetails.setTextColor(getResources().getColor(R.color.tv_color_666));
    }

    public void setDetailSelected() {
        ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
        whiteRbDetails.setTextColor(getResources().getColor(R.color.tv_color_black));
        whiteRbShop.setTextColor(getResources().getColor(R.color.tv_color_666));
    }

    public void setOnTitleWhiteListener(OnTitleWhiteListener listener) {
        this.mlistener = listener;
    }

    /**
     * Implemented by the host screen to react to back, share and tab taps.
     */
    public interface OnTitleWhiteListener {
        void onCLoseClick();
        void onShareClick();
        void onShopClick();
        void onDetailClick();
    }
}
