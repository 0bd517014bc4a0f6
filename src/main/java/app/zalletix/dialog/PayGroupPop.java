/*
 * A popup window that lists ConfirmBean entries vertically and has one close button. initView
 * binds the views from the content view and creates the adapter; setData has no effect until that
 * adapter exists. showAtLocation calls lightOff on the activity and plays the pop_in animation on
 * the root layout. dismiss clears that animation.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.dialog.adapter.PayGroupAdapter;
import app.zalletix.entity.resulte.ConfirmBean;
import app.quanqiuwa.bussinessutils.base.BasePopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class PayGroupPop extends BasePopupWindow {

    private Activity activity;

    @BindView(R.id.dialogParent)
    ConstraintLayout dialogParent;
    @BindView(R.id.disBt)
    ImageView disBt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private PayGroupAdapter popAdapter;

    public PayGroupPop(Activity activity) {
        // The activity is both the popup's context and the argument later passed to lightOff.
        super(activity, R.layout.dialog_ay_group, 0);
        this.activity = activity;

        setOnDismissListener(activity);
        animation = AnimationUtils.loadAnimation(activity, R.anim.pop_in);
    }

    private Animation animation;


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        lightOff(activity);
        super.showAtLocation(parent, gravity, x, y);
        // Either may be null, the animation or the root layout before initView binds it. In that
        // case the popup appears without the entrance animation.
        if (animation != null && dialogParent != null) {
            dialogParent.startAnimation(animation);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dialogParent != null) {
            // Clears pop_in from the root layout so the next showAtLocation starts it again from
            // the beginning.
            dialogParent.clearAnimation();
        }

    }


    @Override
    public void initView() {
        View view = getContentView();
        ButterKnife.bind(this, view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        popAdapter = new PayGroupAdapter();
        recyclerView.setAdapter(popAdapter);


    }

    public void setData(List<ConfirmBean> mList) {
        // Ignored until initView has created the adapter.
        if (popAdapter != null) {
            popAdapter.setList(mList);
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.disBt})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.disBt:
                dismiss();
                break;
            default:
                break;
        }
    }


}
