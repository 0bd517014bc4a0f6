/*
 * Shows a promotion screen: a horizontal tab strip above a swipeable pager, both filled from a
 * promotion list that the presenter fetches using the intent's "promotionIds" extra. The presenter
 * calls back into dealPromotionList, which builds one fragment per entry and gives the same list
 * to the title adapter. A shop-count badge is seeded from the NumHelper singleton and kept current
 * through its change listener, registered in onCreate and removed in onDestroy.
 */
package app.zalletix.zpage.spike;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.zalletix.zpage.me.view.ViewPagerSlide;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class SpikeActivity extends BaseActivity implements SpikeContract.View, NumHelper.OnShopNumChangeListener {

    private List<Fragment> fragments = new ArrayList<>();
    private SpikePresenter spikePresenter;
    private SpikeTitleAdapter spikeTitleAdapter;
    private SpikeFragmentAdapter spikeFragmentAdapter;

    @BindView(R.id.ibt_back)
    ImageButton ibtBack;
    @BindView(R.id.spikeShop)
    ImageView spikeShop;
    @BindView(R.id.shopNum)
    TextView shopNum;
    @BindView(R.id.tabRecyclerView)
    RecyclerView tabRecyclerView;
    @BindView(R.id.viewPager)
    ViewPagerSlide viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_spike, 0);
        spikePresenter = new SpikePresenter(this, this);
        // Gives the badge its starting value; the listener registered below updates it afterwards.
        setShopNum(NumHelper.getInstance().getMaxShopNum(NumHelper.getInstance().getShopNum(), "99"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecyclerView.setLayoutManager(linearLayoutManager);
        spikeTitleAdapter = new SpikeTitleAdapter();
        tabRecyclerView.setAdapter(spikeTitleAdapter);
        spikeFragmentAdapter = new SpikeFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(spikeFragmentAdapter);
        // Linking runs after both adapters are attached, so the tab strip is tied to a pager that
        // already has its adapter.
        spikeTitleAdapter.bindViewPager(viewPager);
        String promotionIds = getIntent().getStringExtra("promotionIds");
        // With a missing or empty extra no request is made, and the tabs and pager stay empty.
        if (!TextUtils.isEmpty(promotionIds)) {
            spikePresenter.getPromotionList(promotionIds, "", "5");
        }

        NumHelper.getInstance().registShopNumChangeListener(this);

    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    public ImageView getSpikeShop() {
        return spikeShop;
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public void showLoadingDialog() {
        showAnimLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hideAnimLoading();
    }

    @Override
    public void onError(String msg) {
        // Errors only dismiss the loading indicator; the message is not shown and existing pages
        // stay as they were.
        hintLoadingDialog();
    }

    @Override
    public void dealPromotionList(List<PromotionEntity> list) {
        // The null checks skip a result that arrives before onCreate has set up the adapters and
        // pager.
        if (spikeTitleAdapter != null && spikeFragmentAdapter != null && viewPager != null) {
            fragments = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Marks the first entry selected; each fragment gets its entry and index, e.g. the
                // third promotion gets position 2.
                list.get(0).setSelected(true);
                fragments.add(SpikeFragment.newInstance(list.get(i), i));
            }
            spikeTitleAdapter.setList(list);
            spikeFragmentAdapter.setFragments(fragments);
            // A limit equal to the page count keeps every page alive while swiping, e.g. 4 pages
            // with a limit of 4.
            viewPager.setOffscreenPageLimit(fragments.size());
        }
    }

    private void setShopNum(String num) {
        // Null or empty counts are ignored, so the previous text stays.
        if (shopNum != null && !TextUtils.isEmpty(num)) {
            shopNum.setText(num);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate so the singleton stops calling back into this
        // destroyed activity.
        NumHelper.getInstance().removeShopNumChangeListener(this);
    }

    @Override
    public void onResult(String num, String defaultMax) {
        setShopNum(num);
    }


    /**
     * Lets a page update its tab's status; calls are ignored before the adapter exists.
     */
    public void notifyTitle(int position, int status) {
        if (spikeTitleAdapter != null) {
            spikeTitleAdapter.notifyTitle(position, status);
        }
    }

    @OnClick({R.id.shopLayout, R.id.spikeShop})
    public void onClick(View view) {
        // Both the shop layout and the shop icon open the same page.
        switch (view.getId()) {
            case R.id.shopLayout:
            case R.id.spikeShop:
                UIHelper.startShopSecondPage(this);
                break;
            default:
                break;
        }
    }
}
