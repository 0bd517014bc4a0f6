package app.zalletix.zpage.search.adapter;

public class SearchFragmentAdapter {
}
