package app.zalletix.zpage.store.fragment;

public class StoreServiceFragment {
}
