/*
 * Platinum membership screen. initView parses the cached customer info JSON from
 * Constants.getInfo() and builds a fixed list of benefit tiles shown in a grid, and initData then
 * fills the header with avatar, name, expiry time and accumulated savings. The renewal button
 * opens RiseCardActivity and logs an analytics event. The status bar is made translucent and set
 * to dark mode.
 */
package app.zalletix.zpage.me.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.model.javabean.me.PlatinumBean;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.zpage.me.adapter.PlatinumAdapter;
import app.quanqiuwa.bussinessutils.utils.PicassoUtils;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

public class PlatinumActivity extends BaseActivity {
    @BindView(R.id.ibt_back)
    ImageButton ivBack;
    @BindView(R.id.rv_activity_platinum_privilege)
    RecyclerView rv_activity_platinum_privilege;
    @BindView(R.id.iv_activity_platinum_head)
    ImageView headImg;
    @BindView(R.id.tv_activity_platinum_name)
    TextView tvName;
    @BindView(R.id.tv_activity_platinum_time)
    TextView vipExpireTime;
    @BindView(R.id.tv_activity_platinum_spare)
    TextView tvSave;

    private LoginResult.CustomerInfoBean customerInfoBean;
    private List<PlatinumBean> mList;
    private PlatinumAdapter mPlatinumAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_platinum, 0);
    }

    @Override
    public void initView() {
        super.initView();

        // Parsed here because initData reads it next; Gson returns null for a null string, and in
        // that case initData leaves the header untouched.
        customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        mList = new ArrayList<>();
        mList.add(new PlatinumBean(R.drawable.platinum_icon_member_price, "尊享折上折"));

        mList.add(new PlatinumBean(R.drawable.platinum_icon_shopping_guide, getResources().getString(R.string.delivery_time)));

        mList.add(new PlatinumBean(R.drawable.platinum_icon_commodity, "专享特惠商品"));

        mList.add(new PlatinumBean(R.drawable.platinum_icon_member_day, "超级会员日"));

        // The fifth tile depends on the guide string resource: a value containing one specific
        // name gives the birthday tile, and any other value, or an empty one, gives the monthly
        // coupon tile. Either way the list ends with six entries.
        String guideFlavor = getString(R.string.guide);
        if (!TextUtils.isEmpty(guideFlavor)) {

            if (guideFlavor.contains("美特好")) {

                mList.add(new PlatinumBean(R.drawable.platinum_icon_birthday, "白金生日礼遇"));
            } else {

                mList.add(new PlatinumBean(R.drawable.platinum_icon__offer, "每月专享券"));
            }

        } else {

            mList.add(new PlatinumBean(R.drawable.platinum_icon__offer, "每月专享券"));
        }
        mList.add(new PlatinumBean(R.drawable.platinum_icon_gift, "积分兑好礼"));

        // Three columns, so the six tiles form two rows.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mPlatinumAdapter = new PlatinumAdapter(R.layout.item_platinum, mList);
        rv_activity_platinum_privilege.setLayoutManager(manager);
        rv_activity_platinum_privilege.setAdapter(mPlatinumAdapter);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        if (customerInfoBean != null) {
            // 头像、姓名、到期时间、累计节省金额
            PicassoUtils.loadCircleImage(this, customerInfoBean.getAvatarUrl(), R.drawable.img_group_null, headImg);
            // An empty nickname falls back to the phone number.
            tvName.setText(StringUtils.isEmpty(customerInfoBean.getNickName()) ? customerInfoBean.getPhone() : customerInfoBean.getNickName());
            vipExpireTime.setText("到期时间:  " + customerInfoBean.getVipExpireTime());
            tvSave.setText("白金会员为您累计节省 ¥" + customerInfoBean.getEconomicalMoney());
        }
    }

    @OnClick({R.id.ibt_back, R.id.bt_activity_platinum_renewal})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;

            case R.id.bt_activity_platinum_renewal:
                startActivity(new Intent(this, RiseCardActivity.class));
                ZhugeSDK.getInstance().track(this, "vip_resubscribe");
                break;
        }
    }

    @Override
    protected void setStatusBar() {
        // Runs the base setup first, then makes the status bar translucent so the header image can
        // draw beneath it.
        super.setStatusBar();
        //透明状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected void setStatusBarMode() {
        // Replaces the base class's mode setting outright, since super is not called.
        StatusBarUtil.setDarkMode(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
