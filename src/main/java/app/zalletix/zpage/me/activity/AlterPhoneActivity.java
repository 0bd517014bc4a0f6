/*
 * Identity-check page shown before a phone number change. It sets the title, gives the two step
 * layouts and the top bar the views each one works with, and highlights part of the service hint.
 * One click handler opens customer service, chosen by the commercial string resource; the other
 * returns to the me page.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.zpage.confirmorder.ConfirmHelp;
import app.zalletix.zpage.me.view.AlterStepOneLayout;
import app.zalletix.zpage.me.view.AlterStepTwoLayout;
import app.zalletix.zpage.me.view.AlterTopLayout;
import app.quanqiuwa.bussinessutils.utils.SpannableStringUtil;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;

import cn.hotapk.fastandrutils.utils.FToastUtils;
import cn.lorrolor.manager.bean.ChatParamsBody;

import com.google.gson.Gson;

/**
 * 修改手机号核对页
 */
public class AlterPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.step1)
    AlterStepOneLayout step1;
    @BindView(R.id.llFinish)
    LinearLayout llFinish;
    @BindView(R.id.step2)
    AlterStepTwoLayout step2;
    @BindView(R.id.llNormal)
    LinearLayout llNormal;
    @BindView(R.id.top)
    AlterTopLayout top;
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.tvMe)
    TextView tvMe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the base class this page's content layout and the default title bar layout.
        onCreate(savedInstanceState, R.layout.activity_alter_phone, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("身份验证");
        // step1 is given itself, step2 and the top bar; step2 is given the normal and finish
        // containers and the title view.
        step1.dealData(this, step1, step2, top);
        step2.dealData(this, llNormal, llFinish, tvTitle);
        // Colours the service hint in the main colour from index 11 to its length minus 3; for a
        // 20-character hint that is 11 to 17.
        SpannableStringBuilder builder = SpannableStringUtil.getColoredText(tvService.getText().toString(),
                getResources().getColor(R.color.main_color), 11, tvService.getText().toString().length() - 3);
        tvService.setText(builder);
        tvMe.setOnClickListener(v -> finishAnimation());

    }

    /**
     * 跳转至电话或客服
     */
    public void onService(View view) {
        //0为商业版
        if ("0".equals(getResources().getString(R.string.commercial))) {
            // The chat starts only when UIHelper.isShowService agrees and a platform template id
            // is stored; otherwise the toast below uses gravity 17, which is Gravity.CENTER.
            if (UIHelper.isShowService(this)) {
                if (!StringUtils.isEmpty(Constants.getPlatFormTemplatedId())) {
                    LoginResult.CustomerInfoBean customer = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
                    ChatParamsBody body = new ChatParamsBody();
                    body.templateId = Constants.getPlatFormTemplatedId();
                    // Underscore-joined chat parameter of customer id, 2, 1.0.6, Android, app
                    // name, phone and channel id, e.g. 42_2_1.0.6_Android_name_phone_channel.
                    body.erpparam = customer.getCustomerId() + "_" + "2_" + "1.0.6" + "_" + "Android" + "_" + getResources().getString(R.string.app_name) + "_" + customer.getPhone() + "_" + Constants.getChannelId();
                    CustomerServiceChatUtils.getInstance().startChat(this, body);//进入小能客服页面
                } else {
                    FToastUtils.init().setGrivity(17).show("当前门店暂未开通在线客服业务，请联系平台客服");
                }
            }
            //1为微商城
        } else if ("1".equals(getResources().getString(R.string.commercial))) {
            // Any commercial value other than 0 or 1 makes the tap do nothing.
            ConfirmHelp.getInstance().showHintDialog(getResources().getString(R.string.channel_phone), this);
        }
    }

    /**
     * 回到我的页
     */
    public void onBackMe(View view) {
        // The tvMe tap only closes the page, but this handler opens the me page before finishing.
        UIHelper.startMe(this);
        finishAnimation();
    }


}
