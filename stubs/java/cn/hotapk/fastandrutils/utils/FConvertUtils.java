// A stand-in replacing FastAndrUtils (hotapk) for this project.
package cn.hotapk.fastandrutils.utils;

public class FConvertUtils {
    public static int dip2px(float dpValue) {
        float scale = FUtils.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
