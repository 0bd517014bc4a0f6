/*
 * Shows the member's QR code and barcode, built from the customer info cached as JSON, plus an
 * optional balance-pay shortcut. The constructor inflates the layout and then calls init, which
 * fills the views. If the cached info has no VIP card, init asks CustomersInfoPresenter for it.
 * The presenter answers through getCustomersInfo, which stores the card in the cache and draws the
 * codes. Both paths draw through getCreate, which reads the card back from the cache, so the cache
 * must hold it before any code is drawn.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.SpManager;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.qr.QRPresenter;
import app.zalletix.presenter.store.CustomersInfoPresenter;
import app.zalletix.presenter.store.CustomersInfoView;
import app.zalletix.zpage.balance.BalancePayActivity;
import app.quanqiuwa.bussinessutils.base.BaseDialog;
import app.quanqiuwa.bussinessutils.utils.LogUtil;
import app.quanqiuwa.bussinessutils.utils.ZXingUtils;

import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.Calendar;

import org.apache.commons.lang.StringUtils;

/**
 * 会员码弹框
 */

public class MemberCodeDialog extends BaseDialog implements CustomersInfoView{
    private ImageView iv_bar_code_member, iv_close, iv_qr_code_member;
    private TextView tv_qr_code_phone;
    private CustomersInfoPresenter mCustomersInfoPresenter;
    private QRPresenter mQRPresenter;

    private Activity activity;
    private TextView tvBalancePay;
    private LinearLayout llBalancePay;

    /**
     * The Activity is kept because the barcode helper, the presenter request and the balance-pay
     * launch all take it.
     */
    public MemberCodeDialog(Activity context) {
        super(context);
        activity = context;
        contentView(R.layout.dialog_member_code);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        init();
    }

    public void init() {
        iv_bar_code_member = (ImageView) findViewById(R.id.iv_bar_code_member);
        iv_qr_code_member = (ImageView) findViewById(R.id.iv_qr_code_member);
        tv_qr_code_phone = (TextView) findViewById(R.id.tv_qr_code_phone);
        llBalancePay = ((LinearLayout) findViewById(R.id.ll_balance_pay));
        tvBalancePay = ((TextView) findViewById(R.id.tv_balance_way));
        //关闭窗口
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> dismiss());

        // Created before the branch below because that branch may start a request whose answer
        // comes back to this dialog.
        mCustomersInfoPresenter = new CustomersInfoPresenter(this);


        // Every method re-parses the cached JSON rather than holding a field, so all of them see
        // the card value written by getCustomersInfo.
        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        if (customerInfoBean != null) {
            tv_qr_code_phone.setText(customerInfoBean.getPhone());
            //判断是否开启了余额支付
            if (SpManager.getInstance().getIsOpenBalance()) {
                llBalancePay.setVisibility(View.VISIBLE);
                tvBalancePay.setText("余额付款");
            } else {
                llBalancePay.setVisibility(View.GONE);
            }
            //获取二维码
            try {
                // An empty card means the codes cannot be built yet, so drawing waits for the
                // presenter callback.
                if (StringUtils.isEmpty(customerInfoBean.getVipCard())) {
                    mCustomersInfoPresenter.getCustomersInfo(activity);
                } else {
                    //二维码
                    iv_qr_code_member.setImageBitmap(ZXingUtils.createQRImage(getCreate(), 500, 500));
                    //一维码
                    iv_bar_code_member.setImageBitmap(ZXingUtils.creatBarcode(activity, getCreate(), 500, 200, false));
                }
            } catch (Exception e) {
                // A failure here leaves the code images blank while the phone number and balance
                // row stay shown.
                e.printStackTrace();
            }

        // This listener is only attached when the cached info parsed to a non-null object.
        llBalancePay.setOnClickListener(v -> {
            activity.startActivity(new Intent(activity, BalancePayActivity.class));
            ZhugeSDK.getInstance().track(activity, "vipcode_paycode_click");
        });
    }
}

    /**
     * Builds the code text "Q" plus month, day and VIP card, with adjacent characters swapped in
     * pairs.
     */
    private String getCreate(){
        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so March gives 2 + 1 = 3.
        int month = cal.get(Calendar.MONTH)+1;//获取月
        int day = cal.get(Calendar.DAY_OF_MONTH);//获取日

        // Pads month and day to two digits, so 3 becomes "03" and 12 stays "12".
        String m = month>=10?String.valueOf(month):"0"+month;
        String d = day>=10?String.valueOf(day):"0"+day;
        String s = customerInfoBean.getVipCard();
        String[] split = (m+d+s).split("");

        // Indexing treats split element 0 as an empty leading entry and skips it, so results has
        // one slot per character.
        String[] results = new String[split.length - 1];
        // Worked trace: with "0507" + "12", split is ["","0","5","0","7","1","2"]. Odd slots take
        // split[i] and even slots take split[i+2], which gives "507021". With an odd character
        // count, the last even slot takes split[i+1], so the final character stays in place.
        for(int i = 0;i<results.length;i++){
            if(i%2!=0){
                results[i]=split[i];
            }else {
                if((i+1)==results.length){
                    results[i]=split[i+1];
                }else {
                    results[i]=split[i+2];
                }
            }
        }
        LogUtil.d("123123","Q"+StringUtils.join(results));
        return "Q"+StringUtils.join(results);
    }

    @Override
    public void getCustomersInfo(CustomersInfoResult customersInfoResult) {

        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);

        // The customer's VIP type id is written into the vipCard field and re-cached, so later
        // openings skip the request.
        CustomersInfoResult.CustomerVipInfoDtoBean customerVipInfoDto = customersInfoResult.getCustomerVipInfoDto();
        customerInfoBean.setVipCard(String.valueOf(customerVipInfoDto.getVipTypeId()));

        Constants.cacheInfo(new Gson().toJson(customerInfoBean));
        //二维码
        iv_qr_code_member.setImageBitmap(ZXingUtils.createQRImage(getCreate(), 500, 500));
        //一维码
        iv_bar_code_member.setImageBitmap(ZXingUtils.creatBarcode(activity, getCreate(), 500, 200, false));
    }
}
