/*
 * Serves a pager with fragments and tab titles from two lists stored as given, so getCount and
 * getPageTitle read their current contents.
 */
package app.zalletix.zpage.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pages a fixed list of fragments, each with its tab title. */
public class MeFragmentAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public MeFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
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
        // A null fragment list counts as zero pages, leaving the pager no position to pass to
        // getItem, which does not check for null.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than fragments: with three fragments and two titles, position 2 gets
        // a null title.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }
}
