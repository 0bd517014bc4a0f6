/*
 * Holds an icon address and a name as read-only strings; nothing here sets or checks them.
 */
package app.zalletix.entity.resulte;

/**
 * 导航模块的一个图标
 */
public class DecorationNavigationEntity {
    private String iconUrl;
    private String name;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }
}
