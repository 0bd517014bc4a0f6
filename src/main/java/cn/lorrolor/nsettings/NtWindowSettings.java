/*
 * Theme picker screen. It fills a preview container with one ThemeModelView per entry under
 * assets/skin, plus one for the default theme, and listens on the CHANGE_THEME observer channel.
 * Tapping a preview publishes its index, which onNext stores in themeValue. Confirm writes
 * themeValue to the "theme" preference, notifies the CHAT_AVATAR channel and closes. Leaving any
 * other way reapplies the stored theme through saveTheme, undoing a previewed one.
 */
package cn.lorrolor.nsettings;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.common.XNThemeManager;
import cn.lorrolor.utils.entity.ObMsgBean;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

import java.io.IOException;

import solid.ren.skinlibrary.utils.SkinPreferencesUtils;

public class NtWindowSettings extends NBaseActivity implements View.OnClickListener, ObserverTools.OnObserverToolListener {

    private XNThemeManager themeManager;
    private int themeValue;

    @Override
    protected int initLayout() {
        return R.layout.nt_activity_window;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // initView can throw IOException from the asset listing. Any exception is only
            // printed, and the status-bar sizing below still runs.
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initStatusBarHeight();

    }
    private void initStatusBarHeight() {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0 && Build.VERSION.SDK_INT > 18) {
            int result = context.getResources().getDimensionPixelSize(resourceId);
            View status_bar = $(R.id.status_bar);
            status_bar.getLayoutParams().height = result;
        }
    }


    private LinearLayout mWindowsPreview;

    private void initView() throws IOException {
         ImageView mBack=(ImageView) $(R.id.back);
         Button mConfirm=(Button) $(R.id.confirm);

        mWindowsPreview=(LinearLayout) $(R.id.windows_preview);
        mBack.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        themeValue = SkinPreferencesUtils.getInt(context,"theme",0);
        String[] list = context.getAssets().list("skin");
        if(list != null){
            // One extra preview is added for index 0, the default theme. With two entries under
            // skin, for example, the indexes are 0, 1 and 2.
            int skinNum = list.length + 1;
            int selectTheme= SkinPreferencesUtils.getInt(context,"theme",0);
            for(int i = 0;i < skinNum; i++){
                ThemeModelView themeModelView = new ThemeModelView(context);
                themeModelView.setThemeValue(i);
                // Only the preview whose index equals the stored theme is marked selected, and
                // that call also applies the theme through the tile's own saveTheme.
                if(i == selectTheme){
                    themeModelView.setSelectTheme(selectTheme);
                }
                mWindowsPreview.addView(themeModelView);
            }
        }

        themeManager = new XNThemeManager();

        // Registers this activity on CHANGE_THEME so that onNext receives each index a preview
        // tile publishes.
        ObserverTools.getInstance(ObMsgBean.CHANGE_THEME).addXNObserver(context, this);//change theme

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.back){
            onBackPressed();
        }else if(v.getId() == R.id.confirm){
            // themeValue is the last theme chosen through a CHANGE_THEME message; if none was
            // chosen it stays the stored theme.
            SkinPreferencesUtils.putInt(context, "theme", themeValue);
            ToastUtils.getInstance().showToast(this,getResources().getString(R.string.xn_tt_savepicture_success));
            // isConfirm must be set before onBackPressed so the override does not revert the theme
            // that was just stored.
            isConfirm = true;
            ObserverTools.getInstance(ObMsgBean.CHAT_AVATAR).setMsg(1003);
            onBackPressed();
        }
    }
    private boolean isConfirm;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // On a plain back, reapplies the theme stored in preferences (0 when unset), discarding
        // any theme a preview tap applied.
        if(!isConfirm){
            saveTheme(SkinPreferencesUtils.getInt(context,"theme", 0));
        }
    }

    private void saveTheme(int value){
        themeValue = value;
        themeManager.changeTheme(value);

    }

    @Override
    protected void onDestroy() {
        ObserverTools.getInstance(ObMsgBean.CHANGE_THEME).deleteObservers();
        super.onDestroy();
    }

    @Override
    public void onNext(int funCode, Object... msg) throws Exception {
        // msg[0] must be an Integer, the index a ThemeModelView published. funCode is ignored, and
        // only themeValue changes until confirm persists it.
        themeValue =(int)msg[0];
    }
}
