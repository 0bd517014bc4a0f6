/*
 * Displays a status line and a body text handed in by the caller, under a fixed title, and closes
 * when the confirm button is pressed. Callers open it through start(), which stores both strings
 * under the extra keys that initView() reads back, so the two sides must use the same keys.
 */
package app.zalletix.zpage.leader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import butterknife.BindView;
import butterknife.OnClick;

/** Shows where a group-leader application stands (pending review, or rejected). */
public class ApplyResultActivity extends BaseActivity {
    /**
     * Shared by start() and initView(); an absent extra reads back as null, and
     * TextView.setText(null) shows empty text.
     */
    private static final String EXTRA_STATUS = "status";
    private static final String EXTRA_CONTENT = "content";

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_content)
    TextView tv_content;

    public static void start(Context context, String status, String content) {
        Intent intent = new Intent(context, ApplyResultActivity.class);
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_CONTENT, content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the content layout and the default title-bar layout go to the BaseActivity
        // overload.
        onCreate(savedInstanceState, R.layout.activity_apply_result, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("申请团长");
        tv_status.setText(getIntent().getStringExtra(EXTRA_STATUS));
        tv_content.setText(getIntent().getStringExtra(EXTRA_CONTENT));
    }

    @OnClick(R.id.btn_confirm)
    public void onClick(View view) {
        finish();
    }
}
