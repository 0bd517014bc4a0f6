/*
 * Feeds a ViewPager from two parallel lists kept by reference: position i shows fragments[i], with
 * titles[i] as its tab label.
 */
package app.zalletix.zpage.active;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of an activity screen: one fragment a promotion, titled by its name.
 */
public class ActiveFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public ActiveFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page count comes from fragments alone, so titles must be at least as long, or this
        // throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}
