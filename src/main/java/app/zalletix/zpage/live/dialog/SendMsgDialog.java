/*
 * Shows an untitled input sheet anchored at the bottom of the screen. Pressing send trims the text
 * and ignores it if nothing is left; otherwise it hands the text to the listener, clears the field
 * and dismisses. The style is set in onCreate, the window shaped in onCreateView, and views bound
 * and the send handler attached in onViewCreated, in that lifecycle order.
 */
package app.zalletix.zpage.live.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The comment box of the live room: sends the typed text to the listener and closes.
 */
public class SendMsgDialog extends DialogFragment {

    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.btn_send)
    Button mBtnsend;

    /**
     * Optional; if it is not set, a message is dropped while the dialog still clears the field and
     * closes.
     */
    private OnBtnClickListener mListener;

    public interface OnBtnClickListener {
        void onSend(String msg);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs here and
        // not in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(R.layout.dialog_send_msg, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mBtnsend.setOnClickListener(v -> {
            String msg = mEtInput.getText().toString().trim();
            // Whitespace-only input trims to empty and is ignored, leaving the dialog open; "  hi
            // " is sent as "hi".
            if (TextUtils.isEmpty(msg)) return;
            if (mListener != null) mListener.onSend(msg);
            // Clearing the field before dismissing means a reused instance opens blank.
            mEtInput.setText("");
            dismiss();
        });
    }
}
