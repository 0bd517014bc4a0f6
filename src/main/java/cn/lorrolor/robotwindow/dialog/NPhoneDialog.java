/*
 * Shows a phone number in a dialog with confirm and cancel buttons, and passes each tap to a
 * listener that the caller supplies. The caller must call setPhoneNoAndCallback before the dialog
 * is first shown, because the number is copied into the view only once, in onCreate. The dialog
 * never dismisses itself, so the listener decides what each button does.
 */
package cn.lorrolor.robotwindow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorrolor.xnchatui.R;

/**
 * Describe: 电话确认提示框
 */
public class NPhoneDialog extends Dialog {

    private TextView tv_confirm;
    private TextView tv_cancel;
    private TextView tv_phone;
    private String phoneNo;
    private OnclickListener onclickListener;

    public NPhoneDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public NPhoneDialog(@NonNull Context context) {
        super(context, R.style.phoneDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nt_phone_dialog);
        // Only taps outside the dialog are blocked; setCancelable is left unchanged.
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    private void initView() {
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        // When phoneNo is null or empty, the text defined in the layout stays in place.
        if (!TextUtils.isEmpty(phoneNo)) {
            tv_phone.setText(phoneNo);
        }
    }

    private void initEvent() {
        // With no listener set, both buttons do nothing and the dialog stays open.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickListener != null) {
                    onclickListener.onConfirmOnclick();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickListener != null) {
                    onclickListener.onCancelClick();
                }
            }
        });
    }

    public void setPhoneNoAndCallback(String phoneNo, OnclickListener onclickListener) {
        this.phoneNo = phoneNo;
        // Passing a null listener keeps any listener set earlier instead of clearing it.
        if (onclickListener != null) {
            this.onclickListener = onclickListener;
        }
    }

    public interface OnclickListener {
        public void onConfirmOnclick();

        public void onCancelClick();
    }
}
