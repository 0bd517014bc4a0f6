/*
 * Popup window that lists ConfirmBean items in a vertical RecyclerView through a
 * ConfirmOrderAdapter. initView binds the views and creates the adapter; after that, setData hands
 * the list and an outside TextView to the adapter, and getPosition reads the adapter's current
 * position. Both the close button and the confirm button only dismiss. Showing dims the activity
 * and plays a pop-in animation on the root layout, and dismiss clears it.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.dialog.adapter.ConfirmOrderAdapter;
import app.zalletix.entity.resulte.ConfirmBean;
import app.quanqiuwa.bussinessutils.base.BasePopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class ConfirmOrderStockPop extends BasePopupWindow {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.dialogParent)
    ConstraintLayout dialogParent;
    @BindView(R.id.disBt)
    ImageView disBt;
    @BindView(R.id.confirm)
    Button confirm;
    /**
     * Created in initView; it stays null until then, which is why setData and getPosition both
     * check it.
     */
    private ConfirmOrderAdapter popAdapter;
    private Activity activity;
    private Animation animation;

    public ConfirmOrderStockPop(Activity activity) {
        super(activity,R.layout.dialog_confirm_stock, 0);
        this.activity = activity;
        // The host activity receives the dismiss callback.
        this.setOnDismissListener(activity);
        animation = AnimationUtils.loadAnimation(activity, R.anim.pop_in);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        lightOff(activity);
        super.showAtLocation(parent, gravity, x, y);
        // The animation starts only after the window is shown, and only if the root view is bound.
        if (animation != null && dialogParent != null) {
            dialogParent.startAnimation(animation);
        }

    }

    /**
     * 关闭pop时，动画消失
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (dialogParent != null) {
            dialogParent.clearAnimation();
        }
    }

    @Override
    public void initView() {
        View view = getContentView();
        ButterKnife.bind(this, view);
        // The adapter is created and attached in the same method as the binding, so the list can
        // be used once initView has run.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        popAdapter = new ConfirmOrderAdapter();
        recyclerView.setAdapter(popAdapter);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.disBt, R.id.confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.disBt:
                dismiss();
                break;
            // Confirm does nothing beyond closing; any result is read afterwards through
            // getPosition.
            case R.id.confirm:
                dismiss();
                break;
            default:
        }
    }

    public void setData(List<ConfirmBean> mList, TextView tvStock) {
        // Before initView, the call is silently ignored and the list is dropped, not queued.
        if (popAdapter != null) {
            popAdapter.setList(mList, tvStock);
        }
    }

    public int getPosition() {
        if (popAdapter != null) {
            // Forwards the adapter's own position value unchanged.
            return popAdapter.getPosition();
        } else {
            // -1 signals that there is no adapter yet.
            return -1;
        }
    }
}
