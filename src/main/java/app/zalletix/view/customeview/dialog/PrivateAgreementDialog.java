/*
 * The two click handlers are the only way out, since cancelling is disabled. The content text
 * fills the agreement string with the app's share name.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import app.zalletix.R;

/**
 * Asks the user to accept the privacy agreement before registering: "agree" closes the dialog,
 * "disagree" leaves the page.
 */
public class PrivateAgreementDialog extends Dialog {

    public PrivateAgreementDialog(Context context) {
        super(context, R.style.dialog_common);
        setContentView(R.layout.dialog_private_agreement);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView content = findViewById(R.id.tv_content);
        // The second getString supplies the argument for the format string.
        content.setText(context.getString(R.string.me_private_agreement, context.getString(R.string.SHARE_NAME)));
        findViewById(R.id.tv_right).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_left).setOnClickListener(v -> {
            dismiss();
            // The page is finished only when the dialog was built with an Activity; with any other
            // context, disagreeing just closes the dialog.
            if (context instanceof Activity) ((Activity) context).finish();
        });
    }
}
