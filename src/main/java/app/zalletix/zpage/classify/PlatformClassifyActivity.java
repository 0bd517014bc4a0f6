/*
 * Two-pane category browser, with top-level category names in a ListView on the left and one
 * category's children in a RecyclerView on the right. initData asks ClassifyPresenter for the
 * category tree. The ClassifyView callback getCategoryList then fills two parallel lists,
 * mPrimaryList for the left pane and mSecondaryList for the right, with one entry per top-level
 * category at the same position. Selecting a left row looks up the entry at that position and
 * hands a one-element list to the secondary adapter. The search box opens NewSearchActivity, and
 * back closes the screen.
 */
package app.zalletix.zpage.classify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.PlatformClassifyResult;
import app.zalletix.model.javabean.classifybean.PlatformPrimaryClassificationBean;
import app.zalletix.model.javabean.classifybean.PlatformSecondaryClassificationBean;
import app.zalletix.model.javabean.classifybean.PlatformThirdClassificationBean;
import app.zalletix.presenter.calssify.ClassifyPresenter;
import app.zalletix.presenter.calssify.ClassifyView;
import app.zalletix.zpage.classify.adapter.PlatformPrimaryClassificationAdapter;
import app.zalletix.zpage.classify.adapter.PlatformSecondaryClassificationAdapter;
import app.zalletix.zpage.search.NewSearchActivity;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import java.util.ArrayList;
import java.util.List;

public class PlatformClassifyActivity extends BaseActivity implements ClassifyView {

    @BindView(R.id.ll_empty_view_empty)
    LinearLayout llSecondEmpty;
    @BindView(R.id.lv_platform_classify_activity_first)
    ListView lvFirstClassify;
    @BindView(R.id.rv_platform_classify_activity_second)
    RecyclerView rvSecondClassify;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmpty;


    private PlatformPrimaryClassificationAdapter mPrimaryAdapter;
    private PlatformSecondaryClassificationAdapter mSecondaryAdapter;

    private ClassifyPresenter mClassifyPresenter;

    /**
     * Kept in step with mSecondaryList: index i in both describes the same top-level category, and
     * OnItemClick relies on that.
     */
    private List<PlatformPrimaryClassificationBean> mPrimaryList = new ArrayList<>();
    private List<PlatformSecondaryClassificationBean> mSecondaryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the page layout and a title layout to BaseActivity's two-layout overload.
        onCreate(savedInstanceState, R.layout.activity_platform_classify, R.layout.title_select_express);
    }

    @Override
    public void initView() {
        super.initView();
        tv_search.setText("搜索商品、品牌");
        // The adapters receive the list fields, which getCategoryList fills later.
        mPrimaryAdapter = new PlatformPrimaryClassificationAdapter(mPrimaryList, this);
        lvFirstClassify.setAdapter(mPrimaryAdapter);

        mSecondaryAdapter = new PlatformSecondaryClassificationAdapter(R.layout.item_platform_classify_activity_secondary, mSecondaryList, this);
        mSecondaryAdapter.setClassify(1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSecondClassify.setLayoutManager(linearLayoutManager);
        rvSecondClassify.setAdapter(mSecondaryAdapter);
    }

    @Override
    public void initData() {
        super.initData();

        mClassifyPresenter = new ClassifyPresenter(this, this);
        // Results arrive through getCategoryList below, and both panes stay empty until then.
        mClassifyPresenter.getCategoryList();
    }

    @Override
    public void setEvent() {
        super.setEvent();

    }

    @OnClick({R.id.ibt_back, R.id.tv_search})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_search:
                Intent intent = new Intent(this, NewSearchActivity.class);
                intent.putExtra("FORM_CONTEXT", 1);
                startActivity(intent);
                break;
        }
    }

    @OnItemClick(R.id.lv_platform_classify_activity_first)
    public void OnItemClick(int position) {
        // Marks the tapped row as current and redraws the left list before the right pane is
        // updated.
        mPrimaryAdapter.setCurrentItem(position);
        mPrimaryAdapter.notifyDataSetChanged();

        // Expects position to be valid in mSecondaryList, which holds when getCategoryList filled
        // both lists together.
        PlatformSecondaryClassificationBean platformSecondaryClassificationBean = mSecondaryList.get(position);
        int index = platformSecondaryClassificationBean.getIndex();

        List<PlatformSecondaryClassificationBean> secondaryClassificationBeans = new ArrayList<>();
        // Wraps the entry's name, children and index in a fresh one-element list, so the right
        // pane shows exactly one category.
        secondaryClassificationBeans.add(new PlatformSecondaryClassificationBean(platformSecondaryClassificationBean.getName(),
                platformSecondaryClassificationBean.getList(), index));
        // getCategoryList stores each entry's own position as its index, so for lists it built
        // this check passes; for example, tapping row 2 finds index 2.
        if (position == index) {
            mSecondaryAdapter.setDataList(secondaryClassificationBeans);
        }
    }

    @Override
    public void getCategoryList(List<PlatformClassifyResult> platformClassifyResult) {
        for (int i = 0; i < platformClassifyResult.size(); i++) {
            // Each top-level category i gets its own list, with one third-level bean per child
            // carrying that child's name, picture URL and category code.
            List<PlatformThirdClassificationBean> list = new ArrayList<>();
            String name = null;
            // Entries are appended to the existing lists, so each call adds to whatever is already
            // there.
            mPrimaryList.add(new PlatformPrimaryClassificationBean(platformClassifyResult.get(i).getName()));
            List<PlatformClassifyResult.ChildCategoryBeanX> childCategory = platformClassifyResult.get(i).getChildCategory();
            for (int j = 0; j < childCategory.size(); j++) {
                list.add(new PlatformThirdClassificationBean(childCategory.get(j).getName(), childCategory.get(j).getPicUrl(), childCategory.get(j).getCategoryCode()));
                // name is overwritten on every pass. It ends as the name of the last grandchild
                // under the last child that has any, or stays null when no child has children.
                for (int z = 0; z < childCategory.get(j).getChildCategory().size(); z++) {
                    name = childCategory.get(j).getChildCategory().get(z).getName();
                }
            }

            // Index i ties this entry to mPrimaryList's entry at the same position.
            mSecondaryList.add(new PlatformSecondaryClassificationBean(name, list, i));
        }
        // Only the left adapter is refreshed here; the right pane receives its data directly
        // below.
        mPrimaryAdapter.notifyDataSetChanged();


        // The first category is shown by default. An empty result leaves the right list as it is.
        if (mSecondaryList.isEmpty()) {
            return;
        }
        PlatformSecondaryClassificationBean platformSecondaryClassificationBean = mSecondaryList.get(0);


        // Uses the same one-element wrapping as OnItemClick, so the default view matches tapping
        // row 0.
        List<PlatformSecondaryClassificationBean> secondaryClassificationBeans = new ArrayList<>();
        secondaryClassificationBeans.add(new PlatformSecondaryClassificationBean(platformSecondaryClassificationBean.getName(),
                platformSecondaryClassificationBean.getList(), platformSecondaryClassificationBean.getIndex()));

        mSecondaryAdapter.setDataList(secondaryClassificationBeans);


    }
}
