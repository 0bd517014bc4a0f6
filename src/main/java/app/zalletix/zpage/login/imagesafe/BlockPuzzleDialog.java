/*
 * A fresh puzzle draws a random token and gap position, lays out the gap and block by layout
 * weights, and resets the slider. Moving the slider moves the block, and releasing it checks the
 * drop against the gap. Success dismisses and passes a CaptchaBean with the token and a JSON point
 * to the listener; a miss shows a retry tip and calls newPuzzle(), so each attempt faces a new gap
 * and token. show() refuses to open over a finishing activity.
 */
package app.zalletix.zpage.login.imagesafe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;
import java.util.UUID;

import app.zalletix.R;
import app.zalletix.model.javabean.SMSBody;

/**
 * Slider check shown before an SMS code is sent: the block must be slid into the gap of the
 * picture. A drop within the tolerance solves it and hands the listener the puzzle's token and
 * the drop point; a miss shows a new gap.
 */
public class BlockPuzzleDialog extends Dialog {
    /** Steps of the slider track; the gap and the block are each GAP_WIDTH steps wide. */
    private static final int TRACK = 100;
    private static final int GAP_WIDTH = 10;
    /**
     * Greatest distance in steps between drop and gap that still passes; a gap at 42 accepts drops
     * from 39 to 45.
     */
    private static final int TOLERANCE = 3;

    /**
     * Read only by show(); it may be null, and then show() always goes ahead.
     */
    private final Activity activity;
    private final Random random = new Random();
    private OnBlockPuzzleListener listener;
    private View gapBefore, gapAfter, blockBefore, blockAfter;
    private TextView tvTips;
    private SeekBar seekBar;
    /**
     * Renewed with every puzzle, so a result always carries the token of the gap actually solved.
     */
    private String token;
    /**
     * Step of the gap's left edge, compared against the slider's progress on release.
     */
    private int gapStart;

    public interface OnBlockPuzzleListener {
        void onResultsClick(SMSBody.CaptchaBean captchaBean);
    }

    public BlockPuzzleDialog(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    public void setOnBlockPuzzleListener(OnBlockPuzzleListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_block_puzzle);
        gapBefore = findViewById(R.id.v_block_puzzle_gap_before);
        gapAfter = findViewById(R.id.v_block_puzzle_gap_after);
        blockBefore = findViewById(R.id.v_block_puzzle_block_before);
        blockAfter = findViewById(R.id.v_block_puzzle_block_after);
        tvTips = findViewById(R.id.tv_block_puzzle_tips);
        seekBar = findViewById(R.id.sb_block_puzzle);
        // Max is 100 - 10 = 90, so the block's left edge can reach any step from 0 to 90 while its
        // right edge stays within the track.
        seekBar.setMax(TRACK - GAP_WIDTH);
        findViewById(R.id.iv_block_puzzle_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.iv_block_puzzle_refresh).setOnClickListener(v -> newPuzzle());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // setProgress(0) notifies here only when the progress actually changes, which is
                // why newPuzzle() also places the block itself.
                place(blockBefore, blockAfter, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The drop is judged only on release, not while dragging.
                check(bar.getProgress());
            }
        });
        // Must follow the lookups above, since newPuzzle() lays out the gap and block views and
        // resets seekBar.
        newPuzzle();
    }

    private void newPuzzle() {
        token = UUID.randomUUID().toString();
        // nextInt(100 - 10 - 20) gives 0 to 69, so the gap starts at step 20 to 89, clear of the
        // block's starting place at 0.
        gapStart = 20 + random.nextInt(TRACK - GAP_WIDTH - 20);
        place(gapBefore, gapAfter, gapStart);
        seekBar.setProgress(0);
        place(blockBefore, blockAfter, 0);
    }

    /** Lays a piece GAP_WIDTH steps wide at the given step by the weights of its two spacers. */
    private void place(View before, View after, int start) {
        ((LinearLayout.LayoutParams) before.getLayoutParams()).weight = start;
        ((LinearLayout.LayoutParams) after.getLayoutParams()).weight = TRACK - GAP_WIDTH - start;
        // requestLayout propagates up to the shared parent, which re-measures both spacers. Start
        // 30 gives spacer weights 30 and 60, leaving the piece its 10 of the 100 steps from step
        // 30.
        before.requestLayout();
    }

    private void check(int drop) {
        // With gapStart 50, drops 47 and 53 pass and 54 fails.
        if (Math.abs(drop - gapStart) <= TOLERANCE) {
            tvTips.setText("验证成功");
            dismiss();
            if (listener != null) {
                listener.onResultsClick(new SMSBody.CaptchaBean("blockPuzzle", token,
                        "{\"x\":" + drop + ",\"y\":5}"));
            }
        } else {
            tvTips.setText("验证失败，请重试");
            // A miss renews token and gap and returns the slider to 0, while the failure tip stays
            // visible.
            newPuzzle();
        }
    }

    @Override
    public void show() {
        // Showing a dialog over a finishing activity can fail with a bad window token, so the call
        // is skipped; a null activity does not block showing.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        super.show();
    }
}
