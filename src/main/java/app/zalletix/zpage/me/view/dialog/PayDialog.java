/*
 * A small result dialog whose only content is a message chosen from a type code given at
 * construction. Its click handler does nothing.
 */
package app.zalletix.zpage.me.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

public class PayDialog extends BaseDialog implements View.OnClickListener{

    private Activity activity;

    public PayDialog(Activity context,String type) {
        super(context);
        activity=context;

        contentView(R.layout.dialog_pay);
        TextView tv_pay_dialog= (TextView) findViewById(R.id.tv_pay_dialog);
        // Type "1" shows the modified message, "3" the reminder-set message, and any other value,
        // such as "2", the generic set message. A null type throws here.
        if (type.equals("1")){
            tv_pay_dialog.setText("修改成功");
        }else if(type.equals("3")){
            tv_pay_dialog.setText("设置提醒成功");
        }else {
            tv_pay_dialog.setText("设置成功");
        }

    }

    @Override
    public void onClick(View v) {


    }
}
