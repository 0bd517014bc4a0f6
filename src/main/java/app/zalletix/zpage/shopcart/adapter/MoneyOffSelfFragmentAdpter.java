package app.zalletix.zpage.shopcart.adapter;

/**
 * Held by the full-reduction top-up screen for its tab pages; the screen builds its pages itself.
 */
public class MoneyOffSelfFragmentAdpter {
}
