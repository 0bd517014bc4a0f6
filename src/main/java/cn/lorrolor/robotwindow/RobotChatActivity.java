/*
 * Drives a voice-and-text question screen for a chat robot. It binds the layout views, switches
 * between the base, edit, keyboard-input and speech-recognition panels on clicks, and hands
 * questions to a RobotChatViewModule. setTextContent keeps the full question in lastTextContent
 * but shows a width-limited copy in et_robot_text. The public methods setTextReceive,
 * updateHypermeida, loadSnap and setMsgLoaded show answers, switch between the plain-text view and
 * the web views, and hide the loading panel. Network callbacks from the base activity show or hide
 * a connection tip.
 */
package cn.lorrolor.robotwindow;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.chatoperator.wave.RobotWaveView;
import cn.lorrolor.hypermedia.configs.NHyperMsg;
import cn.lorrolor.security.api.webview.SafeWebView;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import com.lorrolor.xnchatui.R;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <br>模块名</br>
 * <ol>
 * 机器人界面
 * </ol>
 */
public class RobotChatActivity extends NBaseActivity implements View.OnClickListener, NBaseActivity.OnNetWorkListener {

    private EditText et_robot_text;
    private TextView tv_content;
    private TextView tv_recognition_content;
    private TextView tv_recognition_tip;
    private TextView tv_again;
    private TextView btn_edit_done;
    private TextView tv_recognize_done;
    private ImageView btn_change_view;
    private ImageView btn_close_view;
    private ImageView btn_edit_enable;
    private ImageView btn_keyboard;
    private ImageView btn_voice;
    private ImageView btn_voice_small;
    private ImageView iv_clear_text;
    private ImageView btn_close_view_recognition;
    private ImageView btn_close_view_loading;
    private ImageView btn_voice_again;
    private ImageView btn_keyboard_icon;
    private ImageView btn_scroll;
    private ImageView btn_send;

    private RobotWaveView voice_wave;
    private ConstraintLayout cl_robot_base;
    private ConstraintLayout cl_edit;
    private ConstraintLayout cl_recognition;
    private ConstraintLayout cl_heper_loading;
    private ConstraintLayout cl_edit_text;
    private ConstraintLayout group_fun_edit;
    private ConstraintLayout cl_network_tip;
    private Group group_fun_key;
    private Group group_recognition;


    private RobotChatViewModule robotChatViewModule;
    private SafeWebView swv_content;

    private SafeWebView swv_hyper_media;
    /**
     * The 12 is only a starting value; initView replaces it with the maximum ems of et_robot_text.
     */
    private int maxTextContentLength = 12;//文字内容最大长显示长度
    private EditText et_input_content;
    /**
     * Holds the full, untruncated question last passed to setTextContent; the edit-done handler
     * compares against it.
     */
    private String lastTextContent = "";

    @Override
    protected int initLayout() {
        return R.layout.nt_activity_robot_chatwindow;
    }

