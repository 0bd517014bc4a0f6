/*
 * Confirmation dialog for prepaying: "consent" signals the observer's onComplete and closes, while
 * "think" only closes. Taps outside the dialog do not close it.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.common.base.BaseObserver;
import app.quanqiuwa.bussinessutils.base.BaseDialog;

public class PrepayDialog extends BaseDialog {

  private BaseObserver observer;

  public PrepayDialog(Context context) {
    super(context, R.style.dialog_common);
    contentView(R.layout.dialog_prepay)
        .canceledOnTouchOutside(false);
    layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    animType(AnimInType.CENTER);
    findViewById(R.id.tvThink).setOnClickListener(v -> dismiss());
    // The observer is optional. If none was set, consent simply closes like the other button.
    findViewById(R.id.tvConsent).setOnClickListener(v -> {
      if (observer != null) observer.onComplete();
      dismiss();
    });
  }

  /**
   * Call before showing; a later call replaces the earlier observer.
   */
  public void setObserver(BaseObserver observer) {
    this.observer = observer;
  }
}
