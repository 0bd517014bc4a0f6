/*
 * Shows one points-exchange product and starts checkout for it. start passes commodityId in the
 * intent. initData creates the presenter and requests the details with that id and the current
 * store id. showProIntegral stores the result in proData, requests the H5 description, fills the
 * banner and labels, and disables the exchange button when a rule fails. onH5Success shows that
 * HTML or an empty frame. A button tap builds a purchase request from proData and calls checkout,
 * and a successful checkout opens ConfirmOrderActivity.
 */
package app.zalletix.zpage.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.model.javabean.ProIntegralDetailVo;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;
import app.zalletix.zpage.integral.contact.ProIntegralContact;
import app.zalletix.zpage.integral.presenter.ProIntegralPresenter;
import app.zalletix.zpage.integral.widget.ProIntegralBannerLayout;
import app.zalletix.zpage.prodetails.DetailsHelper;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import java.util.List;

public class ProDetailIntegralActivity extends BaseActivity implements ProIntegralContact.View
{
    @BindView(R.id.pro_banner)
    ProIntegralBannerLayout mBannerLayout;
    @BindView(R.id.tv_exchange_use)
    TextView mTvExchangeUse;
    @BindView(R.id.pro_webview)
    WebView mWebView;
    @BindView(R.id.tv_purchase)
    TextView tvPurchase;
    @BindView(R.id.tv_converttime)
    TextView tv_converttime;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_stock)
    TextView tvStock;

    @BindView(R.id.tv_myIntegral)
    TextView tvMyIntegral;

    @BindView(R.id.ll_details)
    LinearLayout llDetails;


    @BindView(R.id.btn_yes)
    Button btnYes;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.exchange_use_title)
    TextView mExchangeUseTitle;
    @BindView(R.id.fl_empty)
    FrameLayout mFlEmpty;
    /**
     * Read by the button handler and by onCheckoutSuccess; set only in showProIntegral.
     */
    private ProIntegralDetailVo proData;
    private ProIntegralPresenter presenter;

    /**
     * The "commodityId" extra key must match the key read in initData.
     */
    public static void start(Context context, String commodityId)
    {
        Intent starter = new Intent(context, ProDetailIntegralActivity.class);
        starter.putExtra("commodityId", commodityId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_pro_detail_integral, R.layout.title_default);
    }

    @Override
    public void initData()
    {
        super.initData();
        tv_title.setText("商品详情");
        String commodityId = getIntent().getStringExtra("commodityId");
        presenter = new ProIntegralPresenter(this);
        // 根据这些参数获取详情
        presenter.getGoodsDetails(commodityId, Constants.getStoreId(), this);
        // proData is null until showProIntegral runs, so a tap before the details load is
        // ignored.
        btnYes.setOnClickListener(v -> {
            // proData is null until the details load, so a tap before then is ignored.
            if (proData == null)
            {
                return;
            }
            presenter.checkout(assemblyParam(proData), this);
        });
    }


    @Override
    public void showProIntegral(ProIntegralDetailVo detail)
    {
        proData = detail;
        // The H5 request uses storeCommodityId, not commodityId, and is sent before the views are
        // filled.
        presenter.getH5(String.valueOf(detail.getStoreCommodityId()));
        mBannerLayout.bindIntegralBannerData(detail);
        // The limit label appears only for a positive limit; otherwise it keeps its layout
        // visibility.
        if (detail.getLimitConvertNum() > 0)
        {
            tvPurchase.setVisibility(View.VISIBLE);
            tvPurchase.setText("限兑" + detail.getLimitConvertNum() + "件");
        }

        tv_converttime.setText(detail.getConvertEndTime());
        tvIntegral.setText(detail.getIntegral() + "");
        tvMyIntegral.setText("可用积分" + detail.getCustomerIntegralNum());
        tvStock.setText("库存" + detail.getStock());
        tvName.setText(detail.getCommodityName());
        // The three checks run in order, and each later failing check overwrites the button text.
        // For example, stock 0 and 80 points against a price of 100 ends on "积分不足". Nothing here
        // re-enables the button.
        if (detail.getStock() == 0)
        {
            btnYes.setText("已抢光,敬请期待");
            btnYes.setEnabled(false);
        }
        // The customer's points arrive as a string and are parsed before being compared with the
        // price; for example, "80" against 100 disables the button.
        if (Integer.parseInt(detail.getCustomerIntegralNum()) < detail.getIntegral())
        {
            btnYes.setText("积分不足");
            btnYes.setEnabled(false);
        }
        // A limit of 0 skips this check. For example, with a limit of 2 and 2 already exchanged,
        // the button is disabled.
        if (detail.getLimitConvertNum() != 0 && detail.getCustomerConvertNum() >= detail.getLimitConvertNum())
        {
            btnYes.setText("该商品每个用户限兑" + detail.getLimitConvertNum() + "件,您已超兑");
            btnYes.setEnabled(false);
        }

        // The exchange-use title and text are shown together only when the explanation is
        // non-empty.
        if (!StringUtils.isEmpty(detail.getConvertExplain()))
        {
            mExchangeUseTitle.setVisibility(View.VISIBLE);
            mTvExchangeUse.setVisibility(View.VISIBLE);
            mTvExchangeUse.setText(detail.getConvertExplain());
        } else
        {
            mExchangeUseTitle.setVisibility(View.GONE);
            mTvExchangeUse.setVisibility(View.GONE);
        }
    }

    @Override
    public void onH5Success(String data)
    {
        // An empty body, or a web view already cleared, shows the empty frame instead.
        if (!TextUtils.isEmpty(data) && mWebView != null)
        {
            mFlEmpty.setVisibility(View.GONE);
            mWebView.loadDataWithBaseURL(null, DetailsHelper.getInstance()
                    .getHtmlData(data), "text/html", "utf-8", "http://www.baidu.com/");
        } else
        {
            mFlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckoutSuccess(BuyShopNowModule shopNowModule, List<ConfirmShopBean> confirmBean)
    {
        // 跳转
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        // Only the first confirm bean is passed on. "type" is true when the C2M supplier id is
        // non-empty.
        intent.putExtra("confirmBean", confirmBean.get(0));
        intent.putExtra("buyNowModule", shopNowModule);
        intent.putExtra("type", !StringUtils.isEmpty(proData.getC2mSupplierId()));
        intent.putExtra("confirmType", "buyNow");
        startActivity(intent);
    }

    /**
     * Builds a one-item buy-now request from the product ids and the address, delivery config and
     * location held in App.getContext().
     */
    private BuyShopNowModule assemblyParam(ProIntegralDetailVo proIntegralDetailVo)
    {
        BuyShopNowModule shopModule = new BuyShopNowModule();
        shopModule.setCommodityId(String.valueOf(proIntegralDetailVo.getCommodityId()));
        shopModule.setStoreId(String.valueOf(proIntegralDetailVo.getStoreId()));
        shopModule.setQuantity(1);

        shopModule.setAddressId(App.getContext().addressId);
        shopModule.setDeliveryConfigId(App.getContext().configId);
        // Coordinates are turned into strings by concatenation; the request type is fixed at "2".
        shopModule.setLat(App.getContext().customerLat + "");
        shopModule.setLng(App.getContext().customerLng + "");
        shopModule.setType("2");
        return shopModule;
    }
}
