/*
 * Shows the collected-store list loaded by CollectStorePresenter, with a select-all checkbox and,
 * in manage mode, a swipe delete menu. initData reads isManage from the arguments, empties mList
 * and asks the presenter for data. It then builds CollectStoreAdapter with no data and sets up
 * either the bottom bar or the swipe menu. getSucceedList appends the results to mList and passes
 * the list to the adapter; getFollowSucceed empties the list and reloads it when it gets a
 * non-empty message. mList is shared by these callbacks, the checkbox handler and the swipe
 * listener.
 */
package app.zalletix.zpage.me.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.CollectStoreResult;
import app.zalletix.presenter.collect.CollectStorePresenter;
import app.zalletix.presenter.collect.CollectStoreView;
import app.zalletix.zpage.me.adapter.CollectStoreAdapter;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏-Author收藏-内容收藏-门店收藏
 */

public class CollectStoreFragment extends BaseFragment implements View.OnClickListener,CollectStoreView {

    @BindView(R.id.rv_fragment_collect_content_list)
    SwipeRecyclerView rv_fragment_collect_content_list;
    @BindView(R.id.ll_fragment_collect_content_bottom)
    LinearLayout ll_fragment_collect_content_bottom;
    @BindView(R.id.ck_item_fragment_collect_content_all)
    CheckBox ck_item_fragment_collect_content_all;

    /**
     * Created in initData with this fragment as its view; its callbacks land in getSucceedList and
     * getFollowSucceed.
     */
    private CollectStorePresenter mCollectStorePresenter;



    private CollectStoreAdapter mCollectStoreAdapter;
    /**
     * Created along with the fragment, so the callbacks and onClick never find it null; it grows
     * with each getSucceedList call until something clears it.
     */
    private List<CollectStoreResult.ListBean> mList = new ArrayList<>();

    public static CollectStoreFragment newInstance(boolean isManage) {
        Bundle args = new Bundle();
        args.putBoolean("isManage",isManage);
        CollectStoreFragment fragment = new CollectStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated through BaseFragment's helper with the store layout; the flags
        // are BaseFragment options.
        return super.onCreateView(inflater, container,R.layout.fragment_collect_store,false,true);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // Needs the fragment to be created through newInstance; without arguments, getArguments
        // returns null and this throws.
        boolean isManage = bundle.getBoolean("isManage");
        // Cleared before the request so that running initData again does not add a second copy
        // after the old rows.
        mList.clear();
        // The cast throws ClassCastException if the host is not an RxAppCompatActivity.
        mCollectStorePresenter = new CollectStorePresenter(this, (RxAppCompatActivity) getContext());
        // getSucceedList uses mCollectStoreAdapter, which is assigned only further down, so the
        // result has to arrive after initData finishes.
        mCollectStorePresenter.getListData();

        ck_item_fragment_collect_content_all.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        //设置线性布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_fragment_collect_content_list.setLayoutManager(linearLayoutManager);
        // The adapter starts empty; rows appear when getSucceedList calls setNewData.
        mCollectStoreAdapter = new CollectStoreAdapter(R.layout.item_collect_store,null);
        mCollectStoreAdapter.setManage(isManage);
        // With isManage false, the bottom bar is shown. With it true, the swipe delete menu is
        // installed before setAdapter and the bar is hidden.
        if(!isManage){
            Log.e("111111111111","-----ll_fragment_collect_content_bottom------"+isManage);
            ll_fragment_collect_content_bottom.setVisibility(View.VISIBLE);
        }else {
            //删除菜单侧滑
            initDeleteMenu(rv_fragment_collect_content_list);
            ll_fragment_collect_content_bottom.setVisibility(View.GONE);
            Log.e("111111111111","-----ll_fragment_collect_content_bottom------"+isManage);
        }
        rv_fragment_collect_content_list.setAdapter(mCollectStoreAdapter);
        rv_fragment_collect_content_list.setHasFixedSize(true);
    }

    /**
     * Adds a right-side swipe menu with one delete-icon button to each row, sized from dp_80 and
     * as tall as the row.
     */
    private void initDeleteMenu(SwipeRecyclerView swipeRecyclerView){

        /**
         * 创建侧滑菜单
         */
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                int width = mContext.getResources().getDimensionPixelSize(R.dimen.dp_80);
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                //添加右侧第一个action按钮

                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setBackground(R.color.main_color)
                        .setImage(R.drawable.icon_msg_dele)
                        .setWidth(width)
                        .setHeight(height);
                rightMenu.addMenuItem(deleteItem);
            }
        };

        /**
         * 响应侧滑菜单
         */
        OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge, int i) {
                //1.关闭已经打开的菜单
                swipeMenuBridge.closeMenu();

                //2.获取当前的item位置
                int mAdapterPosition = swipeMenuBridge.getPosition();

                // Logs the store id of the mList entry at index i; an index past the end of the
                // list makes get throw.
                Log.e("111111111111","------getStoreId------"+mList.get(i).getStoreId());
            }
        };

        //关联控件
        swipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        swipeRecyclerView.setOnItemMenuClickListener(onItemMenuClickListener);

    }

    @OnClick({R.id.ck_item_fragment_collect_content_all})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ck_item_fragment_collect_content_all:
                // The checkbox has already toggled when the click arrives. For example, with three
                // loaded stores, checking the box sets all three select flags to true.
                if(ck_item_fragment_collect_content_all.isChecked()){
                    for(int i = 0;i<mList.size();i++){
                        mList.get(i).setSelect(true);
                    }
                }else {
                    for(int i = 0;i<mList.size();i++){
                        mList.get(i).setSelect(false);
                    }
                }
                // A full redraw, since every row's selection may have changed.
                mCollectStoreAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void getFollowSucceed(String msg) {
        // Does nothing if StringUtils.isEmpty reports the message empty. Otherwise it empties
        // mList and fetches again, so the new rows replace the old ones instead of being added
        // after them.
        if(!StringUtils.isEmpty(msg)){
            mList.clear();
            mCollectStorePresenter.getListData();
        }
    }

    @Override
    public void getSucceedList(CollectStoreResult collectStoreResult) {
        // Appends instead of replacing, which is why every reload path clears mList first. For
        // example: two stores are shown, the list is cleared, the reload returns three, and mList
        // ends with three.
        mList.addAll(collectStoreResult.getList());
        mCollectStoreAdapter.setNewData(mList);
    }
}
