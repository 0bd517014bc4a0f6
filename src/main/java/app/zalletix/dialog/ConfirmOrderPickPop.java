/*
 * Popup window that shows self-pickup details for an order confirmation: the pickup store name
 * with its straight-line distance from the customer, the store address, and the pickup time.
 * setDataPick reads these from the first self-pick config of a ConfirmShopBean; refreshData takes
 * them as plain arguments. Both paths pass through dadaShow, which formats the distance and writes
 * to the views bound in initView. Confirm calls the registered ConfirmListener and then dismisses;
 * the close and cancel buttons only dismiss. Showing dims the activity and plays a pop-in
 * animation on the root layout, and dismiss clears that animation.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.quanqiuwa.bussinessutils.base.BasePopupWindow;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.SpannableStringUtil;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.math.BigDecimal;

public class ConfirmOrderPickPop extends BasePopupWindow {
    @BindView(R.id.dialogParent)
    ConstraintLayout dialogParent;
    @BindView(R.id.pickName)
    TextView pickName;
    @BindView(R.id.pickAddress)
    TextView pickAddress;
    @BindView(R.id.pickTime)
    TextView pickTime;
    private Activity activity;
    private Animation animation;
    /**
     * Set through setConfirmListener; the confirm button calls it without a null check.
     */
    private ConfirmListener confirmListener;

    public ConfirmOrderPickPop(Activity activity) {
        super(activity,R.layout.dialog_confirm_pick, 0);
        this.activity = activity;
        // The host activity is registered as the dismiss listener, so it is notified whenever the
        // popup closes.
        this.setOnDismissListener(activity);
        animation = AnimationUtils.loadAnimation(activity, R.anim.pop_in);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        lightOff(activity);
        super.showAtLocation(parent, gravity, x, y);
        // The animation starts only after the window is shown. The null check covers a root view
        // that has not been bound yet.
        if (animation != null && dialogParent != null) {
            dialogParent.startAnimation(animation);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dialogParent != null) {
            // Clearing the animation on dismiss stops the pop-in from continuing or replaying on
            // the detached root view.
            dialogParent.clearAnimation();
        }
    }

    @Override
    public void initView() {
        View view = getContentView();
        // Binds the @BindView fields to the inflated content view. The TextViews written by
        // dadaShow come from this binding.
        ButterKnife.bind(this, view);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.disBt, R.id.confirm, R.id.cancel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.disBt:
            // The close button and cancel both fall through to a plain dismiss, without calling
            // the listener.
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                // The listener runs before dismiss, so it sees the popup still open.
                confirmListener.confirmPick();
                dismiss();
                break;
            default:
        }
    }

    /**
     * 设置自提数据
     *
     * @param confirmBean
     * @param customerReceiptTime
     */
    public void setDataPick(ConfirmShopBean confirmBean,String customerReceiptTime) {
        ConfirmShopBean.StoreDeliveryInfoBean storeDeliveryInfo = confirmBean.getStoreDeliveryInfo();
        ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean storeInfo = storeDeliveryInfo.getStoreInfo();
        ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig storeDeliveryConfig = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig();
        // If there is no delivery config or the self-pick list is empty, it returns early and
        // leaves all three views unchanged.
        if (storeDeliveryConfig == null || ListUtils.isEmpty(storeDeliveryConfig.getSelfPickConfigVos())) {
            return;
        }
        // Only the first self-pick entry is shown, even when the list holds several.
        ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos selfPickConfigVos = storeDeliveryConfig.getSelfPickConfigVos().get(0);
        String nameStore = selfPickConfigVos.getName();
        String s = selfPickConfigVos.getAddress();
        LatLng clientLatlng = new LatLng(Double.valueOf(App.getContext().customerLat), Double.valueOf(App.getContext().customerLng));
        LatLng storeLatLng = new LatLng(Double.valueOf(selfPickConfigVos.getLat()), Double.valueOf(selfPickConfigVos.getLng()));

        // Falls back to the store's own name when the self-pick entry has no name.
        String nameHint = "自提门店:" + (StringUtils.isEmpty(nameStore) ? storeInfo.getName() : nameStore);

        dadaShow(customerReceiptTime,s,clientLatlng,storeLatLng,nameHint);
    }

    private void dadaShow(String customerReceiptTime, String s, LatLng clientLatlng, LatLng storeLatLng, String nameHint) {
        // Straight-line distance in metres between the customer and the store, computed by the
        // AMap utility.
        float dis = AMapUtils.calculateLineDistance(clientLatlng, storeLatLng);
        String disString;
        // Under 1000 m, the distance is truncated to whole metres (999.7 becomes "999m").
        // Otherwise it is converted to km and rounded up to one decimal (1234.5 m becomes 1.2345,
        // which becomes "1.3km").
        if ((int) dis < 1000) {
            disString = (int) dis + "m";
            nameHint = nameHint+"(距您" + disString + ")";

        } else {
            BigDecimal bigDecimal = new BigDecimal(dis).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP);
            disString = bigDecimal + "km";
            nameHint = nameHint+"(距您" + disString + ")";
        }
        // The coloured span starts disString.length() + 4 characters from the end, which covers
        // the bracket, the two characters before the distance, the distance, and the closing
        // bracket. For "999m" (4 characters), the last 8 characters are coloured.
        pickName.setText(SpannableStringUtil.getColoredText(nameHint,activity.getResources().getColor(R.color.main_color),
                nameHint.length() - (disString).length() - 4,nameHint.length() ));
        pickAddress.setText(s);
        // The time text is shown exactly as passed, after a fixed label.
        pickTime.setText("自提时间: "+customerReceiptTime);
    }

    /**
     * 刷新自提数据
     *
     * @param customerTime
     * @param pickName
     * @param pickAddressString
     * @param pickLat
     * @param pickLng
     */
    public void refreshData(String customerTime,String pickName,String pickAddressString,double pickLat,double pickLng) {
        // Unlike setDataPick, this takes store coordinates as doubles and uses pickName as given,
        // with no fallback name.
        LatLng storeLatLng;
        LatLng clientLatlng = new LatLng(Double.valueOf(App.getContext().customerLat), Double.valueOf(App.getContext().customerLng));
        storeLatLng = new LatLng(pickLat, pickLng);
        String nameHint = "自提门店:" + pickName;
        dadaShow(customerTime,pickAddressString,clientLatlng,storeLatLng,nameHint);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void confirmPick();
    }

}
