/*
 * Builds the rating form at runtime. onCreate adds a title and loads the evaluation configs on a
 * pool thread, then posts the result to the main thread. There show adds one titled radio group
 * per item, then a remark field and a submit button. submit turns each checked option into an
 * NtEvaluation entry, derives the satisfaction value from the first kept item, and hands
 * everything to NSDKMsgUtils.sendValuationMsg before closing with RESULT_OK.
 */
package cn.lorrolor.evaluation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.send.RemoteEvaluationConversion;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.settings.EvaluateInfo;
import cn.lorrolor.settings.NEvaluationConfig;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import com.lorrolor.xnchatui.R;

/**
 * Rating the agent: the site's evaluation items (loaded from the settings server), one choice
 * each and a remark; the first item's choice is the satisfaction level sent with the rating.
 */
public class EvaluationActivity extends NBaseActivity {
    /**
     * infos and groups are parallel lists: entry i of each belongs to the same item. submit relies
     * on this when it pairs them by index.
     */
    private final List<EvaluateInfo> infos = new ArrayList<>();
    private final List<RadioGroup> groups = new ArrayList<>();
    private LinearLayout form;
    private EditText remark;

    @Override
    protected int initLayout() {
        return R.layout.nt_activity_form_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        form = findViewById(R.id.chat_area);
        TextView title = new TextView(this);
        title.setText(R.string.xn_function_conversation_evaluate);
        form.addView(title);
        final GlobalUtil util = GlobalUtilFactory.getGlobalUtil();
        final String templateId = util == null ? "" : util.templateId;
        // The load runs on a pool thread and the result is posted back to the main looper, because
        // views may only be touched on the main thread. The template id is read beforehand and
        // captured for the worker.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList<EvaluateInfo> loaded = new NEvaluationConfig(GlobalUtilFactory.siteId, templateId)
                        .getEvaluationConfigs();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        show(loaded);
                    }
                });
            }
        });
    }

    private void show(List<EvaluateInfo> loaded) {
        // A null result still builds the remark and submit controls, so a rating can be sent with
        // no items.
        if (loaded != null) {
            for (EvaluateInfo info : loaded) {
                // Items without options get no group and are not added to infos, which keeps infos
                // and groups aligned.
                if (info.content == null || info.content.isEmpty()) {
                    continue;
                }
                infos.add(info);
                TextView itemTitle = new TextView(this);
                itemTitle.setText(info.itemTitle);
                form.addView(itemTitle);
                RadioGroup group = new RadioGroup(this);
                for (int i = 0; i < info.content.size(); i++) {
                    RadioButton option = new RadioButton(this);
                    // RadioGroup.check works by view id, so each option needs its own generated
                    // id.
                    option.setId(View.generateViewId());
                    option.setText(info.content.get(i));
                    group.addView(option);
                    // An option is preselected when its isDefault entry is 1. If several entries
                    // are 1, each check replaces the previous one, so the last one wins. A null or
                    // shorter isDefault list simply leaves the remaining options without a
                    // default.
                    if (info.isDefault != null && i < info.isDefault.size() && info.isDefault.get(i) == 1) {
                        group.check(option.getId());
                    }
                }
                form.addView(group);
                groups.add(group);
            }
        }
        // The remark and the submit button exist only after show has run, so submit can never run
        // before remark is set.
        remark = new EditText(this);
        form.addView(remark);
        Button submit = new Button(this);
        submit.setId(R.id.confirm);
        submit.setText(R.string.xn_valuation_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        form.addView(submit);
    }

    private void submit() {
        int satis = 0;
        List<RemoteEvaluationConversion.NtEvaluation> chosen = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            RadioGroup group = groups.get(i);
            // With nothing checked, the id is -1 and findViewById finds no view. indexOfChild then
            // gives -1, and the item is skipped.
            int index = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
            if (index < 0) {
                continue;
            }
            EvaluateInfo info = infos.get(i);
            // The value sent is the option id at the checked position, or the 0-based position
            // itself when there is no such id. Picking the second option gives optionId.get(1), or
            // "1" when the item has no ids.
            String value = info.optionId != null && index < info.optionId.size() ? info.optionId.get(index)
                    : String.valueOf(index);
            // Only the first kept item sets satis, and only if it was answered; otherwise satis
            // stays 0. With ids ["5","4","3"] and the second option picked, satis is 4. Without
            // ids it is 1, the raw index.
            if (i == 0) {
                try {
                    satis = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    // A non-numeric id falls back to the 1-based position. For example, id "good"
                    // at index 1 gives satis 2.
                    satis = index + 1;
                }
            }
            // Each answered item is sent with its itemId and the chosen value; unanswered items
            // are left out entirely.
            chosen.add(new RemoteEvaluationConversion.NtEvaluation(info.itemId, value));
        }
        NSDKMsgUtils.getInstance().sendValuationMsg(satis, remark.getText().toString(),
                chosen.toArray(new RemoteEvaluationConversion.NtEvaluation[0]));
        setResult(RESULT_OK);
        finish();
    }
}
