/*
 * A single shared instance with no state: every method takes the views, activity or beans it works
 * on as arguments. Each call either styles a text with spans, builds a list, or shows the dial
 * dialog.
 */
package app.zalletix.zpage.confirmorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.ConfirmBean;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Small pieces shared by the order confirmation and the screens after it: texts of the totals,
 * the address remark tag, the call-the-store dialog.
 */
public class ConfirmHelp {
    private static final ConfirmHelp INSTANCE = new ConfirmHelp();

    public static ConfirmHelp getInstance() {
        return INSTANCE;
    }

    /** Asks before dialling the number. */
    public void showHintDialog(final String phone, final Activity activity) {
        // An empty phone shows no dialog at all.
        if (StringUtils.isEmpty(phone)) return;
        final HintDialog dialog = DialogUtils.getInstance().getHintDialog(activity, "联系客服", phone, "取消", "呼叫", null);
        dialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                dialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                dialog.dismiss();
                // ACTION_DIAL only opens the dialler with the number filled in; the user still
                // places the call.
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }

            @Override
            public void onCentreClickListener() {
            }
        });
        // Shows the dialog only when it is not already showing.
        if (!dialog.isShowing()) dialog.show();
    }

    /** "小计: ¥12.50": the label in the normal size, the amount larger, in the price colour. */
    public void setBottomAlignment(TextItem item, TextView textView, Activity activity) {
        String text = item.getValue() + item.getUnit();
        SpannableString span = new SpannableString(text);
        // The spans start where the value ends, so only the unit part is styled. For example,
        // value "合计" (2 chars) plus unit "¥8" gives the text "合计¥8", and the spans cover indices 2
        // to 4.
        int start = item.getValue().length();
        span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.price_color)), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // true makes 16 a dp size rather than pixels.
        span.setSpan(new AbsoluteSizeSpan(16, true), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /** The cart items an order was made of (removed from the cart once it is submitted). */
    public List<String> selectCartIds(ConfirmSubmitModule selectModule) {
        // Returns a new list copied from the module's ids, so the caller may change it without
        // touching the module; null ids give an empty list.
        return selectModule.getItemIds() == null ? new ArrayList<>() : new ArrayList<>(selectModule.getItemIds());
    }

    /** The address's tag (1 home, 2 company, 3 school, 6 other) before the address. */
    public void getRemark(String remark, TextView address, Activity activity) {
        String tag;
        if ("1".equals(remark)) {
            tag = "家";
        } else if ("2".equals(remark)) {
            tag = "公司";
        } else if ("3".equals(remark)) {
            tag = "学校";
        } else {
            return;
        }
        // The tag and a space are put before the text already in the view, so each call adds one
        // more tag; only the tag itself is coloured.
        SpannableString span = new SpannableString(tag + " " + address.getText());
        span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.main_color)), 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        address.setText(span);
    }

    /** The group-buy invitation choices. */
    public List<ConfirmBean> getPayGroup() {
        return new ArrayList<>();
    }

    /** "超重运费(…)": the part in brackets smaller and grey. */
    public SpannableString dealTextView(String text) {
        SpannableString span = new SpannableString(text);
        // Only the first ASCII "(" counts; a full-width bracket or none leaves the text unstyled.
        // For "超重运费(5kg)" the bracket is at index 4, so indices 4 to the end are styled.
        int start = text.indexOf("(");
        if (start >= 0) {
            span.setSpan(new AbsoluteSizeSpan(11, true), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 0xFF999999 is an opaque grey.
            span.setSpan(new ForegroundColorSpan(0xFF999999), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** The goods amount of the checkout. */
    public void dealAmount(ConfirmShopBean confirmBean, TextView tvAmount) {
        // A null or empty amount shows ¥0.00; any other amount is shown as the string it is,
        // without formatting.
        tvAmount.setText("¥" + (StringUtils.isEmpty(confirmBean.getAmount()) ? "0.00" : confirmBean.getAmount()));
    }
}
