/*
 * An edit text that also acts as a TextWatcher. When its onTextChanged callback runs, the whole
 * current text is handed to the OnSearchInputListener as a String. The before and after callbacks
 * do nothing.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class SeachEditView extends AppCompatEditText implements TextWatcher {


    public SeachEditView(Context context) {
        super(context);
    }

    public SeachEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeachEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnSearchInputListener onSearchInputListener;

    public void setOnSearchInputListener(OnSearchInputListener onSearchInputListener) {
        this.onSearchInputListener = onSearchInputListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With no listener set, changes are dropped. The listener gets all of s, not just the
        // changed range.
        if (onSearchInputListener!=null){
            onSearchInputListener.onSearch(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface OnSearchInputListener{
        void onSearch(String keyWords);
    }

}
