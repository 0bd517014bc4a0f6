package cn.lorrolor.utils.imageutil;

public class BitmapUtil {
}
