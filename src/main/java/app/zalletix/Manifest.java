/*
 * Declares three custom permission name strings as constants in a nested permission class, so code
 * can refer to them.
 */
package app.zalletix;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="app.openroad.guangyuan.permission.C2D_MESSAGE";
        public static final String MESSAGE="app.openroad.guangyuan.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE="app.openroad.guangyuan.permission.MIPUSH_RECEIVE";
    }
}
