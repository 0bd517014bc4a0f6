package app.zalletix.zpage.prodetails.widget;

/**
 * Kept by the banner for switching between its video and picture pages; the banner does the
 * switching itself (its page listener), so this holds nothing.
 */
public class ViewSwitcherHelper {
}
