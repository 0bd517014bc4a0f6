/*
 * Single callback reporting IM availability together with an integer status code.
 */
package cn.lorrolor.manager.io;

public interface OnImStatusChangeListener {
    void onImStatus(boolean isImAvaliable, int imStatus);
}
