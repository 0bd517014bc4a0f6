/*
 * Each membership card is a LinearLayout with four texts. mark sets the card's selected state and
 * gives its texts one colour resource when chosen and another otherwise. getYear, getMonth and
 * getDay each mark exactly one card as chosen and the other two as not, then copy the chosen
 * card's third text into pay. getDefaultYear marks only the year card, which sets up the starting
 * state.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

/**
 * Marks the chosen membership period card (year, month or trial) as selected and the others as
 * not, and shows the chosen card's price (its third text) as the amount to pay.
 */
public class SelectView {

    /**
     * setSelected lets a state-list background on the card show the chosen look. The colour is
     * looked up once and applied to every text passed in.
     */
    private void mark(Context context, boolean selected, LinearLayout card, TextView... texts) {
        card.setSelected(selected);
        int color = context.getResources().getColor(selected ? R.color.color_d7000f : R.color.tv_color_222);
        for (TextView t : texts) {
            t.setTextColor(color);
        }
    }

    /**
     * The month and trial cards are left untouched, so the result looks right only while neither
     * of them is marked selected.
     */
    public void getDefaultYear(Context context, LinearLayout year, TextView y1, TextView y2, TextView y3, TextView y4, TextView pay) {
        mark(context, true, year, y1, y2, y3, y4);
        // pay receives the text itself, so it shows exactly what the third view currently
        // displays.
        pay.setText(y3.getText());
    }

    public void getYear(Context context, LinearLayout year, TextView y1, TextView y2, TextView y3, TextView y4,
                        LinearLayout month, TextView m1, TextView m2, TextView m3, TextView m4,
                        LinearLayout day, TextView d1, TextView d2, TextView d3, TextView d4, TextView pay) {
        mark(context, true, year, y1, y2, y3, y4);
        mark(context, false, month, m1, m2, m3, m4);
        mark(context, false, day, d1, d2, d3, d4);
        pay.setText(y3.getText());
    }

    public void getMonth(Context context, LinearLayout year, TextView y1, TextView y2, TextView y3, TextView y4,
                         LinearLayout month, TextView m1, TextView m2, TextView m3, TextView m4,
                         LinearLayout day, TextView d1, TextView d2, TextView d3, TextView d4, TextView pay) {
        mark(context, false, year, y1, y2, y3, y4);
        mark(context, true, month, m1, m2, m3, m4);
        mark(context, false, day, d1, d2, d3, d4);
        // The month card's third text, its price, is copied unchanged into pay.
        pay.setText(m3.getText());
    }

    public void getDay(Context context, LinearLayout year, TextView y1, TextView y2, TextView y3, TextView y4,
                       LinearLayout month, TextView m1, TextView m2, TextView m3, TextView m4,
                       LinearLayout day, TextView d1, TextView d2, TextView d3, TextView d4, TextView pay) {
        mark(context, false, year, y1, y2, y3, y4);
        mark(context, false, month, m1, m2, m3, m4);
        mark(context, true, day, d1, d2, d3, d4);
        pay.setText(d3.getText());
    }
}
