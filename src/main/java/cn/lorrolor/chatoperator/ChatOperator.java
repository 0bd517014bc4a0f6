/*
 * A FrameLayout chat input panel that moves between extension statuses: hidden, keyboard input,
 * voice recording, speech-to-text edit or direct send, emoji, plus functions and album. Each
 * status maps to a fragment shown in one container. init must be called first with the hosting
 * activity; it wires views, the voice and speech engines, the fragments, the listeners and the
 * input guide, and updateConfig later rebuilds the plus-panel functions from the conversation
 * manager's flags. Most status changes go through setExtensionStatus, which runs a fixed chain
 * that updates the keyboard, container height, buttons, fragments, shortcut bar and speech engine
 * in turn. Fragments and the shortcut bar report back by posting messages to the shared
 * mExtensionHandler, and an active recording sets an intercept flag that freezes status changes
 * and blocks clicks.
 */
package cn.lorrolor.chatoperator;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lorrolor.api.impl.XNSDKUICore;
import cn.lorrolor.api.inf.inner.OnDefaultPlusFunctionClickListener;
import cn.lorrolor.chatoperator.album.CameraSelectFragment;
import cn.lorrolor.chatoperator.base.BaseChatExtensionFragment;
import cn.lorrolor.chatoperator.base.EmptyFragment;
import cn.lorrolor.chatoperator.base.IChatControl;
import cn.lorrolor.chatoperator.base.IChatOperatorEvent;
import cn.lorrolor.chatoperator.emoji.EmojiFragment;
import cn.lorrolor.chatoperator.plus.PlusFuncFragment;
import cn.lorrolor.chatoperator.stt.SttEditFragment;
import cn.lorrolor.chatoperator.util.IpFuncContainer;
import cn.lorrolor.chatoperator.util.IpUtil;
import cn.lorrolor.chatoperator.view.ColumnView;
import cn.lorrolor.chatoperator.voice.VoiceMsgContract;
import cn.lorrolor.chatoperator.voice.VoiceMsgFragment;
import cn.lorrolor.chatoperator.voice.VoicePresenterImpl;
import cn.lorrolor.chatoperator.voice.VoiceRemindPop;
import cn.lorrolor.chatoperator.wave.JDWaveView;
import cn.lorrolor.chatuicore.NChatUIUtil;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.evaluation.EvaluationActivity;
import cn.lorrolor.funcplus.FunctionSettingsBody;
import cn.lorrolor.inputguide.InputGuideAdapter;
import cn.lorrolor.inputguide.InputGuideBean;
import cn.lorrolor.inputguide.InputGuideContract;
import cn.lorrolor.inputguide.InputGuidePresenterImpl;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.nsettings.NtSettingsActivity;
import cn.lorrolor.stt.ISttPresenter;
import cn.lorrolor.stt.ISttView;
import cn.lorrolor.stt.SttProxy;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.common.XNGeneralDialog;
import cn.lorrolor.utils.common.XNThemeManager;
import cn.lorrolor.utils.entity.ObMsgBean;
import cn.lorrolor.utils.permisions.PermissionUtils;
import cn.lorrolor.video.RecordVideoActivity;
import cn.lorrolor.videochat.VideoChatProxy;

