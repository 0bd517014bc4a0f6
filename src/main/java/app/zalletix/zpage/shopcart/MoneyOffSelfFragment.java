package app.zalletix.zpage.shopcart;

import android.support.v4.app.Fragment;

/**
 * One tab page of the full-reduction top-up screen (MoneyOffSelfActivity), one a category title.
 */
public class MoneyOffSelfFragment extends Fragment {
}
