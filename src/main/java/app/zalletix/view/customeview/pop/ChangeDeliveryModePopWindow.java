/*
 * A popup for choosing a pickup store. It binds its views with ButterKnife and shows a vertical
 * list through ChangeDeliveryPopupAdapter. initView builds the list and dims the host;
 * initListener registers the dismiss handling. Both cast mContext to Activity, so the context
 * passed in must be an Activity. Only the close control has a click handler here; the other bound
 * views are not wired in this class.
 */
package app.zalletix.view.customeview.pop;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.zpage.confirmorder.adapter.ChangeDeliveryPopupAdapter;
import app.quanqiuwa.bussinessutils.base.BasePopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * desc: 提货门店选择界面
 */
public class ChangeDeliveryModePopWindow extends BasePopupWindow {
    @BindView(R.id.tv_popup_change_delivery_mode_window_close)
    TextView close;

    @BindView(R.id.rv_popup_change_delivery_mode_window_shop)
    RecyclerView shopList;

    @BindView(R.id.ll_popup_change_delivery_mode_window_change)
    LinearLayout reChange;

    @BindView(R.id.ck_popup_change_delivery_mode_window_check)
    CheckBox ckAll;

    @BindView(R.id.tv_popup_change_delivery_mode_window_sure)
    TextView yes;

    private ChangeDeliveryPopupAdapter popupAdapter;

    public ChangeDeliveryModePopWindow(Context context, int animRes) {
        super(context, R.layout.popup_change_delivery_mode_window, animRes);

    }

    @Override
    public void initView() {
        // The adapter starts with a null data list and is filled elsewhere.
        popupAdapter = new ChangeDeliveryPopupAdapter(R.layout.item_popup_change_delivery_mode, null);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        shopList.setLayoutManager(manager);
        shopList.setAdapter(popupAdapter);
        // Dims the host Activity while the popup is up. The dismiss handler registered in
        // initListener receives the same Activity.
        lightOff((Activity) mContext);

    }

    @Override
    public void initListener() {
        setOnDismissListener((Activity) mContext);

    }

    /**
     * Bound to the close view only, so the switch has a single case.
     */
    @OnClick({R.id.tv_popup_change_delivery_mode_window_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_popup_change_delivery_mode_window_close:
                dismiss();
                break;
        }

    }

}
