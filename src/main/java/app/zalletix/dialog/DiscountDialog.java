/*
 * Popup window that lists DiscountResult entries in a vertical RecyclerView through a
 * DiscountAdapter. initView binds the views and creates the adapter, and setData later passes a
 * list into it. Both buttons only dismiss. Showing dims the activity and animates the root layout
 * in; unlike the order pops, this class does not override dismiss, so the animation is not cleared
 * on close.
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

import app.zalletix.R;
import app.zalletix.dialog.adapter.DiscountAdapter;
import app.zalletix.entity.resulte.DiscountResult;
import app.quanqiuwa.bussinessutils.base.BasePopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class DiscountDialog extends BasePopupWindow {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.dialogParent)
    ConstraintLayout dialogParent;
    @BindView(R.id.disBt)
    ImageView disBt;
    @BindView(R.id.confirm)
    Button confirm;
    private DiscountAdapter mDiscountAdapter;
    private Activity activity;
    private Animation animation;

    public DiscountDialog(Activity activity) {
        super(activity, R.layout.dialog_dicount, 0);
        this.activity = activity;
        // Outside-touch reporting is turned off for this popup only; the other pops here keep the
        // base class setting.
        this.setOutsideTouchable(false);
        this.setOnDismissListener(activity);
        animation = AnimationUtils.loadAnimation(activity, R.anim.pop_in);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The activity is dimmed before the window appears, and the animation starts only once it
        // is shown.
        lightOff(activity);
        super.showAtLocation(parent, gravity, x, y);
        if (animation != null && dialogParent != null) {
            dialogParent.startAnimation(animation);
        }

    }

    @Override
    public void initView() {
        View view = getContentView();
        ButterKnife.bind(this, view);
        // The adapter exists only after initView; setData uses it without checking.
        mDiscountAdapter = new DiscountAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mDiscountAdapter);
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
            // Confirm closes the popup with the same effect as the close button.
            case R.id.confirm:
                dismiss();
                break;
            default:
        }

    }

    public void setData(List<DiscountResult> map) {
        // A null list is ignored, and whatever the adapter already holds stays on screen.
        if (map != null) {
            mDiscountAdapter.setList(map);
        }
    }
}
