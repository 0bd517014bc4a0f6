/*
 * Checks a name and a phone, then sends an applyRole request with the leader role id. On success
 * it posts a RefreshMetDataEvent on RxBus and opens ApplyResultActivity with the pending status
 * and message. It then finishes, so going back from the result page does not reopen the form.
 */
package app.zalletix.zpage.leader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.me.event.MeEvent;
import app.quanqiuwa.bussinessutils.rxbus.RxBus;
import app.quanqiuwa.bussinessutils.utils.StringUtils;
import butterknife.BindView;
import butterknife.OnClick;
import cn.hotapk.fastandrutils.utils.FToastUtils;

/**
 * Application form to become a group leader (role 2): name and phone are sent for review; the
 * result page then shows the application as pending, and the me tab reloads its role status.
 */
public class ApplyLeaderActivity extends BaseActivity {
    /** The role id of a group leader, as in CustomersInfoResult.roleApplyStatus. */
    private static final int ROLE_LEADER = 2;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_realName)
    EditText et_realName;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Needs no extras; the form starts empty.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ApplyLeaderActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_apply_leader, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("申请团长");
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        // Both values are trimmed, so surrounding spaces do not count in the checks below.
        String name = et_realName.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            FToastUtils.init().show("请输入姓名");
            return;
        }
        // Only the trimmed length is checked: 11 characters pass, while 10 or 12 fail.
        if (phone.length() != 11) {
            FToastUtils.init().show("请输入正确的手机号");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("roleId", ROLE_LEADER);
        map.put("name", name);
        map.put("phone", phone);
        // The returned Boolean is not read; any onSuccess call counts as a submitted application.
        NetFactory.SERVICE_API.applyRole(map).subscribe(new SuccessObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean model) {
                // Posted before the result page opens, so the refresh request is already out when
                // the form closes.
                RxBus.getDefault().post(new MeEvent().new RefreshMetDataEvent(true));
                ApplyResultActivity.start(ApplyLeaderActivity.this, "审核中", "团长信息正在审核中，请耐心等待");
                // Removes the form from the back stack.
                finish();
            }
        });
    }
}
