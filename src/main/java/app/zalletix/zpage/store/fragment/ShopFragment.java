package app.zalletix.zpage.store.fragment;

import android.support.v4.app.Fragment;

/**
 * 积分商城的一个分类页签
 */
public class ShopFragment extends Fragment {
}
