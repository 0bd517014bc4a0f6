/*
 * A compound view for an invalid cart item that inflates its own layout, shows the server's
 * invalid reason and forwards taps to one listener. Taps on the re-choose-spec text and the minus
 * icon each reach a separate listener method. checkExceptionType sets the reason colour and hides
 * the re-choose and quantity controls according to the invalid type. setNum and setNumVisibility
 * let the owner update the count and hide the number editor.
 */
package app.zalletix.zpage.shopcart.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean;

public class CartShopExceptionView extends LinearLayout implements View.OnClickListener {
    private TextView reason, choose, num;
    private ImageView subtract;
    private LinearLayout numEdit;

    private OnCartExceptionViewClickListener mListener;

    public CartShopExceptionView(Context context) {
        super(context);
        init(context);
    }

    public CartShopExceptionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CartShopExceptionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here. The layout is inflated with this view as its parent, and only
     * the choose text and the minus icon get this view as their click handler.
     */
    private void init(Context context) {

        View v = LayoutInflater.from(context).inflate(R.layout.layout_cart_shop_exception_view, this);
        reason = (TextView) v.findViewById(R.id.tv_cart_shop_exception_view_reason);
        choose = (TextView) v.findViewById(R.id.tv_cart_shop_exception_view_choose);
        num = (TextView) v.findViewById(R.id.tv_cart_shop_exception_view_num);
        subtract = (ImageView) v.findViewById(R.id.iv_cart_shop_exception_view_subtract);
        numEdit = (LinearLayout) v.findViewById(R.id.ll_cart_shop_exception_view_num);

        choose.setOnClickListener(this);
        subtract.setOnClickListener(this);
    }

    /**
     * The reason starts in the main colour. Types 1 (stock 0) and 3 (delisted) keep it, and type 2
     * (spec deleted) switches to black. Each of these three types hides both the re-choose text
     * and the number editor, while any other type leaves their visibility as it was.
     */
    public void checkExceptionType(ShoppingCartBean.InvalidPartitionBean detailBean) {
        ShoppingCartBean.InvalidPartitionBean.InvalidDetailBean invalidDetail = detailBean.getInvalidDetail();
        reason.setText(invalidDetail.getInvalidReason());
        reason.setTextColor(getResources().getColor(R.color.main_color));
        switch (invalidDetail.getInvalidType()) {
            case 1:
                //sku库存为0
                reason.setTextColor(getResources().getColor(R.color.main_color));
                choose.setVisibility(GONE);
                numEdit.setVisibility(GONE);
                break;
            case 2:
                reason.setTextColor(getResources().getColor(R.color.tv_color_black));
                choose.setVisibility(GONE);
                numEdit.setVisibility(GONE);
                //sku规格不存在（删除）
                break;
            case 3:
                //sku下架
                reason.setTextColor(getResources().getColor(R.color.main_color));
                choose.setVisibility(GONE);
                numEdit.setVisibility(GONE);
                break;
                default:
                    break;
        }
    }

    /**
     * Shows the count as plain text, for example 3 → "3".
     */
    public void setNum(int num) {
        if (this.num != null) {
            this.num.setText("" + num);
        }

    }

    public void setNumVisibility() {
        numEdit.setVisibility(GONE);
    }

    public void setmListener(OnCartExceptionViewClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Dispatches by view id to mListener without a null check, so setmListener has to be called
     * before a tap arrives.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_cart_shop_exception_view_choose://重新选择规格
                mListener.onShopSkuChooseClick();
                break;
            case R.id.iv_cart_shop_exception_view_subtract://商品数量减1
                mListener.onShopNumSubtractClick();
                break;
        }
    }

    /**
     * One callback per tappable control: re-choosing the spec, and lowering the count by one.
     */
    public interface OnCartExceptionViewClickListener {

        void onShopSkuChooseClick();

        void onShopNumSubtractClick();
    }
}
