/*
 * Lists collected-shop rows with a select-all checkbox that sets or clears every row's select
 * flag. initData fills mList with placeholder beans through getData, builds CollectShopAdapter on
 * it and attaches the adapter to a vertical list. onClick later walks the same mList and redraws
 * the adapter. initDeleteMenu builds a one-button right-side swipe menu whose click closes the
 * menu and shows a toast.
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
import app.zalletix.model.javabean.me.CollectShopBean;
import app.zalletix.zpage.me.adapter.CollectShopAdapter;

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

public class CollectShopFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These ids are the same ones the content-collect screen uses, so fragment_collect_shop must
     * define all three or binding throws.
     */
    @BindView(R.id.rv_fragment_collect_content_list)
    SwipeRecyclerView rv_fragment_collect_content_list;
    @BindView(R.id.ll_fragment_collect_content_bottom)
    LinearLayout ll_fragment_collect_content_bottom;
    @BindView(R.id.ck_item_fragment_collect_content_all)
    CheckBox ck_item_fragment_collect_content_all;

    private CollectShopAdapter mCollectShopAdapter;
    /**
     * Filled by getData; onClick loops over it, so it has to be non-null before the checkbox is
     * tapped.
     */
    private List<CollectShopBean> mList;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated through BaseFragment's helper with the shop layout; the two flags are options
        // that BaseFragment defines.
        View view = super.onCreateView(inflater, container,R.layout.fragment_collect_shop,false,true);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        ck_item_fragment_collect_content_all.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        //设置线性布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_fragment_collect_content_list.setLayoutManager(linearLayoutManager);

        // getData must come before the adapter constructor so the adapter receives a non-null
        // list.
        getData();
        // There is no manage flag here, so the bottom bar keeps the visibility the layout gives
        // it.
        mCollectShopAdapter = new CollectShopAdapter(R.layout.item_collect_shop,mList);

        rv_fragment_collect_content_list.setAdapter(mCollectShopAdapter);
        rv_fragment_collect_content_list.setHasFixedSize(true);
    }

    /**
     * Takes the list view to decorate. Each row gets a right-side menu with one button: the
     * main-colour background with the delete icon.
     */
    private void initDeleteMenu(SwipeRecyclerView swipeRecyclerView){

        /**
         * 创建侧滑菜单
         */
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // The width is the dp_80 dimension in pixels for the current density; the height
                // fills the row.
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

                // The open menu is closed first, so the row slides back before the toast appears.
                FToastUtils.init().show("删除商品");
            }
        };

        //关联控件
        swipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        // The creator supplies each row's menu and the listener handles taps on its button; both
        // are set on the same list view.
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
                // isChecked already shows the state after the toggle. For example, checking the
                // box with six beans sets all six to selected, and unchecking clears all six.
                if(ck_item_fragment_collect_content_all.isChecked()){
                    for(int i = 0;i<mList.size();i++){
                        mList.get(i).setSelect(true);
                    }
                }else {
                    for(int i = 0;i<mList.size();i++){
                        mList.get(i).setSelect(false);
                    }
                }
                // A full redraw, because every row's selection may have changed.
                mCollectShopAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 获取数据
     */
    public void getData(){
        // Six default beans, so the list always shows six rows; each call replaces the list with a
        // new one.
        mList = new ArrayList<>();
        CollectShopBean bean1 = new CollectShopBean();
        mList.add(bean1);
        CollectShopBean bean2 = new CollectShopBean();
        mList.add(bean2);
        CollectShopBean bean3 = new CollectShopBean();
        mList.add(bean3);
        CollectShopBean bean4 = new CollectShopBean();
        mList.add(bean4);
        CollectShopBean bean5 = new CollectShopBean();
        mList.add(bean5);
        CollectShopBean bean6 = new CollectShopBean();
        mList.add(bean6);
    }

}
