/*
 * Shows the user's stored-value cards in two lists, usable and unusable, and links to binding a
 * new card and to each card's trade history. Once the view is set up, initData asks
 * PetCardCenterPresenter for the bound cards, and the presenter calls back getBindListSuccess.
 * That method splits the cards by status and fills one CardInfoAdapter per list. An event bus
 * subscription reloads the same list on event code 7, so the activity registers in onCreate and
 * unregisters in onDestroy. A fold toggle hides or shows the unusable list and swaps the arrow
 * icon on its button.
 */
package app.zalletix.zpage.petcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.event.AppEventBus;
import app.zalletix.common.event.EventCenter;
import app.zalletix.entity.resulte.PetCardEntity;
import app.zalletix.zpage.petcard.adapter.CardInfoAdapter;
import app.zalletix.zpage.petcard.contact.PetCardCenterContact;
import app.zalletix.zpage.petcard.presenter.PetCardCenterPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PetCardCenterActivity extends BaseActivity implements PetCardCenterContact.View {

    /*UI*/
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.iv_share)
    ImageView ivShare;//分享
    @BindView(R.id.rv_card_list_useful)
    RecyclerView rvCardListUseful;//可用储值卡列表
    @BindView(R.id.rv_card_list_useless)
    RecyclerView rvCardListUseless;//不可用储值卡列表
    @BindView(R.id.btn_bind_petcard)
    Button btnBindPetcard;//绑卡
    @BindView(R.id.btn_unfold)
    TextView btnUnfold;//展开

    /*Presenter*/
    private PetCardCenterPresenter mPresenter;

    /*other*/
    private CardInfoAdapter usefulCardAdapter;
    private CardInfoAdapter uselessCardAdapter;
    /**
     * Starts true, and each tap on the unfold button flips it; foldList shows the unusable list
     * only while it is true.
     */
    private boolean foldState = true;//true 时显示不可用储值卡列表

    /**
     * Static launcher with no extras; the card list is fetched by initData once the page is built.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PetCardCenterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the page layout and the default title bar layout to BaseActivity's three-argument
        // overload.
        onCreate(savedInstanceState,R.layout.activity_petcardcenter,R.layout.title_default);
        // Registering lets onEvent receive reload events; onDestroy undoes it so the bus stops
        // delivering to a destroyed activity.
        AppEventBus.getInstance().register(this);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("储值卡中心");

        // The presenter is created here, so initData can only request the list after initView has
        // run; otherwise its null check skips the load.
        mPresenter = new PetCardCenterPresenter(this);

        rvCardListUseful.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // Both adapters start with null data and are filled later by getBindListSuccess.
        usefulCardAdapter = new CardInfoAdapter(this,null);
        rvCardListUseful.setAdapter(usefulCardAdapter);
        usefulCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the usable adapter's own data, so the card opened is the one
                // drawn in that row, and its card number is handed to the trade detail page.
                PetCardEntity bean = usefulCardAdapter.getData().get(position);
                CardTradeDetailActivity.start(PetCardCenterActivity.this,bean.getStrCardNo());
            }
        });

        rvCardListUseless.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        uselessCardAdapter = new CardInfoAdapter(this,null);
        // The unusable list gets no click listener, so disabled cards do not open a trade detail
        // page.
        rvCardListUseless.setAdapter(uselessCardAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        if (mPresenter != null) mPresenter.getBindList(this);
    }

    @OnClick({R.id.ibt_back, R.id.btn_bind_petcard, R.id.btn_unfold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.btn_bind_petcard:
                BindPetCardActivity.start(this);
                break;
            case R.id.btn_unfold:
                foldList();
                break;
        }
    }

    /**
     * Flips foldState, then shows or hides the unusable list, with the down arrow while it is
     * shown and the up arrow while it is hidden.
     */
    private void foldList(){
        foldState = !foldState;
        rvCardListUseless.setVisibility(foldState ? View.VISIBLE : View.GONE);
        Drawable drawable=getResources().getDrawable(foldState ? R.drawable.icon_ca_down : R.drawable.icon_ca_up);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btnUnfold.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void getBindListSuccess(List<PetCardEntity> petCardBeanList) {

        List<PetCardEntity> usefullBeanList = new ArrayList<>();
        List<PetCardEntity> uselessBeanList = new ArrayList<>();

        // Only the exact status "正常" counts as usable; every other status, null included, goes to
        // the unusable list and is marked item type 1 so CardInfoAdapter draws it greyed. For
        // example, three cards where two have "正常" give two usable rows, one unusable row and a
        // visible unfold button. A null list throws here.
        for (int i = 0;i<petCardBeanList.size();i++){
            PetCardEntity cardBean = petCardBeanList.get(i);
            if (!"正常".equals(cardBean.getStrStatus())){
                cardBean.setItemType(1);
                uselessBeanList.add(cardBean);
            }else usefullBeanList.add(cardBean);
        }

        usefulCardAdapter.setNewData(usefullBeanList);


        // The unfold button and the unusable list are revealed only when at least one unusable
        // card exists; with none, both keep their current visibility.
        if (uselessBeanList.size() != 0) {
            btnUnfold.setVisibility(View.VISIBLE);
            rvCardListUseless.setVisibility(View.VISIBLE);
        }

        uselessCardAdapter.setNewData(uselessBeanList);

    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        // Hides any loading dialog before showing the message so the page is not left blocked.
        hintLoadingDialog();
        ToastCenter.init().showCenter(msg);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter eventBusInfo) {
        switch (eventBusInfo.getEventCode()) {
            // Only event code 7 is handled, and it refetches the bound list; other codes are
            // ignored.
            case 7 :
                if (mPresenter != null) mPresenter.getBindList(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppEventBus.getInstance().unregister(this);
    }
}
