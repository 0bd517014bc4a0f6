/*
 * Picks one fragment from the intent's type and promotionId, sets the page title to match, and
 * places the fragment in fl_special_commodity. Types 1 and 2 both use BuyGiftsFragment, each with
 * a different promotion type; every other value, including a missing extra, falls to
 * NewPersonFragment. The cart icon opens MainActivity with extra_data set to "shop".
 */
package app.zalletix.zpage.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.but_gifts.BuyGiftsFragment;
import app.zalletix.zpage.new_person.NewPersonFragment;

import butterknife.BindView;

/**
 * The special-goods page: without a type the new-user zone; type 1 the goods of a promotion,
 * type 2 the group buys (all of them when no promotionId is given). The cart icon is where
 * added goods fly to, and opens the cart.
 */
public class SpecialCommodityActivity extends BaseActivity {
    public static final int TYPE_NEW_USER = 0;
    public static final int TYPE_PROMOTION = 1;
    /**
     * Values read from the "type" extra in initData.
     */
    public static final int TYPE_GROUP_BUY = 2;
    /** BuyGiftsFragment's promotion types */
    private static final int PROMOTION_BUY_GIFTS = 7;
    private static final int PROMOTION_GROUP_BUY = 8;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_new_user_shop)
    ImageView ivNewUserShop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the platform call, hands the page layout and the title layout to BaseActivity's
        // own onCreate overload.
        onCreate(savedInstanceState, R.layout.activity_special_commodity, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ivNewUserShop.setOnClickListener(v -> {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("extra_data", "shop");
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
        super.initData();
        // A missing type reads as TYPE_NEW_USER; an unknown value such as 5 also ends in the last
        // branch.
        int type = getIntent().getIntExtra("type", TYPE_NEW_USER);
        String promotionId = getIntent().getStringExtra("promotionId");
        Fragment fragment;
        if (type == TYPE_GROUP_BUY) {
            tvTitle.setText("拼团");
            // The last argument is true when promotionId is null or empty.
            fragment = BuyGiftsFragment.newInstance(promotionId, PROMOTION_GROUP_BUY, TextUtils.isEmpty(promotionId));
        } else if (type == TYPE_PROMOTION) {
            tvTitle.setText("活动专区");
            fragment = BuyGiftsFragment.newInstance(promotionId, PROMOTION_BUY_GIFTS, TextUtils.isEmpty(promotionId));
        } else {
            tvTitle.setText("新人专享");
            fragment = NewPersonFragment.newInstance();
        }
        // Uses replace, so any fragment already in the container is swapped out rather than
        // stacked.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_special_commodity, fragment).commit();
    }

    /** The cart icon goods added on this page fly to. */
    public View getNewUserShop() {
        return ivNewUserShop;
    }
}
