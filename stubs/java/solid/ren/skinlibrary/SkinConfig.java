package solid.ren.skinlibrary;

/**
 * Stand-in for the ThemeSkinning skin library (solid.ren.skinlibrary), which is not published:
 * its switches, with only the members the chat SDK calls.
 */
public class SkinConfig {
    private static boolean canChangeStatusColor;
    private static boolean debug;

    public static void setCanChangeStatusColor(boolean value) {
        canChangeStatusColor = value;
    }

    public static boolean isCanChangeStatusColor() {
        return canChangeStatusColor;
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static boolean isDebug() {
        return debug;
    }
}
