/*
 * Single callback that takes whether recording a share succeeded.
 */
package app.zalletix.presenter.store;

/**
 * 分享记录回调
 */
public interface ShareView {
    void userSharing(Boolean isSuccess);
}
