package app.zalletix.zpage.prodetails.widget;

public class SortComparator {
}
