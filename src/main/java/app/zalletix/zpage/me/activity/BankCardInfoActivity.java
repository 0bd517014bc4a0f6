/*
 * Lists the user's bound bank cards and offers a way to add or change one. initData asks
 * BankCardBindListPresenter for the list, and the bankCardBindList callback chooses between
 * showing the list and showing the add-card row. Both the add row and the change button open
 * BindBankCardActivity.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.model.javabean.me.commission.BankCardBindBeanRequest;
import app.zalletix.presenter.commission.BankCardBindListPresenter;
import app.zalletix.presenter.commission.BankCardBindListView;
import app.zalletix.zpage.me.adapter.BankCardListAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

public class BankCardInfoActivity extends BaseActivity implements View.OnClickListener, BankCardBindListView{


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_add_bankcard)
    RelativeLayout rl_add_bankcard;
    @BindView(R.id.rc_bankcard)
    RecyclerView rc_bankcard;

    /**
     * Created anew on each non-empty list result, and stays null while no cards have been
     * returned.
     */
    private BankCardListAdapter adapter;
    private BankCardBindListPresenter bankCardListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_bankcard_info, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("银行卡信息");
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_bankcard.setLayoutManager(recyclerViewLayoutManager);

    }

    @Override
    public void initData() {
        super.initData();
        bankCardListPresenter = new BankCardBindListPresenter(this);
        // The cards come back later through bankCardBindList, not as a return value.
        bankCardListPresenter.getBankCardList(this);
    }

    @Override
    @OnClick({R.id.rl_add_bankcard, R.id.btn_change_bankcard})
    public void onClick(View view) {
        // Adding and changing a card lead to the same BindBankCardActivity screen; the two ids
        // differ only in which view was tapped.
        switch (view.getId()) {
            case R.id.rl_add_bankcard:
                //添加银行卡
                Intent intent = new Intent(this, BindBankCardActivity.class);
                startActivity(intent, false);
                break;
            case R.id.btn_change_bankcard:
                //换绑
                Intent intent1 = new Intent(this, BindBankCardActivity.class);
                startActivity(intent1, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void bankCardBindList(List<BankCardBindBeanRequest> datas) {
        // A null or empty list counts as having no card: the add row is shown and the list hidden.
        // With one or more cards it is the reverse, so exactly one of the two views is visible.
        if (datas != null && datas.size() > 0) {
            adapter = new BankCardListAdapter(datas);
            rc_bankcard.setAdapter(adapter);
            rl_add_bankcard.setVisibility(View.GONE);
            rc_bankcard.setVisibility(View.VISIBLE);
        } else {
            rl_add_bankcard.setVisibility(View.VISIBLE);
            rc_bankcard.setVisibility(View.GONE);
        }
    }
}
