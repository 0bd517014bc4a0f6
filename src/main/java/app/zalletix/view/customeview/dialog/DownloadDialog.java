/*
 * Full-width progress dialog for a download that cannot be cancelled. BaseVersionDialog supplies
 * the layout and style, init binds the progress bar and label and fixes the maximum at 100, and
 * setPercent pushes one percentage onto both.
 */
package app.zalletix.view.customeview.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;

public class DownloadDialog extends BaseVersionDialog{
    private ProgressBar progressBar;
    private TextView tv_progress;

    public DownloadDialog(Context context) {
        super(context, R.layout.dialog_download, R.style.dialog_common);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        init();
    }

    @Override
    public void init() {
        super.init();
        tv_progress = (TextView) findViewById(R.id.tv_progress);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        setMax(100);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The parameter is the bar's upper bound, not a progress value; nothing happens while the bar
     * is unbound.
     */
    public void setMax(int progress) {
        if (progressBar != null) {
            progressBar.setMax(progress);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * Posts the work to the label's message queue so it runs on the UI thread. For example, p = 42
     * shows "更新进度:42%" and moves the bar to 42 of 100.
     */
    @SuppressLint("SetTextI18n")
    public void setPercent(final int p) {
        tv_progress.post(() -> {
            if (tv_progress != null) {
                tv_progress.setText("更新进度:" + p + "%");
            }
            setProgress(p);
        });
    }
}
