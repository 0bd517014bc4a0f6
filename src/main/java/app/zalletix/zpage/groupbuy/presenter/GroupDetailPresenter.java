/*
 * Backs the group-buy detail and payment pages: it fetches group detail, group info and joined
 * groups, and hands each result to the view contract. It also fills widgets directly: grid
 * spacing, recommended groups, the payment popup, a countdown line, the spec line and avatar rows.
 * A CommodityRequest, a PayGroupPop and a CountDownTimer are kept in fields and reused across
 * calls. The countdown lives until it emits "0" or unSubscribe cancels it.
 */
package app.zalletix.zpage.groupbuy.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.dialog.PayGroupPop;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.model.javabean.GroupBuyInfoBean;
import app.zalletix.model.javabean.GroupDetailBean;
import app.zalletix.model.javabean.GroupInfoBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.confirmorder.ConfirmHelp;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.help.TimerHelper;
import app.zalletix.zpage.groupbuy.adapter.PayGroupAdapter;
import app.zalletix.zpage.groupbuy.contact.GroupDetailContact;
import app.zalletix.zpage.groupbuy.widget.GroupImgLayout;
import app.zalletix.zpage.pay.PayGroupActivity;
import app.quanqiuwa.bussinessutils.utils.CountDownTimer;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.SpannableStringUtil;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupDetailPresenter extends BaseNPresenter implements GroupDetailContact.Presenter {
    /**
     * Non-null while a countdown is running; dealTime starts one only when this is null, and both
     * the "0" emission and unSubscribe reset it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created lazily by whichever of getPerson or loadData runs first, then shared by both.
     */
    private CommodityRequest commodityRequest;
    private GroupDetailContact.View view;
    private PayGroupPop payGroupPop;

    public GroupDetailPresenter(GroupDetailContact.View view) {
        this.view = view;
    }

    @Override
    public void getGroupDetail(String orderGroupNo) {
        NetFactory.SERVICE_API.getGroupDetail(orderGroupNo).subscribe(new BSuccessObserver<GroupDetailBean>(this) {
            @Override
            public void onSuccess(GroupDetailBean model) {
                // Only the success path is overridden here; the parsed model goes straight to the
                // view.
                view.groupDetailSuccess(model);
            }
        });
    }

    @Override
    public void getGroupInfo(String orderGroupNo) {
        NetFactory.SERVICE_API.getGroupInfo(orderGroupNo).subscribe(new BSuccessObserver<GroupInfoBean>(this) {
            @Override
            public void onSuccess(GroupInfoBean model) {
                view.getGroupInfo(model);
            }
        });
    }

    @Override
    public void getPerson(int leaderCustomerId) {
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        // The id is turned into text by concatenation, so 42 is sent as "42".
        commodityRequest.getHasFightTogether(leaderCustomerId + "", new BaseObserver<List<FightTogetherEntity>>() {
            @Override
            public void onNext(List<FightTogetherEntity> strings) {
                super.onNext(strings);
                view.showHasFightTogether(strings);

            }
        });
    }


    /**
     * 设置左右边距
     */
    public void dealRecycle(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int dp10 = Decoration.getDp10();
                int dp15 = Decoration.getDp15();
                // The cast assumes the RecyclerView uses a GridLayoutManager; other layout params
                // would throw here.
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                // Position 0 keeps zero offsets. Items in even spans get 15dp outside and 5dp
                // inside, and odd spans mirror that, so two neighbouring columns sit 10dp apart.
                // Each item also gets 10dp below.
                if (layoutParams.getViewAdapterPosition() != 0) {
                    if (layoutParams.getSpanIndex() % 2 == 0) {
                        outRect.left = dp15;
                        outRect.right = Decoration.getDp5();
                    } else {
                        outRect.left = Decoration.getDp5();
                        outRect.right = dp15;
                    }
                    outRect.bottom = dp10;
                }
            }
        });
    }

    /**
     * 加载推荐拼团数据
     */
    public void loadData(PayGroupAdapter payGroupAdapter, LinearLayout llHint, Context context) {
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getPromotionGroupId(8, 0, new BaseObserver<HashMap<Integer, CategoryCommoditiesResult>>() {

            @Override
            public void onNext(HashMap<Integer, CategoryCommoditiesResult> map) {
                super.onNext(map);
                if (map != null) {
                    // Only the entry under key 0 is read; any other keys in the map are ignored.
                    CategoryCommoditiesResult resulte = map.get(0);
                    if (resulte != null) {
                        payGroupAdapter.setNewData(resulte.getList());
                    }
                    // The hint shows only when key 0 had a result; a null map leaves both adapter
                    // and hint unchanged.
                    llHint.setVisibility(resulte == null ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastCenter.init().showCenter(e.getMessage());
            }
        });
    }


    /**
     * 处理支付
     */
    public void dealPay(LinearLayout root, Activity context) {
        // The popup is built once with the first Activity passed in. Later calls reuse it and
        // refresh its data even when it is already showing.
        if (payGroupPop == null) {
            payGroupPop = new PayGroupPop(context);
        }
        if (!payGroupPop.isShowing()) {
            payGroupPop.showAtLocation(root, Gravity.BOTTOM, 0, 0);

        }
        payGroupPop.setData(ConfirmHelp.getInstance().getPayGroup());

    }

    public void dealTime(PayGroupActivity payGroupActivity, String endTime, int needPeopleNum, TextView tvEndTime, TextView tvGo) {
        // When no more people are needed, no timer starts and the countdown line is hidden.
        if (needPeopleNum == 0) {
            tvEndTime.setVisibility(View.GONE);
            tvGo.setText("继续逛逛");
        } else {
            tvGo.setText("邀请好友参团");
            tvEndTime.setVisibility(View.VISIBLE);
            // Only one timer runs per presenter; a repeat call while one is active keeps the old
            // timer, even with a different endTime.
            if (countDownTimer == null) {
                countDownTimer = TimerHelper.getInstance().startTimer(TimeCenter.getRealCurrentTime(), endTime, new BaseObserver<String>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (s != null) {
                            // The "0" emission clears the field so a later dealTime can start a
                            // fresh timer; the text keeps its last value.
                            if (s.equals("0")) {
                                countDownTimer = null;
                            } else {
                                String endString = "距结束 " + s + " 还差" + needPeopleNum + "人成团";
                                // For an 8-character s such as "12:34:56", "距结束 " (4) plus s (8)
                                // plus " 还差" (3) puts index 15 on the first digit of the count.
                                // The end, length-3, stops before the trailing "人成团", so only the
                                // count is coloured.
                                SpannableStringBuilder ssb = SpannableStringUtil.getColoredText(endString, payGroupActivity.getResources().getColor(R.color.price_color), 15, endString.length() - 3);
                                // The count is also set to 20 dip (the true flag) and bold over
                                // the same range.
                                ssb.setSpan(new AbsoluteSizeSpan(20, true), 15, endString.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ssb.setSpan(new StyleSpan(Typeface.BOLD), 15, endString.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvEndTime.setText(ssb);
                            }
                        }

                    }
                });
            }

        }
    }

    /**
     * Also cancels the group's countdown, which holds the page and its views.
     */
    @Override
    public void unSubscribe() {
        super.unSubscribe();
        // Cancelling and nulling the timer stops further ticks from writing into the page's views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @SuppressLint("SetTextI18n")
    public void dealSpec(TextView tvSpecifications, String specDesc) {
        // A non-empty spec is shown inside quotes; otherwise the line is hidden.
        if (!StringUtils.isEmpty(specDesc)) {
            tvSpecifications.setVisibility(View.VISIBLE);
            tvSpecifications.setText("该团的商品规格为“" + specDesc + "”");
        } else {
            tvSpecifications.setVisibility(View.GONE);
        }


    }


    /**
     * 头像
     */
    public void groupShow(PayGroupActivity payGroupActivity, int needPeopleNum, List<GroupDetailBean.ProcessGroupDetailVoListBean> processGroupDetailVoList, LinearLayout mLlMember1, LinearLayout mLlMember2) {
        // Member entries are copied into DataListBean, the type GroupImgLayout.bindData takes;
        // memberType becomes text.
        List<GroupBuyInfoBean.ListBean.DataListBean> detailVoList = new ArrayList<>();
        // A null or empty member list leaves detailVoList empty, and the slot count below reads
        // detailVoList.
        if (!ListUtils.isEmpty(processGroupDetailVoList)) {
            for (int i = 0; i < processGroupDetailVoList.size(); i++) {
                GroupBuyInfoBean.ListBean.DataListBean bean = new GroupBuyInfoBean.ListBean.DataListBean();
                bean.setCustomerLogo(processGroupDetailVoList.get(i).getCustomerLogo());
                bean.setMemberName(processGroupDetailVoList.get(i).getMemberName());
                bean.setMemberType(processGroupDetailVoList.get(i).getMemberType() + "");
                detailVoList.add(bean);
            }
        }
        // Total slots are the people still needed plus those already joined. For example, 3 joined
        // and 4 needed gives 7 slots: 5 in the first row and 2 in the second.
        int allNeed = needPeopleNum + detailVoList.size();
        if (allNeed > 5) {//判断需要总数
            // The first row is capped at 5 slots, and its first slot carries the group mark.
            for (int i = 0; i < 5; i++) { //绘制第一行
                GroupImgLayout groupImgLayout = new GroupImgLayout(payGroupActivity);
                if (i == 0) { //增加拼团logo
                    groupImgLayout.showTuan();
                }
                mLlMember1.addView(groupImgLayout);
            }
            mLlMember2.setVisibility(View.VISIBLE);
            // The second row takes all remaining slots, allNeed - 5, with no cap.
            for (int i = 5; i < allNeed; i++) { //绘制第二行
                GroupImgLayout groupImgLayout = new GroupImgLayout(payGroupActivity);
                mLlMember2.addView(groupImgLayout);
            }
        } else { //只绘制第一行
            for (int i = 0; i < allNeed; i++) {
                GroupImgLayout groupImgLayout = new GroupImgLayout(payGroupActivity);
                if (i == 0) {
                    groupImgLayout.showTuan();
                }
                mLlMember1.addView(groupImgLayout);
            }
        }


        // Slots are appended, not replaced, so binding by child index assumes both rows were empty
        // before this call. Members 0–4 fill row one, and member i goes to row two at child i - 5.
        if (detailVoList.size() > 5) { // 已参与的人数大于5
            for (int i = 0; i < 5; i++) {
                GroupImgLayout groupImgLayout = (GroupImgLayout) mLlMember1.getChildAt(i);
                groupImgLayout.bindData(detailVoList.get(i));
                if (i == 0) { //增加拼团标志
                    groupImgLayout.showTuan();
                }
            }
            mLlMember2.setVisibility(View.VISIBLE);
            for (int i = 5; i < detailVoList.size(); i++) {
                GroupImgLayout groupImgLayout = (GroupImgLayout) mLlMember2.getChildAt(i - 5);
                groupImgLayout.bindData(detailVoList.get(i));
            }
        } else {
            for (int i = 0; i < detailVoList.size(); i++) {
                GroupImgLayout groupImgLayout = (GroupImgLayout) mLlMember1.getChildAt(i);
                groupImgLayout.bindData(detailVoList.get(i));
                // The first slot gets the group mark again after its data is bound.
                if (i == 0) {
                    groupImgLayout.showTuan();
                }
            }
        }

    }
}
