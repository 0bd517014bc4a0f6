/*
 * A version-update prompt that cannot be cancelled by the user. setVersionUpdateDialog must be
 * called before the dialog is shown or clicked, because init and onClick both read versionBean. A
 * code of 3 marks a forced update: the close icon is hidden and the update button leaves the
 * dialog open. For other codes, the update button calls onUpdate and dismisses. The close icon
 * calls onCancel and dismisses.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.VersionBean;

public class UpdateDialog extends BaseVersionDialog{
    private OnUpdateListener onUpdateListener;
    private VersionBean versionBean;

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    public UpdateDialog(Context context) {
        super(context, R.layout.dialog_version_update, R.style.dialog_common);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setVersionUpdateDialog(VersionBean versionBean) {
        this.versionBean = versionBean;
        // init runs here, after the bean is stored, because it reads the bean's fields to fill the
        // views.
        init();
    }

    @Override
    public void init() {
        super.init();
        TextView versionTv = (TextView) findViewById(R.id.dialog_version_update_version_tv);
        versionTv.setText("最新版本"+versionBean.getStandardVersion());
        TextView contentTv = (TextView) findViewById(R.id.dialog_version_update_content_tv);
        contentTv.setText(versionBean.getVersionExplanation());
        ImageView cancelImg = (ImageView) findViewById(R.id.dialog_version_update_close_iv);
        cancelImg.setOnClickListener(this);
        // With code 3, the close icon is hidden, so the only remaining control is the update
        // button, which does not dismiss.
        cancelImg.setVisibility(versionBean.getCode()==3?View.GONE:View.VISIBLE);
        Button updateBtn = (Button) findViewById(R.id.dialog_version_update_btn);
        updateBtn.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //立即更新
            case R.id.dialog_version_update_btn:
                if (onUpdateListener != null) {
                    // Forced path does not dismiss inside this branch, and the dismiss below
                    // also skips forced updates, with or without a listener.
                    if (versionBean.getCode() == 3) {
                        onUpdateListener.onForceUpdate(versionBean);
                    } else {
                        onUpdateListener.onUpdate(versionBean);
                        dismiss();
                    }
                }
                if (versionBean.getCode() != 3) dismiss();
                break;
            case R.id.dialog_version_update_close_iv:
                // The listener is optional; the dialog closes either way.
                if (onUpdateListener != null) onUpdateListener.onCancel();
                dismiss();
                break;
            default:
                break;
        }
    }
    public interface OnUpdateListener{
        void onCancel();
        void onForceUpdate(VersionBean versionBean);
        void onUpdate(VersionBean versionBean);
    }
}
