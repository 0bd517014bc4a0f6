package app.zalletix.zpage.search.adapter;

public class ConstellationAdapter {
}
