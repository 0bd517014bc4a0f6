/*
 * Lists collected-content rows with a select-all checkbox and, in manage mode, a swipe-to-reveal
 * delete button. newInstance puts the isManage flag into the arguments. initData reads the flag,
 * fills mList with placeholder beans and builds CollectContentAdapter on that list. With the flag
 * false it shows the bottom bar; with it true it installs the swipe menu and hides the bar.
 * Clicking select-all sets every bean's select flag to match the checkbox and redraws the adapter,
 * so mList must already be filled by getData.
 */
package app.zalletix.zpage.me.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.model.javabean.me.CollectContentBean;
import app.zalletix.zpage.me.adapter.CollectContentAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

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

public class CollectContentFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rv_fragment_collect_content_list)
    SwipeRecyclerView rv_fragment_collect_content_list;
    @BindView(R.id.ll_fragment_collect_content_bottom)
    LinearLayout ll_fragment_collect_content_bottom;
    @BindView(R.id.ck_item_fragment_collect_content_all)
    CheckBox ck_item_fragment_collect_content_all;

    private CollectContentAdapter mCollectContentAdapter;
    /**
     * Set by getData in initData; onClick walks this list, so it has to be non-null before the
     * checkbox can be clicked.
     */
    private List<CollectContentBean> mList;

    /**
     * Returns a CollectContentFragment carrying the isManage flag in its arguments.
     */
    public static CollectContentFragment newInstance(boolean isManage) {
        Bundle args = new Bundle();
        // Fragment arguments are kept when Android re-creates the fragment, so the flag is still
        // there after a configuration change.
        args.putBoolean("isManage",isManage);
        CollectContentFragment fragment = new CollectContentFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container,R.layout.fragment_collect_content,false,true);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // Needs the fragment to be created through newInstance; without arguments, getArguments
        // returns null and this line throws.
        boolean isManage = bundle.getBoolean("isManage");
        ck_item_fragment_collect_content_all.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        //设置线性布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_fragment_collect_content_list.setLayoutManager(linearLayoutManager);
        getData();
        mCollectContentAdapter = new CollectContentAdapter(R.layout.item_collect_content,mList);
        mCollectContentAdapter.setManage(isManage);
        // With isManage false, the bar is shown and there is no swipe menu. With it true, the menu
        // is added and the bar is set to GONE; for example, newInstance(true) leads to
        // initDeleteMenu being called.
        if(!isManage){
            ll_fragment_collect_content_bottom.setVisibility(View.VISIBLE);
        }else {
            //删除菜单侧滑
            initDeleteMenu(rv_fragment_collect_content_list);
            ll_fragment_collect_content_bottom.setVisibility(View.GONE);
        }
        rv_fragment_collect_content_list.setAdapter(mCollectContentAdapter);
        rv_fragment_collect_content_list.setHasFixedSize(true);
    }

    /**
     * Adds a right-side swipe menu with one delete-icon button to each row. initData calls this
     * before setAdapter, so no adapter is attached yet when the creator and listener are set.
     */
    private void initDeleteMenu(SwipeRecyclerView swipeRecyclerView){

        /**
         * 创建侧滑菜单
         */
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // The button width is the dp_80 dimension turned into pixels for the current
                // screen density; MATCH_PARENT height makes it as tall as the row.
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

                // The menu is closed before the toast is shown, so the row slides back as the
                // message appears.
                FToastUtils.init().show("删除商品");
            }
        };

        //关联控件
        swipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        swipeRecyclerView.setOnItemMenuClickListener(onItemMenuClickListener);

    }

    @Override
    public void onRefresh() {

    }

    @OnClick({R.id.ck_item_fragment_collect_content_all})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ck_item_fragment_collect_content_all:
                // By the time the click arrives, CompoundButton has already toggled, so isChecked
                // gives the new state. With six beans, one tap that checks the box sets all six
                // flags to true.
                if(ck_item_fragment_collect_content_all.isChecked()){
                    for(int i = 0;i<mList.size();i++){
                        mList.get(i).setSelect(true);
                    }
                }else {
                    for(int i = 0;i<mList.size();i++){
                        mList.get(i).setSelect(false);
                    }
                }
                // A full notifyDataSetChanged is used because the flag on every row may have
                // changed.
                mCollectContentAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 获取数据
     */
    public void getData(){
        // Builds six default beans as the list content, replacing any earlier list with a new one.
        mList = new ArrayList<>();
        CollectContentBean bean1 = new CollectContentBean();
        mList.add(bean1);
        CollectContentBean bean2 = new CollectContentBean();
        mList.add(bean2);
        CollectContentBean bean3 = new CollectContentBean();
        mList.add(bean3);
        CollectContentBean bean4 = new CollectContentBean();
        mList.add(bean4);
        CollectContentBean bean5 = new CollectContentBean();
        mList.add(bean5);
        CollectContentBean bean6 = new CollectContentBean();
        mList.add(bean6);
    }
}
