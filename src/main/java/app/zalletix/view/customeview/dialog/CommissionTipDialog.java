/*
 * Shows a fixed-text tip that explains one commission or withdrawal figure. The constructor stores
 * the type code, inflates the tip layout at full width and wrap-content height, then calls init.
 * Init binds the views, makes the close icon dismiss the dialog, and picks a title and explanation
 * for the type. The type must be set before init runs, because init reads it only once; changing
 * mType later does not update the text.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.presenter.qr.QRPresenter;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

public class CommissionTipDialog extends BaseDialog {
    private ImageView iv_close;
    private TextView tvTitle, tvContent;
    private QRPresenter mQRPresenter;
    private Context activity;
    private int mType;  //1.累计提现  2.可提现  3.提现中  4.待结算  5.佣金   6.销售额

    /**
     * Each tip string below is body text for exactly one case in init's switch; the title for that
     * case is set alongside it.
     */
    private String tip_ingWithDraw = "已申请提现，但后台还在处理中/未处理的金额";
    private String tip_canWithDraw = "可申请提现的金额，即商品所属订单状态变为已冻结后才为可提现佣金";
    private String tip_totalWithDraw = "提现成功总金额";
    private String tip_un = "用户付款成功，但未到订单冻结状态（订单完成20天后订单冻结不可申请退货退款）总金额";
    private String tip_todaySale = "今日销售额：今日00:00-24:00分享给其他用户并付款成功的订单实付金额总和；" +
            "累计销售额：所有分享给其他用户并付款成功的订单实付金额总和;";
    private String tip_todayCommission = "今日佣金今日00:00-24:00分享给其他用户并付款成功的商品佣金总和；" +
            "累计佣金：所有分享给其他用户并付款成功的商品佣金总和;";

    public CommissionTipDialog(Context context, int type) {
        super(context);
        this.activity = context;
        this.mType = type;
        contentView(R.layout.dialog_commissiontip);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        init();
    }

    /**
     * Static factory that just passes its arguments to the constructor and returns the new dialog.
     */
    public static CommissionTipDialog newInstance(Context context, int type) {
        Bundle args = new Bundle();
        return new CommissionTipDialog(context, type);
    }

    public void init() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        iv_close.setOnClickListener(view -> {
            dismiss();
        });

        // Maps type codes 1 to 6 to a title and its tip. Any other code matches no case, so both
        // views keep whatever text the layout defines.
        switch (mType) {
            case 1:
                tvTitle.setText("累计提现");
                tvContent.setText(tip_totalWithDraw);
                break;
            case 2:
                tvTitle.setText("可提现");
                tvContent.setText(tip_canWithDraw);
                break;
            case 3:
                tvTitle.setText("提现中");
                tvContent.setText(tip_ingWithDraw);
                break;
            case 4:
                tvTitle.setText("待结算");
                tvContent.setText(tip_un);
                break;
            case 5:
                tvTitle.setText("佣金");
                tvContent.setText(tip_todayCommission);
                break;
            case 6:
                tvTitle.setText("销售额");
                tvContent.setText(tip_todaySale);
                break;
        }
    }
}
