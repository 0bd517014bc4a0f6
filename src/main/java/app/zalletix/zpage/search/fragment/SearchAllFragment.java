package app.zalletix.zpage.search.fragment;

public class SearchAllFragment {
}
