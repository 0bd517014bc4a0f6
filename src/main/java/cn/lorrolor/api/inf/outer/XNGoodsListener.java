/*
 * Callback that receives the card's layout with its description, price and image strings.
 */
package cn.lorrolor.api.inf.outer;

import android.widget.RelativeLayout;

/**
 * Lets the app fill the goods card's extra views.
 */
public interface XNGoodsListener {
    void setGoodsExtraUIListener(RelativeLayout layout, String desc, String price, String img);
}
