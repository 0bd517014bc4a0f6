/*
 * Shows a vertical list of group items with a header that holds a horizontal list of hot items.
 * initData first sets the layout manager. getData then fills seven empty ActiveGroupBean and five
 * empty ActiveGroupHotBean entries and creates the adapter, and initHeadView adds the header. Only
 * then is the adapter attached; getData has to run before initHeadView because the header is added
 * to the adapter getData creates.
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
import app.zalletix.model.javabean.active.ActiveGroupBean;
import app.zalletix.model.javabean.active.ActiveGroupHotBean;
import app.zalletix.zpage.active.adapter.ActiveGroupAdapter;
import app.zalletix.zpage.active.adapter.ActiveGroupHotAdapter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class ActiveGroupFragment extends BaseFragment {


    @BindView(R.id.rc_group)
    RecyclerView rc_group;
    private ActiveGroupAdapter adapter;
    private List<ActiveGroupBean> data = new ArrayList<>();
    private List<ActiveGroupHotBean> dataHot = new ArrayList<>();

    public ActiveGroupFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout id and two flags are passed to BaseFragment, which returns the view.
        View view = super.onCreateView(inflater, container, R.layout.fragment_active_group, false, true);

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_group.setLayoutManager(linearLayoutManager);
        // Must come before initHeadView, which calls addHeaderView on the adapter made in getData.
        getData();
        initHeadView();
        rc_group.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {

    }

    private void getData() {
        data.add(new ActiveGroupBean());
        data.add(new ActiveGroupBean());
        data.add(new ActiveGroupBean());
        data.add(new ActiveGroupBean());
        data.add(new ActiveGroupBean());
        data.add(new ActiveGroupBean());
        data.add(new ActiveGroupBean());
        // The adapter keeps data; dataHot is filled after it and given to the header's own adapter
        // in initHeadView.
        adapter = new ActiveGroupAdapter(data);

        dataHot.add(new ActiveGroupHotBean());
        dataHot.add(new ActiveGroupHotBean());
        dataHot.add(new ActiveGroupHotBean());
        dataHot.add(new ActiveGroupHotBean());
        dataHot.add(new ActiveGroupHotBean());
    }

    private void initHeadView() {
        // Inflated without a parent; its inner RecyclerView scrolls sideways and shows dataHot.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_group, null);
        RecyclerView rc_group_hot = headView.findViewById(R.id.rc_group_hot);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_group_hot.setLayoutManager(linearLayoutManager);
        rc_group_hot.setAdapter(new ActiveGroupHotAdapter(dataHot));
        adapter.addHeaderView(headView);
    }
}
