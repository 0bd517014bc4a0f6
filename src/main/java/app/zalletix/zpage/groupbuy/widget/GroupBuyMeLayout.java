/*
 * Shows the user's own group-buy orders in an auto-rolling list. setData takes beans directly,
 * while setFinalPayData first turns each final-payment record into a bean built from its first
 * detail line. Both pass the list to the adapter, keep it in mList for click lookups, and restart
 * rolling only when there is more than one entry. A tap looks up the bean by position modulo the
 * list size and opens the order details screen that matches its delivery type, passing the order
 * number.
 */
package app.zalletix.zpage.groupbuy.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.model.javabean.FinalPayVo;
import app.zalletix.model.javabean.GroupBuyMeBean;
import app.zalletix.zpage.groupbuy.adapter.AutoRollMeAdapter;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-拼团商品
 */
public class GroupBuyMeLayout extends FrameLayout {
    private AutoRollMeRecyclerView mRecyclerView;
    private AutoRollMeAdapter mAdapter;
    private OnGroupBuyListener mlistener;

    /**
     * Null until setData or setFinalPayData runs; the click handler reads it.
     */
    private List<GroupBuyMeBean> mList;

    public GroupBuyMeLayout(Context context) {
        super(context);
        init();
    }

    public GroupBuyMeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public GroupBuyMeLayout(Context context, AttributeSet attributeSet, int defstyle) {
        super(context, attributeSet, defstyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_groupbuy_me, this, true);
        initView();
    }

    private void initView() {
        mRecyclerView = (AutoRollMeRecyclerView) findViewById(R.id.rv_recycleView);
        mAdapter = new AutoRollMeAdapter(getContext());

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new SmoothScrollLayoutManager(getContext()));

        mAdapter.setOnItemClickListener(position -> {
            // Reduces the adapter position modulo the list size. With 2 orders, position 5 maps to
            // 5 % 2 = 1.
            GroupBuyMeBean bean = mList.get(position % mList.size());
            Intent intent = null;
            if (bean != null && bean.getGroupOrderNo() != null) {
                // Delivery types 1, 2 and 3 each pick a details screen. Any other value builds no
                // intent, so the tap does nothing.
                switch (bean.getDeliveryType()) {
                    case 1:
                        intent = new Intent(getContext(), OrderDetailsExpressActivity.class);
                        break;
                    case 2:
                        intent = new Intent(getContext(), OrderDetailsStoreDeliveryActivity.class);
                        break;
                    case 3:
                        intent = new Intent(getContext(), OrderDetailsReachActivity.class);
                        break;
                    default:
                        break;
                }
                if (intent != null) {
                    // The order number is passed to the details screen under the key "orderNo".
                    intent.putExtra("orderNo", bean.getGroupOrderNo());
                    getContext().startActivity(intent);
                }
            } else {
                // A missing bean or order number shows a centred toast instead of opening a
                // screen.
                ToastCenter.init().showCenter("网络开小差啦，稍后再试吧~");
            }
        });
    }

    public void setData(List<GroupBuyMeBean> data) {
        mAdapter.setNewData(data);
        mList = data;

        // Rolling is stopped on every new data set and restarted only for two or more entries, so
        // zero or one entry stays still.
        if (mRecyclerView != null)
            mRecyclerView.stop();

        if (data != null && data.size() > 1 && mRecyclerView != null) {
            mRecyclerView.start();
        }
    }

    public void setFinalPayData(List<FinalPayVo> data) {
        List<GroupBuyMeBean> listBeans = new ArrayList<>();
        for (FinalPayVo vo : data) {
            GroupBuyMeBean bean = new GroupBuyMeBean();
            // Reads only the first detail line for picture and name, so every record needs at
            // least one detail line or get(0) throws.
            bean.setCommodityUrl(vo.getDetails().get(0).getCommodityPic());
            bean.setEndTime(vo.getFinalPayEndTime());
            bean.setGroupOrderNo(vo.getOrderNo());
            bean.setTitle(vo.getDetails().get(0).getCommodityName());
            bean.setDeliveryType(vo.getDeliveryType());
            listBeans.add(bean);
        }
        mAdapter.setNewData(listBeans);
        mList = listBeans;

        if (mRecyclerView != null)
            mRecyclerView.stop();

        // data's size equals listBeans' size, because the loop adds one bean per record.
        if (data != null && data.size() > 1 && mRecyclerView != null) {
            mRecyclerView.start();
        }
    }

    /**
     * Restarts rolling no matter how many entries are loaded.
     */
    public void start() {
        if (mRecyclerView != null)
            mRecyclerView.start();
    }

    /**
     * Stops the pending scroll post and then lets the adapter release its resources.
     */
    public void release() {
        if (mRecyclerView != null)
            mRecyclerView.stop();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
    }

    public void setOnGroupBuyListener(OnGroupBuyListener listener) {
        mlistener = listener;
    }

    public interface OnGroupBuyListener {
        void onGoGroupClick();
    }

}
