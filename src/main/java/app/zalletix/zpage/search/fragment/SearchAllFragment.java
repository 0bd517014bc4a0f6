/*
 * Declares only the add-to-cart callback; the class has no fields or methods besides that
 * interface.
 */
package app.zalletix.zpage.search.fragment;

import android.support.v4.app.Fragment;

/**
 * 平台搜索的“全部”页签；加购后通过 OnAddCartListener 通知所在页面
 */
public class SearchAllFragment extends Fragment {

    public interface OnAddCartListener {
        void onAddCart();
    }
}
