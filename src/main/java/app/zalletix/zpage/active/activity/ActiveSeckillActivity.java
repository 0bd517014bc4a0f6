/*
 * Shows the 秒杀 list as the only page of a pager. initView adds one title and one
 * ActiveSeckillFragment to the two lists, then gives both to ActiveFragmentAdapter.
 */
package app.zalletix.zpage.active.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.active.ActiveFragmentAdapter;
import app.zalletix.zpage.active.fragment.ActiveSeckillFragment;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 秒杀 activity screen: its list page in a pager; the tab strip has no other page to switch to.
 */
public class ActiveSeckillActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_active)
    ViewPager vp_active;

    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content layout to BaseActivity's three-argument onCreate, with 0 as the third
        // argument.
        onCreate(savedInstanceState, R.layout.activity_active_seckill, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // The title and the fragment are added in the same order so that index 0 of each list
        // describes the same page.
        titles.add("秒杀");
        fragments.add(new ActiveSeckillFragment());
        vp_active.setAdapter(new ActiveFragmentAdapter(getSupportFragmentManager(), fragments, titles));
    }
}
