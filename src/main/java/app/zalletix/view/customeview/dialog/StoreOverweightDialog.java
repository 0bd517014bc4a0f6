/*
 * Tells the user the order is over the delivery weight limit. Depending on bottomStyle, it offers
 * going back plus switching to store pickup, or a single acknowledgement. Go sends onNext("") to
 * the observer and Pick sends onComplete, and both close the dialog.
 */
package app.zalletix.view.customeview.dialog;

import android.annotation.SuppressLint;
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

import java.math.BigDecimal;

public class StoreOverweightDialog extends BaseDialog {

  @BindView(R.id.tv_content)
  TextView tvContent;
  @BindView(R.id.view)
  View view;
  @BindView(R.id.tvGo)
  TextView tvGo;
  @BindView(R.id.tvPick)
  TextView tvPick;
  private BaseObserver observer;

  public StoreOverweightDialog(Context context) {
    super(context, R.style.dialog_common);
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_overweigh, null);
    ButterKnife.bind(this, view);
    contentView(view)
        .canceledOnTouchOutside(false);
    animType(AnimInType.CENTER);
  }

  @OnClick({R.id.tvGo, R.id.tvPick})
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.tvGo:
        if (observer != null) observer.onNext("");
        dismiss();
        break;
      case R.id.tvPick:
        if (observer != null) observer.onComplete();
        dismiss();
        break;
    }
  }

  @SuppressLint("SetTextI18n")
  public void setOverweight(String overweight) {
    // Reads the Pick button's visibility, so bottomStyle must be called before this, or the
    // message will not match the buttons.
    String content = tvPick.getVisibility() == View.VISIBLE ? "可切换成门店自提或返回购物车重新选择商品" : "返回重新选择商品吧！";
    // The value is divided by 1000 to one decimal, rounding away from zero: "2501" gives 2.6 and
    // "3000" gives 3.0. A non-numeric string throws NumberFormatException from the BigDecimal
    // constructor.
    tvContent.setText("配送小哥还没法配送超"
        + new BigDecimal(overweight).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP)
        + "kg的订单哦，"
        + content);
  }

  public void setObserver(final BaseObserver<String> observer) {
    this.observer = observer;
  }

  /**
   * true shows the divider and Pick and labels Go "返回"; false leaves a single "知道了" button.
   */
  public void bottomStyle(boolean isStyle) {
    view.setVisibility(isStyle ? View.VISIBLE : View.GONE);
    tvPick.setVisibility(isStyle ? View.VISIBLE : View.GONE);
    tvGo.setText(isStyle ? "返回" : "知道了");
  }
}
