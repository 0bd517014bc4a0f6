/*
 * Purchase-limit notice built directly on the platform Dialog with a custom style. The layout is
 * set, bound and sized in onCreate, so btn_close exists only once the dialog is first created. The
 * window wraps its content and is centred, and the close text dismisses it.
 */
package app.zalletix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 限购弹窗
 */
public class LimitingDialog extends Dialog{
    @BindView(R.id.btn_close)
    TextView btn_close;
    public LimitingDialog(Context context) {
        super(context, R.style.thedialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_limiting);
        // Binding must follow setContentView, because the views are looked up in the dialog's
        // window content.
        ButterKnife.bind(this);
        setWindowParams();
        btn_close.setOnClickListener(view -> dismiss());
    }

    /**
     * Runs after the content is set so the window's wrap-content size and centre gravity apply to
     * it.
     */
    private void setWindowParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }
}
