/*
 * Models one image entry in the picker, with a check flag; two entries are equal when their paths
 * match.
 */
package cn.lorrolor.album.cameraselect.bean;

import android.text.TextUtils;

public class Image {
    public String path;
    private String name;
    private long time;
    public boolean isChecked;

    public Image(String path, String name, long time){
        this.path = path;
        this.name = name;
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        // Path comparison via TextUtils.equals also treats two null paths as equal; a non-Image
        // argument falls back to identity equality.
        try {
            Image other = (Image) o;
            return TextUtils.equals(this.path,other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashes only the path, matching equals, so sets and maps dedupe by path.
        return path == null ? 0 : path.hashCode();
    }


    @Override
    public String toString() {
        return "Image{" +
                "path='" + path + '\'' +
                ", name='" + name + '\'' +
                ", time=" + time +
                ", isChecked=" + isChecked +
                '}';
    }
}
