/*
 * Shows the points rules page. initView creates an IntegralPresenter and asks it for the explain
 * text for the current channel id. The result arrives in dealExplainData, which shows HTML in a
 * WebView when the text is non-empty and otherwise shows the local layout of eight rule TextViews.
 * In those local texts, each "%s" is replaced by the app name. On API 23 and above, scrolling
 * toggles the title bar and the back icon. The other IntegralContact.View callbacks are left
 * empty.
 */
package app.zalletix.zpage.integral;

import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.entity.resulte.IntegralSignEntity;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.zpage.integral.contact.IntegralContact;
import app.zalletix.zpage.integral.presenter.IntegralPresenter;
import app.zalletix.zpage.prodetails.DetailsHelper;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

public class IntegralRuleActivity extends BaseActivity implements IntegralContact.View
{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.titleLayout)
    ConstraintLayout titleLayout;
    @BindView(R.id.ruleContent1)
    TextView ruleContent1;
    @BindView(R.id.ruleContent2)
    TextView ruleContent2;
    @BindView(R.id.ruleContent3)
    TextView ruleContent3;
    @BindView(R.id.ruleContent4)
    TextView ruleContent4;
    @BindView(R.id.ruleContent5)
    TextView ruleContent5;
    @BindView(R.id.ruleContent6)
    TextView ruleContent6;
    @BindView(R.id.ruleContent7)
    TextView ruleContent7;
    @BindView(R.id.ruleContent8)
    TextView ruleContent8;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.ll_local)
    LinearLayout mLlLocal;
    @BindView(R.id.ll_web)
    LinearLayout mLlWeb;
    /**
     * Created in initView with this activity as both the context and the view argument.
     */
    private IntegralPresenter integralPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_intergral_rule, 0);
    }

    @Override
    public void initView()
    {
        super.initView();
        integralPresenter = new IntegralPresenter(this, this);
        integralPresenter.getExplainData(Constants.getChannelId(), this);
        // View.setOnScrollChangeListener exists only from API 23. On older devices the title bar
        // keeps the look set in its layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            //监听滚动变色
            scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Alpha is all or nothing: 0 at the very top and 1 after any scroll, with no
                // gradual fade.
                titleLayout.setAlpha(scrollView.getScrollY() == 0 ? 0.0f : 1.0f);
                if (scrollView.getScrollY() == 0)
                {
                    //白色返回
                    back.setImageResource(R.drawable.special_icon_back_adapt);
                } else
                {
                    //普通返回
                    back.setImageResource(R.drawable.system_icon_back);
                }
            });
        }

        //预制替换app name
        TextView[] textViews = {ruleContent1, ruleContent2, ruleContent3, ruleContent4, ruleContent5, ruleContent6, ruleContent7, ruleContent8};
        // Each "%s" in the layout text becomes the app name; for example, "%s积分规则" starts with the
        // app name.
        for (TextView textView : textViews)
        {
            textView.setText(textView.getText().toString().replaceAll("%s", getString(R.string.app_name)));
        }
    }

    @Override
    protected void setStatusBar()
    {
        // The status bar is made translucent so the page header shows through it.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected void setStatusBarMode()
    {
        StatusBarUtil.setLightMode(this, true);
    }


    @OnClick(R.id.back)
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back:
                // The back button only closes the page with its exit animation.
                finishAnimation();
                break;
        }
    }

    /**
     * This screen shows no loading state, errors, config or sign-in data. Only dealExplainData
     * acts on presenter results.
     */
    @Override
    public void showLoadingDialog()
    {

    }

    @Override
    public void hintLoadingDialog()
    {

    }

    @Override
    public void onError(String msg)
    {

    }

    @Override
    public void dealConfig(IntegralConfigEntity configEntity, boolean isReQuest)
    {

    }

    @Override
    public void onResultSign(List<IntegralSignEntity> model)
    {

    }

    @Override
    public void empty(Throwable throwable)
    {

    }

    @Override
    public void dealExplainData(String data)
    {
        // The mWebView check covers a callback that arrives after unbind has cleared the bound
        // fields. In that case the local rules are shown instead.
        if (!TextUtils.isEmpty(data) && mWebView != null)
        {
            mLlLocal.setVisibility(View.GONE);
            mLlWeb.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.VISIBLE);
            // The text is wrapped by DetailsHelper before loading. The base URL is null, and the
            // last argument only sets the history entry URL.
            mWebView.loadDataWithBaseURL(null, DetailsHelper.getInstance()
                    .getHtmlData(data), "text/html", "utf-8", "http://www.baidu.com/");
        } else
        {
            mLlWeb.setVisibility(View.GONE);
            mLlLocal.setVisibility(View.VISIBLE);
        }
    }
}
