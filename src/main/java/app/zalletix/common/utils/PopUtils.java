/*
 * Hands out new popup windows from one stateless shared instance; each getter only constructs a
 * popup and leaves showing and positioning to the caller. StoreSettingPop builds one clickable
 * text view in code and labels it from the store's follow state. On a tap it dismisses itself and
 * reports the opposite state to the listener, which is left to act on it.
 */
package app.zalletix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.model.javabean.FilterBean;
import app.zalletix.model.javabean.store.StoreHomeBeanResult;
import app.zalletix.view.customeview.pop.FilterPop;
import app.zalletix.view.customeview.pop.RefundReasonPopWindow;
import app.zalletix.zpage.prodetails.widget.CouponListPop;
import app.zalletix.zpage.prodetails.widget.ProDetailsSelaPopWindow;

/** Builds the app's popups; the caller shows them. */
public class PopUtils {
    private static final PopUtils INSTANCE = new PopUtils();

    public static PopUtils getInstance() {
        return INSTANCE;
    }

    public RefundReasonPopWindow getRefundReasonPopWindow(Context context, int animRes) {
        return new RefundReasonPopWindow(context, animRes);
    }

    public FilterPop getFiltratePopWindow(Activity activity, FilterBean filterBean) {
        return new FilterPop(activity, filterBean);
    }

    public ProDetailsSelaPopWindow getProDetailsSelaPopWindow(Context context, int animStyleRes) {
        return new ProDetailsSelaPopWindow(context, animStyleRes);
    }

    public CouponListPop getProDetailsCouponPopWindow(Context context, int animStyleRes) {
        return new CouponListPop(context, animStyleRes);
    }

    /** The store page's settings menu: follow the store, or stop following it. */
    public StoreSettingPop getStoreSettingPopWindow(Activity activity, int animStyle, StoreHomeBeanResult store,
                                                    StoreSettingPop.OnFollowListener listener) {
        return new StoreSettingPop(activity, animStyle, store, listener);
    }

    public static class StoreSettingPop extends PopupWindow {
        /** type 1 follows the store, 0 stops following it. */
        public interface OnFollowListener {
            void onFollow(String storeId, int type);
        }

        StoreSettingPop(Context context, int animStyle, final StoreHomeBeanResult store, final OnFollowListener listener) {
            super(context);
            // Sizes are given in dp and scaled by density by hand: at density 3, the 12dp padding
            // is 36px and the 4dp corner radius is 12px.
            float density = context.getResources().getDisplayMetrics().density;
            TextView follow = new TextView(context);
            // The label is set once, here, and is not updated after a tap.
            follow.setText(store.isFocusOn() ? "取消关注" : "关注店铺");
            follow.setTextColor(Color.WHITE);
            follow.setGravity(Gravity.CENTER);
            int pad = (int) (12 * density);
            follow.setPadding(pad, pad, pad, pad);
            GradientDrawable background = new GradientDrawable();
            // The background is black with alpha CC, about 80 percent opacity.
            background.setColor(Color.parseColor("#CC000000"));
            background.setCornerRadius(4 * density);
            follow.setBackground(background);
            follow.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    // The follow state is read again at tap time: type is 0 when the store is
                    // followed and 1 when it is not.
                    listener.onFollow(store.getStoreId(), store.isFocusOn() ? 0 : 1);
                }
            });
            setContentView(follow);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable together with outside-touchable lets a touch outside the popup, or the
            // back key, dismiss it.
            setFocusable(true);
            setOutsideTouchable(true);
            // 0 means no animation resource was given, so the window keeps its default animation.
            if (animStyle != 0) {
                setAnimationStyle(animStyle);
            }
        }
    }
}
