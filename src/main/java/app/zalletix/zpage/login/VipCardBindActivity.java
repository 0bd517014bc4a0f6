/*
 * Shows the member cards passed in through the launching intent under "cardList", lets the user
 * pick exactly one, and returns the chosen card number to the caller. initView marks the first
 * card as picked and hands the list to a CardListAdapter. Each tap keeps the check flags and
 * vipCardBean in step. The bind button puts "cardNo" in the result intent and closes the screen.
 */
package app.zalletix.zpage.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.model.javabean.VipCardBean;
import app.zalletix.zpage.login.adapter.CardListAdapter;

import butterknife.BindView;

import java.util.ArrayList;

/**
 * Describe:选择绑定会员卡
 */
public class VipCardBindActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rv_card_list)
    RecyclerView rvCardList;
    @BindView(R.id.bt_card_bind)
    Button bt_card_bind;

    private CardListAdapter mCardAdapter;
    private ArrayList<VipCardBean> datas;
    private VipCardBean vipCardBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_vip_card_bind, R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();
        title.setText("会员卡绑定管理");
        datas = getIntent().getParcelableArrayListExtra("cardList");
        // Because the first card is preselected, vipCardBean is null only when the list is missing
        // or empty.
        if (datas !=null && datas.size()>0){
            datas.get(0).setCheck(true);
            vipCardBean = datas.get(0);
        }
        mCardAdapter = new CardListAdapter(R.layout.item_bind_vip_card);
        //垂直
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCardList.setLayoutManager(manager);
        rvCardList.setAdapter(mCardAdapter);
        mCardAdapter.setNewData(datas);
        mCardAdapter.setOnItemClickListener((adapter, view, position) -> {
            vipCardBean = datas.get(position);
            // Example: tapping position 2 in a list of four sets the flag on index 2 and clears
            // indexes 0, 1 and 3, so only one card ever shows as chosen.
            for (int i= 0 ;i < datas.size() ; i++){
                if (position == i){
                    datas.get(i).setCheck(true);
                }else {
                    datas.get(i).setCheck(false);
                }
            }
            // A full refresh is needed because every row's flag may have changed, not just the
            // tapped one.
            mCardAdapter.notifyDataSetChanged();
        });
        bt_card_bind.setOnClickListener((view)->{
            if (vipCardBean == null){
                showToast("请选择会员卡");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("cardNo",vipCardBean.getCardNo());
            // The card number travels back in the result intent under "cardNo", with result code
            // 0.
            setResult(0,intent);
            finishAnimation();
        });

    }

    @Override
    public void initData() {
        super.initData();

    }

}
