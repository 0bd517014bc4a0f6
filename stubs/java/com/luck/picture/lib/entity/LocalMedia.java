// A stand-in replacing PictureSelector 2.2 (LuckSiege) for this project.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One chosen picture: its path, and the cut and compressed paths when those were made. */
public class LocalMedia implements Serializable {
    private String path;
    /**
     * Never set here; PictureSelector fills it after compressing.
     */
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
