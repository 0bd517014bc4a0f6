/*
 * Shows a short, centered toast with a custom layout that reports a share outcome. The constructor
 * inflates the layout, binds resultText to it and installs it as the toast's view. Each public
 * method then sets the text and a top icon on that same view and calls show. Icons are loaded
 * through the toast's view resources, which exist once the constructor has run.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ShareResultToast {

    @BindView(R.id.resultText)
    TextView resultText;

    private Toast toast;

    public ShareResultToast(Context context) {
        if (toast == null) {
            toast = new Toast(context);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_result, null);
        ButterKnife.bind(this, view);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
    }

    public void successByContent(String content) {
        resultText.setText(content);
        // The second slot of setCompoundDrawables puts the icon above the text; getDrawable has
        // already given it bounds, and this call needs them.
        resultText.setCompoundDrawables(null, getDrawable(R.drawable.share_success), null, null);
        toast.show();
    }

    public void failByContent(String content) {
        resultText.setText(content);
        resultText.setCompoundDrawables(null, getDrawable(R.drawable.share_fail), null, null);
        toast.show();
    }

    public void success() {
        // Fixed Chinese text meaning "share succeeded"; cancel and fail both use the fail icon,
        // with "share cancelled" and "share failed".
        resultText.setText("分享成功");
        resultText.setCompoundDrawables(null, getDrawable(R.drawable.share_success), null, null);
        toast.show();
    }

    public void cancel() {
        resultText.setText("分享取消");
        resultText.setCompoundDrawables(null, getDrawable(R.drawable.share_fail), null, null);
        toast.show();
    }

    public void fail() {
        resultText.setText("分享失败");
        resultText.setCompoundDrawables(null, getDrawable(R.drawable.share_fail), null, null);
        toast.show();
    }

    private Drawable getDrawable(int resId) {
        Drawable drawable = toast.getView().getResources().getDrawable(resId);
        // Unlike its WithIntrinsicBounds variant, setCompoundDrawables uses the drawable's
        // existing bounds, so they are set here to the intrinsic width and height.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