    /**
     * initView must run before initData, because initData passes voice_wave to the view module and
     * loadSnap draws into swv_hyper_media.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }


    /**
     * 初始化数据和网络监听
     */
    private void initData() {
        // 监听
        setOnNetWorkListener(this);

        // The view module is created with this activity so it can call back into the public
        // methods below.
        robotChatViewModule = new RobotChatViewModule(this);
        // 设置语音动画控件
        robotChatViewModule.setWaveView(voice_wave);

        // A missing extra only gives a null template id. The try keeps any failure here from
        // stopping the connection and snapshot steps that follow.
        try {
            // 获取自定义模板参数
            String templateId = getIntent().getStringExtra("templateId");
            robotChatViewModule.setTemplateId(templateId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The connection is started only after the template id is set on the view module.
        robotChatViewModule.initConnection();


        // 加载上一次的快照
        try {
            // requireNonNull throws when there is no global util; the catch turns that into a
            // skipped snapshot. Passing 10 also makes loadSnap save the snapshot again.
            if (!TextUtils.isEmpty(Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).snapHtml)) {
                loadSnap(GlobalUtilFactory.getGlobalUtil().snapUrl,
                        GlobalUtilFactory.getGlobalUtil().snapHtml, 10);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void initView() {
        // 关闭按钮
        btn_close_view = (ImageView) $(R.id.btn_close_view);
        btn_close_view.setOnClickListener(this);
        // 切换人工按钮
        btn_change_view = (ImageView) $(R.id.btn_change_view);
        btn_change_view.setOnClickListener(this);
        // The button is still bound to a listener, but its click branch does nothing.
        btn_change_view.setVisibility(View.GONE); // 默认隐藏切换人工按钮

        // 输入提问信息
        et_robot_text = (EditText) $(R.id.et_robot_text);
        // The display limit comes from the layout's maximum ems, so a layout change also changes
        // where checkTextContent truncates.
        maxTextContentLength = et_robot_text.getMaxEms();
        et_robot_text.addTextChangedListener(contentTextWatch);
        // 启用编辑输入提问信息
        btn_edit_enable = (ImageView) $(R.id.btn_edit_enable);
        btn_edit_enable.setOnClickListener(this);
        // 富文本答案
        swv_content = (SafeWebView) $(R.id.swv_content);
        // 打开键盘输入提问信息
        btn_keyboard = (ImageView) $(R.id.btn_keyboard);
        btn_keyboard.setOnClickListener(this);
        // 打开语音识别录入提问信息
        btn_voice = (ImageView) $(R.id.btn_voice);
        btn_voice.setOnClickListener(this);
        // 关闭键盘输入视图
        btn_voice_small = (ImageView) $(R.id.btn_voice_small);
        btn_voice_small.setOnClickListener(this);
        // 键盘和语音按钮组

        group_fun_key = (Group) $(R.id.group_fun_key);
        // 完成编辑输入提问
        btn_edit_done = (TextView) $(R.id.btn_edit_done);
        btn_edit_done.setOnClickListener(this);
        // 删除提问内容
        iv_clear_text = (ImageView) $(R.id.iv_clear_text);
        iv_clear_text.setOnClickListener(this);
        // 机器人主视图
        cl_robot_base = (ConstraintLayout) $(R.id.cl_robot_base);

        //当用户点击“输入”按钮进入自定义输入状态
        // 输入文字状态视图
        cl_edit = (ConstraintLayout) $(R.id.cl_edit);
        // 展示文字答案
        tv_content = (TextView) $(R.id.tv_content);

        /**
         * 当用户输入内容点击“语音”按钮识别输入
         */
        // 识别语音状态视图
        cl_recognition = (ConstraintLayout) $(R.id.cl_recognition);
        // 关闭语音识别视图
        btn_close_view_recognition = (ImageView) $(R.id.btn_close_view_recognition);
        btn_close_view_recognition.setOnClickListener(this);
        // 语音识别内容
        tv_recognition_content = (TextView) $(R.id.tv_recognition_content);
        // 语音识别提示信息
        tv_recognition_tip = (TextView) $(R.id.tv_recognition_tip);
        // 再次识别按钮
        btn_voice_again = (ImageView) $(R.id.btn_voice_again);
        btn_voice_again.setOnClickListener(this);
        // 再次识别文字
        tv_again = (TextView) $(R.id.tv_again);
        // 再次或识别按钮组
        group_recognition = (Group) $(R.id.group_recognition);
        // 识别完成按钮
        tv_recognize_done = (TextView) $(R.id.tv_recognize_done);
        tv_recognize_done.setOnClickListener(this);
        // 视图动画
        voice_wave = (RobotWaveView) $(R.id.voice_wave);
        /**
         * 富文本答案示例
         */
        swv_hyper_media = (SafeWebView) $(R.id.swv_hyper_media);

        /**
         * 当用户点击“键盘”按钮进入键盘输入状态
         */
        // 关闭键盘按钮
        btn_keyboard_icon = (ImageView) $(R.id.btn_keyboard_icon);
        btn_keyboard_icon.setOnClickListener(this);
        // 输入提问信息
        et_input_content = (EditText) $(R.id.et_input_content);
        group_fun_edit = (ConstraintLayout) $(R.id.group_fun_edit);
        btn_scroll = (ImageView) $(R.id.btn_scroll);
        btn_scroll.setOnClickListener(this);
        cl_edit_text = (ConstraintLayout) $(R.id.cl_edit_text);
        btn_send = (ImageView) $(R.id.btn_send);
        btn_send.setOnClickListener(this);

        //断网提示
        cl_network_tip = (ConstraintLayout) $(R.id.cl_network_tip);

        //loading界面
        cl_heper_loading = (ConstraintLayout) $(R.id.cl_heper_loading);
        btn_close_view_loading = (ImageView) $(R.id.btn_close_view_loading);
        btn_close_view_loading.setOnClickListener(this);
    }

    /**
     * 文字监听器
     */
    private TextWatcher contentTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // The edit button appears only when there is text and cl_edit has no background. The
        // edit-enable click sets that background and the edit-done click clears it, so the button
        // stays hidden while editing.
        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString().trim();

            Drawable background = cl_edit.getBackground();
            if (!TextUtils.isEmpty(content) && background == null) {
                btn_edit_enable.setVisibility(View.VISIBLE);
            } else {
                btn_edit_enable.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 点击事件处理
     *
     * @param v 哪个view
     */
    @Override
    public void onClick(View v) {

        // Clicks are dispatched by comparing view ids in an if-else chain; ids not listed are
        // ignored.
        int id = v.getId();
        if (id == R.id.btn_close_view) {
            closeRobotChatWindow();
        } else if (id == R.id.btn_change_view) {
            // 无操作
        } else if (id == R.id.btn_edit_enable) {
            //更改上面的状态
            et_robot_text.setFocusableInTouchMode(true);
            et_robot_text.setEnabled(true);
            btn_edit_enable.setVisibility(View.GONE);
            iv_clear_text.setVisibility(View.VISIBLE);
            btn_edit_done.setVisibility(View.VISIBLE);
            cl_edit.setBackgroundResource(R.drawable.robot_content_shape);
        } else if (id == R.id.btn_keyboard) {
            // The keyboard panel is toggled, and the small voice button takes the place of the key
            // group.
            switchView(cl_edit_text);
            btn_voice_small.setVisibility(View.VISIBLE);
            group_fun_key.setVisibility(View.GONE);
        } else if (id == R.id.btn_voice) {
            //开始语音
            boolean enableRecognize = robotChatViewModule.startRecognize();
            if (enableRecognize) {
                cl_recognition.setVisibility(View.VISIBLE);
                cl_robot_base.setVisibility(View.GONE);
            }
        } else if (id == R.id.btn_voice_small) {
            switchView(cl_edit_text);
            //关闭键盘
            closeKeyboard();
            btn_voice_small.setVisibility(View.GONE);
            group_fun_key.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_close_view_recognition) {

            cl_recognition.setVisibility(View.GONE);
            cl_robot_base.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_voice_again) {

            // On a retry the done button and wave are shown again and the placeholder text is
            // restored, undoing what recognizeError changed.
            boolean visible = robotChatViewModule.startRecognize();
            if (visible) {
                group_recognition.setVisibility(View.INVISIBLE);
                tv_recognize_done.setVisibility(View.VISIBLE);
                voice_wave.setVisibility(View.VISIBLE);
                tv_recognition_content.setText(R.string.robot_recegnition_content);
            }
        } else if (id == R.id.btn_keyboard_icon) {
            // 无操作
        } else if (id == R.id.btn_scroll) {

            // Toggles the function panel between shown and hidden.
            switchView(group_fun_edit);
        } else if (id == R.id.btn_edit_done) {
            // Leaving edit mode locks the field again, restores the edit button and clears the
            // background, so the text watcher can show the edit button again.
            et_robot_text.setFocusableInTouchMode(false);
            et_robot_text.setEnabled(false);
            btn_edit_enable.setVisibility(View.VISIBLE);
            btn_edit_done.setVisibility(View.GONE);
            iv_clear_text.setVisibility(View.GONE);
            cl_edit.setBackground(null);
            String editedText = et_robot_text.getText().toString();
            // The field shows the truncated form of lastTextContent. If the edited text still
            // equals that form, nothing was changed and the full original is sent; otherwise the
            // edited text is sent, with source 1.
            setTextContent(editedText.equals(checkTextContent(lastTextContent)) ? lastTextContent : editedText, 1);
            //提交请求
        } else if (id == R.id.btn_send) {

            // Input is trimmed, and blank input is ignored. The field is cleared before sending,
            // with source 2.
            String content = et_input_content.getText().toString().trim();

            if (!TextUtils.isEmpty(content)) {
                et_input_content.setText("");
                closeKeyboard();
                setTextContent(content, 2);
            }
        } else if (id == R.id.iv_clear_text) {
            et_robot_text.setText("");
            iv_clear_text.setVisibility(View.GONE);
        } else if (id == R.id.tv_recognize_done) {
            // The loading panel is shown before recognition stops; it is hidden later by
            // setMsgLoaded or by its own close button.
            cl_heper_loading.setVisibility(View.VISIBLE);
            robotChatViewModule.stopRecognize();
            closeRecognitionView();
        } else if (id == R.id.btn_close_view_loading) {
            cl_heper_loading.setVisibility(View.GONE);
        }

    }


    /**
     * Width is estimated with each CJK character counting 1 and each other character 1/2, using
     * integer division, so 3 Latin letters count as 1. With a limit of 12, 20 Chinese characters
     * give 0/2 + 20 = 20 > 12, so the text is cut to 12 characters and "..." is appended.
     */
    private String checkTextContent(String content) {
        //占一个长度
        int ziCount = findChineseCount(content);
        //占半个长度
        int yingCount = content.length() - ziCount;

        if (yingCount / 2 + ziCount > maxTextContentLength) {
            // The cut length is the limit plus yingCount, capped at the string length. With 10
            // Chinese characters and 6 Latin ones, 6/2 + 10 = 13 > 12 and min(16, 18) = 16, so the
            // whole text is kept and only "..." is added.
            content = content.substring(0, Math.min(content.length(), maxTextContentLength + yingCount));
            content = content + "...";
        }
        return content;
    }

    /**
     * 设置提示内容
     *
     * @param result 设置内容
     * @param loc    调用来源, 为6时不发送消息
     */
    public void setTextContent(String result, int loc) {
        // The full text is stored before truncation, so it can be sent or compared later while the
        // field shows a shortened copy.
        lastTextContent = result;
        et_robot_text.setText(checkTextContent(result));
        cl_heper_loading.setVisibility(View.VISIBLE);
        // Source 6 only shows the text; every other source also sends it.
        if (6 != loc) {
            robotChatViewModule.sendMessage(result);
        }

    }

    /**
     * 设置答案内容
     *
     * @param result 放回内容
     */
    public void setTextReceive(String result) {

        // Plain-text answers hide the rich web view; updateHypermeida does the reverse.
        swv_content.setVisibility(View.GONE);
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(result);

    }


    /**
     * 返回内容中得中文
     *
     * @param result 返回str 中的中文个数
     * @return 中文个数
     */
    private int findChineseCount(String result) {

        // The class covers the basic CJK Unified Ideographs range, U+4E00 to U+9FA5. Each match is
        // one character, so the loop counts those characters.
        String regEx = "[\u4e00-\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(result);
        int count = 0;
        while (m.find()) {
            count += 1;
        }
        return count;
    }


    /**
     * INVISIBLE counts as not visible here, so such a view becomes VISIBLE; a visible view becomes
     * GONE.
     */
    private void switchView(View view) {

        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);

        } else {
            view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 关闭窗口操作
     */
    private void closeRobotChatWindow() {
        // 逻辑处理
        robotChatViewModule.closeWindow();
        // 置空数据模型
        robotChatViewModule = null;
        // 关闭窗口
        finish();
    }

    /**
     * Restores the base view. It is public so that code outside this activity can also close the
     * recognition panel.
     */
    public void closeRecognitionView() {
        cl_recognition.setVisibility(View.GONE);
        cl_robot_base.setVisibility(View.VISIBLE);
    }

    /**
     * The done button and wave are set INVISIBLE rather than GONE, so the layout keeps their space
     * while the retry group is shown.
     */
    public void recognizeError() {

        group_recognition.setVisibility(View.VISIBLE);
        tv_recognition_content.setText("抱歉, 未能识别您说的内容");
        tv_recognize_done.setVisibility(View.INVISIBLE);
        voice_wave.setVisibility(View.INVISIBLE);
    }


    /**
     * Wi-Fi and mobile callbacks both just hide the network tip.
     */
    @Override
    public void onWIFI() {
        netWorkAvailable();
    }

    @Override
    public void onMOBILE() {
        netWorkAvailable();
    }

    @Override
    public void onERROR() {
        netWorkUnavailable();
    }

    private void netWorkAvailable() {
        cl_network_tip.setVisibility(View.GONE);

    }

    private void netWorkUnavailable() {
        cl_network_tip.setVisibility(View.VISIBLE);
    }

    /**
     * An empty snapUrl does nothing. Only locMark 10, which initData passes, also saves the
     * snapshot through the view module.
     */
    public void loadSnap(String snapUrl, String srcHtml, int locMark) {
        if (!TextUtils.isEmpty(snapUrl)) {
            new NHyperMsg(swv_hyper_media, snapUrl, srcHtml);
            // 需要保存的数据
            if (locMark == 10) {
                robotChatViewModule.saveSnap(snapUrl, srcHtml);
            }

        }
    }

    /**
     * Both the URL and the HTML must be non-empty; otherwise the current answer view is left
     * unchanged.
     */
    public void updateHypermeida(String hyperurl, String hyperhtml) {

        //更新富文本超媒体
        if (!TextUtils.isEmpty(hyperurl) && !TextUtils.isEmpty(hyperhtml)) {

            new NHyperMsg(swv_content, hyperurl, hyperhtml);
            swv_content.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
        }
    }

    /**
     * The loading panel is hidden 1000 ms later, posted on its own view, not at once.
     */
    public void setMsgLoaded() {
        //关闭loading动画

        cl_heper_loading.postDelayed(new Runnable() {
            @Override
            public void run() {
                cl_heper_loading.setVisibility(View.GONE);
            }
        }, 1000);
    }


    private void closeKeyboard() {
        // peekDecorView returns null before the window's decor exists; in that case, or when no
        // input manager is found, nothing is hidden.
        View localView = getWindow().peekDecorView();
        if (localView != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputmanger != null) {
                inputmanger.hideSoftInputFromWindow(localView.getWindowToken(), 0);
            }
        }
    }
}
