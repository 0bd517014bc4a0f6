/*
 * Shows a browsing-history screen as a vertical list of groups, and each group holds its own
 * nested list of shop entries, filled here with placeholder beans. A title-bar toggle switches
 * between normal mode and manage mode. In normal mode the nested rows get a swipe delete menu; in
 * manage mode checkboxes and a bottom bar appear. The mode lives in the static mIsManage flag,
 * which both adapters read while binding, so the list is rebound after the flag is flipped.
 */
package app.zalletix.zpage.footprint;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.model.javabean.footprint.FootprintBean;
import app.zalletix.zpage.footprint.adapter.FootprintAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的足迹
 */

public class FootprintActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.rv_footprint_activity_list)
    RecyclerView rvFootList;
    @BindView(R.id.ll_footprint_activity_shop_bottom)
    LinearLayout ll_footprint_activity_shop_bottom;
    @BindView(R.id.ck_item_footprint_activity_shop_all)
    CheckBox ck_item_footprint_activity_shop_all;

    FootprintAdapter fAdapter;

    /**
     * True means normal mode with checkboxes hidden, and false means manage mode. It is static so
     * the adapters can read it without holding the activity, and it outlives the activity, hence
     * the reset in onDestroy.
     */
    public static boolean mIsManage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_footprint, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        title.setText("我的足迹");
        tv_add.setText("管理");
        tv_add.setVisibility(View.VISIBLE);
        // The tag records the toggle's state: true means the next press enters manage mode.
        tv_add.setTag(true);

        // Created with no data; initData relies on this instance already existing and fills it
        // through setNewData.
        fAdapter = new FootprintAdapter(R.layout.item_footprint_activity_show, null);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFootList.setLayoutManager(manager);
        rvFootList.setAdapter(fAdapter);
    }


    private List<FootprintBean> mList;

    @Override
    public void initData() {
        super.initData();
        mList = new ArrayList<>();
        List<FootprintBean.FootShopBean> shopBeans = new ArrayList<>();
        FootprintBean footprintBean = new FootprintBean();
        // Each group gets two empty shop entries.
        for (int i = 0; i < 2; i++) {
            FootprintBean.FootShopBean shopBean = new FootprintBean.FootShopBean();
            shopBeans.add(shopBean);
        }
        footprintBean.setList(shopBeans);
        mList.add(footprintBean);
        // The same bean is added three times, so all three rows share one object and one child
        // list, and a selection change on one shows on all of them.
        mList.add(footprintBean);
        mList.add(footprintBean);

        fAdapter.setNewData(mList);
    }

    @OnClick({R.id.ck_item_footprint_activity_shop_all, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ck_item_footprint_activity_shop_all:
                // Select-all copies the checkbox state into the group flag and into every child
                // flag; unchecking clears them the same way.
                if (ck_item_footprint_activity_shop_all.isChecked()) {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSelect(true);
                        for (int j = 0; j < mList.get(i).getList().size(); j++) {
                            mList.get(i).getList().get(j).setChildSelect(true);
                        }
                    }
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setSelect(false);
                        for (int j = 0; j < mList.get(i).getList().size(); j++) {
                            mList.get(i).getList().get(j).setChildSelect(false);
                        }
                    }
                }

                // Rebinding makes the outer adapter build fresh child adapters, and these read the
                // updated childSelect flags.
                fAdapter.notifyDataSetChanged();

                break;
            case R.id.tv_add:
                // The tag was set to a Boolean in initView; without it the unboxing here would
                // throw.
                if ((Boolean) tv_add.getTag()) {
                    tv_add.setText("取消");
                    tv_add.setTag(false);
                    ll_footprint_activity_shop_bottom.setVisibility(View.VISIBLE);
                    mIsManage = false;
                } else {
                    tv_add.setText("管理");
                    tv_add.setTag(true);
                    ll_footprint_activity_shop_bottom.setVisibility(View.GONE);
                    mIsManage = true;
                }
                // Setting the same adapter again makes the RecyclerView drop and rebind every row.
                // Both adapters then re-read mIsManage and show or hide their checkboxes and swipe
                // menus.
                rvFootList.setAdapter(fAdapter);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores normal mode so the next opening of the screen does not start in manage mode.
        mIsManage = true;
    }
}
