/*
 * Collects free-text feedback and submits it through FeedBackPresenter. A "contact us" title
 * action asks for confirmation before dialling the channel phone number. The submit button starts
 * disabled, and a text watcher enables it whenever the field is non-empty. Submitting builds a
 * FeedBackModule from the text; of the FeedBackView callbacks, only setFeedBackSuccuss acts, by
 * showing a toast and closing the screen.
 */
package app.zalletix.zpage.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.presenter.feedback.FeedBackModule;
import app.zalletix.presenter.feedback.FeedBackPresenter;
import app.zalletix.presenter.feedback.FeedBackView;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hotapk.fastandrutils.utils.FToastUtils;

public class HelpFeedbackActivity extends BaseActivity implements View.OnClickListener, FeedBackView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_rightBtn)
    TextView tv_rightBtn;
    @BindView(R.id.et_help)
    EditText et_help;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    private FeedBackPresenter feedBackPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_help_feedback, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        tv_title.setText("帮助与反馈");
        tv_rightBtn.setText("联系我们");
        tv_rightBtn.setVisibility(View.VISIBLE);
        // Starts disabled because the watcher only runs when the text changes.
        btn_confirm.setEnabled(false);
        et_help.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on every change, so clearing the field disables the button again.
                if(StringUtils.isEmpty(s.toString())){
                    btn_confirm.setEnabled(false);
                }else {
                    btn_confirm.setEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        feedBackPresenter = new FeedBackPresenter(this, this);
        presenters.add(feedBackPresenter);

    }

    @OnClick({R.id.btn_confirm, R.id.tv_rightBtn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                FeedBackModule feedBackModule = new FeedBackModule();
                // The text is sent as typed, with no trimming or length check here.
                feedBackModule.setContent(et_help.getText().toString());
                feedBackPresenter.setFeedback(feedBackModule);
                break;
            case R.id.tv_rightBtn:
                showHintDialog();
                break;
        }
    }

    /**
     * 拨打电话弹窗
     */
    private void showHintDialog() {
        // The dialog title joins "致电客服 " ("call customer service") with R.string.channel_phone;
        // the left button cancels and the right one calls.
        final HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(this, "致电客服 " + getResources().getString(R.string.channel_phone), "",
                "取消", "呼叫", null);
        hintDialog.setLeftColor(Color.parseColor("#007aff"));
        hintDialog.setRightColor(Color.parseColor("#007aff"));
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                // The dialog is dismissed before dialling, and the number dialled is the same
                // string shown in the title.
                UIHelper.startToPhone(HelpFeedbackActivity.this, getResources().getString(R.string.channel_phone));
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        hintDialog.show();

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    /**
     * An error gives no visible feedback on this screen, and the button stays enabled.
     */
    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void setFeedBackSuccuss() {
        // The toast reads "feedback submitted", and the screen then closes.
        FToastUtils.init().show("提交反馈成功");
        finishAnimation();
    }
}
