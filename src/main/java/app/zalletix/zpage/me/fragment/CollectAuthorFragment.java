/*
 * Shows a vertical, swipe-capable list of collected-author rows. The layout is inflated through
 * BaseFragment's onCreateView helper. initView then sets up a vertical layout manager, fills mList
 * with placeholder beans via getData and builds CollectAuthorAdapter on that list. getData has to
 * run before the adapter is constructed, and onRefresh does nothing.
 */
package app.zalletix.zpage.me.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.model.javabean.me.CollectAuthorBean;
import app.zalletix.zpage.me.adapter.CollectAuthorAdapter;

import butterknife.BindView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏-Author收藏-内容收藏-门店收藏
 */

public class CollectAuthorFragment extends BaseFragment {

    /**
     * Filled in by the view binder from the inflated layout, so it has to be bound before initView
     * touches it.
     */
    @BindView(R.id.rv_fragment_collect_author_list)
    SwipeRecyclerView rv_fragment_collect_author_list;

    private CollectAuthorAdapter mCollectAuthorAdapter;
    /**
     * Replaced with a new list on every getData call, and handed to the adapter right after that
     * call in initView.
     */
    private List<CollectAuthorBean> mList;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // BaseFragment does the inflation with this fragment's layout; the two boolean flags are
        // options that BaseFragment defines.
        View view = super.onCreateView(inflater, container,R.layout.fragment_collect_author,false,true);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        //设置线性布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_fragment_collect_author_list.setLayoutManager(linearLayoutManager);

        // Runs before the adapter is built so that mList is non-null on the next line; with the
        // order swapped, the adapter would get null.
        getData();
        mCollectAuthorAdapter = new CollectAuthorAdapter(mList);
        rv_fragment_collect_author_list.setAdapter(mCollectAuthorAdapter);
        // Tells RecyclerView that adapter changes don't change the list view's own size, so it can
        // skip re-measuring the parent on updates.
        rv_fragment_collect_author_list.setHasFixedSize(true);
    }


    @Override
    public void onRefresh() {

    }

    /**
     * 获取数据
     */
    public void getData(){
        // Adds twelve default-constructed beans, so the list always shows twelve rows; any earlier
        // list is dropped.
        mList = new ArrayList<>();
        CollectAuthorBean bean = new CollectAuthorBean();
        mList.add(bean);
        CollectAuthorBean bean2 = new CollectAuthorBean();
        mList.add(bean2);
        CollectAuthorBean bean3 = new CollectAuthorBean();
        mList.add(bean3);
        CollectAuthorBean bean4 = new CollectAuthorBean();
        mList.add(bean4);
        CollectAuthorBean bean5 = new CollectAuthorBean();
        mList.add(bean5);
        CollectAuthorBean bean6 = new CollectAuthorBean();
        mList.add(bean6);
        CollectAuthorBean bean7 = new CollectAuthorBean();
        mList.add(bean7);
        CollectAuthorBean bean8 = new CollectAuthorBean();
        mList.add(bean8);
        CollectAuthorBean bean9 = new CollectAuthorBean();
        mList.add(bean9);
        CollectAuthorBean bean10 = new CollectAuthorBean();
        mList.add(bean10);
        CollectAuthorBean bean11 = new CollectAuthorBean();
        mList.add(bean11);
        CollectAuthorBean bean12 = new CollectAuthorBean();
        mList.add(bean12);
    }
}
