/*
 * A dialog about one joinable group. It shows "join <head>'s group", the optional product spec,
 * and a per-second countdown to the end time together with the number of people still needed. It
 * also shows one avatar slot for every member, joined or still needed, with up to five slots in
 * the first row and the rest in a second row. The go button passes the group order number to
 * OnGoBuyClickListener and closes the dialog. setData can be called before the view is bound: it
 * then only stores the group, and onViewCreated replays it. The timer is cancelled in both dismiss
 * and onDestroyView.
 */
package app.zalletix.zpage.groupbuy.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.model.javabean.GroupBuyInfoBean;
import app.zalletix.zpage.groupbuy.widget.GroupImgLayout;
import app.quanqiuwa.bussinessutils.utils.DateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class JoinGroupDialog extends DialogFragment {

    /**
     * Countdown for the shown group; it is set to null once cancelled, so the later cancel path
     * skips it.
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.iv_close)
    ImageView mClose;
    @BindView(R.id.tv_join)
    TextView mTvJoin;
    @BindView(R.id.ll_dialog_member1)
    LinearLayout mLlMember1;
    @BindView(R.id.ll_dialog_member2)
    LinearLayout mLlMember2;
    @BindView(R.id.tv_param)
    TextView mTvParam;
    @BindView(R.id.btn_go)
    TextView mBtnGo;
    @BindView(R.id.tv_sku)
    TextView mTvSku;

    /**
     * The group being shown; setData stores it even when no view is bound yet.
     */
    private GroupBuyInfoBean.ListBean listBean;

    private OnGoBuyClickListener mlistener;

    public static JoinGroupDialog newInstance() {

        Bundle args = new Bundle();

        JoinGroupDialog fragment = new JoinGroupDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCanceledOnTouchOutside(true);

        View view = inflater.inflate(R.layout.dialog_joingroup, container);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Reports the group order number of the stored group, then closes the dialog; listBean is
        // expected to have been set by then.
        mBtnGo.setOnClickListener(v -> {
            if (mlistener != null) {
                mlistener.onGoBUyClick(listBean.getGroupOrderNo());
            }
            dismiss();

        });

        mClose.setOnClickListener(v -> dismiss());

        // Replays a setData call that came before the views were bound.
        if (listBean != null) {
            setData(listBean);
        }

    }

    /**
     * Closing the dialog stops the countdown, so it no longer updates the label.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the views are torn down, so no tick writes to a view that
        // has been destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    public void setData(GroupBuyInfoBean.ListBean dataListBeans) {
        listBean = dataListBeans;

        // A null mTvJoin means ButterKnife has not bound the views yet, so only the group is
        // stored.
        if (dataListBeans != null && mTvJoin != null) {
            mTvJoin.setText("参加" + listBean.getHeadName() + "的团");

            // Seconds from the app's server-corrected current time until the group's end time.
            long seconds = DateUtils.calSeconds(TimeCenter.getRealCurrentTime(),
                    listBean.getEndTime());

            if (dataListBeans.getSpecDesc() != null) {
                mTvSku.setText("该团的商品规格: " + listBean.getSpecDesc());
                mTvSku.setVisibility(View.VISIBLE);
            } else {
                mTvSku.setVisibility(View.GONE);
            }

            // Ticks once per second with the remaining time and the needed count; when the timer
            // finishes, the label is replaced by the ended text.
            countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
                @Override
                public void onTick(long l) {

                    mTvParam.setText("距结束" + DateUtils.getTimeStr(l) + "   还差" +
                            listBean.getNeedPeopleNum() + "人成团");
                }

                @Override
                public void onFinish() {

                    mTvParam.setText("已结束");
                }
            }.start();


            List<GroupBuyInfoBean.ListBean.DataListBean> detailVoList = dataListBeans.getProcessGroupDetailVoList();

            // Total slots = people still needed plus members already joined; for example, need "2"
            // with 4 joined gives 6 slots. The needed count must be a numeric string for parseInt.
            int allNeed = Integer.parseInt(listBean.getNeedPeopleNum()) + detailVoList.size();

            // Above five slots, the first five go in row one, with the first marked by showTuan,
            // and the rest go in row two; for example, 6 slots split into 5 and 1.
            if (allNeed > 5) {
                for (int i = 0; i < 5; i++) {
                    GroupImgLayout groupImgLayout = new GroupImgLayout(getContext());
                    if (i == 0) {
                        groupImgLayout.showTuan();
                    }
                    mLlMember1.addView(groupImgLayout);
                }
                mLlMember2.setVisibility(View.VISIBLE);
                for (int i = 5; i < allNeed; i++) {
                    GroupImgLayout groupImgLayout = new GroupImgLayout(getContext());
                    mLlMember2.addView(groupImgLayout);
                }

            } else {
                for (int i = 0; i < allNeed; i++) {
                    GroupImgLayout groupImgLayout = new GroupImgLayout(getContext());
                    if (i == 0) {
                        groupImgLayout.showTuan();
                    }
                    mLlMember1.addView(groupImgLayout);
                }
            }

            // Joined members fill the slots created above, in order; getChildAt finds them because
            // the slots were added first. For example, with 6 members, indexes 0 to 4 go in row
            // one and index 5 goes to child 0 of row two.
            if (detailVoList.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    GroupImgLayout groupImgLayout = (GroupImgLayout) mLlMember1.getChildAt(i);
                    groupImgLayout.bindData(detailVoList.get(i));

                    // The first slot gets the showTuan mark again after its member data is bound.
                    if (i == 0) {
                        groupImgLayout.showTuan();
                    }
                }
                mLlMember2.setVisibility(View.VISIBLE);
                for (int i = 5; i < detailVoList.size(); i++) {
                    // the second row holds members from index 5 on
                    GroupImgLayout groupImgLayout = (GroupImgLayout) mLlMember2.getChildAt(i - 5);
                    groupImgLayout.bindData(detailVoList.get(i));
                }

            } else {
                for (int i = 0; i < detailVoList.size(); i++) {
                    GroupImgLayout groupImgLayout = (GroupImgLayout) mLlMember1.getChildAt(i);
                    groupImgLayout.bindData(detailVoList.get(i));

                    if (i == 0) {
                        groupImgLayout.showTuan();
                    }
                }
            }


        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Full-width, content-height window, applied in onStart once the dialog window exists.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            dialog.getWindow().setAttributes(layoutParams);
        }
    }

    public void setOnGoBuyClickListener(OnGoBuyClickListener listener) {
        this.mlistener = listener;
    }

    /**
     * Called with the group order number when the go button is pressed, just before the dialog
     * closes.
     */
    public interface OnGoBuyClickListener {
        void onGoBUyClick(String groupOrderNo);
    }
}
