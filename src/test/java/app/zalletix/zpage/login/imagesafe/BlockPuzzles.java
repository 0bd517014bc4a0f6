/*
 * Plays the slider check in tests: it finds the BlockPuzzleDialog on screen and drags its seek bar
 * to the gap's position plus an offset.
 */
package app.zalletix.zpage.login.imagesafe;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.zalletix.R;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Acts as the user on the slider check: drags the block to where the gap is shown (or off it).
 */
public class BlockPuzzles {

    /** The slider check on screen now. */
    public static Dialog showing() {
        Dialog dialog = null;
        // Keeps the last matching dialog still showing, so after several checks the newest one on
        // screen is used.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof BlockPuzzleDialog && shown.isShowing()) dialog = shown;
        }
        assertNotNull("no slider check shown", dialog);
        assertTrue("slider check not showing", dialog.isShowing());
        return dialog;
    }

    /** Drops the block off the gap by the given steps (0 solves it). */
    public static void drop(Dialog dialog, int offset) {
        // The gap's position is the weight of the spacer before it, cut to an int. A weight of 37
        // with offset 0 sets progress 37; offset 5 sets 42.
        int gap = (int) ((LinearLayout.LayoutParams) dialog.findViewById(R.id.v_block_puzzle_gap_before).getLayoutParams()).weight;
        SeekBar bar = dialog.findViewById(R.id.sb_block_puzzle);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // Start, set, then stop mimics a drag, so the listener sees the final progress when
        // tracking stops.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(gap + offset);
        listener.onStopTrackingTouch(bar);
    }

    public static void solve() {
        drop(showing(), 0);
    }
}
