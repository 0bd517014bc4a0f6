package app.zalletix.zpage.store.adapter;

public class StorePrimaryClassifyAdapter {
}
