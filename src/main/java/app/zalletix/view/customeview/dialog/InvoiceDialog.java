/*
 * Centred invoice prompt that an outside touch cannot cancel. tvGo notifies the optional observer
 * with an empty string and closes the dialog. tvWant closes the dialog and records a cancel event
 * with ZhugeSDK.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

import com.zhuge.analysis.stat.ZhugeSDK;

public class InvoiceDialog extends BaseDialog {
    private BaseObserver observer;
    public InvoiceDialog(Context context) {
        super(context, R.style.dialog_common);
        contentView(R.layout.dialog_invoice).canceledOnTouchOutside(false);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        animType(AnimInType.CENTER);
        findViewById(R.id.tvGo).setOnClickListener(v -> {
            // The observer is notified before dismiss; with no observer set, the tap only closes
            // the dialog.
            if (null!=observer){observer.onNext("");}
            dismiss();
        });
        findViewById(R.id.tvWant).setOnClickListener(v -> {
            dismiss();
            ZhugeSDK.getInstance().track(context,"flill in_return_pop up_cancle_click");
        });
    }

    public void setObserver(BaseObserver<String> observer) {
        this.observer = observer;
    }
}
