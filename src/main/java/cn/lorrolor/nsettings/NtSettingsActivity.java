/*
 * Settings screen built on NBaseActivity that shows toggle rows for the KF name display and the
 * input guide, opens NtWindowSettings for the window theme, and sizes a status-bar spacer. Each
 * toggle row's selected state starts from the stored setting, then is flipped and persisted in
 * onClick. onClick dispatches on the clicked view's id.
 */
package cn.lorrolor.nsettings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.inputguide.InputGuidePresenterImpl;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import com.lorrolor.xnchatui.R;

public class NtSettingsActivity extends NBaseActivity implements View.OnClickListener {


    private RelativeLayout nt_rl_showKFName;
    private RelativeLayout mIg;

    @Override
    protected int initLayout() {
        return R.layout.nt_activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initStatusBarHeight();

    }

    private void initView() {
        //带高亮的选项
        RelativeLayout mNtRlWindowsettings = (RelativeLayout) $(R.id.nt_rl_windowsettings);
        View back = $(R.id.back);
        tv_version = (TextView) $(R.id.tv_version);
        tv_date = (TextView) $(R.id.tv_date);
        tv_version.setOnClickListener(this);
        back.setOnClickListener(this);
        //调整窗口
        mNtRlWindowsettings.setOnClickListener(this);
        //显示客服昵称选项
        nt_rl_showKFName = (RelativeLayout) $(R.id.nt_rl_showKFName);

        nt_rl_showKFName.setOnClickListener(this);

        // Without a GlobalUtil, the name row starts unselected.
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil != null) {
            nt_rl_showKFName.setSelected(globalUtil.isShowKFName);
        }else{
            nt_rl_showKFName.setSelected(false);
        }

        mIg = (RelativeLayout) $(R.id.nt_rl_igsettings);
        mIg.setOnClickListener(this);
        // The input guide row mirrors the locally stored enable flag read through
        // InputGuidePresenterImpl.
        mIg.setSelected(InputGuidePresenterImpl.getEnableInputGuideLocal());
    }

    private void initStatusBarHeight() {
        // Looks up the platform's status_bar_height dimen by name. getIdentifier returns 0 when it
        // is absent, and in that case, or on API 18 and below, the spacer keeps its layout height.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0 && Build.VERSION.SDK_INT > 18) {
            int result = context.getResources().getDimensionPixelSize(resourceId);
            View status_bar = $(R.id.status_bar);
            status_bar.getLayoutParams().height = result;
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.nt_rl_showKFName == v.getId()) {
            // The new value is the inverse of the row's current selected state, so the view itself
            // holds the toggle state between clicks.
            boolean isSelected = !nt_rl_showKFName.isSelected();
            nt_rl_showKFName.setSelected(isSelected);
            // A new LocalConfig carrying only isShowKFName is handed to saveLocalConfig.
            LocalConfig localConfig=new LocalConfig();
            localConfig.isShowKFName=isSelected;
            NSDKMsgUtils.getInstance().saveLocalConfig(localConfig);
        } else if (R.id.nt_rl_igsettings== v.getId()) {
            boolean isSelected= !mIg.isSelected();
            mIg.setSelected(isSelected);
            InputGuidePresenterImpl.toggleEnableInputGuideLocal(isSelected);
        } else if (R.id.nt_rl_windowsettings == v.getId()) {
            Intent intent = new Intent(this, NtWindowSettings.class);
            this.startActivity(intent);
        } else if (R.id.back == v.getId()) {

            onBackPressed();
        } else if (R.id.tv_version == v.getId()) {
            // The check runs before the increment, so the fixed version and date texts appear on
            // the fifth tap. The count keeps rising, so later taps leave them unchanged.
            if (versionClickCount == 4) {
                tv_version.setText("V3.2.3");
                tv_date.setText("2019.10.21");
            }
            versionClickCount++;
        }
    }

    private TextView tv_version;
    private TextView tv_date;
    /**
     * Counts taps on the version text and starts at 0 for each activity instance.
     */
    private int versionClickCount = 0;
}
