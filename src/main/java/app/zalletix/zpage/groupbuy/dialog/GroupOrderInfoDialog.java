/*
 * Shows the members of a group-buy order in a list pinned to the bottom of the screen. The caller
 * builds it with newInstance(), hands it the order's group info through bindData() before showing
 * it, and onViewCreated then feeds that info's member list to a GroupOrderInfoAdapter; the close
 * icon dismisses it.
 */
package app.zalletix.zpage.groupbuy.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.zalletix.R;
import app.zalletix.model.javabean.order.orderdetails.OrderDetailsBeanRequest;
import app.zalletix.zpage.groupbuy.adapter.GroupOrderInfoAdapter;

/**
 * The members of a group-buy order, from the order detail page.
 */
public class GroupOrderInfoDialog extends DialogFragment {

    /**
     * Held only in memory, not in the arguments bundle, so it is null when bindData() was never
     * called or the fragment is recreated by the system.
     */
    private OrderDetailsBeanRequest.GroupInfoBean groupInfo;

    public static GroupOrderInfoDialog newInstance() {
        Bundle args = new Bundle();
        GroupOrderInfoDialog fragment = new GroupOrderInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void bindData(OrderDetailsBeanRequest.GroupInfoBean groupInfo) {
        this.groupInfo = groupInfo;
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
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(R.layout.dialog_grouporderinfo, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = view.findViewById(R.id.rv_group_member);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null group info gives the adapter a null list instead of failing here. The list is
        // read once, at view creation, so a bindData() call after that does not change the rows
        // shown.
        recyclerView.setAdapter(new GroupOrderInfoAdapter(groupInfo == null ? null : groupInfo.getProcessGroupDetailVoList()));
    }
}
