/*
 * Confirmation dialog for deleting from the shopping cart: cancel closes it, and confirm calls the
 * listener's onDeleteClick and then closes.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

public class ShopCartDeleteDialog extends BaseDialog implements View.OnClickListener {


    public ShopCartDeleteDialog(Context context) {
        super(context);
        // Uses the platform setContentView instead of the base dialog's contentView, and the
        // cancel and confirm views are looked up from that layout.
        setContentView(R.layout.dialog_cart_shop_delete);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        init();
    }

    private void init() {
        TextView cancel = (TextView) findViewById(R.id.tv_dialog_cart_shop_delete_cancel);
        TextView sure = (TextView) findViewById(R.id.tv_dialog_cart_shop_delete_sure);
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_cart_shop_delete_cancel://取消
                this.dismiss();
                break;
            case R.id.tv_dialog_cart_shop_delete_sure://确定
                // No null check, so setListener must be called before confirm can be tapped. The
                // callback runs before the dialog closes.
                listener.onDeleteClick();
                this.dismiss();
                break;
        }
    }

    private OnDeleteViewClickListener listener;

    public void setListener(OnDeleteViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback run when deletion is confirmed.
     */
    public interface OnDeleteViewClickListener {
        void onDeleteClick();
    }
}
