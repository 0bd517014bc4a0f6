/*
 * Pager adapter that serves fragments from a list supplied by the caller and kept as given.
 */
package app.zalletix.zpage.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 平台搜索结果的页签（全部、门店）
 */
public class SearchFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public SearchFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a position whose fragment it has not already
        // added, so later edits to the list do not replace pages already created.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
