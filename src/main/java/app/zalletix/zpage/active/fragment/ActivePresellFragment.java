/*
 * A presale screen that fills a vertical list with six empty ActivePresellBean items and a header
 * view, with no network request. In initData, getData must run before initHeadView because getData
 * creates the adapter that the header is added to. The adapter is attached to rc_presell only
 * after the header is in place.
 */
package app.zalletix.zpage.active.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.model.javabean.active.ActivePresellBean;
import app.zalletix.zpage.active.adapter.ActivePresellAdapter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class ActivePresellFragment extends BaseFragment {


    @BindView(R.id.rc_presell)
    RecyclerView rc_presell;


    private ActivePresellAdapter adapter;
    private List<ActivePresellBean> data = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated through BaseFragment's overload, which takes the layout id and
        // two flags.
        return super.onCreateView(inflater, container, R.layout.fragment_active_presell, false, true);
    }

    /**
     * Stores promotionId in the arguments under "promotionId".
     */
    public static ActivePresellFragment newInstance(int promotionId) {

        Bundle args = new Bundle();

        args.putInt("promotionId",promotionId);
        ActivePresellFragment fragment = new ActivePresellFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_presell.setLayoutManager(linearLayoutManager);


        // This order is required: initHeadView uses the adapter created here, and would throw a
        // NullPointerException if the order were swapped.
        getData();
        initHeadView();

        rc_presell.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {

    }


    /**
     * Appends six placeholder beans and builds the adapter on that list.
     */
    private void getData() {
        data.add(new ActivePresellBean());
        data.add(new ActivePresellBean());
        data.add(new ActivePresellBean());
        data.add(new ActivePresellBean());
        data.add(new ActivePresellBean());
        data.add(new ActivePresellBean());
        adapter = new ActivePresellAdapter(data);
    }

    private void initHeadView() {
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_presell, null);
        adapter.addHeaderView(headView);
    }

}
