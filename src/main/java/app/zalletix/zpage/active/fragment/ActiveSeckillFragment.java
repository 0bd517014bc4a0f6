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
import app.zalletix.model.javabean.active.ActiveSeckillBean;
import app.zalletix.zpage.active.adapter.ActiveSeckillAdapter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * A flash-sale screen that shows nine empty ActiveSeckillBean items under a header view in a
 * vertical list, with no network request. initData sets up the layout manager and calls getData to
 * create the adapter. It then adds the header and attaches the adapter to rc_seckill. The fragment
 * has no newInstance factory or arguments.
 */
public class ActiveSeckillFragment extends BaseFragment {


    @BindView(R.id.rc_seckill)
    RecyclerView rc_seckill;



    private ActiveSeckillAdapter adapter;
    private List<ActiveSeckillBean> data = new ArrayList<>();



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates fragment_active_seckill through BaseFragment's overload with two flags.
        return super.onCreateView(inflater, container, R.layout.fragment_active_seckill, false, true);
    }

    @Override
    public void initData() {
        super.initData();

        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_seckill.setLayoutManager(recyclerViewLayoutManager);


        // This order is required: getData creates the adapter that initHeadView adds the header
        // to.
        getData();
        initHeadView();
        rc_seckill.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {

    }


    /**
     * Appends nine placeholder beans to data and builds the adapter on that list.
     */
    private void getData() {
        data.add(new ActiveSeckillBean());
        data.add(new ActiveSeckillBean());
        data.add(new ActiveSeckillBean());
        data.add(new ActiveSeckillBean());
        data.add(new ActiveSeckillBean());
        data.add(new ActiveSeckillBean());
        data.add(new ActiveSeckillBean());
        data.add(new ActiveSeckillBean());
        data.add(new ActiveSeckillBean());
        adapter = new ActiveSeckillAdapter(data);
    }

    private void initHeadView() {
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_seckill, null);
        adapter.addHeaderView(headView);
    }
}
