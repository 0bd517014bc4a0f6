/*
 * Decides when to ask for input guide suggestions and hands them to the view. When both the server
 * and local switches are on, each edit change posts an InputGuideModelImpl to this handler at
 * once. Its result comes back through onGuideResult, which drops it unless its keyword still
 * equals the view's current text. A kept result is posted as a what-13 message, so handleMessage
 * passes it to the view on this handler's looper. Both switches are static, so every instance
 * shares them, and each constructor refreshes them.
 */
package cn.lorrolor.inputguide;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.inputguide.baseimpl.BasePresenterImpl;
import cn.lorrolor.manager.SDKCoreManager;

public class InputGuidePresenterImpl extends BasePresenterImpl<InputGuideContract.InputGuideView>
        implements InputGuideContract.InputGuidePresenter<InputGuideContract.InputGuideModel,
        InputGuideContract.InputGuideView> {

    private static boolean sEnableInputGuideServer = true;
    private static boolean sEnableInputGuideLocal = true;
    private long mLastSendTimeMillis;

    /**
     * Changes the shared local switch at once and persists it under ENABLE_INPUT_GUIDE, which
     * getEnableInputGuideLocal reads back.
     */
    public static void toggleEnableInputGuideLocal(boolean enableInputGuide) {
        sEnableInputGuideLocal = enableInputGuide;
        SDKCoreManager.getInstance().saveConfig("ENABLE_INPUT_GUIDE", enableInputGuide, "ENABLE_INPUT_GUIDE");
    }

    public static boolean getEnableInputGuideLocal() {
        // Overwrites the static flag with the stored value, passing false to getConfig, so the
        // initial true only holds until the first construction.
        sEnableInputGuideLocal = (Boolean) SDKCoreManager.getInstance().getConfig("ENABLE_INPUT_GUIDE", false, "ENABLE_INPUT_GUIDE");
        return sEnableInputGuideLocal;
    }

    public InputGuidePresenterImpl(Context context, InputGuideContract.InputGuideView view) {
        super(context, view);
        initInputGuide(context);
    }

    public InputGuidePresenterImpl(Context context, InputGuideContract.InputGuideView view,
                                   Looper looper) {
        super(context, view, looper);
        initInputGuide(context);
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 13, posted by onGuideResult, is handled; other messages are ignored.
        switch (msg.what) {
            case 13:
                notifyGuideList((InputGuideBean) msg.obj);
                break;
        }
    }

    @Override
    public void onEditContentChanged(String content) {
        if (!checkEnableInputGuide()) {
            return;
        }
        requestGuideAtOnce(content);
    }

    @Override
    public void onGuideResult(InputGuideBean inputGuideBean) {
        // Example: a request for "ab" that returns after the text became "abc" fails
        // checkGuideValid and is dropped, so stale suggestions never reach the view.
        if (inputGuideBean == null || inputGuideBean.getGuideList() == null
                || !checkGuideValid(inputGuideBean.getKeyword())) {
            return;
        }
        // Message.obtain with this as target routes the bean to handleMessage on this handler's
        // looper, whatever thread delivered the result.
        sendMessage(Message.obtain(this, 13, inputGuideBean));
    }

    @Override
    public boolean sendDirectlyOnGuideClicked() {
        return true;
    }

    private void initInputGuide(Context mContext) {
        getEnableInputGuideLocal();
        getEnableFromServer(mContext);
    }

    private void getEnableFromServer(Context context) {
        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();
        // Enabled only when a conversation manager exists and its enable_input_guide is exactly 1;
        // a null manager turns guides off for all instances.
        sEnableInputGuideServer = conversationManager != null && conversationManager.enable_input_guide == 1;
    }

    private boolean checkEnableInputGuide() {
        return sEnableInputGuideServer && sEnableInputGuideLocal;
    }

    private boolean isKeywordInvalid(String keyword) {
        return keyword == null || TextUtils.getTrimmedLength(keyword) < 2;
    }

    private boolean isFrequencyTooHigh() {
        long currentTimeMillis = System.currentTimeMillis();
        if (Math.abs(currentTimeMillis - mLastSendTimeMillis) < 3000L) {
            mLastSendTimeMillis = currentTimeMillis;
            return false;
        }
        return true;
    }

    private void requestGuideAtOnce(String keyword) {
        requestGuideDelayed(keyword, 0);
    }

    private void requestGuideDelayed(String keyword, long delayMillis) {
        // A delay of 0 still runs the model later on this handler's looper, not inside the caller.
        postDelayed(new InputGuideModelImpl(this, keyword), delayMillis);
    }

    private boolean checkGuideValid(String keyword) {
        return TextUtils.equals(keyword, getEditContent());
    }

    private String getEditContent() {
        return getView() != null ? getView().getEditContent() : null;
    }

    private void notifyGuideList(InputGuideBean inputGuideBean) {
        if (getView() != null) {
            getView().onGuideUpdate(inputGuideBean);
        }
    }
}
