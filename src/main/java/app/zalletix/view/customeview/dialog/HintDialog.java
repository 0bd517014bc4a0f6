/*
 * General-purpose hint dialog with an optional title, content, a left/right button pair and a
 * centre button. The constructor applies the dialog_common style, full width and centre animation,
 * then init binds the views, hides every part whose text is empty and fills in the rest. Button
 * taps go to an OnItemClickListener set after construction. The colour and bold helpers adjust the
 * text and buttons once the dialog is built.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.base.BaseDialog;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

/**
 * @描述 提示框
 */

public class HintDialog extends BaseDialog implements View.OnClickListener {

    /**
     * 标题
     */
    private TextView tv_title;

    /**
     * 内容
     **/
    private TextView tv_content;

    /**
     * 左按钮
     **/
    private TextView tv_left;

    /**
     * 右按钮
     **/
    private TextView tv_right;

    /***
     * 中间按钮
     **/
    private TextView tv_centre;

    /**
     * Row that holds the left and right buttons; it is shown or hidden as a single unit.
     */
    private LinearLayout ll_left_right;

    /**
     * Receives button taps; stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    public HintDialog(Context context, String title, String content, String leftStr, String rightStr, String centreStr) {
        super(context, R.style.dialog_common);
        contentView(R.layout.dialog_hint);
        layoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        animType(AnimInType.CENTER);
        init(context, title, content, leftStr, rightStr, centreStr);
    }

    /**
     * Makes the dialog cancelable by the back key or an outside touch. Each part is visible only
     * when its string is non-empty. For example, title "Notice", empty content, left "Cancel",
     * empty right and centre "OK" show only the title and the centre button.
     */
    public void init(Context context, String title, String content, String leftStr, String rightStr, String centreStr) {
        canceledOnTouchOutside(true);

        setCancelable(true);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_centre = (TextView) findViewById(R.id.tv_centre);
        ll_left_right = (LinearLayout) findViewById(R.id.ll_left_right);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_centre.setOnClickListener(this);

        if (StringUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        if (StringUtils.isEmpty(content)) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }

        // The pair is all-or-nothing: if either label is empty the whole row is hidden, so a
        // single side button never appears on its own.
        if (StringUtils.isEmpty(leftStr) || StringUtils.isEmpty(rightStr)) {
            ll_left_right.setVisibility(View.GONE);
        } else {
            ll_left_right.setVisibility(View.VISIBLE);
            tv_left.setText(leftStr);
            tv_right.setText(rightStr);
        }

        if (StringUtils.isEmpty(centreStr)) {
            tv_centre.setVisibility(View.GONE);
        } else {
            tv_centre.setVisibility(View.VISIBLE);
            tv_centre.setText(centreStr);
        }

    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks that onClick fires for the left, right and centre buttons respectively.
     */
    public interface OnItemClickListener {
        /***左点击**/
        void onLeftClickListener();

        /***右点击**/
        void onRightClickListener();

        /***中间点击**/
        void onCentreClickListener();
    }

    /**
     * With no listener set, a tap does nothing, not even dismiss. With a listener set, the
     * matching callback runs first and the dialog is dismissed after it.
     */
    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {

            switch (v.getId()) {
                case R.id.tv_left:
                    onItemClickListener.onLeftClickListener();
                    break;
                case R.id.tv_right:
                    onItemClickListener.onRightClickListener();
                    break;
                case R.id.tv_centre:
                    onItemClickListener.onCentreClickListener();
                    break;
            }

            dismiss();
        }
    }

    /**
     * The colour passed to this and the other colour setters is a packed ARGB int given straight
     * to setTextColor, not a resource id.
     */
    public void setLeftColor(int leftColor) {
        tv_left.setTextColor(leftColor);
    }

    public void setRightColor(int rightColor) {
        tv_right.setTextColor(rightColor);
    }

    /**
     * Fake bold draws the label with simulated bold strokes through its Paint; nothing happens if
     * the view is unbound.
     */
    public void leftBold() {
        if (tv_left != null)
            tv_left.getPaint().setFakeBoldText(true);
    }

    public void rightBold() {
        if (tv_right != null)
            tv_right.getPaint().setFakeBoldText(true);
    }

    /**
     * The getters expose the button views so callers can change them beyond what the helpers
     * offer.
     */
    public TextView getTv_left() {
        return tv_left;
    }

    public TextView getTv_right() {
        return tv_right;
    }

    public void setCentreColor(int centreColor) {
        tv_centre.setTextColor(centreColor);
    }

    public void setTitleColor(int titleColor) {
        tv_title.setTextColor(titleColor);
    }

    public void setContentColor(int contentColor) {
        tv_content.setTextColor(contentColor);
    }
}
