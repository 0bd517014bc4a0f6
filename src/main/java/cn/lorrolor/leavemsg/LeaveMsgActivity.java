/*
 * Builds a leave-message form from the conversation manager's leaveMsgSettingList, with one
 * EditText per item whose show flag is 1. On submit it collects the trimmed texts into a JSON
 * object keyed by item title, adds the template and site ids, and passes the string to
 * NSDKMsgUtils.sendLeaveMsg before finishing.
 */
package cn.lorrolor.leavemsg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.conversation.msgutil.LeaveMsgSettingBody;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

/**
 * Leave a message when no agent is online: one field per shown item of the site's leave-message
 * settings; required ones must be filled. The message goes to the settings server.
 */
public class LeaveMsgActivity extends NBaseActivity {
    /**
     * items and fields are parallel lists: field i holds the input for items.get(i), and submit
     * pairs them by index.
     */
    private final List<LeaveMsgSettingBody> items = new ArrayList<>();
    private final List<EditText> fields = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.nt_activity_form_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout form = findViewById(R.id.chat_area);
        TextView title = new TextView(this);
        title.setText(R.string.xn_leave_message);
        form.addView(title);
        NConversationManager manager = NSDKMsgUtils.getInstance().getConversationManager();
        // Without a manager or a settings list, the form has only the submit button, and submit
        // then sends just the template and site ids.
        if (manager != null && manager.leaveMsgSettingList != null) {
            for (LeaveMsgSettingBody body : manager.leaveMsgSettingList) {
                if (body.show != 1) {
                    continue;
                }
                items.add(body);
                EditText field = new EditText(this);
                // Required items are marked by appending " *" to the hint; for example, title
                // Phone becomes the hint Phone *.
                field.setHint(body.required == 1 ? body.title + " *" : body.title);
                // The item's stored value pre-fills the field, so any preset text is submitted
                // unless the visitor edits it.
                field.setText(body.value);
                form.addView(field);
                fields.add(field);
            }
        }
        Button submit = new Button(this);
        submit.setId(R.id.confirm);
        submit.setText(R.string.xn_confirm);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        form.addView(submit);
    }

    private void submit() {
        JSONObject info = new JSONObject();
        try {
            for (int i = 0; i < items.size(); i++) {
                String text = fields.get(i).getText().toString().trim();
                // The first required field that is empty or only spaces shows a toast and returns.
                // Nothing is sent and the screen stays open.
                if (items.get(i).required == 1 && TextUtils.isEmpty(text)) {
                    ToastUtils.getInstance().showToast(this, getString(R.string.xn_toast_errorinput));
                    return;
                }
                // Titles are the keys, so when two items share a title only the later text is
                // kept.
                info.put(items.get(i).title, text);
            }
            GlobalUtil util = GlobalUtilFactory.getGlobalUtil();
            // These keys are put after the items, so an item titled templateid or siteid is
            // overwritten.
            info.put("templateid", util == null ? "" : util.templateId);
            info.put("siteid", GlobalUtilFactory.siteId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If building the JSON threw, the error was only logged and whatever was put so far is
        // still sent.
        NSDKMsgUtils.getInstance().sendLeaveMsg(info.toString());
        finish();
    }
}
