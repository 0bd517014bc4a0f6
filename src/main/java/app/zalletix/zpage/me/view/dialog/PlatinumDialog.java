/*
 * A centered, full-width dialog that shows the logged-in user's avatar and offers two actions. The
 * details area opens PlatinumActivity, and the close icon dismisses the dialog and records an
 * analytics event. The window layout and avatar are set in init right after the content view
 * exists, and the click listeners are attached afterwards.
 */
package app.zalletix.zpage.me.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.zpage.me.activity.PlatinumActivity;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

import com.zhuge.analysis.stat.ZhugeSDK;

public class PlatinumDialog extends BaseDialog implements View.OnClickListener {
    private ImageView ivHead;
    private Context mContext;

    public PlatinumDialog(Context context) {
        super(context);
        mContext = context;
        contentView(R.layout.dialog_platimun);
        init();
        findViewById(R.id.iv_dialog_platinum_close).setOnClickListener(this);
        findViewById(R.id.ll_dialog_platinum_details).setOnClickListener(this);
    }

    /**
     * Must run after contentView so that findViewById and the window attributes act on the
     * inflated layout.
     */
    public void init() {
        ivHead = (ImageView) findViewById(R.id.iv_dialog_platinum_head);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
        // The avatar URL comes from the login manager's current user info, so the dialog expects a
        // logged-in user when it is built.
        GlideNUtils.loadIcon(ivHead, LoginManager.getInstance().getUserInfo().getAvatarUrl());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dialog_platinum_details: {
                Intent intent = new Intent(mContext, PlatinumActivity.class);
                mContext.startActivity(intent);
                dismiss();
                break;
            }
            case R.id.iv_dialog_platinum_close: {
                dismiss();
                // Only the close path records this tracking event; leaving through the details
                // area does not.
                ZhugeSDK.getInstance().track(mContext, "vip-complete_finish_click");
                break;
            }
            default:
                break;
        }
    }
}
