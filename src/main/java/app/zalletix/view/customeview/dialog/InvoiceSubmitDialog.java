/*
 * Confirmation dialog that shows invoice details before submission. The layout is inflated by hand
 * and bound with ButterKnife to four text fields, which setData fills. Confirm and cancel taps
 * reach onClick through the binding class. Confirm notifies the optional observer with null and
 * closes; cancel closes and records a ZhugeSDK event.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhuge.analysis.stat.ZhugeSDK;

public class InvoiceSubmitDialog extends BaseDialog {

    private BaseObserver<String> observer;
    @BindView(R.id.tvHeadContent)
    TextView tvHeadContent;
    @BindView(R.id.tvDiscernContent)
    TextView tvDiscernContent;
    @BindView(R.id.tvMail)
    TextView tvMail;
    @BindView(R.id.tvPhoneContent)
    TextView tvPhoneContent;
    private Context context;

    public InvoiceSubmitDialog(Context context) {
        super(context, R.style.dialog_common);
        this.context =context;
        // Inflated separately so ButterKnife can bind this view tree before it becomes the content
        // view; setData relies on the fields bound here.
        View view =  LayoutInflater.from(context).inflate(R.layout.dialog_invoice_submit,null);
        ButterKnife.bind(this,view);
        contentView(view).canceledOnTouchOutside(false);
        animType(AnimInType.CENTER);
    }

    @OnClick({R.id.tvCancel,R.id.tvConfirm})
    void onClick(View view){
        switch (view.getId()){
            case R.id.tvConfirm:
                if (null!=observer){
                    observer.onNext(null);
                }
                dismiss();
                break;
            case R.id.tvCancel:
                dismiss();
                ZhugeSDK.getInstance().track(context,"flill in_submit_cancle_click");
                break;
                default:
                    break;
        }
    }

    public void setObserver(BaseObserver<String> observer) {
        this.observer = observer;
    }

    /**
     * Call only after construction. The arguments are shown unchanged in tvHeadContent,
     * tvDiscernContent, tvMail and tvPhoneContent, in argument order.
     */
    public void setData(String name, String number, String mail, String phone) {
        tvHeadContent.setText(name);
        tvDiscernContent.setText(number);
        tvMail.setText(mail);
        tvPhoneContent.setText(phone);
    }
}
