package solid.ren.skinlibrary.utils;

public class SkinFileUtils {
}
