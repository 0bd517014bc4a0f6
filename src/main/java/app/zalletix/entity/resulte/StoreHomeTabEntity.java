/*
 * Pairs a home-page tab title with the DecorationFragment shown under it; both are set after
 * construction and start as null.
 */
package app.zalletix.entity.resulte;

import app.zalletix.zpage.decoration.DecorationFragment;

/**
 * 首页的一个装修页签
 */
public class StoreHomeTabEntity {
    private String title;
    private DecorationFragment fragment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DecorationFragment getFragment() {
        return fragment;
    }

    public void setFragment(DecorationFragment fragment) {
        this.fragment = fragment;
    }
}
