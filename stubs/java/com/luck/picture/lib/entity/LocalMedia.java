/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served in a support-library
 * version): a chosen picture. Only the members the app calls.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String compressPath;
    private String cutPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }
}
