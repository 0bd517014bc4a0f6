/*
 * Provides a quantity stepper: a minus button, an editable number field and a plus button,
 * inflated from layout_change_num_edit into this frame. A button click parses the field, steps
 * mCurrentNum by one within mMinNum and mMaxNum, writes the result back and notifies an
 * OnEditNumChangeListener. Typing goes through a TextWatcher that recolours the buttons and clamps
 * out-of-range input. setBtnStyle swaps the plus and minus images between their enabled and
 * disabled drawables; both the watcher and setNumConstraint call it. A maximum of -1 leaves the
 * plus side unbounded.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.utils.BaseParser;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

public class ChangeNumEditView extends FrameLayout implements View.OnClickListener {

    private ImageButton mIncreaseBtn, mReduceBtn;

    private EditText mEditNumEt;

    /**
     * Last value produced by a button click or by setText. Typing in the field does not update it,
     * so setNumConstraint styles the buttons from this value rather than from the visible text.
     */
    private int mCurrentNum = 0;

    /**
     * Upper bound. -1 means unbounded for the plus button and its image. Any value of 0 or less
     * also turns off clamping of typed input in the watcher.
     */
    private int mMaxNum = 0;
    /**
     * Lower bound. The minus button stops when the parsed value equals it, and typed input is
     * raised to it only when it is above 0.
     */
    private int mMinNum = 0;
    private OnEditNumChangeListener mListener;
    private Context mContext;

    private int btn_color;
    private int edit_color;

    public ChangeNumEditView(@NonNull Context context) {
        super(context);
        // mContext must be set before init, which reads attributes and inflates the layout through
        // it.
        this.mContext = context;
        init(null);
    }


    public ChangeNumEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(attrs);
    }

    //设置加减的最大值和最小值
    public void setNumConstraint(int minNum, int maxNum) {
        mMinNum = minNum;
        mMaxNum = maxNum;
        // Refreshes the button images at once for the new bounds, using mCurrentNum. For example,
        // bounds 1..5 with mCurrentNum 1 show minus disabled and plus enabled.
        setBtnStyle(mCurrentNum);
    }

    /**
     * 读取属性并初始化控件
     */
    public void init(AttributeSet attrs) {
        // Attribute index 0 supplies the plus and minus button background and index 1 the field
        // background; each falls back to bg_rd_f2_f2_5p.
        TypedArray t = mContext.obtainStyledAttributes(attrs, R.styleable.ChangeNumEditView);
        btn_color = t.getResourceId(0, R.drawable.bg_rd_f2_f2_5p);
        edit_color = t.getResourceId(1, R.drawable.bg_rd_f2_f2_5p);
        // Inflating with this as root attaches the layout directly to the frame, so the three
        // children are found from the returned view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_change_num_edit, this);
        mIncreaseBtn = view.findViewById(R.id.jia_num_btn);
        mReduceBtn = view.findViewById(R.id.jian_num_btn);
        mEditNumEt = view.findViewById(R.id.edit_num_et);

        mIncreaseBtn.setBackgroundResource(btn_color);
        mReduceBtn.setBackgroundResource(btn_color);
        mEditNumEt.setBackgroundResource(edit_color);

        mIncreaseBtn.setOnClickListener(this);
        mReduceBtn.setOnClickListener(this);
        mEditNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Runs on every text change, including those made by setText from a click or
                    // from the clamping below.
                    int num = BaseParser.parseInt(s.toString());
                    //输入值刷新加减号的样式
                    setBtnStyle(num);
                    // Writing the bound back re-enters this method with the clamped text, which
                    // then passes both checks. For example, max 5 and typed 9 becomes 5.
                    if (mMaxNum > 0) {
                        if (num > mMaxNum) {
                            mEditNumEt.setText(mMaxNum + "");
                        }
                    }
                    if (mMinNum > 0) {
                        if (num < mMinNum) {
                            mEditNumEt.setText(mMinNum + "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    //设置减号图片
    private void setReduceBtnEnableStyle(boolean enable) {
        mReduceBtn.setImageResource(enable ? R.drawable.btn_subtract : R.drawable.btn_subtract_disabled);
    }

    //设置加号图片
    private void setIncreaseBtnEnableStyle(boolean enable) {
        mIncreaseBtn.setImageResource(enable ? R.drawable.btn_add : R.drawable.btn_add_disabled);
    }


    @Override
    public void onClick(View v) {
        // Both branches treat an empty field as 0 before parsing.
        String num = mEditNumEt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.jian_num_btn:
                if (StringUtils.isEmpty(num)) {
                    num = "0";
                }
                mCurrentNum = BaseParser.parseInt(num);
                // Only equality stops the decrement. For example, min 1 and field 3 give 2 and a
                // listener call with 2.
                if (mCurrentNum == mMinNum) {
                    return;
                } else {
                    mCurrentNum -= 1;
                    // Setting the text runs the watcher, which restyles the buttons for the new
                    // value before the listener is told.
                    mEditNumEt.setText("" + mCurrentNum);
                    if (null != mListener) {
                        mListener.onReduceNumClick(mEditNumEt, mCurrentNum);
                    }
                }
                break;
            case R.id.jia_num_btn:
                if (StringUtils.isEmpty(num)) {
                    num = "0";
                }
                mCurrentNum = BaseParser.parseInt(num);
                // A mMaxNum of -1 means no upper limit, matching setBtnStyle. When mMaxNum is 0
                // this always returns.
                if (mMaxNum == -1 || mCurrentNum < mMaxNum) {
                    mCurrentNum += 1;
                    mEditNumEt.setText("" + mCurrentNum);
                    if (null != mListener) {
                        mListener.onIncreaseNumClick(mEditNumEt, mCurrentNum);
                    }
                } else {
                    return;
                }
                break;
        }
    }

    /**
     * Holds a single listener: a later call replaces the earlier one, and null stops
     * notifications.
     */
    public void setOnEditNumChangeListener(OnEditNumChangeListener listener) {
        this.mListener = listener;
    }

    public void setText(String charSequence) {
        // Empty input is ignored, so the field and mCurrentNum keep their old values. Otherwise
        // the watcher runs first and may clamp the field, while mCurrentNum takes the parsed
        // argument.
        if (!StringUtils.isEmpty(charSequence)) {
            mEditNumEt.setText(charSequence);
            mCurrentNum = BaseParser.parseInt(charSequence);

        }
    }

    /**
     * Exposes the inner field so callers can read it or attach their own watchers.
     */
    public EditText getEditNumEt() {
        return mEditNumEt;
    }

    public interface OnEditNumChangeListener {
        void onIncreaseNumClick(EditText editText, int number);

        void onReduceNumClick(EditText editText, int number);
    }

    @Override
    public void setFocusable(boolean focusable) {
        mEditNumEt.setFocusable(focusable);
    }

    //设置成可编辑
    public void setNormalEnAble() {
        // Makes the field focusable and enables both buttons. Enabling does not change the button
        // images.
        mEditNumEt.setFocusable(true);
        mReduceBtn.setEnabled(true);
        mIncreaseBtn.setEnabled(true);

    }

    /* 根据界面输入或默认界面的数量来刷新加减号的样式   */
    private void setBtnStyle(int num) {
        // The first block settles the minus image, the second settles plus (and repeats the minus
        // rule), and the last overrides plus when the maximum is unbounded. With the defaults min
        // 0, max 0 and num 0, both images are disabled. With min 1, max 5 and num 5, minus is
        // enabled and plus is disabled.
        if (num == mMinNum) {
            setReduceBtnEnableStyle(false);    //false 表示不可用  true 表示可用
            if (num < mMaxNum) {
                setIncreaseBtnEnableStyle(true);
            } else {
                setIncreaseBtnEnableStyle(false);
            }
        } else {
            setReduceBtnEnableStyle(true);
        }

        if (num >= mMaxNum) {
            setIncreaseBtnEnableStyle(false);
            if (num == mMinNum) {
                setReduceBtnEnableStyle(false);
            } else {
                setReduceBtnEnableStyle(true);
            }
        } else {
            setIncreaseBtnEnableStyle(true);
        }

        //最大值为-1时加号始终可用
        if (mMaxNum == -1) {
            setIncreaseBtnEnableStyle(true);
        }

    }

    public int getCount() {
        // An empty field counts as 0. This throws NumberFormatException when the field is not
        // numeric.
        String num = mEditNumEt.getText().toString();
        if (StringUtils.isEmpty(num)) {
            return 0;
        }
        return Integer.valueOf(num);
    }


}