import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.nttools.XNTimer;
import com.lorrolor.nttools.XNUIUtils;
import com.lorrolor.xnchatui.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ChatOperator extends FrameLayout implements IChatControl, IChatOperatorEvent,
        OnDefaultPlusFunctionClickListener, ISttView, VoiceMsgContract.IVoiceView,
        InputGuideContract.InputGuideView<InputGuideContract.InputGuidePresenter>, View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, ObserverTools.OnObserverToolListener {
    private static final boolean SHOW_TRANS_TOP = false;
    /**
     * Panel state applied by switchExtensionStatusByCurrent; onGlobalLayout and initSttMode assign
     * it directly, which skips the recording intercept check in setExtensionStatus.
     */
    private ExtensionStatus mCurrentExtensionStatus = ExtensionStatus.HIDE;// 默认状态
    /**
     * The mode the panel falls back to, either INPUT or STT_SEND; the plus and voice buttons
     * toggle back to it, and checkStt reads it to choose between the keyboard layout and the
     * direct speech layout.
     */
    private ExtensionStatus mDefaultInteractStatus = ExtensionStatus.INPUT;
    private View mAboveElement;
    private ImageView mBtnSttDirect;
    private FragmentActivity mActivity;
    private Context mContext;
    /**
     * Pixel height the extension container opens to; it starts from the saved keyboard height and
     * is capped at 320dp whenever a keyboard height is measured.
     */
    private int mContainerTargetHeight;
    private View mLlEditContainer;
    private AnimationDrawable mSttAnim;
    private RelativeLayout rl_plus_visitor;// 大小号
    private InputGuideContract.InputGuidePresenter mInputGuidePresenter;
    private InputGuideAdapter mInputGuideAdapter;
    private ListView mLvGuide;
    /**
     * Shared empty list handed to the guide adapter to clear it; this class never adds to it.
     */
    private final List<String> mEmptyInputGuideList = new ArrayList<>();
    private OnEditClickListener onEditClickListener;

    /**
     * Set to true only as the last step of init, so hasFinishedInit reports true only after every
     * init step has run.
     */
    private boolean mHasFinishedInit = false;
    /**
     * Drives the timed chunk sending in the long-text dialog; it is cancelled before each new run
     * so two runs do not overlap.
     */
    private final XNTimer xnTimer = new XNTimer();

    public ChatOperator(@NonNull Context context) {
        super(context);
    }

    public ChatOperator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatOperator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the speech engine that initSttKernal created whenever the view leaves the
        // window.
        if (mSttKernal != null) {
            mSttKernal.destroy();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // When the panel becomes visible again, the speech animation is rebuilt and the stored
        // status is reapplied, so keyboard, container and buttons match it; any exception, such as
        // one from views that are still null before init, is only printed.
        if (visibility == View.VISIBLE) {
            try {
                initAnim();// 初始化语音识别动画
                setExtensionStatus(mCurrentExtensionStatus);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private FragmentManager mFragmentManager;

    private void initFragmentManager() {
        // Needs mActivity to be set already; initExtensionMap and switchContentByCurrentStatus
        // both use this manager.
        mFragmentManager = mActivity.getSupportFragmentManager();
    }

    private ImageView mBtnVoice;
    private ImageView mBtnTransfer;
    private TextView mBtnVoiceRecord;
    private EditText mEditTextContent;
    private ImageView mBtnPlus;
    private ImageView btn_plus_kf;// 客服加号功能键
    private Button mBtnSend;
    private ImageView mBtnFace;
    private IpFuncContainer mExtensionContainer;// 输入法容器，弹出窗口
    private ImageView mBtnSend2;
    private GridView mGridView;
    private JDWaveView mWv;
    private ColumnView mCv;
    private void initView() {
        try {
            // Taken from the application context, so the manager does not hold the activity.
            mInputMethodManager = (InputMethodManager) getContext().getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            // Inflates the layout with this frame as its attached parent, so every findViewById
            // below searches the inflated children.
            LayoutInflater.from(getContext()).inflate(R.layout.nt_chat_operator_frame, this, true);
            mWv = (JDWaveView) findViewById(R.id.wv);
            mBtnSttDirect = (ImageView) findViewById(R.id.btn_stt_direct);
            mCv = (ColumnView)findViewById(R.id.btn_stt_cv);
            mLlEditContainer = findViewById(R.id.ll_edit_container);
            mBtnVoice = (ImageView) findViewById(R.id.btn_voice);
            mBtnTransfer = (ImageView) findViewById(R.id.btn_transfer);
            mBtnVoiceRecord = (TextView) findViewById(R.id.btn_voice_record);
            mEditTextContent = (EditText) findViewById(R.id.et_sendmessage);
            mBtnPlus = (ImageView) findViewById(R.id.btn_plus);
            btn_plus_kf = (ImageView) findViewById(R.id.btn_plus_kf);
            mBtnSend = (Button) findViewById(R.id.btn_send);// 适用于客服
            mBtnSend2 = (ImageView) findViewById(R.id.btn_send2);// 适用于visitor
            mBtnFace = (ImageView) findViewById(R.id.iv_emoji);
            mExtensionContainer = (IpFuncContainer) findViewById(R.id.fl_extension_container);
            ViewGroup mLl = (ViewGroup) findViewById(R.id.ll_wv);
            mGridView = (GridView) findViewById(R.id.nt_chat_grid_bottom_navigation);
            mLvGuide = (ListView) findViewById(R.id.lv_guide);
            rl_plus_visitor = (RelativeLayout) findViewById(R.id.rl_plus_visitor);
            // 判断渠道类型并加载相应的样式
            if (GlobalUtilFactory.clientType == 1) {
                // A clientType of 1 shows the single btn_plus_kf key; any other value shows the
                // visitor plus layout instead.
                btn_plus_kf.setVisibility(View.VISIBLE);
                rl_plus_visitor.setVisibility(View.GONE);
            } else {
                btn_plus_kf.setVisibility(View.GONE);
                rl_plus_visitor.setVisibility(View.VISIBLE);
            }

            initAnim();// 初始化语音识别动画
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initAnim() {
        // Three frames of 350 ms each make a looping 1050 ms cycle; requireNonNull throws if the
        // theme manager returns no drawable, and both callers catch that.
        mSttAnim = new AnimationDrawable();
        mSttAnim.addFrame(Objects
                .requireNonNull(XNThemeManager.getDrawable(R.drawable.nt_voice_stt_small_talk1)), 350);
        mSttAnim.addFrame(Objects
                .requireNonNull(XNThemeManager
                        .getDrawable(R.drawable.nt_voice_stt_small_talk2)), 350);
        mSttAnim.addFrame(Objects
                .requireNonNull(XNThemeManager
                        .getDrawable(R.drawable.nt_voice_stt_small_talk3)), 350);
        mSttAnim.setOneShot(false);
    }

    private Map<ExtensionStatus, BaseChatExtensionFragment> mExtensionMap;

    private void initExtensions() {
        initExtensionMap();// 初始化扩展面板
        // Until a keyboard is measured in onGlobalLayout, the container opens to the height saved
        // from an earlier run.
        mContainerTargetHeight = IpUtil.restoreInputMethodHeight(getContext());// 获取输入法高度
    }

    /**
     * Maps 8 statuses to only 5 distinct fragments, because HIDE, INPUT, VOICE and STT_SEND all
     * share the one EmptyFragment; the whole build is wrapped so a failure only prints.
     */
    private void initExtensionMap() {
        try {
            mExtensionMap = new HashMap<>();
            BaseChatExtensionFragment funcFragment = new PlusFuncFragment();
            BaseChatExtensionFragment emojiFragment = new EmojiFragment();
            BaseChatExtensionFragment emptyFragment = new EmptyFragment();
            new VoiceMsgFragment();
            BaseChatExtensionFragment sttEditFragment = new SttEditFragment();
            BaseChatExtensionFragment albumFragment = new CameraSelectFragment();

            mExtensionMap.put(ExtensionStatus.HIDE, emptyFragment);// 收起
            mExtensionMap.put(ExtensionStatus.INPUT, emptyFragment);
            mExtensionMap.put(ExtensionStatus.VOICE, emptyFragment);
            mExtensionMap.put(ExtensionStatus.STT_EDIT, sttEditFragment);
            mExtensionMap.put(ExtensionStatus.STT_SEND, emptyFragment);
            mExtensionMap.put(ExtensionStatus.EMOJI, emojiFragment);
            mExtensionMap.put(ExtensionStatus.PLUS, funcFragment);
            mExtensionMap.put(ExtensionStatus.ALBUM, albumFragment);// 相机相册

            // 　一键式插入全部Fragment
            final FragmentTransaction beginTransaction = mFragmentManager.beginTransaction();
            // Deduplicating through a HashSet adds the shared EmptyFragment once; adding an
            // already added fragment to a FragmentManager throws IllegalStateException.
            final HashSet<BaseChatExtensionFragment> baseChatExtensionFragments = new HashSet<>(
                    mExtensionMap.values());
            for (BaseChatExtensionFragment fragment : baseChatExtensionFragments) {
                // Every fragment receives the value 100, the shared handler and the edit text, and
                // later drives the panel by sending handler messages.
                fragment.setChatArguments(100, mExtensionHandler,
                        mEditTextContent);
                // All fragments start in the container hidden; switchContentByCurrentStatus later
                // shows the one for the current status.
                beginTransaction.add(R.id.fl_extension_container, fragment);
                beginTransaction.hide(fragment);
            }

            // commitAllowingStateLoss avoids an exception when the activity state has already been
            // saved, at the cost of possibly losing this transaction on restore.
            beginTransaction.commitAllowingStateLoss();// 确认传递
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View.OnTouchListener onTouchListener;

    private void initListener() {
        try {
            // The layout callback is how the panel notices the soft keyboard opening or closing,
            // through onGlobalLayout.
            getViewTreeObserver().addOnGlobalLayoutListener(this);

            onTouchListener = new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only touches on the edit text are examined. While a voice touch is active
                    // the event is consumed so the field ignores it. On ACTION_DOWN a recording
                    // intercept hides the keyboard, and otherwise the keyboard is shown. Returning
                    // false in the other cases lets the EditText handle the touch as usual.
                    if (v.getId() == R.id.et_sendmessage) {
                        if (NSDKMsgUtils.getInstance().getConversationManager().isTouchVoice) {
                            return true;
                        }
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (mInterceptStatusChange) {
                                hideInput();
                            } else {
                                changeToInputFromOtherStatus();
                            }
                        }
                    }
                    return false;
                }
            };
            mEditTextContent.setOnTouchListener(onTouchListener);// 初始化点击事件
            mBtnSttDirect.setOnClickListener(this);
            mBtnVoice.setOnClickListener(this);
            mBtnTransfer.setOnClickListener(this);
            mBtnPlus.setOnClickListener(this);
            btn_plus_kf.setOnClickListener(this);
            mBtnSend.setOnClickListener(this);
            mBtnSend2.setOnClickListener(this);
            mBtnFace.setOnClickListener(this);
            // The watcher feeds the input guide, sends predict messages and toggles the send
            // buttons as text changes.
            mEditTextContent.addTextChangedListener(mTextWatcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private VoiceMsgContract.IVoicePresenter mVoicePresenter;

    private void initVoiceKernal() {
        // The presenter is bound to this view and the record button and reports back through
        // onRecordStart, onRecordStop, onTouchTop, onTouchBottom, onVolumeChange and onTimeUpdate.
        mVoicePresenter = new VoicePresenterImpl(mContext);
        mVoicePresenter.bindView(this, mBtnVoiceRecord);
        mVoiceRemindPop = new VoiceRemindPop(getContext());

    }

    /**
     * 初始化语音转文字引擎
     */
    private ISttPresenter mSttKernal;

    /**
     * Leaves mSttKernal null when the proxy returns none, and initSttMode then hides the voice
     * button; the engine is initialised only when a GlobalUtil exists, using its xfyunAppKey.
     */
    private void initSttKernal() {
        mSttKernal = SttProxy.kernal();
        if (mSttKernal != null) {
            GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
            if (globalUtil != null) {
                mSttKernal.init(getContext().getApplicationContext(), globalUtil.xfyunAppKey,
                        null);
            }
        }
    }

    private void initInputGuide() {
        try {
            // The presenter receives this view and delivers guide results to onGuideUpdate.
            mInputGuidePresenter = new InputGuidePresenterImpl(getContext(), this);
            mInputGuideAdapter = new InputGuideAdapter();
            if (mLvGuide != null) {
                mLvGuide.setAdapter(mInputGuideAdapter);
                mLvGuide.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A clicked guide item is either sent at once or copied into the edit
                        // text, as the presenter decides; the guide list is cleared in both cases.
                        if (mLvGuide != null) {
                            ListAdapter adapter = mLvGuide.getAdapter();
                            if (adapter != null && adapter instanceof InputGuideAdapter) {
                                String guide = ((InputGuideAdapter) adapter).getItem(position);
                                if (mInputGuidePresenter.sendDirectlyOnGuideClicked()) {
                                    sendGuideItem(guide);
                                } else {
                                    replaceEditContentByGuideItem(guide);
                                }
                                hideInputGuideArea();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every layout pass but acts only when the measured keyboard height changes. Example:
     * a 900 px keyboard where 320dp is 960 px sets the target to 900, saves it and forces INPUT; a
     * 1200 px keyboard is capped to 960. A height of 0 hides the panel when in INPUT, and in any
     * other status it caps the target at 280dp and resizes the container.
     */
    @Override
    public final void onGlobalLayout() {
        try {
            final int currentInputMethodHeight = IpUtil.getInputMethodHeight(mEditTextContent);
            if (mLastInputMethodHeight != currentInputMethodHeight) {
                mLastInputMethodHeight = currentInputMethodHeight;
                if (mLastInputMethodHeight > 0) {
                    mContainerTargetHeight = Math.min(mLastInputMethodHeight, XNUIUtils.dp2px(getContext(), 320));
                    IpUtil.saveInputMethodHeight(getContext(), mContainerTargetHeight);
                    // Writes the status directly and runs the switch chain, so the keyboard
                    // appearing always forces INPUT, even during a recording intercept.
                    if (mCurrentExtensionStatus != ExtensionStatus.INPUT) {
                        mCurrentExtensionStatus = ExtensionStatus.INPUT;
                        switchExtensionStatusByCurrent();
                    }
                } else if (ExtensionStatus.INPUT.equals(mCurrentExtensionStatus)) {// 当前是输入状态
                    hide(); // 隐藏
                } else {
                    mContainerTargetHeight = Math.min(mContainerTargetHeight, XNUIUtils.dp2px(getContext(), 280));
                    switchContainerHeightByCurrentStatus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears the default plus functions, re-adds system entries according to the conversation
     * flags, re-adds the custom entries before or after the settings entry, and then refreshes the
     * PlusFuncFragment if the map exists.
     */
    private void updateFuncsInPlus(boolean isRobot, boolean enableTrans) {
        XNSDKUICore.getInstance().clearAllDefaultPlusFunctions();

        NConversationManager conversationManager = NSDKMsgUtils.getInstance()
                    .getConversationManager();

        // The full set is considered when the session is a robot with functype 0 or when functype
        // is 1, and both need a non-null manager; otherwise only the voice entry can be added.
        // Each flag must equal exactly 1, and requireNonNull throws NullPointerException if the
        // manager or GlobalUtil is null.
        if (( isRobot && conversationManager != null && Objects
                         .requireNonNull(GlobalUtilFactory.getGlobalUtil()).functype == 0)// 类型为visitor
            || conversationManager != null
                         && Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).functype == 1) {
                // Album is added with a null class, so onDefaultPlusFunctionClick handles it by
                // name, while camera opens RecordVideoActivity.
                if (conversationManager.enable_picture == 1)// 允许传送图片
                {
                    // 系统默认加号功能
                    XNSDKUICore.getInstance()
                            .addSystemPlusFunction(null,
                                    getContext().getString(R.string.xn_function_album),
                                    R.drawable.nt_chat_icon_album, false, 0);
                    XNSDKUICore.getInstance()
                            .addSystemPlusFunction(RecordVideoActivity.class,
                                    getContext().getString(R.string.xn_function_camera),
                                    R.drawable.nt_chat_icon_camera, false, 0);
                }
                if (conversationManager.enable_smallVideo == 1)// 允许传送小视频
                {
                    // 系统默认加号功能
                    XNSDKUICore.getInstance()
                            .addSystemPlusFunction(RecordVideoActivity.class,
                                    getContext().getString(R.string.xn_function_video),
                                    R.drawable.nt_chat_icon_video, false, 0);

                }
                if (conversationManager.enable_face == 1) {
                    // 系统默认加号功能
                    XNSDKUICore.getInstance()
                            .addSystemPlusFunction(null,
                                    getContext().getString(R.string.xn_function_emoji),
                                    R.drawable.nt_chat_icon_emoji, false, 0);
                }
                if (conversationManager.enable_voiceInfo == 1) {
                    // 系统默认加号功能
                    XNSDKUICore.getInstance()
                            .addSystemPlusFunction(null,
                                    getContext().getString(R.string.xn_function_voice),
                                    R.drawable.nt_chat_icon_voice, false, 0);
                }
                if (conversationManager.enable_evaluate == 1) {
                    // 系统默认加号功能
                    XNSDKUICore.getInstance()
                            .addSystemPlusFunction(EvaluationActivity.class,
                                    getContext().getString(R.string.xn_function_evaluate),
                                    R.drawable.nt_chat_icon_evaluation, false, 0);
                }
                // enableTrans adds the transfer entry, whose click onDefaultPlusFunctionClick
                // turns into a switch-to-human message.
                if (enableTrans) {
                    // 系统默认加号功能
                    XNSDKUICore.getInstance()
                            .addSystemPlusFunction(null,
                                    getContext().getString(R.string.xn_function_trans),
                                    R.drawable.nt_chat_icon_trans_hum, false, 0);
                }

            } else if (Objects.requireNonNull(conversationManager).enable_voiceInfo == 1) {
                // 系统默认加号功能
                XNSDKUICore.getInstance()
                        .addSystemPlusFunction(null, getContext().getString(R.string.xn_function_voice),
                                R.drawable.nt_chat_icon_voice, false, 0);
            }


        // Clearing first keeps repeated calls from piling up entries; the snapshot is taken after
        // the system entries above were added.
        mCustomFuncList.clear();
        mCustomFuncList.addAll(XNSDKUICore.getInstance().getAllDefinePlusFunctions());

        // isAfterSettings decides whether the settings entry goes before or after the custom
        // entries; settings is added only when functype is 0 and clientType is 2.
        if (GlobalUtilFactory.isAfterSettings) {
            // 定制功能排在系统设置之后
            if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).functype == 0) {
                // visitor及以下的回话类型才有系统设置
                if (GlobalUtilFactory.clientType == 2) {

                    XNSDKUICore.getInstance()
                            .addSystemPlusFunction(NtSettingsActivity.class,
                                    getContext().getString(R.string.xn_function_setting),
                                    R.drawable.nt_chat_setting_icon, false, 0);
                }
            }

            for (FunctionSettingsBody functionSettingsBody : mCustomFuncList) {
                XNSDKUICore.getInstance().addSystemPlusFunction(
                        functionSettingsBody.functionClass,
                        functionSettingsBody.functionName,
                        functionSettingsBody.functionIcon,
                        functionSettingsBody.isDefineFunc,
                        0);
            }
        } else {
            // 定制功能排在系统设置之前
            for (FunctionSettingsBody functionSettingsBody : mCustomFuncList) {
                XNSDKUICore.getInstance().addSystemPlusFunction(
                        functionSettingsBody.functionClass,
                        functionSettingsBody.functionName,
                        functionSettingsBody.functionIcon,
                        functionSettingsBody.isDefineFunc,
                        0);
            }

            if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).functype == 0) {
            // visitor及以下的回话类型才有系统设置
                if (GlobalUtilFactory.clientType == 2) {
                XNSDKUICore.getInstance()
                    .addSystemPlusFunction(NtSettingsActivity.class,
                         getContext().getString(R.string.xn_function_setting),
                         R.drawable.nt_chat_setting_icon, false, 0);
                }
            }
        }

        // Registers this panel as the handler for clicks on default plus functions; destroy
        // removes it again.
        NSDKMsgUtils.getInstance().setOnDefaultPlusFuncClickListener(this);

        // 更新所有功能项
        NChatUIUtil.getIns().setFunctionsClick(mContext);

        // 刷新加号面板
        if (mExtensionMap != null) {
            BaseChatExtensionFragment plusFuncFragment = mExtensionMap
                    .get(ExtensionStatus.PLUS);// 获取弹出界面
            // Only the fragment stored under PLUS is refreshed, and only if it really is a
            // PlusFuncFragment.
            if (plusFuncFragment != null && plusFuncFragment instanceof PlusFuncFragment) {
                ((PlusFuncFragment) plusFuncFragment).updateFuncs();
            }
        }
    }

    private ExtensionShortcut mExtensionShortcut;

    private void initFuncShortcut() {
        // The shortcut bar is built on the bottom grid and shares the handler, so its taps arrive
        // as handler messages.
        mExtensionShortcut = new ExtensionShortcut(mContext, mGridView, mExtensionHandler);
    }

    private boolean mSttModeSendDirectly;

    /**
     * Voice recognition counts as enabled only when the manager allows it and an engine exists.
     * Position 0 selects direct sending and starts in STT_SEND, and position 1 selects edit mode
     * and starts hidden. Any other position keeps the earlier mode and statuses, and with no
     * manager nothing changes.
     */
    private void initSttMode() {
        NConversationManager manager = NSDKMsgUtils.getInstance().getConversationManager();

        if (manager != null) {
            boolean enableVoice = manager.enable_voice_recognition != 0 && mSttKernal != null;
            if (enableVoice) {
                mBtnVoice.setVisibility(VISIBLE);
                if (manager.voice_recognition_position == 0) {
                    // 语音识别结果直接发送
                    mSttModeSendDirectly = true;
                    mCurrentExtensionStatus = ExtensionStatus.STT_SEND;
                    mDefaultInteractStatus = ExtensionStatus.STT_SEND;// 默认为语音输入状态
                } else if (manager.voice_recognition_position == 1) {
                    // 语音识别结果进入编辑
                    mSttModeSendDirectly = false;
                    mCurrentExtensionStatus = ExtensionStatus.HIDE;
                    mDefaultInteractStatus = ExtensionStatus.INPUT;
                }
            } else {
                mBtnVoice.setVisibility(GONE);
                mCurrentExtensionStatus = ExtensionStatus.HIDE;
                mDefaultInteractStatus = ExtensionStatus.INPUT;
            }
        }
    }

    private void updateFuncsShortcut() {
        if (mExtensionShortcut != null) {
            mExtensionShortcut.setData(NChatUIUtil.getIns().getChatBottomList(mActivity));
        }
    }

    /**
     * Example: with mSttModeSendDirectly true the voice button targets STT_SEND, and with false it
     * targets STT_EDIT.
     */
    private ExtensionStatus getSttStatusByMode() {
        return mSttModeSendDirectly ? ExtensionStatus.STT_SEND : ExtensionStatus.STT_EDIT;
    }

    /**
     * waiterType 3 counts as a robot, and enable_staffservice equal to 1 enables the transfer
     * entry. The grid update is posted to the handler, so it runs later on the handler's thread,
     * and only for functype 0, where the grid is hidden for robots.
     */
    private void switchViewByRobot() {
        GlobalUtil instance = GlobalUtilFactory.getGlobalUtil();
        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();

        if (instance != null) {
            final boolean robot = conversationManager.waiterType == 3;
            updateFuncsInPlus(robot, conversationManager.enable_staffservice == 1);
            mExtensionHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (Objects
                            .requireNonNull(GlobalUtilFactory.getGlobalUtil()).functype == 0) {
                        mGridView.setVisibility(robot ? GONE : VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * While intercepting, setExtensionStatus ignores requests and isNotClickable blocks button
     * clicks; the shortcut bar is told too, and the screen is kept on for the length of the
     * recording.
     */
    private void interceptStatusChange(boolean intercept) {
        mInterceptStatusChange = intercept;
        if (mExtensionShortcut != null) {
            mExtensionShortcut.onInterceptStatusChanged(intercept);
        }
        if (mActivity != null) {
            // 录音期间保持屏幕常亮
            if (mInterceptStatusChange) {
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * Only shows the keyboard; the status becomes INPUT once onGlobalLayout measures a keyboard
     * height.
     */
    private void changeToInputFromOtherStatus() {
        showInput();
    }

    private void toggleExtensionStatusWithInput(ExtensionStatus status) {
        toggleExtensionStatusWithTargetStatus(status, ExtensionStatus.INPUT);
    }

    private void toggleExtensionStatusWithSttSend(ExtensionStatus status) {
        toggleExtensionStatusWithTargetStatus(status, ExtensionStatus.STT_SEND);
    }

    private void toggleExtensionStatusWithHide(ExtensionStatus status) {
        toggleExtensionStatusWithTargetStatus(status, ExtensionStatus.HIDE);
    }

    /**
     * 已处于status时切换到target，否则切换到status
     */
    private void toggleExtensionStatusWithTargetStatus(ExtensionStatus status, ExtensionStatus target) {
        // Null arguments are ignored. Example: current PLUS with status PLUS and target HIDE goes
        // to HIDE, while current EMOJI with status PLUS opens PLUS. INPUT is reached through
        // showInput rather than setExtensionStatus.
        if (status != null && target != null) {
            if (status.equals(mCurrentExtensionStatus)) {
                if (ExtensionStatus.INPUT.equals(target)) {
                    showInput();
                } else {
                    setExtensionStatus(target);
                }
            } else if (ExtensionStatus.INPUT.equals(status)) {
                showInput();
            } else {
                setExtensionStatus(status);
            }
        }
    }

    private void setExtensionStatus(ExtensionStatus status) {
        // Requests during a recording intercept are dropped without any change.
        if (status != null && !mInterceptStatusChange) {
            mCurrentExtensionStatus = status;
            switchExtensionStatusByCurrent();
        }
    }

    /**
     * switchDefaultInteractStatus must run first because checkStt, inside
     * switchBtnByCurrentStatus, reads the updated default mode; listening is stopped last.
     */
    private void switchExtensionStatusByCurrent() {
        switchDefaultInteractStatus();
        switchInputByCurrentStatus();
        switchContainerHeightByCurrentStatus();
        switchBtnByCurrentStatus();
        switchContentByCurrentStatus();
        switchShortcutByCurrentStatus();
        prepareEnginesForCurrentStatus();
    }

    private void switchDefaultInteractStatus() {
        // STT_EDIT, PLUS and HIDE leave the default mode alone, so closing the plus panel returns
        // to whichever mode was last used.
        if (ExtensionStatus.STT_SEND.equals(mCurrentExtensionStatus)) {
            mDefaultInteractStatus = ExtensionStatus.STT_SEND;
        } else if (ExtensionStatus.INPUT.equals(mCurrentExtensionStatus)
                || ExtensionStatus.EMOJI.equals(mCurrentExtensionStatus)
                || ExtensionStatus.ALBUM.equals(mCurrentExtensionStatus)
                || ExtensionStatus.VOICE.equals(mCurrentExtensionStatus)) {
            mDefaultInteractStatus = ExtensionStatus.INPUT;
        }
    }

    private void switchInputByCurrentStatus() {
        if (ExtensionStatus.INPUT.equals(mCurrentExtensionStatus)) {
            showInput();
        } else {
            hideInput();
        }
    }

    private void switchContainerHeightByCurrentStatus() {
        // HIDE, VOICE and STT_SEND collapse the container to height 0 and GONE; every other status
        // opens it to mContainerTargetHeight.
        boolean needShrink = ExtensionStatus.HIDE.equals(mCurrentExtensionStatus)
                || ExtensionStatus.VOICE.equals(mCurrentExtensionStatus)
                || ExtensionStatus.STT_SEND.equals(mCurrentExtensionStatus);
        mExtensionContainer.setTargetHeight(needShrink ? 0 : mContainerTargetHeight);
        if (needShrink) {
            mExtensionContainer.setVisibility(GONE);
        } else {
            mExtensionContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Entering STT_SEND makes this view the engine's listener; any listening in progress is
     * stopped on every status change, including a switch into STT_SEND.
     */
    private void prepareEnginesForCurrentStatus() {
        if (mSttKernal != null) {
            if (ExtensionStatus.STT_SEND.equals(mCurrentExtensionStatus)) {
                mSttKernal.setViewListener(this);
            }
            if (mSttKernal.isListening()) {
                mSttKernal.stopListening();
            }
        }
    }

    private void switchContentByCurrentStatus() {
        try {
            // The fragment map is built lazily if it is missing; without a fragment manager the
            // fragments are left as they are.
            if (mExtensionMap == null) {
                initExtensions();
            }
            if (mFragmentManager != null) {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                for (BaseChatExtensionFragment fragment : mExtensionMap.values()) {
                    // Fragments are compared by equality, so the shared EmptyFragment is shown for
                    // any of its four statuses and gets the same show or hide once for each key it
                    // is stored under.
                    if (fragment.equals(mExtensionMap.get(mCurrentExtensionStatus))) {
                        transaction.show(fragment);
                        fragment.onVisiabilityChanged(true);
                        continue;
                    }
                    transaction.hide(fragment);
                    fragment.onVisiabilityChanged(false);
                }
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void switchShortcutByCurrentStatus() {
        if (mExtensionShortcut != null) {
            mExtensionShortcut.resetCheck(mCurrentExtensionStatus);
        }
    }

    private void switchBtnByCurrentStatus() {
        // The guide list is cleared on every status change before the buttons are updated.
        hideInputGuideArea();
        checkHide();
        checkVoice();
        checkPlus();
        checkStt();
    }

    private void checkHide() {
        // The listener fires on every switch to any status other than HIDE, not only when leaving
        // HIDE.
        if (!ExtensionStatus.HIDE.equals(mCurrentExtensionStatus) && onEditClickListener != null) {
            onEditClickListener.onEditClick();
        }
    }

    private void checkVoice() {
        // In VOICE the hold-to-record button takes the place of the whole edit row.
        if (ExtensionStatus.VOICE.equals(mCurrentExtensionStatus)) {
            mBtnVoiceRecord.setVisibility(VISIBLE);
            mLlEditContainer.setVisibility(GONE);
        } else {
            mBtnVoiceRecord.setVisibility(GONE);
            mLlEditContainer.setVisibility(VISIBLE);
        }
    }

    private void checkPlus() {
        if (mBtnPlus != null) {
            // Both plus keys show the hide icon while the plus panel is open and the plus icon
            // otherwise.
            mBtnPlus.setImageDrawable(XNThemeManager.getDrawable(ExtensionStatus.PLUS.equals(mCurrentExtensionStatus)
                    ? R.drawable.nt_chat_btn_hide : R.drawable.nt_chat_btn_plus));
        }
        if (btn_plus_kf != null) {
            btn_plus_kf.setImageDrawable(XNThemeManager.getDrawable(ExtensionStatus.PLUS.equals(mCurrentExtensionStatus)
                    ? R.drawable.nt_chat_btn_hide : R.drawable.nt_chat_btn_plus));
        }
    }

    private void checkStt() {
        // The direct speech layout is used when the status is STT_SEND, or when it is PLUS or HIDE
        // while the default mode is STT_SEND. Example: default STT_SEND with PLUS open keeps the
        // speech button, but default INPUT with PLUS open shows the edit field with the speech
        // icon.
        if (!ExtensionStatus.STT_SEND.equals(mCurrentExtensionStatus)
                && (!ExtensionStatus.PLUS.equals(mCurrentExtensionStatus)
                || !ExtensionStatus.STT_SEND.equals(mDefaultInteractStatus))
                && (!ExtensionStatus.HIDE.equals(mCurrentExtensionStatus)
                || !ExtensionStatus.STT_SEND.equals(mDefaultInteractStatus))) {
            if (ExtensionStatus.STT_EDIT.equals(mCurrentExtensionStatus)) {
                mBtnVoice.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_chat_keyboard2));
                mBtnSttDirect.setVisibility(GONE);
                mCv.setVisibility(GONE);
                mLlEditContainer.setVisibility(VISIBLE);
                mEditTextContent.setVisibility(VISIBLE);
            } else {
                mBtnVoice.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_chat_btn_stt));
                mBtnSttDirect.setVisibility(GONE);
                mCv.setVisibility(GONE);
                mEditTextContent.setVisibility(VISIBLE);
            }
        } else {
            // 语音直接发送模式，显示语音按钮并隐藏输入框
            mBtnVoice.setImageDrawable(XNThemeManager.getDrawable(R.drawable.nt_chat_keyboard2));
            mBtnSttDirect.setVisibility(VISIBLE);
            mCv.setVisibility(VISIBLE);
            // INVISIBLE keeps the edit container's space in the row while the edit text itself is
            // GONE.
            mLlEditContainer.setVisibility(INVISIBLE);
            mEditTextContent.setVisibility(GONE);
        }
    }

    private void hideInput() {
        // HIDE_NOT_ALWAYS closes the keyboard unless it was explicitly forced open.
        mInputMethodManager.hideSoftInputFromWindow(mEditTextContent.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showInput() {
        mEditTextContent.setVisibility(VISIBLE);
        mEditTextContent.requestFocus();
        // SHOW_IMPLICIT requests the keyboard without forcing it; the status follows later from
        // onGlobalLayout.
        mInputMethodManager.showSoftInput(mEditTextContent, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Message protocol shared with the fragments and shortcut bar: 0 hides; 2 puts obj text into
     * the edit field; 3 toggles the status in obj against input; 4 sets the status in obj; 5 sets
     * the intercept; 6 rebinds speech results to the ISttView in obj; 7 and 8 start and stop
     * listening; 9 stops listening and clears the guide. Other codes are ignored.
     */
    private final Handler mExtensionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    hide();
                    break;
                case 2:
                    setTextToEdit((String) msg.obj);
                    break;
                case 3:
                    toggleExtensionStatusWithInput((ExtensionStatus) msg.obj);
                    break;
                case 4:
                    setExtensionStatus((ExtensionStatus) msg.obj);
                    break;
                case 5:
                    // 录音请求拦截状态改变；
                    interceptStatusChange(msg.arg1 == 0);
                    break;
                case 6:
                    if (mSttKernal != null && msg.obj instanceof ISttView) {
                        mSttKernal.setViewListener((ISttView) msg.obj);
                    }
                    break;
                case 7:
                    startStt();
                    break;
                case 8:
                    stopStt();
                    break;
                case 9:
                    if (mSttKernal != null) {
                        mSttKernal.stopListening();
                    }
                    hideInputGuideArea();
                    break;
                default:
                    break;
            }
        }
    };

    private final List<FunctionSettingsBody> mCustomFuncList = new ArrayList<>();// 自定义模块列表
    /**
     * Last measured keyboard height in pixels, 0 while no keyboard is showing; onGlobalLayout
     * compares against it to act only on changes.
     */
    private int mLastInputMethodHeight;
    private InputMethodManager mInputMethodManager;// 键盘管理
    /**
     * Set from message 5 and by onRecordStart and onRecordStop through interceptStatusChange.
     */
    private boolean mInterceptStatusChange;// 录音开启后直到停止能拦截所有状态改变
    private boolean mIsFirstUpdateOfConfig;


    private final TextWatcher mTextWatcher = new TextWatcher() {

        private CharSequence mTemp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty text asks the presenter for guides and empty text clears the list; every
            // non-null change also goes to sendPredictMsg, which drops empty text.
            if (mInputGuidePresenter != null) {
                if (!TextUtils.isEmpty(s)) {
                    mInputGuidePresenter.onEditContentChanged(s.toString());
                } else {
                    hideInputGuideArea();
                }
            }
            mTemp = s;
            if(s!=null){
                sendPredictMsg(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Visibility depends on the trimmed length, so text of only spaces counts as
                // empty. For functype 0 only btn_send2 is toggled; otherwise the send button and
                // plus key swap places. A missing GlobalUtil throws inside the try and is only
                // printed.
                String editable = s.toString();
                int length = editable.trim().length();// 文本长度
                if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).functype == 0) {// visiotr显示layout2
                    if (length != 0) {
                        mBtnSend2.setVisibility(VISIBLE);
                    } else {
                        mBtnSend2.setVisibility(INVISIBLE);
                    }
                } else {
                    // 大客户显示layout1
                    if (length != 0) {
                        mBtnSend.setVisibility(VISIBLE);
                        mBtnPlus.setVisibility(GONE);
                    } else {
                        mBtnSend.setVisibility(INVISIBLE);
                        mBtnPlus.setVisibility(VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 发送文本消息
     * 
     */
    private void sendNormalMsg() {
        // Sends the raw, untrimmed field text; the overload below trims it.
        if (mEditTextContent != null) {

            String editable = mEditTextContent.getText().toString();

            sendNormalMsg(editable);
        }
    }

    private void sendNormalMsg(String editable) {
        hideInputGuideArea();

        // Only a null or zero-length string shows the error toast; anything else is trimmed before
        // the length check.
        if (!TextUtils.isEmpty(editable)) {
            checkMsgLenth(editable.trim());
        } else {
            try {
                Toast.makeText(GlobalUtilFactory.appContext,
                        GlobalUtilFactory.appContext.getResources()
                                .getString(R.string.xn_toast_errorinput),
                        Toast.LENGTH_SHORT).show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 检测发言的长度，并给出相应的UI
     *
     * @param msg 发言的内容
     */
    private void checkMsgLenth(String msg) {
        // Thresholds use the trimmed length. Over 1000 characters only a toast appears and the
        // text stays in the field; 401 to 1000 opens a confirm dialog whose confirm sends
        // 400-character chunks; 400 or fewer are sent at once and the field is cleared.
        if (msg.length() > 1000) {
            ToastUtils.getInstance().showToast(
            getContext().getApplicationContext(),
            getContext().getResources().getString(R.string.xn_inputtext_size));
        } else if (msg.length() > 400) {
            String closewin = getResources().getString(R.string.xn_app_more_text);
            String confirm = getResources().getString(R.string.xn_custom_send);
            String cancel = getResources().getString(R.string.xn_cancel);
            XNGeneralDialog dialog = new XNGeneralDialog(mActivity, R.style.XNDialog);
            // The dialog's confirm handler re-reads the field itself and does not use msg.
            dialog.builder(dialog, closewin, confirm, cancel, moreText).show();
        } else {
            NSDKMsgUtils.getInstance().sendTextMsg(msg);
            mEditTextContent.setText("");
        }
    }

    /**
     * 发送输入预测消息
     *
     * @param msg 输入框中的内容
     */
    private void sendPredictMsg(CharSequence msg) {
        String msgcontent = msg.toString();
        // Empty text is not sent as a prediction.
        if(!TextUtils.isEmpty(msgcontent)){
            NSDKMsgUtils.getInstance().sendPredictMsg(msgcontent);
        }
    }

    /**
     * 发送机器换人消息
     */
    private void sendRobotSwitchMsgLimited() {
        // The panel collapses right after the switch message is sent.
        sendRobotSwitchMsgNormal();
        hide();
    }

    private void sendRobotSwitchMsgNormal() {
        NLogger.t("输入面板").i("Send switch robot to hum msg");
        NSDKMsgUtils.getInstance().sendRobotSwitchMsg();
    }

    // ********************************************************************************************/
    // 权限申请
    // ********************************************************************************************/
    private boolean mPermissionGranted;

    private boolean checkPermission() {
        // Record audio, write storage and phone state are requested together with request code 1;
        // only the result value 50003 counts as granted, and any other result shows the permission
        // toast and returns false.
        String[] permissions = {Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE};
        int requestPermissionResult = PermissionUtils
                .checkPermissions(mActivity, 1, permissions);
        if (requestPermissionResult == 50003) {
            mPermissionGranted = true;
        } else {
            ToastUtils.getInstance().showToast(mContext,
                    R.string.xn_toast_authority);
            mPermissionGranted = false;
        }
        return mPermissionGranted;
    }

    /**
     * 不可点击
     *
     * @param v view
     * @return boolean
     */
    private boolean isNotClickable(View v) {
        // Returns true, which blocks the click, during a recording intercept or an active voice
        // touch. Otherwise, queuing with waiterType 1 shows the queuing toast and blocks, and any
        // other case blocks only while a video chat is starting. The clicked view is not
        // consulted.
        NConversationManager conversationManager = NSDKMsgUtils.getInstance().getConversationManager();

        if (!mInterceptStatusChange && !conversationManager.isTouchVoice) {
            if(conversationManager.isQueuing && conversationManager.waiterType == 1){
                ToastUtils.getInstance().showBottomToast(
                getContext().getApplicationContext(),
                getContext().getResources().getString(R.string.xn_queuing_toast));
                return true;
            }else{

                return VideoChatProxy.getInstance().isStarting();
            }
        }
        return true;
    }

    @Override
    public void init(@NonNull FragmentActivity activity, View aboveElement) {
        // The order matters: the activity is stored before the fragment manager is fetched, views
        // exist before the engines, fragments and listeners that use them, and the flag is set
        // last.
        mContext = activity;
        mActivity = activity;
        mAboveElement = aboveElement;

        initFragmentManager();// 获取管理器
        initView();// 获取布局，获得控件
        // 语音录制逻辑和语音转文字逻辑
        initVoiceKernal();
        initSttKernal();
        // 初始化各个拓展逻辑
        initExtensions();
        initListener();// 初始化监听
        // 输入提示
        initInputGuide();

        // Applies the initial HIDE status to the fragments, hiding everything except the empty
        // fragment.
        switchContentByCurrentStatus();

        // 开始播放语音时停止语音识别
        ObserverTools.getInstance(ObMsgBean.START_PLAY_VOICE).addXNObserver(mContext, this);

        mHasFinishedInit = true;
    }



    @Override
    public void updateConfig() {

        try {
            // Rebuilds the plus functions as if the session were a robot with transfer enabled;
            // refreshRobotStatus later passes the real values through switchViewByRobot.
            updateFuncsInPlus(true, true);

            // The block runs under this view's monitor; it builds the shortcut bar for functype 0,
            // applies the speech mode and reruns the whole switch chain so the new status takes
            // effect.
            synchronized (this) {
                if (!mIsFirstUpdateOfConfig) {
                    if (Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).functype == 0) {
                        initFuncShortcut();
                    }

                    initSttMode();

                    switchExtensionStatusByCurrent();// 这里包含了mSttModeSendDirectly改变时的情况

                }
            }
            // Shortcut data is refreshed on every call, outside the synchronized block.
            updateFuncsShortcut();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasFinishedInit() {
        return mHasFinishedInit;
    }

    @Override
    public boolean isHide() {
        // Counts as hidden unless the status is INPUT and the keyboard is really showing.
        return !ExtensionStatus.INPUT.equals(mCurrentExtensionStatus) || !IpUtil.isInputMeghodShowing(this);
    }

    @Override
    public boolean hide() {
        // During a recording intercept the status stays unchanged but the guide list is still
        // cleared; the return value is always false.
        setExtensionStatus(ExtensionStatus.HIDE); // 设置状态为HIDE
        mInputGuideAdapter.updateData("", mEmptyInputGuideList);// 隐藏输入树
        return false;
    }

    @Override
    public void refreshEvaluateFunction(boolean ishasevaluate) {
        try {
            // Marks or resets the evaluation state in NChatUIUtil, then reloads the shortcut data;
            // any exception is ignored.
            if (ishasevaluate) {
                NChatUIUtil.getIns().setEvaluateSuccess(getContext().getApplicationContext());
            } else {
                NChatUIUtil.getIns().refreshEvaluateSuccess(getContext().getApplicationContext());
            }
            if (mExtensionShortcut != null) {
                mExtensionShortcut.setData(NChatUIUtil.getIns().getChatBottomList(mActivity));
            }
        } catch (Exception wks) {
            // do nothing
        }
    }

    @Override
    public void setTextToEdit(String text) {
        // Text is written only when the panel is not in INPUT and the text is not a single ".";
        // text must be non-null because equals is called on it.
        if(!ExtensionStatus.INPUT.equals(mCurrentExtensionStatus) && !text.equals(".")){
            if (mEditTextContent != null) {
                mEditTextContent.setText(text);
            }
        }
    }

    @Override
    public String getTextFromEdit() {
        // Trimmed, and empty when there is no field, whereas getEditContent returns the untrimmed
        // text or null.
        return (mEditTextContent == null) ? "" : mEditTextContent.getText().toString()
                .trim();
    }

    @Override
    public void destroy() {
        // Pending handler messages and posted runnables are dropped first so none of them run
        // against the cleared fields below.
        mExtensionHandler.removeCallbacksAndMessages(null);
        // Must run while mActivity is still set, since it needs the activity context it compares
        // against.
        fixInputMethodManagerLeak(mActivity);
        mEditTextContent.removeTextChangedListener(mTextWatcher);
        TextKeyListener.clear(mEditTextContent.getText());
        mEditTextContent.setHint(null);
        mEditTextContent.setOnTouchListener(null);
        setOnEditClickListener(null);

        NSDKMsgUtils.getInstance().setOnDefaultPlusFuncClickListener(null);

        onTouchListener = null;
        mActivity = null;
        mContext = null;
        mEditTextContent = null;
    }

    /**
     * 修复InputMethodManager内存泄漏
     */
    private void fixInputMethodManagerLeak(Context destContext) {
        // Uses reflection on three private InputMethodManager fields and nulls each one that holds
        // a View from destContext. The loop returns as soon as a field holds a View from any other
        // context, leaving the remaining fields untouched, while a reflection failure on one field
        // is printed and the loop continues.
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] arr = new String[]{
                "mCurRootView", "mServedView", "mNextServedView"
        };
        Field f;
        Object obj_get;
        for (String param : arr) {
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == destContext) {
                        // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    } else {
                        return;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    // **************************************************************************************************
    // 下面是切换状态
    // **************************************************************************************************
    /**
     * 处理外部点击事件
     */
    @Override
    public void onOutClick() {
        // The panel stays open in STT_SEND and VOICE so the speech and recording controls remain;
        // every other status hides it.
        NLogger.t("输入面板").i("On out area clicked, the pannel should hide key board or funcs area for other extensions");

        if (!ExtensionStatus.STT_SEND.equals(mCurrentExtensionStatus)// 非sttSend模式
            && !ExtensionStatus.VOICE.equals(mCurrentExtensionStatus)) {
            hide();
        }
    }

    @Override
    public void refreshRobotStatus() {
        // After updating the plus functions and the grid, CHAT_ROBOT_CHANGE is broadcast to
        // ObserverTools observers.
        switchViewByRobot();
        ObserverTools.getInstance(ObMsgBean.CHAT_ROBOT_CHANGE).setMsg(ObMsgBean.CHAT_ROBOT_CHANGE);
    }

    @Override
    public void setNavigationbar(String url, String hyperhtml) {

    }

    @Override
    public String getEditContent() {
        return mEditTextContent != null ? mEditTextContent.getText().toString() : null;
    }

    @Override
    public void onGuideUpdate(InputGuideBean bean) {
        if (mLvGuide != null && mInputGuideAdapter != null) {
            // Passes the keyword and matching guides to the adapter, and only when both the list
            // view and the adapter exist.
            mInputGuideAdapter.updateData(bean.getKeyword(), bean.getGuideList());
        }
    }

    @Override
    public void replaceEditContentByGuideItem(String guideItem) {
        if (mEditTextContent != null) {
            mEditTextContent.setText(guideItem);
        }
    }

    @Override
    public void sendGuideItem(String guideItem) {
        sendNormalMsg(guideItem);
    }

    /**
     * 隐藏
     */
    @Override
    public void hideInputGuideArea() {
        // Clears the list by giving the adapter an empty keyword and the shared empty list.
        if (mInputGuideAdapter != null) {
            mInputGuideAdapter.updateData("", mEmptyInputGuideList);
        }
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }

    /**
     * 面板离开收起状态时回调
     */
    public interface OnEditClickListener {
        void onEditClick();
    }

    /**
     * True from onBeginOfSpeech until onEndOfSpeech; the direct speech button uses it to choose
     * between stopping and starting.
     */
    private boolean mIsOnStt;
    /**
     * Buffer collecting speech result text; it is reset at the start of each utterance.
     */
    private String mSttResultStr;

    @Override
    public void onIFlyDestroy() {

    }

    @Override
    public void onInit(int code) {

    }

    @Override
    public void onVolumeChanged(int volume) {
        if (mWv != null) {
            // Volume levels drive the wave view's amplitude.
            mWv.input(volume);
        }
    }

    @Override
    public void onBeginOfSpeech() {
        mIsOnStt = true;
        // The buffer is emptied, the button icon is swapped for the looping animation and the
        // column view starts; the animation starts only if it is not already running.
        mSttResultStr = "";
        if (mWv != null) {
            mWv.startPhaseShifting();
        }

        if (mBtnSttDirect != null && mSttAnim != null) {
            mBtnSttDirect.setImageDrawable(mSttAnim);
            if (!mSttAnim.isRunning()) {
                mSttAnim.start();
            }
        }
        if(mCv!=null){
            mCv.start();
        }
    }

    @Override
    public void onEndOfSpeech() {
        mIsOnStt = false;
        if (mWv != null) {
            mWv.stopPhaseShifting();
        }

        if (mBtnSttDirect != null) {
            // The idle icon replaces the animation before the animation is stopped.
            mBtnSttDirect.setImageDrawable(
            XNThemeManager.getDrawable(R.drawable.nt_voice_stt_small_idle));
        }
        if (mSttAnim != null && mSttAnim.isRunning()) {
            mSttAnim.stop();
        }
        if(mCv!=null){
            mCv.stop();
        }
    }

    @Override
    public void onResult(String text, boolean isLast) {

        // Each result chunk is appended. A chunk not flagged last that leaves a non-empty buffer
        // is sent at once and the buffer is emptied; a chunk flagged last is only appended.
        // Example: "ab" not last sends "ab" and empties the buffer.
        mSttResultStr = String.format("%s%s", mSttResultStr, text);

        if (!isLast && !TextUtils.isEmpty(mSttResultStr)) {
            NSDKMsgUtils.getInstance().sendTextMsg(mSttResultStr);
            mSttResultStr = "";
        }
    }

    @Override
    public void onError(int code) {
        // Listening stops on any error; code 20001 shows the net-invalid message and every other
        // code shows the no-result message.
        mSttKernal.stopListening();
        if (code == 20001) {
            ToastUtils.getInstance().showToast(mContext, R.string.xn_voice_error_net_invalid);
        } else {
            ToastUtils.getInstance().showToast(mContext, R.string.xn_voice_error_no_result);
        }
    }

    @Override
    public void onLost() {

    }

    @Override
    public void onClick(View v) {
        // Blocked clicks do nothing; any other click first stops listening, so every button press
        // ends recognition in progress.
        if (isNotClickable(v)) {

            return;
        }

        // 语音触发事件方法部分
        if (mSttKernal != null) {
            mSttKernal.stopListening();
        }

        if (v.getId() == R.id.iv_emoji) {
            setExtensionStatus(ExtensionStatus.EMOJI);
        } else if (v.getId() == R.id.btn_stt_direct) {
            // 语音触发点击事件
            if (VideoChatProxy.getInstance().isStarting()) {
                ToastUtils.getInstance().showToast(getContext(),getContext().getResources().
                        getString(R.string.xn_toast_chat_video_staring));
            } else if(mSttKernal != null) {
                if (mIsOnStt) {
                    stopStt();
                } else {
                    if (checkPermission()) {
                        startStt();
                    }
                }
            }
        } else if (v.getId() == R.id.btn_plus) {
            // 设置扩展信息
            if (ExtensionStatus.STT_SEND.equals(mDefaultInteractStatus)) {
                toggleExtensionStatusWithSttSend(ExtensionStatus.PLUS);
            } else {
                toggleExtensionStatusWithHide(ExtensionStatus.PLUS);
            }
        } else if (v.getId() == R.id.btn_plus_kf) {
            if (ExtensionStatus.STT_SEND.equals(mDefaultInteractStatus)) {
                toggleExtensionStatusWithSttSend(ExtensionStatus.PLUS);
            } else {
                toggleExtensionStatusWithHide(ExtensionStatus.PLUS);
            }
        } else if (v.getId() == R.id.btn_voice) {
            // In INPUT default mode the button toggles between the speech status for the current
            // mode and the keyboard; in STT_SEND mode it toggles between the keyboard and
            // STT_SEND. Example: default INPUT, edit mode, current HIDE goes to STT_EDIT, and
            // pressing again shows the keyboard.
            if (ExtensionStatus.INPUT.equals(mDefaultInteractStatus)) {
                // 设置扩展信息
                toggleExtensionStatusWithInput(getSttStatusByMode());
            } else {
                toggleExtensionStatusWithSttSend(ExtensionStatus.INPUT);
            }
        } else if (v.getId() == R.id.btn_send) {// 适用于客服给客服发消息
            sendNormalMsg();
        } else if (v.getId() == R.id.btn_send2) {// 适用于visitor
            sendNormalMsg();
        } else if (v.getId() == R.id.btn_transfer) {
            sendRobotSwitchMsgLimited();// 发送转人工
        }
    }

    private VoiceRemindPop mVoiceRemindPop;

    @Override
    public void onDefaultPlusFunctionClick(String name) {
        // Names are matched against the localized function strings, so only album, voice, transfer
        // and emoji act here; other names such as camera or evaluate fall through without effect.
        if (!TextUtils.isEmpty(name) && mContext != null) {
            if (name.equals(
                    mContext.getResources().getString(R.string.xn_function_album))) {
                // 响应加号按钮
                setExtensionStatus(ExtensionStatus.ALBUM);
            } else if (name.equals(
                    mContext.getResources().getString(R.string.xn_function_voice))) {
                // 响应加号按钮
                setExtensionStatus(ExtensionStatus.VOICE);
            } else if (name.equals(
                    mContext.getResources().getString(R.string.xn_function_trans))) {
                // 响应加号按钮
                sendRobotSwitchMsgLimited();// 加号的转人工功能
            } else if (name.equals(
                    mContext.getResources().getString(R.string.xn_function_emoji))) {
                // 响应加号按钮
                setExtensionStatus(ExtensionStatus.EMOJI);
            }
        }
    }

    @Override
    public void onRecordStart() {
        //启动状态
        mBtnVoiceRecord.setText(R.string.xn_sdk_loosestop);
        //拦截状态转移
        interceptStatusChange(true);
        if (mVoiceRemindPop != null) {
            mVoiceRemindPop.onRecordStart();
        }
    }

    @Override
    public void onRecordStop() {
        // Restores the press-to-talk label and lifts the intercept and the screen-on flag.
        mBtnVoiceRecord.setText(R.string.xn_sdk_presstalk);
        interceptStatusChange(false);
        if (mVoiceRemindPop != null) {
            mVoiceRemindPop.onRecordStop();
        }
    }

    @Override
    public void onTouchBottom() {
        // Finger back in the normal area: the label shows release-to-stop and the popup is
        // updated.
        mBtnVoiceRecord.setText(R.string.xn_sdk_loosestop);
        if (mVoiceRemindPop != null) {
            mVoiceRemindPop.onTouchBottom();
        }
    }

    @Override
    public void onTouchTop() {
        // Finger moved to the upper area: the label changes and the popup switches to its top-area
        // state.
        mBtnVoiceRecord.setText(R.string.xn_releasetotalk);
        if (mVoiceRemindPop != null) {
            mVoiceRemindPop.onTouchTop();
        }
    }

    @Override
    public void onVolumeChange(int value) {
        // Recording volume and elapsed time are only relayed to the popup.
        if (mVoiceRemindPop != null) {
            mVoiceRemindPop.onVolumeChange(value);
        }
    }

    @Override
    public void onTimeUpdate(int second, String time) {
        if (mVoiceRemindPop != null) {
            mVoiceRemindPop.onTimeUpdate(second, time);
        }
    }

    @Override
    public void onNext(int code, Object... args) throws Exception {
        // Any observer message stops recognition; the code and arguments are ignored.
        stopStt();
    }

    private void startStt() {
        // START_STT is broadcast to ObserverTools observers before listening starts, and the
        // broadcast happens even when no engine exists.
        ObserverTools.getInstance(ObMsgBean.START_STT).setMsg(ObMsgBean.START_STT);
        if (mSttKernal != null) {
            mSttKernal.startListening();
        }
    }

    private void stopStt() {
        if (mSttKernal != null) {
            mSttKernal.stopListening();
        }
    }

    /**
     * 改写dialog的回调接口，在回调中进行本页面的交互；
     * 实现文字超过服务器上限-发送内容的逻辑分离
     */
    private final XNGeneralDialog.OnCustomDialogListener moreText = new XNGeneralDialog.OnCustomDialogListener() {

        @Override
        public void back(String name) {
        }

        @Override
        public void confirm(String name) {
            // Cancels any earlier run, captures the current field text and sends it in
            // 400-character chunks, one per 500 ms tick; implementNumber counts from 1 given the
            // substring math.
            if(xnTimer !=null) {
                xnTimer.cancel();
                final String text = mEditTextContent.getText().toString();//获取输入框内容
                // Rounds up the chunk count. Example: 950 characters give 2 plus 1, so 3 chunks
                // covering 0 to 400, 400 to 800 and 800 to 950.
                final int size = (text.length() / 400) + ((text.length() % 400 == 0) ? 0 : 1);
                   xnTimer.intervalTimeEnd(500, size, new XNTimer.OnIntervalTimeEndListener() {
                @Override
                public void OnIntervalTimeEnd(int implementNumber) {
                        try {
                            // The last chunk runs to the end of the text, so it may be shorter
                            // than 400.
                            if (implementNumber == size) {
                                NSDKMsgUtils.getInstance().sendTextMsg(text.substring((implementNumber - 1) * 400, text.length()));
                            } else {
                                NSDKMsgUtils.getInstance().sendTextMsg(text.substring((implementNumber - 1) * 400, (implementNumber) * 400));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The field is cleared right after scheduling; the chunks come from the captured
                // text, so clearing does not affect them.
                mEditTextContent.setText("");//清空输入框
            }
        }
    };

}
