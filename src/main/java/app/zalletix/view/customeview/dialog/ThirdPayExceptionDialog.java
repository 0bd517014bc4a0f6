/*
 * A countdown dialog that cannot be cancelled by the user and shows a message with colored parts.
 * A CountDownTimer of 6000 ms with 1000 ms ticks starts in the constructor, not when the dialog is
 * shown. Each tick rewrites the text with the remaining whole seconds. When the timer finishes, it
 * notifies the optional listener and then dismisses the dialog. As a LifecycleObserver, the dialog
 * shows itself on ON_CREATE and stops the timer on ON_DESTROY, so it must be added to the
 * lifecycle of its host.
 */
package app.zalletix.view.customeview.dialog;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

public class ThirdPayExceptionDialog extends BaseDialog implements LifecycleObserver {
    private Context mContext;
    private TextView mTextView;
    private CountDownTimer mCountDownTimer;

    public interface ICountDownFinishListener {
        void onFinished();
    }

    private ICountDownFinishListener mListener;

    /**
     * Returns this so the call can be chained onto the constructor. The listener is read only when
     * the timer finishes, so setting it any time before then is enough.
     */
    public ThirdPayExceptionDialog setListener(ICountDownFinishListener listener) {
        this.mListener = listener;
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        this.show();
    }

    public ThirdPayExceptionDialog(Context context) {
        super(context);
        this.mContext = context;
        setContentView(R.layout.dialog_third_pay_exception);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mTextView = findViewById(R.id.tv_content);

        mCountDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 5400 ms gives 5. Anything under 1000 ms gives 0,
                // which the check below skips, so the text never shows 0.
                int i = (int) (millisUntilFinished / 1000);
                if (i > 0) {
                    setText(i);
                }
            }

            @Override
            public void onFinish() {
                // The listener runs before dismiss, while the dialog is still showing.
                if(mListener != null){
                    mListener.onFinished();
                }
                dismiss();
            }
        };
        mCountDownTimer.start();
    }


    private void setText(int second) {
        // The text is the prefix string, then the seconds number, then the suffix string.
        String content = mContext.getString(R.string.dialog_payment_check) +  second + mContext.getString(R.string.dialog_payment_tiaozhuan);
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);

        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_color_222_two));
        // The fixed offsets assume a six-character prefix and a full string of at least fourteen
        // characters. setSpan rejects ranges that run past the end of the text.
        ssb.setSpan(foregroundColorSpan1, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_orange));
        ssb.setSpan(foregroundColorSpan2, 6, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.tv_color_222_two));
        ssb.setSpan(foregroundColorSpan3, 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTextView.setText(ssb);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        // The null check makes a repeated ON_DESTROY do nothing. Cancelling also means onFinish,
        // and so the listener, will not run.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
