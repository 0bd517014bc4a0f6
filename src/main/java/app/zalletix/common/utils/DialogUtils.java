/*
 * Hands out new dialog objects from one stateless shared instance. Each getter only constructs a
 * dialog from its arguments; showing it, wiring listeners and dismissing it stay with the caller.
 * NaviDialog is a DialogFragment, so it gets its context only once it is shown. It keeps the
 * coordinates in its arguments bundle and reads them back when the dialog is built. When the user
 * picks an item, it starts a view intent limited to that map app's package, or shows a toast when
 * no installed app can take the intent.
 */
package app.zalletix.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import app.zalletix.center.ToastCenter;
import app.zalletix.dialog.EvaluateDialog;
import app.zalletix.model.javabean.CityListBean;
import app.zalletix.view.customeview.dialog.CityListDialog;
import app.zalletix.view.customeview.dialog.CommissionTipDialog;
import app.zalletix.view.customeview.dialog.ExpiryDialog;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.view.customeview.dialog.LocationPermissionDeniedDialog;
import app.zalletix.view.customeview.dialog.MemberCodeDialog;
import app.zalletix.view.customeview.dialog.PickGoodsCodeDialog;
import app.zalletix.view.customeview.dialog.PrivateAgreementDialog;
import app.zalletix.view.customeview.dialog.ThirdPayExceptionDialog;
import app.zalletix.view.customeview.dialog.UpDownDialog;
import app.zalletix.zpage.live.dialog.SendMsgDialog;
import app.zalletix.zpage.live.dialog.ShopListDialog;
import app.zalletix.zpage.me.view.dialog.PhotoDialog;
import app.zalletix.zpage.me.view.dialog.PlatinumDialog;

import java.util.List;

/** Builds the app's dialogs; the caller shows them. */
public class DialogUtils {
    /**
     * Created eagerly; the class holds no fields, so the instance only serves to group the
     * getters.
     */
    private static final DialogUtils INSTANCE = new DialogUtils();

    public static DialogUtils getInstance() {
        return INSTANCE;
    }

    public HintDialog getHintDialog(Context context, String title, String content, String leftStr, String rightStr, String centreStr) {
        return new HintDialog(context, title, content, leftStr, rightStr, centreStr);
    }

    public CityListDialog getCityListDialog(Activity activity, List<CityListBean> cityList) {
        return new CityListDialog(activity, cityList);
    }

    public CommissionTipDialog getCommissTipDialog(Context context, int type) {
        return new CommissionTipDialog(context, type);
    }

    public EvaluateDialog getEvaluateDialog(Context context) {
        return new EvaluateDialog(context);
    }

    public ExpiryDialog getExpiryDialog(Context context) {
        return new ExpiryDialog(context);
    }

    public LocationPermissionDeniedDialog getLocationPermissionDeniedDialog(Context context) {
        return new LocationPermissionDeniedDialog(context);
    }

    public MemberCodeDialog getMemberCodeDialog(Activity activity) {
        return new MemberCodeDialog(activity);
    }

    public PickGoodsCodeDialog getPickGoodsCodeDialog(Context context, String pickUpCode, boolean isMultiPackage) {
        return new PickGoodsCodeDialog(context, pickUpCode, isMultiPackage);
    }

    public PrivateAgreementDialog getPrivateDialog(Context context) {
        return new PrivateAgreementDialog(context);
    }

    public PhotoDialog getPhotoDialog(Context context) {
        return new PhotoDialog(context);
    }

    public PlatinumDialog getPlatinumDialog(Context context) {
        return new PlatinumDialog(context);
    }

    public ThirdPayExceptionDialog getThirdPayExceptionDialog(Context context) {
        return new ThirdPayExceptionDialog(context);
    }

    public UpDownDialog getUpDownDialog(Activity activity, String cardNo) {
        return new UpDownDialog(activity, cardNo);
    }

    public SendMsgDialog getSendMsgDialog() {
        return new SendMsgDialog();
    }

    public ShopListDialog getShopListDialog(String livePath) {
        return ShopListDialog.newInstance(livePath);
    }

    /** A chooser of map apps that navigate to the given point. */
    public NaviDialog getNaviDialog(String lat, String lng) {
        // The coordinates are text and are put into the map URIs unchanged, so they must already
        // be decimal degrees.
        return NaviDialog.newInstance(lat, lng);
    }

    /** Offers the map apps; the one picked is opened navigating to the point, if it is installed. */
    public static class NaviDialog extends DialogFragment {
        /**
         * These are the item labels in menu order. navigate relies on indices 0, 1 and 2 matching
         * its switch cases, and it reads this same array for the not-installed message.
         */
        private static final String[] APPS = {"高德地图", "百度地图", "腾讯地图"};

        /**
         * The coordinates go into the arguments bundle rather than into fields, so the system can
         * recreate the fragment with them after a configuration change or a process restart.
         */
        static NaviDialog newInstance(String lat, String lng) {
            NaviDialog dialog = new NaviDialog();
            Bundle args = new Bundle();
            args.putString("lat", lat);
            args.putString("lng", lng);
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Reads back the bundle set by newInstance. The values are captured as finals for the
            // item click lambda.
            final String lat = getArguments().getString("lat");
            final String lng = getArguments().getString("lng");
            // There is no positive button: tapping an item closes the list and starts navigation,
            // and the negative button only closes it.
            return new AlertDialog.Builder(getActivity())
                    .setItems(APPS, (dialog, which) -> navigate(which, lat, lng))
                    .setNegativeButton("取消", null)
                    .create();
        }

        private void navigate(int which, String lat, String lng) {
            String uri;
            String pkg;
            // which is the tapped item's index, 0 to 2. Index 2, and any other value, falls to the
            // default case.
            switch (which) {
                case 0:
                    uri = "androidamap://navi?sourceApplication=app&lat=" + lat + "&lon=" + lng + "&dev=0";
                    pkg = "com.autonavi.minimap";
                    break;
                case 1:
                    // Only this URI states which coordinate system the point is in (gcj02). The
                    // other two send lat and lng without such a parameter.
                    uri = "baidumap://map/direction?destination=" + lat + "," + lng + "&coord_type=gcj02&mode=driving";
                    pkg = "com.baidu.BaiduMap";
                    break;
                default:
                    uri = "qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lng;
                    pkg = "com.tencent.map";
            }
            // Limiting the intent to one package means only that app may answer. resolveActivity
            // returns null when no installed app can take it, so startActivity runs only when a
            // handler exists.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(pkg);
            // getActivity is null once the fragment is detached, and that case also leads to the
            // toast.
            if (getActivity() != null && intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(intent);
            } else {
                ToastCenter.init().showCenter("未安装" + APPS[which]);
            }
        }
    }
}
