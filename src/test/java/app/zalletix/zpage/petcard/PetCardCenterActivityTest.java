/*
 * Walks from the me tab to the customer's bound cards and on to one card's transactions. Both
 * lists are RecyclerViews and are read only after the test forces a layout, because their rows
 * exist as children only once they are laid out. The transactions screen is built from the very
 * intent the card row started, so whatever the row put in it reaches the detail screen.
 */
package app.zalletix.zpage.petcard;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.MainActivity;
import app.zalletix.zpage.me.MeTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bound pet cards from the me tab, and a card's transactions.
 */
public class PetCardCenterActivityTest extends MeTestBase {

    /**
     * Measures with unspecified size, then lays the list out at a phone-sized 1080 by 1920. The
     * adapter then places rows as children, so getChildAt(0) returns a bound row.
     */
    private RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void theMeTabOpensTheBoundCardsAndTheirTransactions() {
        logIn("13800138000");
        // a customer with a bound card goes to the cards, not to binding one
        MainActivity main = openMeTab();
        main.findViewById(R.id.rl_fragment_me_my_value_card).performClick();
        PetCardCenterActivity center = next(main, PetCardCenterActivity.class);
        // Exactly one card must be listed for this customer, and its number label must carry the
        // 卡号 prefix.
        RecyclerView cards = laidOut(center.findViewById(R.id.rv_card_list_useful));
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals("卡号 PC880001", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_card_no)).getText().toString());

        cards.getChildAt(0).performClick();
        Intent trades = shadowOf(center).getNextStartedActivity();
        assertEquals(CardTradeDetailActivity.class.getName(), trades.getComponent().getClassName());
        // The started intent is built into a real activity rather than only inspected, so the
        // transactions load from the card it names.
        CardTradeDetailActivity detail = Robolectric.buildActivity(CardTradeDetailActivity.class, trades).setup().get();
        settle();
        RecyclerView rows = laidOut(detail.findViewById(R.id.rv_card_trade_detail));
        // Two transactions are listed, and the first row's amount is shown signed with two
        // decimals.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("-25.80", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_money_trade)).getText().toString());
    }
}
