/*
 * Screen for recharging the balance with a card number and password. Editing either field toggles
 * the submit button. Submitting first looks the card up through UnitCardPresenter, which calls
 * getCheckoutCard with the card amount so a confirmation dialog can be shown. Confirming sends the
 * number and password, and isSuccess then swaps the input panel for a result panel.
 */
package app.zalletix.zpage.balance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.BusinessUtils;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.UnitResult;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

public class UnitCardActivity extends BaseActivity implements UnitCardContract.View {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.cardId)
    EditText cardId;
    @BindView(R.id.cardIdPas)
    EditText cardIdPas;
    @BindView(R.id.btnUp)
    Button btnUp;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llFinish)
    LinearLayout llFinish;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    private UnitCardPresenter unitCardPresenter;
    private LoginResult.CustomerInfoBean userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overloaded onCreate passes the content layout and the title layout to the base
        // class.
        onCreate(savedInstanceState, R.layout.activity_unit_card, R.layout.title_default);
    }

    @Override
    public void initData() {
        super.initData();
        // The user info is read once; getCheckoutCard uses its phone number in the dialog.
        if (userInfo == null) {
            userInfo = LoginManager.getInstance().getUserInfo();
        }
        tv_title.setText("实体卡充值");
        unitCardPresenter = new UnitCardPresenter(this);
    }

    /**
     * Bound to both fields, so editing either one re-checks that both are non-empty before the
     * button is enabled.
     */
    @OnTextChanged(value = {R.id.cardIdPas, R.id.cardId}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        if (StringUtils.isEmpty(cardId.getText().toString()) || StringUtils.isEmpty(cardIdPas.getText().toString())) {
            btnUp.setEnabled(false);
            btnUp.setBackgroundResource(R.drawable.bg_round_gray_e0);
            btnUp.setTextColor(getResources().getColor(R.color.white));
        } else {
            btnUp.setEnabled(true);
            btnUp.setBackgroundResource(R.drawable.bg_round_main_color);
            btnUp.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @OnClick({R.id.btnUp, R.id.btnGoHome, R.id.tvBalanceDetail})
    public void oncClick(View view) {
        switch (view.getId()) {
            case R.id.btnUp:
                // Only the card number is sent at this step; the password is sent after the dialog
                // is confirmed.
                unitCardPresenter.getCheckoutCard(cardId.getText().toString());
                break;
            case R.id.tvBalanceDetail:
                startActivity(new Intent(UnitCardActivity.this, BalanceDetailActivity.class), true);
                break;
            case R.id.btnGoHome:
                UIHelper.startHome(UnitCardActivity.this);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void isSuccess(UnitResult result) {
        tv_title.setText("充值成功");
        // The card amount is formatted by BusinessUtils.getPrice before display.
        tvPrice.setText("您已成功充值￥" + BusinessUtils.getInstance().getPrice(String.valueOf(result.getRechargeCardAmount())));
        // The input panel is hidden and the finish panel is shown in its place.
        llContent.setVisibility(View.GONE);
        llFinish.setVisibility(View.VISIBLE);
    }

    @Override
    public void getCheckoutCard(String cardAmount) {
        // The dialog is already showing when it is returned, and the listeners are attached
        // afterwards.
        HintDialog hintDialog = unitCardPresenter.showHintDialog(userInfo.getPhone(),
                BusinessUtils.getInstance().getPrice(cardAmount), UnitCardActivity.this);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                // Both fields are read again at confirm time, so the current text is what gets
                // submitted.
                unitCardPresenter.getUnitCard(cardId.getText().toString(), cardIdPas.getText().toString());
            }

            @Override
            public void onCentreClickListener() {

            }
        });
    }
}
