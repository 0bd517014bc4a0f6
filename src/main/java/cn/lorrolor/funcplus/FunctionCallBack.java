/*
 * A process-wide holder for the input panel's function list and one click callback. The chat
 * window registers both through setXNFunctions, and panels forward clicks by function name through
 * lorrolorCallBack.
 */
package cn.lorrolor.funcplus;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the input panel's functions: the chat window registers the functions and what a click
 * does; the panels call lorrolorCallBack with the function's name.
 */
public class FunctionCallBack {
    private static final FunctionCallBack INSTANCE = new FunctionCallBack();
    private final List<FunctionSettingsBody> functions = new ArrayList<>();
    private lorrolorCallBack callBack;

    public interface lorrolorCallBack {
        void onClickToSelect(Context context, String functionName);
    }

    public static FunctionCallBack getInstance() {
        return INSTANCE;
    }

    public void setXNFunctions(List<FunctionSettingsBody> list, lorrolorCallBack callBack) {
        // The previous list is replaced by the new elements rather than appended to, and the
        // previous callback is replaced as well.
        functions.clear();
        functions.addAll(list);
        this.callBack = callBack;
    }

    public void lorrolorCallBack(Context context, String functionName) {
        // Before any callback is registered, or after registering null, clicks are silently
        // dropped.
        if (callBack != null) {
            callBack.onClickToSelect(context, functionName);
        }
    }
}
