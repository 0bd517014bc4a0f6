/*
 * Two-button prompt telling the user how much more they must spend to qualify for self-pickup. The
 * Go button sends onNext("") to the observer and the Pick button sends onComplete. Either way the
 * dialog closes.
 */
package app.zalletix.view.customeview.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.utils.DisplayUtils;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class SelfSatisfyDialog extends BaseDialog {

  @BindView(R.id.tv_content)
  TextView tvContent;
  @BindView(R.id.view)
  View view;
  @BindView(R.id.tvGo)
  TextView tvGo;
  @BindView(R.id.tvPick)
  View tvPick;
  private BaseObserver<String> observer;

  public SelfSatisfyDialog(Context context) {
    super(context, R.style.dialog_common);
    // Views are bound against the inflated layout before it becomes the content, so the @BindView
    // fields are usable right after construction.
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_self, null);
    ButterKnife.bind(this, view);
    contentView(view)
        .canceledOnTouchOutside(false);
    Window dialogWindow = getWindow();
    assert dialogWindow != null;
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    // The window spans the full width, and the 20dp side padding on the decor view keeps the card
    // off the screen edges.
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    dialogWindow.setAttributes(lp);
    dialogWindow.getDecorView().setPadding(DisplayUtils.dip2px(20), 0, DisplayUtils.dip2px(20), 0);
    animType(AnimInType.CENTER);
  }

  @OnClick({R.id.tvGo, R.id.tvPick})
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.tvGo:
        // The empty string is just a signal; the observer only learns which button was pressed.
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
  public void setPrice(String price) {
    // For example, "12.5" gives "还差¥12.5可自提哦!".
    tvContent.setText("还差¥" + price + "可自提哦!");
  }

  public void setObserver(final BaseObserver<String> observer) {
    this.observer = observer;
  }

  /**
   * false hides the divider and the Pick button, leaving only Go.
   */
  public void bottomStyle(boolean isStyle) {
    view.setVisibility(isStyle ? View.VISIBLE : View.GONE);
    tvPick.setVisibility(isStyle ? View.VISIBLE : View.GONE);
  }
}
