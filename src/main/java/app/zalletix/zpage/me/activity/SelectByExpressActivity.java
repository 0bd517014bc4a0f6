/*
 * Screen for choosing a courier company. `initData` asks the presenter for the full list.
 * `expressListSuccess` tags each company with the first letter of its name's pinyin, sorts by that
 * key and shows the list with a letter header at the start of each group. Non-empty text in the
 * search field is sent to the same presenter call, and `searchExpressListSuccess` fills the search
 * list or shows `emptyView`. Tapping a row in either list returns that `ExpressBean` under
 * "expressBean" with RESULT_OK and finishes.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.model.javabean.order.ExpressBean;
import app.zalletix.presenter.order.ExpressListPresenter;
import app.zalletix.presenter.order.ExpressListView;
import app.zalletix.zpage.me.adapter.SearchByExpressAdapter;
import app.quanqiuwa.bussinessutils.utils.ListUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.Collections;
import java.util.List;

public class SelectByExpressActivity extends BaseActivity implements View.OnClickListener, ExpressListView {

    /**
     * Full sorted list; it gets its adapter only when `expressListSuccess` runs.
     */
    @BindView(R.id.rc_by_express)
    RecyclerView rc_by_express;
    private ExpressListPresenter expressListPresenter;
    /**
     * Search results list; it is visible only while the search field holds text.
     */
    @BindView(R.id.rc_search_express)
    RecyclerView rcSearch;
    @BindView(R.id.tv_search)
    EditText etSearchContact;
    @BindView(R.id.tv_search_clear)
    ImageView ivClear;

    @BindView(R.id.emptyView)
    ConstraintLayout emptyView;
    /**
     * Adapter for the search list. It is created once in `initView` and refilled through
     * `setNewData`.
     */
    private SearchByExpressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_select_by_express, R.layout.title_select_express);
    }

    @Override
    public void initView() {
        super.initView();
        // The presenter must exist before the text watcher or `initData` calls `getExpressList`.
        initPresenter();
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_by_express.setLayoutManager(recyclerViewLayoutManager);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcSearch.setLayoutManager(layoutManager);
        // Starts with no data; `searchExpressListSuccess` supplies rows later.
        adapter = new SearchByExpressAdapter(R.layout.item_by_express_content, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The raw adapter type makes the cast necessary. For this `putExtra` overload to
                // compile, `ExpressBean` has to be Parcelable or Serializable.
                intent.putExtra("expressBean", (ExpressBean) adapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finishAnimation();
            }
        });
        rcSearch.setAdapter(adapter);
        etSearchContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit that leaves non-empty text sends a new request carrying the whole
                // current text.
                if (!StringUtils.isEmpty(etSearchContact.getText().toString())) {
                    ivClear.setVisibility(View.VISIBLE);
                    rcSearch.setVisibility(View.VISIBLE);
                    expressListPresenter.getExpressList(etSearchContact.getText().toString());
                } else {
                    rcSearch.setVisibility(View.GONE);
                    rc_by_express.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                    rcSearch.setVisibility(View.GONE);
                    adapter.setNewData(null);
                }
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires `afterTextChanged`, whose empty branch does all the
                // resetting.
                etSearchContact.setText("");
            }
        });
    }

    private void initPresenter() {
        expressListPresenter = new ExpressListPresenter(this, this);
    }

    @Override
    public void initData() {
        super.initData();
        // The first load passes null as the keyword.
        expressListPresenter.getExpressList(null);
    }

    @OnClick({R.id.ibt_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    public void expressListSuccess(List<ExpressBean> expressList) {
        // The list is changed in place. The pinyin of each name is joined with no separator, and
        // its first character becomes the group key; a pinyin string "SHUNFENG" gives the key "S".
        for (int i = 0; i < expressList.size(); i++) {
            String str = Pinyin.toPinyin(expressList.get(i).getName(), "");
            // An empty result gets "#" so that `substring(0, 1)` has a character to take.
            if (str == null || str.isEmpty()) {
                str = "#";
            }
            expressList.get(i).setPinyin(str.substring(0, 1));
        }
        // Keys compare by `String.compareTo`, so "#" (0x23) sorts before capital letters.
        // `Collections.sort` is stable, so companies sharing a key keep the order they arrived in.
        Collections.sort(expressList, (cityListBean, t1) -> cityListBean.getPinyin().compareTo(t1.getPinyin()));
        // A new adapter is built on every result and replaces any earlier one on `rc_by_express`.
        BaseQuickAdapter adapter = new BaseQuickAdapter<ExpressBean, BaseViewHolder>(R.layout.item_by_express_content, expressList) {
            @Override
            protected void convert(BaseViewHolder helper, ExpressBean item) {
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tvPin = helper.getView(R.id.tv_pin);
                tv_name.setText(item.getName());
                // A header letter shows on the first row and on any row whose key differs from the
                // row before. Keys S, S, Y put headers on rows 0 and 2.
                if (helper.getLayoutPosition() == 0) {
                    tvPin.setVisibility(View.VISIBLE);
                    tvPin.setText(item.getPinyin());
                } else {
                    // Looks up the previous row in the captured `expressList`, which is also this
                    // adapter's data, so the two must not diverge.
                    if (item.getPinyin().equals(expressList.get(helper.getLayoutPosition() - 1).getPinyin())) {
                        tvPin.setVisibility(View.GONE);
                    } else {
                        tvPin.setVisibility(View.VISIBLE);
                        tvPin.setText(item.getPinyin());
                    }
                }
            }
        };
        rc_by_express.setAdapter(adapter);
        // Same result handling as the search list's click listener.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("expressBean", (ExpressBean) adapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finishAnimation();
            }
        });

    }

    @Override
    public void searchExpressListSuccess(List<ExpressBean> expressList) {
        // A null or empty result hides both lists and shows `emptyView`. The full list comes back
        // only when the search text is cleared.
        if (!ListUtils.isEmpty(expressList)) {
            rcSearch.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setNewData(expressList);
        } else {
            rcSearch.setVisibility(View.GONE);
            rc_by_express.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
