/*
 * Describes the device for the handshake as one semicolon-joined string of id, type, model and OS
 * version.
 */
package cn.lorrolor.network.imAPI.config;

import android.os.Build;

/**
 * The device the IM link runs on, as the handshake sends it.
 */
public class Device {
    public String id = "";
    public String type = "android";
    /**
     * Model and release are read from Build in the field initialisers, so each new Device takes
     * them at construction.
     */
    public String model = Build.MODEL;
    public String osVersion = Build.VERSION.RELEASE;

    @Override
    public String toString() {
        // No escaping is done, so a semicolon inside any field would add an extra separator to the
        // joined string.
        return id + ";" + type + ";" + model + ";" + osVersion;
    }
}
