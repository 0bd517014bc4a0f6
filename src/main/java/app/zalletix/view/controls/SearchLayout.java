/*
 * Wraps a search box and a clear icon inflated from layout_search, reporting to one
 * OnSearchListener. Each text change is forwarded as onSearchTextChanged. The keyboard search
 * action sends onSearch with the typed text, or with the hint text when the box is empty, plus a
 * flag telling which one was used.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customeview.pop.SearchSelectPopWindow;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

public class SearchLayout extends RelativeLayout {

    private SeachEditView et_search;
    private ImageView iv_clear;
    private OnSearchListener onSearchListener;
    private SearchSelectPopWindow popupWindow;

    public SearchLayout(Context context) {
        super(context);
        initView(context);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view =  LayoutInflater.from(context).inflate(R.layout.layout_search, this);
        et_search = view.findViewById(R.id.et_search);
        iv_clear = view.findViewById(R.id.iv_clear);
        initListener();
    }

    private void initListener() {
        // Clicking the icon empties the box. That fires onTextChanged, so onSearchTextChanged
        // receives an empty string.
        iv_clear.setVisibility(GONE);
        iv_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onSearchListener != null){
                    //通知搜索关键词发生变化
                    onSearchListener.onSearchTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //通知点击搜索
        et_search.setOnEditorActionListener(onEditorActionListener);
    }

    /**
     * Instance fields are initialized before the constructor calls initView, so this is non-null
     * when initListener registers it.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Other editor actions are ignored, and only the search action reaches the listener.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                et_search.setFocusable(true);
                et_search.requestFocus();
                if(!StringUtils.isEmpty(et_search.getText().toString())) {
                    if (onSearchListener != null) {
                        onSearchListener.onSearch(et_search.getText().toString(), true);
                    }
                }else{
                    // With an empty box, the hint becomes the keyword and showKeyWords is false,
                    // so the listener can tell a hint search from a typed one.
                    if (onSearchListener != null) {
                        onSearchListener.onSearch(et_search.getHint().toString(), false);
                    }
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        }
    };

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public  interface OnSearchListener{
        void onSearch(String keyWords, boolean showKeyWords);
        void onSearchTextChanged(String keyWords);
    }

    public void showSelect(){

    }

    public void getFocus(){
        if(et_search!=null) {
            et_search.setFocusable(true);
            et_search.setFocusableInTouchMode(true);
            et_search.requestFocus();
        }
    }

    public void setHintText(String hintText){
        if(et_search!=null){
            et_search.setHint(hintText);
        }
    }

    public void setText(String text){
        et_search.setText(text);
        // Puts the cursor after the last character. text must not be null, because its length is
        // read here.
        et_search.setSelection(text.length());
    }
}
