/*
 * Lets the user edit their nickname. The save button in the title bar reads the trimmed text and,
 * if it is non-empty, hands it to NickNamePresenter. The presenter reports back through the
 * NickNameView callbacks. On a non-empty success message, the screen returns the new name to its
 * caller as an OK result under NICK_NAME and closes.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.InputFilterUtils;
import app.zalletix.presenter.person.NickNameModule;
import app.zalletix.presenter.person.NickNamePresenter;
import app.zalletix.presenter.person.NickNameView;
import app.zalletix.zpage.me.view.NickEditText;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.hotapk.fastandrutils.utils.FToastUtils;

/**
 * 更改昵称
 */
public class NickNameActivity extends BaseActivity implements NickNameView{
    public static final String NICK_NAME = "nick_name";

    @BindView(R.id.ed_nick_name)
    NickEditText ed_nick_name;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tvSave;

    private NickNamePresenter mNickNamePresenter;

    /**
     * Name sent in the last save request; kept so the success callback returns exactly what was
     * submitted.
     */
    private String mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,R.layout.activity_nick_name,R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("修改个人昵称");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("保存");
        tvSave.setTextColor(getResources().getColor(R.color.main_color));
    }
    @Override
    public void initData() {
        super.initData();
        mNickNamePresenter = new NickNamePresenter(this,this);
        // Added to the inherited presenters list so the base class holds it alongside any other
        // presenters.
        presenters.add(mNickNamePresenter);
        InputFilterUtils.setEditTextInhibitInputSpaChat(ed_nick_name);
    }

    @OnTextChanged(value = {R.id.ed_nick_name},callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s){
        // Warns only when the length is exactly 10; this callback does not cut the text, and
        // lengths above 10 get no toast.
        if (s.length()==10) {
            ToastCenter.init().showCenter("最多只能输入10个字符");
        }
    }

    @OnClick({R.id.tv_add})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.tv_add:
                // Because of the trim, input made only of spaces counts as empty and shows the
                // prompt instead of sending a request.
                mName = ed_nick_name.getText().toString().trim();
                if (StringUtils.isEmpty(mName)) {
                    ToastCenter.init().showCenter("请输入昵称");
                }else {
                    mNickNamePresenter.updateNickName(new NickNameModule(mName));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getNickNameView(String msg) {
        // An empty message leaves the screen open with no result set; only a non-empty one shows a
        // toast, returns mName and finishes.
        if (!TextUtils.isEmpty(msg)) {
            FToastUtils.init().setGrivity(Gravity.CENTER).show(msg);
            Intent intent = new Intent(this,PersonInfoActivity.class);
            intent.putExtra(NICK_NAME, mName);
            setResult(RESULT_OK, intent);
            finishAnimation();
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        // Errors only close the loading dialog; msg is not shown to the user.
        hintLoading();
    }

}
