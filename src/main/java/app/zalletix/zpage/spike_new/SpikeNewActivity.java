/*
 * Builds the flash-sale screen from three views: a horizontal strip of group-buy entries, a
 * horizontal row of session titles, and a pager with one fragment per session. onCreate wires
 * these views first, then starts two separate requests. The presenter's session list comes back
 * through dealPromotionList, which fills the titles and the pages together. The group-buy list
 * fills the strip from its own callback. Each page's commodity adapter later reports status
 * changes through notifyTitle, which hands them to the title row.
 */
package app.zalletix.zpage.spike_new;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.me.view.ViewPagerSlide;
import app.zalletix.zpage.spike.SpikeContract;
import app.zalletix.zpage.spike.SpikeFragmentAdapter;
import app.zalletix.zpage.spike.SpikePresenter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the SpikeContract view, so the presenter created in onCreate can push its results back
 * into this activity.
 */
public class SpikeNewActivity extends BaseActivity implements SpikeContract.View {


    //    人群
    @BindView(R.id.personRecyclerView)
    RecyclerView personRecyclerView;
    /**
     * Filled only from the group-buy request callback in onCreate.
     */
    private SpikePersonAdapter spikePersonAdapter;
    //    秒杀场次
    @BindView(R.id.spikeItemRecyclerView)
    RecyclerView spikeItemRecyclerView;
    @BindView(R.id.spikeViewPager)
    ViewPagerSlide viewPager;
    private SpikeNewTitleAdapter spikeNewTitleAdapter;
    private SpikeFragmentAdapter spikeFragmentAdapter;
    private SpikePresenter spikePresenter;
    /**
     * Replaced with a new list on each dealPromotionList call rather than cleared, so the pager
     * adapter gets a fresh list every time.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this screen's layout to the base-class overload. The view fields are used right
        // after, so they must be set by the time it returns.
        onCreate(savedInstanceState, R.layout.activity_spike_new, 0);
//        人群
        LinearLayoutManager personLayoutManager = new LinearLayoutManager(this);
        personLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        personRecyclerView.setLayoutManager(personLayoutManager);
        spikePersonAdapter = new SpikePersonAdapter();
        personRecyclerView.setAdapter(spikePersonAdapter);

//        秒杀场次
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        spikeItemRecyclerView.setLayoutManager(linearLayoutManager);
        spikeNewTitleAdapter = new SpikeNewTitleAdapter();
        spikeItemRecyclerView.setAdapter(spikeNewTitleAdapter);

//        场次商品数据
        spikeFragmentAdapter = new SpikeFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(spikeFragmentAdapter);
        // Hands the pager to the title adapter so the title row can work with page changes; the
        // pager itself is set with setSlide(false) next.
        spikeNewTitleAdapter.bindViewPager(viewPager);
        viewPager.setSlide(false);

//        数据获取
        spikePresenter = new SpikePresenter(this, this);
        String promotionIds = getIntent().getStringExtra("promotionIds");
        // The "promotionIds" extra may be absent. The third argument is 1 when it is null or empty
        // and -1 otherwise, so a launch without the extra calls ("5", null, 1).
        spikePresenter.getSpikePromotionList("5", promotionIds, TextUtils.isEmpty(promotionIds) ? 1 : -1);


//        拼团
        CommodityRequest commodityRequest = new CommodityRequest();
        // Runs apart from the presenter call, so the group-buy strip may fill before or after the
        // session titles. Only onNext is overridden.
        commodityRequest.getHasFightTogether("10", new BaseObserver<List<FightTogetherEntity>>() {
            @Override
            public void onNext(List<FightTogetherEntity> fightTogetherEntities) {
                super.onNext(fightTogetherEntities);
                spikePersonAdapter.setList(fightTogetherEntities);
            }
        });


    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    /**
     * Only calls hintLoadingDialog, which is empty in this class, so an error leaves the screen as
     * it was.
     */
    @Override
    public void onError(String msg) {
        hintLoadingDialog();
    }

    @Override
    public void dealPromotionList(List<PromotionEntity> list) {
        // Does nothing if the adapters and pager have not yet been set up in onCreate.
        if (spikeNewTitleAdapter!=null&&spikeFragmentAdapter!=null&&viewPager!=null){

            fragments = new ArrayList<>();
            // Each session gets one fragment along with its index, and that index is what its
            // adapter later reports back through notifyTitle. An empty list creates no fragments
            // and selects no title.
            for (int i = 0; i < list.size(); i++) {
                // Only element 0 is ever marked selected; for three sessions, the first one ends
                // up selected.
                list.get(0).setSelected(true);
                fragments.add(SpikeNewFragment.newInstance(list.get(i), i));
            }

            spikeNewTitleAdapter.setList(list);
            spikeFragmentAdapter.setFragments(fragments);
            // Keeps every session page alive off screen. For example, four sessions gives a limit
            // of four.
            viewPager.setOffscreenPageLimit(fragments.size());

        }

    }

    /**
     * Called by a page's commodity adapter with its own page index when that session's status
     * changes. It is ignored before onCreate has built the title adapter.
     */
    public void notifyTitle(int position,int status) {
        if (spikeNewTitleAdapter!=null){
            spikeNewTitleAdapter.notifyTitle(position,status);
        }
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtil.setLightMode(this, true);
    }

    /**
     * Applies the translucent status bar after the base setup; setStatusBarMode above asks for
     * light mode.
     */
    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }
}
