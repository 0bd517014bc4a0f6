/*
 * Centred prompt that an outside touch cannot cancel, with two exits. tvGo sends the user home
 * through UIHelper. tvAddress opens address management in select mode and waits for a result. The
 * context is cast to Activity, so it must be one.
 */
package app.zalletix.view.customeview.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.zpage.address.AddressManagementActivity;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

public class ExpiryDialog extends BaseDialog{
    private Activity activity;
    public ExpiryDialog(Context context) {
        super(context, R.style.dialog_common);
        contentView(R.layout.dialog_expiry).canceledOnTouchOutside(false);
        activity = (Activity) context;
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        animType(AnimInType.CENTER);
        findViewById(R.id.tvGo).setOnClickListener(v -> {
            UIHelper.startHome(activity);
        });
        // Starts AddressManagementActivity with request code 2 and the confirmOrder and isSelect
        // flags, so the result arrives in the host activity's onActivityResult. In this class,
        // only this button dismisses the dialog.
        findViewById(R.id.tvAddress).setOnClickListener(v -> {
            Intent intent = new Intent(activity,AddressManagementActivity.class);
            intent.putExtra("confirmOrder",true);
            intent.putExtra("isSelect",true);
            activity.startActivityForResult(intent,2);
            dismiss();
        });
    }
}
