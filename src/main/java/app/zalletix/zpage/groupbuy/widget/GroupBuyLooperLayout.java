/*
 * Shows the open group-buy offers for a product on a details screen. setGroupData either fills a
 * single-offer panel (name, people still needed, spec, avatars, countdown) or hands the list to an
 * auto-rolling RecyclerView. Tapping a rolled item or the single panel's join button runs
 * checkHasJoin, which asks the server whether the logged-in customer may join and then shows a
 * join dialog or an ended dialog. The "more" text shows every offer in a dialog instead. A buy
 * choice in either dialog is forwarded to OnGroupBuyListener with the group order number.
 * release() stops the rolling, the countdown and the adapter. Every click path casts the context
 * to ProDetailsActivity, so the view must be hosted there.
 */
package app.zalletix.zpage.groupbuy.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.common.LoginManager;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.model.javabean.GroupBookingEntity;
import app.zalletix.model.javabean.GroupBuyInfoBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.groupbuy.adapter.AutoRollAdapter;
import app.zalletix.zpage.groupbuy.dialog.CanJoinGroupDialog;
import app.zalletix.zpage.groupbuy.dialog.GroupEndDialog;
import app.zalletix.zpage.groupbuy.dialog.JoinGroupDialog;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.quanqiuwa.bussinessutils.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情-拼团商品
 */
public class GroupBuyLooperLayout extends FrameLayout {
    private AutoRollRecyclerView mRecyclerView;
    private AutoRollAdapter mAdapter;
    private List<GroupBookingEntity> list = new ArrayList<>();
    private TextView tv_group_num;
    private TextView tv_more_group;
    private RelativeLayout rl_onlyone;
    private ImageView iv_avator;
    private TextView tv_name;
    private TextView tv_leave_book;
    private TextView tv_count_down;
    private TextView tv_sku;
    private LinearLayout layout_go_group;
    private FrameLayout mFlCover;
    private ImageView mIvAvator2;
    private TextView mTvCover;
    /**
     * May be null; every callback checks it before forwarding a group order number.
     */
    private OnGroupBuyListener mlistener;
    /**
     * The single countdown writing to tv_count_down. It is replaced on each single-offer bind and
     * cancelled and nulled in release.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Holds the list reference last passed to setGroupData. Both the item click lookup and the
     * more-groups dialog read it.
     */
    private List<GroupBuyInfoBean.ListBean> mGroupList = new ArrayList<>();

    public GroupBuyLooperLayout(Context context) {
        super(context);
        init();
    }

    public GroupBuyLooperLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public GroupBuyLooperLayout(Context context, AttributeSet attributeSet, int defstyle) {
        super(context, attributeSet, defstyle);
        init();
    }

