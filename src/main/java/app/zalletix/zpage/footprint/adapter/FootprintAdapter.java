/*
 * Binds each history group to a row that contains its own SwipeRecyclerView of shop entries. On
 * every bind a new FootprintShopAdapter is built over the group's child list and attached to the
 * nested list with a vertical layout. The static FootprintActivity.mIsManage flag decides the
 * row's mode. In manage mode the group checkbox is shown and mirrors the group's select flag.
 * Otherwise the checkbox is hidden and a one-button swipe delete menu is installed on the nested
 * list.
 */
package app.zalletix.zpage.footprint.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.footprint.FootprintBean;
import app.zalletix.zpage.footprint.FootprintActivity;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class FootprintAdapter extends BaseQuickAdapter<FootprintBean, BaseViewHolder> {


    /**
     * Replaced on every convert call, so it only points at the child adapter of the most recently
     * bound row.
     */
    private FootprintShopAdapter mAdapter;

    public FootprintAdapter(int layoutResId, @Nullable List<FootprintBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootprintBean item) {
        TextView view = helper.getView(R.id.tv_item_footprint_activity_time);
        SwipeRecyclerView shop = helper.getView(R.id.srv_item_footprint_activity_shop);

        CheckBox ck_item_footprint_activity_time = helper.getView(R.id.ck_item_footprint_activity_time);
        List<FootprintBean.FootShopBean> list = item.getList();
        mAdapter = new FootprintShopAdapter(R.layout.item_footprint_activity_item_shop, list);


        if (!FootprintActivity.mIsManage) {
            ck_item_footprint_activity_time.setVisibility(View.VISIBLE);
            // The checked state comes from the bean, so a select-all done in the activity shows
            // once the row is rebound.
            ck_item_footprint_activity_time.setChecked(item.isSelect());
        } else {
            ck_item_footprint_activity_time.setVisibility(View.GONE);
            // The swipe menu is wired up only in normal mode.
            initDeleteMenu(shop);
        }


        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        shop.setLayoutManager(manager);
        // Tells the nested list that adapter changes do not change its own size, so it can skip
        // relaying itself out.
        shop.setHasFixedSize(true);
        shop.setAdapter(mAdapter);
    }


    /**
     * Adds a single right-side delete item to every nested row, plus a click handler for it. The
     * handler closes the menu and shows a toast, and removes nothing from the data.
     */
    private void initDeleteMenu(SwipeRecyclerView shop) {
        /**
         * 创建菜单：
         */
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // 1. MATCH_PARENT 自适应高度，保持和内容一样高；也可以指定菜单具体高度，也可以用WRAP_CONTENT。
                int width = mContext.getResources().getDimensionPixelSize(R.dimen.dp_80);
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                // The width is the dp_80 dimension resource in pixels, and the height matches the
                // row.
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                        .setBackground(R.color.main_color)
                        .setImage(R.drawable.icon_msg_dele)
                        .setWidth(width)
                        .setHeight(height);
                rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧。
            }
        };

        /**
         * 菜单点击监听。
         */
        OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // Closing first lets the row slide back before the toast appears.
                menuBridge.closeMenu();
                int position = menuBridge.getPosition(); // 才是真的Position。
                FToastUtils.init().show("删除记录");
            }
        };

        shop.setSwipeMenuCreator(mSwipeMenuCreator);
        shop.setOnItemMenuClickListener(onItemMenuClickListener);
    }

}
