/*
 * Shows a bottom-anchored, full-width dialog that offers to dial, copy or dismiss a phone number.
 * The constructor stores the number and builds the view in init, which also colours the number
 * inside a localized sentence. onClick dispatches on the clicked view's id, and every handled
 * action closes the dialog.
 */
package cn.lorrolor.utils.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorrolor.nttools.XNScreenTool;
import com.lorrolor.xnchatui.R;

public class PhonePopDialog extends Dialog implements View.OnClickListener {

    private TextView tv_number,tv_numbercall,tv_numbercopy,tv_numbercancle;
    private String   phone = "";

    public PhonePopDialog(@NonNull Context context,String phone) {
        super(context, R.style.style_dialog_width);
        this.phone = phone;
        init(context,phone);
    }
    private void init(Context context,String phone){
        // The context is cast to Activity here, so the dialog must be created with an Activity or
        // construction fails with ClassCastException.
        XNScreenTool.setCustomDensity((Activity) context,((Activity) context).getApplication());
        setContentView(R.layout.nt_dialog_phone);

        Window win = getWindow();

        WindowManager.LayoutParams wmlp = win.getAttributes();
        // All view lookup, listeners and text are set only when the window attributes are
        // non-null.
        if(wmlp != null) {

            wmlp.gravity = Gravity.BOTTOM;

            wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;

            wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            win.setWindowAnimations(R.style.style_dialog_width);

            win.setAttributes(wmlp);

            this.setCanceledOnTouchOutside(true);


            tv_number       = (TextView)(findViewById(R.id.tv_number));
            tv_numbercall   = (TextView)(findViewById(R.id.tv_numbercall));
            tv_numbercopy   = (TextView)(findViewById(R.id.tv_numbercopy));
            tv_numbercancle = (TextView)(findViewById(R.id.tv_numbercancle));

            tv_numbercancle.setOnClickListener(this);
            tv_numbercall.setOnClickListener(this);
            tv_numbercopy.setOnClickListener(this);

            // The string resource carries the placeholder "aaa", which is replaced by the number.
            String des = context.getResources().getString(R.string.xn_maybephone).replace("aaa", phone);
            SpannableStringBuilder richinfo = new SpannableStringBuilder(des);
            // Colours the first phone.length() characters, e.g. 0 to 10 for an 11-digit number,
            // which matches the number only when the sentence starts with the placeholder.
            richinfo.setSpan(new ForegroundColorSpan(Color.parseColor("#2489ff")), 0, phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_number.setText(richinfo);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_numbercancle) {
            this.cancel();
        } else if (id == R.id.tv_numbercall) {
            //用intent启动拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // ACTION_DIAL opens the dialer with the number filled in; NEW_TASK lets startActivity
            // run from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
            this.cancel();
        } else if (id == R.id.tv_numbercopy) {
            // Uses the android.content.ClipboardManager setText API to place the raw number on the
            // clipboard.
            ClipboardManager cmb = (ClipboardManager) v.getContext().getApplicationContext().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(phone);
            this.cancel();
        } else if (id == R.id.tv_numbercall) {
            this.cancel();
        }
    }
}
