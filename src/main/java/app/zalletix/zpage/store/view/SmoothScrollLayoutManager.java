package app.zalletix.zpage.store.view;

public class SmoothScrollLayoutManager {
}