    private void init() {
        // Attaching to this frame puts the layout's views under it so initView's lookups find
        // them. initView must run before the adapter listener is set, because it creates mAdapter.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_groupbuy_looper, this, true);
        initView();
        mAdapter.setOnItemClickListener(new AutoRollAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ProDetailsActivity context = (ProDetailsActivity) getContext();
                // The position is reduced modulo the offer count. With 3 offers, a click at
                // position 7 maps to 7 % 3 = 1.
                checkHasJoin(mGroupList.get(position % mGroupList.size()), context);

            }
        });

        tv_more_group.setOnClickListener(v -> {
            // The dialog is shown first and is then given the current offer list and a buy
            // callback.
            CanJoinGroupDialog dialog = new CanJoinGroupDialog();
            ProDetailsActivity context = (ProDetailsActivity) getContext();
            dialog.show(context.getSupportFragmentManager(), null);
            dialog.bindData(mGroupList);
            dialog.setOnPressBuyListener(groupOrderNo -> {
                if (mlistener != null) {
                    mlistener.onGoGroupClick(groupOrderNo);
                }
            });
        });
    }

    /**
     * Sends the offer's group order number and the logged-in customer's id to the server. Only a
     * true answer leads on to the end-time check and a dialog.
     */
    private void checkHasJoin(GroupBuyInfoBean.ListBean data, ProDetailsActivity activity) {
        /**
         * 1.验证是否能参加拼团，true为可以参加拼团，false为不可参加拼团
         */
        NetFactory.SERVICE_API.checkGroupAccess(data.getGroupOrderNo(), String
                .valueOf(LoginManager.getInstance().getUserInfo().getCustomerId()))
                .subscribe(new DialogObserver<Boolean>(activity) {
                    @Override
                    public void onSuccess(Boolean model) {
                        // A false answer shows nothing.
                        if (model) {
                            // A true result from checkTimeEnd leads to the join dialog; otherwise
                            // the group-ended dialog is shown.
                            if (checkTimeEnd(data.getEndTime())) {
                                JoinGroupDialog joinGroupDialog = JoinGroupDialog.newInstance();
                                joinGroupDialog.setData(data);
                                joinGroupDialog.show(activity.getSupportFragmentManager(), null);
                                joinGroupDialog.setOnGoBuyClickListener(groupOrderNo -> {
                                    if (mlistener != null) {
                                        mlistener.onGoGroupClick(groupOrderNo);
                                    }
                                });
                            } else {
                                GroupEndDialog dialog = GroupEndDialog.newInstance();
                                dialog.show(activity.getSupportFragmentManager(), null);
                            }

                        }
                    }
                });

    }

    private boolean checkTimeEnd(String endTime) {

        // Negates DateUtils.isDateOneBigger(now, endTime); the caller treats true as the group
        // still being open.
        return !DateUtils.isDateOneBigger(DateUtils.getNowTime(), endTime);
    }

    /**
     * A size of exactly 1 picks the single panel, and any other size (including 0) picks the
     * rolling list. Nothing changes here if mAdapter is null.
     */
    public void setGroupData(List<GroupBuyInfoBean.ListBean> groupList) {
        mGroupList = groupList;
        if (mAdapter != null) {
            if (groupList.size() == 1) {
                rl_onlyone.setVisibility(VISIBLE);
                mRecyclerView.setVisibility(GONE);
                bindOnlyOneData(groupList.get(0));
            } else {
                mRecyclerView.setVisibility(VISIBLE);
                rl_onlyone.setVisibility(GONE);
                mAdapter.setNewData(groupList);
                // With three or more offers the list starts rolling and the "more" link shows.
                // With 0 or 2 offers the link is INVISIBLE, so it keeps its space in the layout.
                if (groupList.size() > 2) {
                    mRecyclerView.start();
                    tv_more_group.setVisibility(VISIBLE);
                } else {
                    tv_more_group.setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * 设置只有一个数据时的显示
     *
     * @param listBean
     */
    private void bindOnlyOneData(GroupBuyInfoBean.ListBean listBean) {
        tv_name.setText(listBean.getHeadName());
        // needPeopleNum arrives as a string; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int leavePeople = Integer.parseInt(listBean.getNeedPeopleNum());
        SpannableString spannableString = new SpannableString("还差" + leavePeople + "人成团");
        // The span runs from index 2 to length - 3, colouring only the number between the
        // two-character prefix and the three-character suffix. For "还差3人成团" (length 6) it covers
        // index 2 to 3, which is "3".
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFD4747")), 2, spannableString.length() - 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_leave_book.setText(spannableString);
        //显示规格信息
        if (!TextUtils.isEmpty(listBean.getSpecDesc())) {
            tv_sku.setVisibility(VISIBLE);
            tv_sku.setText(listBean.getSpecDesc());
        } else {
            tv_sku.setVisibility(GONE);
        }

        //需要获取到距离结束的剩余时间
        long endTimeStr = DateUtils.calSeconds(TimeCenter.getRealCurrentTime(), listBean.getEndTime());
        // Each call cancels the previous timer before starting a new one, so only one timer
        // writes to tv_count_down.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Seconds times 1000 gives milliseconds, with one tick per second. For example, 90 seconds
        // gives 90000 ms and about 90 updates. onFinish is empty, so the last tick's text stays on
        // screen.
        CountDownTimer timer = new CountDownTimer(endTimeStr * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_count_down.setText("距结束 " + DateUtils.getTimeStr(millisUntilFinished));
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
        // Kept so that the next bind or release can cancel this timer.
        mCountDownTimer = timer;

        // The listener is replaced on every bind, so the join button always checks the offer bound
        // last.
        layout_go_group.setOnClickListener(v -> {
            ProDetailsActivity context = (ProDetailsActivity) getContext();
            checkHasJoin(listBean, context);
        });

        // With no participant list, the avatar views keep whatever they showed before.
        if (listBean.getProcessGroupDetailVoList() == null || listBean.getProcessGroupDetailVoList().size() <= 0) {
            return;
        }

        // One participant shows only the first avatar and hides the cover. Two show both avatars
        // without a count. Three or more also show the count of the rest.
        if (listBean.getProcessGroupDetailVoList().size() == 1) {
            GlideNUtils.loadIcon(iv_avator, listBean.getProcessGroupDetailVoList().get(0).getCustomerLogo());
            mFlCover.setVisibility(INVISIBLE);
        } else if (listBean.getProcessGroupDetailVoList().size() == 2) {
            GlideNUtils.loadIcon(iv_avator, listBean.getProcessGroupDetailVoList().get(0).getCustomerLogo());
            GlideNUtils.loadIcon(mIvAvator2, listBean.getProcessGroupDetailVoList().get(1).getCustomerLogo());

            mFlCover.setVisibility(VISIBLE);
            mTvCover.setVisibility(INVISIBLE);
        } else {
            GlideNUtils.loadIcon(iv_avator, listBean.getProcessGroupDetailVoList().get(0).getCustomerLogo());
            GlideNUtils.loadIcon(mIvAvator2, listBean.getProcessGroupDetailVoList().get(1).getCustomerLogo());
            mFlCover.setVisibility(VISIBLE);
            mTvCover.setVisibility(VISIBLE);
            // Participants beyond the two shown avatars. For example, 5 participants gives "+3".
            int addNum = listBean.getProcessGroupDetailVoList().size() - 2;
            mTvCover.setText("+" + addNum);
        }
    }

    /**
     * Appends five sample offers (names 游客0 to 游客4, needPeopleNum 0 to 4, endTime "86400") to
     * mGroupList, gives it to the adapter and starts rolling.
     */
    private void initData() {
        for (int i = 0; i < 5; i++) {
            GroupBuyInfoBean.ListBean entity = new GroupBuyInfoBean.ListBean();
            entity.setHeadName("游客" + i);
            entity.setNeedPeopleNum(i + "");
            entity.setEndTime("86400");
            entity.setGroupOrderNo("id" + i);
            mGroupList.add(entity);
        }

        mAdapter.setNewData(mGroupList);
        mRecyclerView.start();
    }

    private void initView() {
        //初始化
        mRecyclerView = (AutoRollRecyclerView) findViewById(R.id.rv_recycleView);
        mAdapter = new AutoRollAdapter(getContext());
        tv_group_num = (TextView) findViewById(R.id.tv_group_num);
        tv_more_group = (TextView) findViewById(R.id.tv_more_group);
        rl_onlyone = (RelativeLayout) findViewById(R.id.rl_onlyone);
        iv_avator = (ImageView) findViewById(R.id.iv_avator);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_leave_book = (TextView) findViewById(R.id.tv_leave_book);
        tv_count_down = (TextView) findViewById(R.id.tv_count_down);
        layout_go_group = (LinearLayout) findViewById(R.id.layout_go_group);
        mFlCover = (FrameLayout) findViewById(R.id.fl_cover);
        mIvAvator2 = (ImageView) findViewById(R.id.iv_avator2);
        mTvCover = (TextView) findViewById(R.id.tv_cover);
        tv_sku = (TextView) findViewById(R.id.tv_sku);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new SmoothScrollLayoutManager(getContext()));
    }

    /**
     * Stops the pending scroll post and the countdown. The timer reference is nulled so that a
     * later bind does not try to cancel it again.
     */
    public void release() {
        if (mRecyclerView != null)
            mRecyclerView.stop();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    public void setOnGroupBuyListener(OnGroupBuyListener listener) {
        mlistener = listener;
    }

    public interface OnGroupBuyListener {
        void onGoGroupClick(String groupOrderNo);
    }

}
