/*
 * Builds a search bar and forwards its events to one OnSearchListener: back and cart taps, every
 * text change, and the send or enter key when the box holds text. Each constructor inflates the
 * layout into this view, looks up the children, wires their handlers and then focuses the search
 * box. The listener can be set at any time, because each handler reads the field when the event
 * fires and does nothing while it is null. Callers update the cart badge and icon themselves
 * through the two getters.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.quanqiuwa.bussinessutils.utils.StringUtils;

public class SearchNewLayout extends RelativeLayout{
    private ConstraintLayout constraint_cart;
    private LinearLayout ll_search;
    private TextView tv_similar_title,tv_cart_num;
    private ImageView iv_clear,iv_back,iv_shop_cart;
    private SeachEditView et_search;

    private OnSearchListener onSearchListener;
    public SearchNewLayout(Context context) {
        super(context);
        initView(context);
    }

    public SearchNewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchNewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as root attaches the layout to this view; initListener must run after
     * the lookups because it uses the fields they fill.
     */
    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search_new,this);

        ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
        tv_similar_title = (TextView) view.findViewById(R.id.tv_similar_title);
        iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        et_search = (SeachEditView) view.findViewById(R.id.et_search);
        tv_cart_num = (TextView) view.findViewById(R.id.tv_cart_num);
        iv_shop_cart = (ImageView) view.findViewById(R.id.iv_shop_cart);
        constraint_cart = (ConstraintLayout) view.findViewById(R.id.constraint_cart);

        initListener();
    }

    private void initListener(){
        constraint_cart.setOnClickListener((view)->{
            if (onSearchListener!=null)
                onSearchListener.onCartClick();
        });

        // Clearing goes through setText, so the text watcher below also fires and reports an empty
        // string to the listener.
        iv_clear.setOnClickListener((view)->{
            et_search.setText("");
        });

        iv_back.setOnClickListener((view)->{
            if (onSearchListener!=null)
                onSearchListener.onBackClick();
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit, including typing, clearing and setText, so the listener sees
                // each step, e.g. "a", "ab", "abc" while typing.
                if (onSearchListener!=null)
                    onSearchListener.onSearchTextChanged(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_search.setOnEditorActionListener(onEditorActionListener);
        et_search.requestFocus();
    }

    /**
     * 监听键盘上的发送键和回车键，触发搜索
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener()
    {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
            // Accepts the IME send action or any key event with the enter key code; other actions
            // such as done or search are ignored here.
            if (actionId == EditorInfo.IME_ACTION_SEND  || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                et_search.setFocusable(true);
                et_search.requestFocus();

                // Text that StringUtils.isEmpty treats as empty fires no search.
                if (!StringUtils.isEmpty(et_search.getText().toString())) {
                    if (onSearchListener != null)
                        onSearchListener.onSearch(et_search.getText().toString());
                }
            }
            // Returning false leaves the action unconsumed, so the system still applies its
            // default handling.
            return false;
        }
    };

    /**
     * 设置搜索回调
     */
    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public TextView getCartNumText() {
        return tv_cart_num;
    }

    public ImageView getShopCart() {
        return iv_shop_cart;
    }

    /**
     * 类似展示的布局
     */
    public void showSimilarTitle(){

        if (ll_search!=null){
            ll_search.setVisibility(View.GONE);
            tv_similar_title.setVisibility(VISIBLE);
        }
    }

    public void setHintText(String hintText){
        if (et_search!=null)
            et_search.setHint(hintText);
    }

    public void setText(String text){
        // text must not be null, since its length is read; a selection at the length puts the
        // cursor after the last character, e.g. index 5 for "shoes". The watcher also fires.
        et_search.setText(text);
        et_search.setSelection(text.length());
    }
    public interface OnSearchListener{

        void onSearch(String key);
        void onSearchTextChanged(String key);
        void onBackClick();
        void onCartClick();
    }
}
