/*
 * Holds one public flag, false until something sets it.
 */
package cn.lorrolor.nsettings;

/**
 * Window settings chosen on the device.
 */
public class LocalConfig {
    public boolean isShowKFName;
}
