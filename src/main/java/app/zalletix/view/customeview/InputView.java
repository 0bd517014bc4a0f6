/*
 * Input row with a title, an edit field and an optional code view, set up from XML attributes when
 * it is built. The constructor reads the attributes, inflates item_input_view into itself, binds
 * the three views, then applies visibility, title, hint, password masking and a length limit.
 * Getters expose the views and the trimmed text, and helpers attach text watchers to the field and
 * a click listener to the code view.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class InputView extends LinearLayout{
    @BindView(R.id.inputTitle)
    TextView inputTitle;//输入标题
    @BindView(R.id.inputEdit)
    EditText inputEdit;//输入值
    @BindView(R.id.inputCode)
    TextView inputCode;//输入值对应的提示

    private EditText bindEditText;//可以输入同一个值

    public InputView(Context context) {
        // Both shorter constructors chain to the three-argument one, so the setup there runs once
        // per instance.
        this(context, null);
    }

    public InputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index in the InputView styleable: 0 title, 1 show code, 2 hint, 3
        // max length, 4 password.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        boolean isShowCode = typedArray.getBoolean(1, false);
        boolean isPassword = typedArray.getBoolean(4, false);
        String hint = typedArray.getString(2);
        String title = typedArray.getString(0);
        int maxLength = typedArray.getInteger(3, 0);
        // Values go into locals first because the TypedArray can't be used after recycle.
        typedArray.recycle();


        View view = LayoutInflater.from(context).inflate(R.layout.item_input_view, this);
        ButterKnife.bind(this, view);

        inputCode.setVisibility(isShowCode ? VISIBLE : GONE);
        inputTitle.setText(title);
        inputEdit.setHint(hint);

        if(isPassword){
            inputEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // A max length of 0, the default when the attribute is absent, means no limit; otherwise
        // this filter array replaces any earlier filters on the field.
        if(maxLength != 0) {
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    /**
     * A null argument is ignored and keeps any EditText bound before.
     */
    public void bindEditView(EditText editText){
        if(editText != null) {
            bindEditText = editText;
        }
    }

    public void setTitle(String text){
        if(inputTitle != null) {
            inputTitle.setText(text);
        }
    }

    public void setHint(String text){
        if(inputEdit != null) {
            inputEdit.setHint(text);
        }
    }

    public String getInputContent(){
        // Returns the text with surrounding whitespace removed, or an empty string when the field
        // is not bound.
        return inputEdit != null ? inputEdit.getText().toString().trim() : "";
    }

    public TextView getInputTitleView() {
        return inputTitle;
    }

    public EditText getInputEditView() {
        return inputEdit;
    }

    public TextView getInputCodeView() {
        return inputCode;
    }

    //给输入框添加文字监听
    public void addTextChangedListener(TextWatcher textWatcher) {
        if(inputEdit != null) {
            inputEdit.addTextChangedListener(textWatcher);
        }
    }

    //给 inputCode 视图添加点击事件
    public void addCodeClickListener(OnClickListener onClickListener){
        if(inputCode != null) {
            inputCode.setOnClickListener(onClickListener);
        }
    }
}
