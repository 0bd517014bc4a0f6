/*
 * A vertical block of account-page rows inflated from layout_mine_rests, where only the collect
 * row reacts to taps, by opening CollectActivity. The visibility of the helper, issue and
 * value-card rows is decided once in initView, from UIHelper.isShowService and the SpManager
 * pet-card flag, so later changes to those values only show in a newly built view.
 */
package app.zalletix.view.controls.me;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.SpManager;
import app.zalletix.zpage.me.activity.CollectActivity;

public class RestsMeLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Kept so onClick can start an activity; it is set from the constructor's context.
     */
    private Context context;

    public RestsMeLayout(Context context) {
        super(context);
        initView(context);
    }

    public RestsMeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RestsMeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context ctx) {
        this.context = ctx;
        View view = LayoutInflater.from(ctx).inflate(R.layout.layout_mine_rests, this);

        view.findViewById(R.id.rl_fragment_me_collect).setOnClickListener(this);


        IconMeLayout meHelperLayout = view.findViewById(R.id.rl_fragment_me_issue_helper);
        IconMeLayout meIssueLayout = view.findViewById(R.id.rl_fragment_me_issue);
        IconMeLayout iconMeLayout = view.findViewById(R.id.rl_fragment_me_my_value_card);
        // The two calls take opposite outcomes of the same check, so exactly one of the helper and
        // issue rows is shown.
        meHelperLayout.setVisibility(UIHelper.isShowService(ctx) ? VISIBLE : GONE);
        meIssueLayout.setVisibility(UIHelper.isShowService(ctx) ? GONE : VISIBLE);
        iconMeLayout.setVisibility(SpManager.getInstance().getIsOpenPetCard() ? VISIBLE : GONE);

    }

    @Override
    public void onClick(View v) {
        // Only the collect row is given this listener, so any other id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.rl_fragment_me_collect:
                context.startActivity(new Intent(context, CollectActivity.class));
                break;
        }
    }
}
