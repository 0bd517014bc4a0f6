/*
 * Shows a confirm/cancel alert with a custom layout. builder stores the message, button texts and
 * listener and makes the dialog non-cancelable; onCreate inflates the layout and initData binds
 * the stored values. builder therefore has to be called before the dialog is first shown, since
 * onCreate reads what it stored.
 */
package cn.lorrolor.utils.common;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorrolor.xnchatui.R;

public class XNGeneralDialog extends AlertDialog {
    public XNGeneralDialog(Context context) {
        super(context);
    }

    public XNGeneralDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private TextView tv_toconfirm;
    private TextView tv_tocancel;
    private TextView tv_etName;//content
    private String  confirmString;
    private String  cancelString;
    private String  content;
    private View    line1;

    private OnCustomDialogListener _customDialogListener;


    /**
     * Texts and listener go to this instance while the cancel flags go to dialog, which is
     * returned; they describe one dialog only when dialog is this.
     */
    public XNGeneralDialog builder(XNGeneralDialog dialog,String content,String confirmString, String cancelString,OnCustomDialogListener customDialogListener) {
        _customDialogListener  = customDialogListener;
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        this.content = content;
        this.confirmString = confirmString;
        this.cancelString = cancelString;
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.nt_general_dialog);
        tv_etName = (TextView)findViewById(R.id.tv_contents);
        tv_toconfirm = (TextView) findViewById(R.id.tv_toconfirm);
        tv_tocancel   = (TextView) findViewById(R.id.tv_tocancel);
        line1   = findViewById(R.id.line1);
        initData();
    }

    private void initData(){
        // The cancel button appears only with both a listener and cancel text; otherwise it and
        // the divider line1 are hidden.
        if (_customDialogListener != null && !TextUtils.isEmpty(cancelString)){
            tv_tocancel.setVisibility(View.VISIBLE);
            tv_tocancel.setText(cancelString);
            tv_tocancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (_customDialogListener!=null){
                        // Both callbacks always receive an empty string.
                        _customDialogListener.back("");
                    }
                    dismiss();
                }
            });
        }else {
            tv_tocancel.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }
        if (tv_etName != null && !TextUtils.isEmpty(content)) {
            tv_etName.setText(content);
        }
        // Without confirm text the button keeps the layout's default text and gets no click
        // handler, so it neither calls back nor dismisses.
        if (tv_toconfirm != null && !TextUtils.isEmpty(confirmString)){
            tv_toconfirm.setText(confirmString);
            tv_toconfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (_customDialogListener!=null){
                        _customDialogListener.confirm("");
                    }
                    dismiss();
                }
            });
        }

    }

    public interface OnCustomDialogListener {
        void back(String tempName);
        void confirm(String tempName);
    }
}
