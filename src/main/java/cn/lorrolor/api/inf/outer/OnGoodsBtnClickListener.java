/*
 * Callback that receives the card's layout plus the detail url, title, price and image strings.
 */
package cn.lorrolor.api.inf.outer;

import android.widget.RelativeLayout;

/**
 * Told when the goods card in the chat window is tapped.
 */
public interface OnGoodsBtnClickListener {
    void onGoodsBtnClickListener(RelativeLayout layout, String detailUrl, String title, String price, String img);
}
