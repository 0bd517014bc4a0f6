/*
 * Shows a popup listing saved real-name identity entries so the user can pick one or go add a new
 * one. initView wires this class into the adapter as both item-tap listener and close listener.
 * setData fills the list and caps its visible height, and a tapped entry is passed to a
 * PriorityListener before the popup closes. The listener must be set with setPriorityListener
 * before any entry is tapped, and setData, setCardId and getPosition only take effect once the
 * adapter exists.
 */
package app.zalletix.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.dialog.adapter.RealNameAdapter;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.zpage.confirmorder.RealNameActivity;
import app.quanqiuwa.bussinessutils.base.BasePopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

/**
 * @desc 实名认证
 */
public class RealNamePop extends BasePopupWindow implements RealNameAdapter.Listener, RealNameAdapter.DismissClose {

    @BindView(R.id.dialogParent)
    ConstraintLayout dialogParent;
    @BindView(R.id.disBt)
    ImageView disBt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    /**
     * Created lazily in initView, so a repeated initView reuses the same adapter and its data.
     */
    private RealNameAdapter realNameAdapter;
    private Activity activity;
    private Context mContext;
    private Animation animation;
    /**
     * Receives the chosen entry's name, ID number and both ID card image URLs.
     */
    private PriorityListener listener;

    public RealNamePop(Activity context) {
        super(context, R.layout.real_dialog, 0);
        activity = context;
        setOnDismissListener(context);
        animation = AnimationUtils.loadAnimation(activity, R.anim.pop_in);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the activity before showing, then plays the entrance animation when the views are
        // bound.
        lightOff(activity);
        super.showAtLocation(parent, gravity, x, y);
        if (animation != null && dialogParent != null)
            dialogParent.startAnimation(animation);
    }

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
        // Both callbacks are registered on every initView, so taps and close requests from rows
        // always reach this popup.
        if (realNameAdapter == null) {
            realNameAdapter = new RealNameAdapter();
        }
        realNameAdapter.setItemListener(this);
        realNameAdapter.setDismissClose(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(realNameAdapter);

    }

    public void setData(List<RealNameResult> list) {
        if (realNameAdapter != null) {
            realNameAdapter.setList(list, activity);
            // The row gap passed on is the dp_15 dimension converted to pixels, used when the list
            // height is capped.
            changeRecycleHeight(realNameAdapter.getItemCount(), (int) activity.getResources().getDimension(R.dimen.dp_15));
        }
    }

    public int getPosition() {
        // Returns -1 when no adapter exists; otherwise the adapter decides which position is
        // reported.
        return realNameAdapter != null ? realNameAdapter.getPosition() : -1;
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.disBt, R.id.bottomLayout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.disBt:
                dismiss();
                break;
            // The bottom area closes the popup first and then opens the screen for adding a new
            // real-name entry.
            case R.id.bottomLayout:
                dismiss();
                activity.startActivity(new Intent(activity, RealNameActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void item(int position, String name) {
        // Only the tapped entry fires the listener, even when names repeat; the listener must be
        // set before an item is tapped.
        for (int i = 0; i < realNameAdapter.getData().size(); i++) {
            RealNameResult result = realNameAdapter.getData().get(i);
            if (i == position && name.equals(result.getName())) {
                dismiss();
                listener.refreshPriorityUI(result.getName(), result.getIdCardNo(), result.getIdCardBackUrl(), result.getIdCardFrontUrl());
            }
        }
    }

    @Override
    public void dismissClose() {
        dismiss();
    }

    public interface PriorityListener {
        void refreshPriorityUI(String name, String idCard, String idCardBackUrl, String idCardFrontUrl);
    }

    public void setCardId(String cardId) {
        if (realNameAdapter != null) {
            realNameAdapter.setCardId(cardId);
        }
    }


    public void setPriorityListener(PriorityListener listener) {
        this.listener = listener;
    }


    /**
     * With five or fewer rows the list keeps its layout height; with more it is fixed to exactly
     * five rows so the rest scroll.
     */
    private void changeRecycleHeight(int size, int divideMargin) {
        if (size <= 5) {
            recyclerView.setHasFixedSize(true);
        } else {
            recyclerView.setHasFixedSize(false);
            ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so the height is computed
                    // only once per setData.
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int itemCount = realNameAdapter.getItemCount();
                    if (itemCount > 0) {
                        // The first visible row's height stands in for every row, so rows are
                        // assumed to be the same height.
                        View itemView = recyclerView.getChildAt(0);
                        if (itemView != null) {
                            int viewWidth = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                            int viewHeight = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                            itemView.measure(viewWidth, viewHeight);
                            int itemViewHeight = itemView.getHeight();
                            // For example, 120 px rows, a 45 px gap and 10 px padding top and
                            // bottom give 120 * 5 + 45 * 4 + 20 = 800 px.
                            int gridLayoutHeight = itemViewHeight * 5
                                    + divideMargin * (5 - 1)
                                    + recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
                            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                            layoutParams.height = gridLayoutHeight;
                            recyclerView.setLayoutParams(layoutParams);
                        }
                    }
                }
            });
        }

    }


}
