/*
 * A read-only name and image address. All fields are strings, so nothing stops Java serialization,
 * and no code here sets them.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class FightTogetherEntity implements Serializable {
    private String name;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
