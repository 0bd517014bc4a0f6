/*
 * Dialog for editing a cart item's quantity: the constructor inflates the layout and calls init.
 * init wires the close button, gives the number editor its bounds and starting text, and sets up
 * the confirm button. The reduce and increase callbacks store each accepted quantity in
 * currentNum, and confirming hands that value to the registered OnOKClickListener before
 * dismissing. A purchase limit taken from the item's promotions is kept in limitNum, where -1
 * means no limit.
 */
package app.zalletix.zpage.cartnew.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean;
import app.zalletix.view.controls.ChangeNumEditView;
import app.zalletix.zpage.commission.util.LogNUtil;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

public class CartNumDialog extends BaseDialog {
    private ImageView iv_close;
    private Button btn_sure;
    private ChangeNumEditView et_change_num;
    private OnOKClickListener mlistener;
    /**
     * Last quantity accepted through the editor callbacks. It starts as the value passed to the
     * constructor and is what confirm reports.
     */
    private int currentNum;
    private ShoppingCartBean.ValidPartitionBean.CartItemsBean data;
    /**
     * Purchase limit from a matching promotion, or -1 when none applies; only init sets it.
     */
    private int limitNum;

    public CartNumDialog(Context context, ShoppingCartBean.ValidPartitionBean.CartItemsBean itemsBean, int num) {
        super(context);
        this.data = itemsBean;
        this.currentNum = num;
        this.limitNum = -1;

        contentView(R.layout.dialog_cartnum);
        layoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // init must run after contentView so that findViewById can reach the dialog's views.
        init();
    }

    public static CartNumDialog newInstance(Context context,
                                            ShoppingCartBean.ValidPartitionBean.CartItemsBean itemsBean, int currentNum) {
        return new CartNumDialog(context, itemsBean, currentNum);
    }

    public void init() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        et_change_num = (ChangeNumEditView) findViewById(R.id.et_change_num);
        btn_sure = (Button) findViewById(R.id.btn_sure);

        // Close works even when data is null. Everything below needs an item, so without one the
        // editor gets no bounds and the confirm button gets no listener.
        iv_close.setOnClickListener(view -> dismiss());

        //赋值
        if (data != null) {
            et_change_num.setNormalEnAble();
            et_change_num.setFocusable(true);
            LogNUtil.error("最大库存:" + data.getMaxStock());
            et_change_num.setNumConstraint(1, data.getMaxStock());
            et_change_num.setText(String.valueOf(currentNum));
            // Promotion types 5, 6 and 4 carry a purchase limit
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean promotionInfosBean : data.getPromotionInfos()) {
                // When several promotions match, the last one wins: a type 4 promotion with limit
                // 3 followed by a type 5 with limit 2 leaves limitNum at 2.
                if (promotionInfosBean.getPromotionType() == 5
                        || promotionInfosBean.getPromotionType() == 6
                        || promotionInfosBean.getPromotionType() == 4) {
                    limitNum = promotionInfosBean.getLimitBuyNum();
                }
            }
            // Reports currentNum rather than re-reading the editor text, so only values accepted
            // by the callbacks below reach the listener.
            btn_sure.setOnClickListener(view -> {
                if (mlistener != null) {
                    mlistener.onOkClick(currentNum);
                }
                dismiss();
            });
            //编辑框点击事件
            et_change_num.setOnEditNumChangeListener(new ChangeNumEditView.OnEditNumChangeListener() {
                @Override
                public void onReduceNumClick(EditText editText, int num) {
                    // Compares the previously stored currentNum, not the new num, against the
                    // initial purchase count converted with Integer.valueOf. Below that count it
                    // shows a minimum-quantity toast and resets the editor text to the count, and
                    // this branch leaves currentNum as it was.
                    if (currentNum < Integer.valueOf(data.getInitPurchasesNum())) {
                        ToastCenter.init().showCenter("最少购买" + data.getInitPurchasesNum() + "件哦");
                        et_change_num.setText(String.valueOf(data.getInitPurchasesNum()));
                    } else {
                        currentNum = num;
                    }
                }

                @Override
                public void onIncreaseNumClick(EditText editText, int num) {
                    // The limit is checked only when one is set. For example, with limit 3 and a
                    // stored currentNum of 4, an increase shows the limit toast, resets the text
                    // to 3 and leaves currentNum unchanged in this branch.
                    if ((limitNum != -1) && (currentNum > (Integer.valueOf(limitNum)))) {
                        ToastCenter.init().showCenter("限购" + limitNum + "件");
                        et_change_num.setText(String.valueOf(limitNum));
                    } else {
                        currentNum = num;
                    }
                }
            });

        }


    }

    public void setOnOKClickListener(OnOKClickListener listener) {
        mlistener = listener;
    }

    public interface OnOKClickListener {
        void onOkClick(int num);
    }


}
