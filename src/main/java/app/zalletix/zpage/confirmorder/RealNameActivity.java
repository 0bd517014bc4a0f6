/*
 * Collects a real name and an ID card number, optionally pre-filled from a RealNameResult passed
 * in, and on save broadcasts the filled result through AppEventBus instead of setResult. This
 * means any listener for that event code gets it, not only the activity that opened this screen.
 */
package app.zalletix.zpage.confirmorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.event.AppEventBus;
import app.zalletix.entity.resulte.RealNameResult;

/**
 * The buyer's real name and ID card number, which cross-border goods need; "保存" hands them back
 * to the order confirmation (event code 7). Extra REAL_NAME_ID: an entry to change.
 */
public class RealNameActivity extends BaseActivity {
    /**
     * Intent extra key for an existing RealNameResult to edit; when absent, the fields start empty
     * and saving builds a new object.
     */
    public static final String REAL_NAME_ID = "real_name_id";
    /**
     * Only the trimmed length is checked against this value; the characters themselves are not
     * validated.
     */
    private static final int ID_CARD_LENGTH = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_real_name, 0);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("实名认证");
        findViewById(R.id.ibt_back).setOnClickListener(v -> finish());
        EditText name = findViewById(R.id.et_name);
        EditText idCard = findViewById(R.id.et_id_card);
        RealNameResult result = (RealNameResult) getIntent().getSerializableExtra(REAL_NAME_ID);
        if (result != null) {
            name.setText(result.getName());
            idCard.setText(result.getIdCardNo());
        }
        findViewById(R.id.save).setOnClickListener(v -> {
            String n = name.getText().toString().trim();
            String card = idCard.getText().toString().trim();
            // Checks run in order: an empty trimmed name is reported first, and only then the card
            // length. The screen stays open until both pass.
            if (TextUtils.isEmpty(n)) {
                ToastCenter.init().showCenter("请输入真实姓名");
            } else if (card.length() != ID_CARD_LENGTH) {
                ToastCenter.init().showCenter("请输入18位身份证号");
            } else {
                // When editing, the object that was passed in is updated in place, so any fields
                // it carries besides name and card number go back with it unchanged.
                RealNameResult entered = result != null ? result : new RealNameResult();
                entered.setName(n);
                entered.setIdCardNo(card);
                AppEventBus.getInstance().post(7, entered);
                // Finishing right after the post means the result has to be picked up by an event
                // listener; nothing is returned through setResult.
                finish();
            }
        });
    }
}
