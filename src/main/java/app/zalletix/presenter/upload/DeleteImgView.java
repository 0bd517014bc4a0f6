/*
 * Single callback that takes the message returned after an image is deleted.
 */
package app.zalletix.presenter.upload;

/**
 * View of deleting an uploaded image.
 */
public interface DeleteImgView {
    void deleteImg(String msg);
}
