/*
 * Serves one pager page per StoreHomeTabEntity, taking each page's fragment and title from the
 * entity at that position. setData replaces the list and addData appends to it; both then call
 * notifyDataSetChanged, and because getItemPosition marks every page as gone, the pager rebuilds
 * its pages from the current list. A null list shows as zero pages.
 */
package app.zalletix.zpage.store;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import app.zalletix.entity.resulte.StoreHomeTabEntity;

import java.util.List;

public class StoreFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, not copied, so appending in addData also changes the list the caller
     * passed in.
     */
    private List<StoreHomeTabEntity> storeHomeTabEntities;

    public StoreFragmentAdapter(FragmentManager fm,List<StoreHomeTabEntity> storeHomeTabEntities) {
        super(fm);
        this.storeHomeTabEntities = storeHomeTabEntities;
    }

    public void setData(List<StoreHomeTabEntity> storeHomeTabEntities){
        this.storeHomeTabEntities = storeHomeTabEntities;
        notifyDataSetChanged();
    }

    /**
     * When a list is already held, the new entries go into that same list object; only when none
     * is held is the given list adopted as it is.
     */
    public void addData(List<StoreHomeTabEntity> storeHomeTabEntities){
        if (this.storeHomeTabEntities!=null){
            this.storeHomeTabEntities.addAll(storeHomeTabEntities);
        }else{
            this.storeHomeTabEntities = storeHomeTabEntities;
        }
        notifyDataSetChanged();
    }




    @Override
    public Fragment getItem(int position) {
        // The null branch matches getCount returning 0 for a null list, so with no list there are
        // no positions to ask for.
        return storeHomeTabEntities!=null?storeHomeTabEntities.get(position).getFragment():null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 数据刷新时重建所有页面
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return storeHomeTabEntities!=null? storeHomeTabEntities.size():0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return storeHomeTabEntities!=null?storeHomeTabEntities.get(position).getTitle():null;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }
}
