/*
 * State pager adapter whose pages are whatever list setFragments last supplied; getItem and
 * getCount both read that list.
 */
package app.zalletix.zpage.spike;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the flash-sale and gift screens, one fragment a promotion; the list is replaced when
 * the promotions arrive.
 */
public class SpikeFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Starts empty, so the pager shows no pages before setFragments is called.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public SpikeFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        // The list is kept by reference, and a null list makes getCount throw
        // NullPointerException.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
