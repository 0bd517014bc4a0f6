/*
 * A popup listing refund reasons in a vertical RecyclerView. The constructor takes the host as an
 * Activity, registers dismiss handling on it and loads an entry animation. showAtLocation dims the
 * host, shows the popup and plays the animation on the root layout; dismiss clears that animation.
 * initView binds the views and forwards item clicks from the adapter to an outer listener. Confirm
 * and close only dismiss, and callers read the chosen row afterwards through getPosition.
 */
package app.zalletix.view.customeview.pop;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.model.javabean.RefundReasonBean;
import app.zalletix.zpage.me.adapter.RefundReasonAdapter;
import app.quanqiuwa.bussinessutils.base.BasePopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class RefundReasonPopWindow extends BasePopupWindow {
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private RefundReasonAdapter popAdapter;
    private Animation animation;

    private Activity activity;
    /**
     * Sentinel returned by getPosition when there is no adapter.
     */
    private static int ACTION_CANCEL = -1;

    public interface ItemOnClickInterface {
        void onItemClick(View v, int position);
    }

    private ItemOnClickInterface itemOnClickInterface;
    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }
    private List<RefundReasonBean> datas;

    public RefundReasonPopWindow(Context context, int animRes) {
        super(context, R.layout.pop_refund_reason, 0);
        // Throws ClassCastException if the context is not an Activity.
        activity = (Activity) context;
        setOnDismissListener(activity);
        animation = AnimationUtils.loadAnimation(activity, R.anim.pop_in);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The host is dimmed before the popup appears.
        lightOff(activity);
        super.showAtLocation(parent, gravity, x, y);
        // ll_root stays null until initView has bound the views, so the animation is skipped
        // before that.
        if(animation!=null&&ll_root!=null){
            ll_root.startAnimation(animation);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(ll_root!=null){
            ll_root.clearAnimation();
        }
    }

    @Override
    public void initView() {
        View view = getContentView();
        // The fields are bound only here, so the view fields and popAdapter stay null until
        // initView runs.
        ButterKnife.bind(this, view);
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(App.getContext());
        recyclerViewLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycler_view.setLayoutManager(recyclerViewLayoutManager);
        popAdapter = new RefundReasonAdapter();
        recycler_view.setAdapter(popAdapter);

        // The outer listener is read at click time, so setItemOnClickInterface works before or
        // after initView.
        popAdapter.setItemOnClickInterface((v, position) -> {
            if(itemOnClickInterface!=null){
                itemOnClickInterface.onItemClick(v,position);
            }
        });
    }
    @Override
    public void initListener() {

    }


    @OnClick({R.id.btn_confirm,R.id.iv_close})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            // Confirm and close both just dismiss. The selection is not cleared, so getPosition
            // still reports it.
            case R.id.btn_confirm:
                dismiss();
                break;
        }
    }

    public void setData(List<RefundReasonBean> mList, TextView tvStock) {
        // Before initView has created the adapter, setData does nothing and the list is lost.
        if(popAdapter!=null){
            popAdapter.setList(mList,tvStock);
        }
    }

    public int getPosition(){
        // Returns -1 when there is no adapter; otherwise it returns whatever position the adapter
        // reports.
        int position=ACTION_CANCEL;
        if(popAdapter!=null){
            position = popAdapter.getPosition();
        }
        return position;
    }
}
