/*
 * Holds a named entry with a string id and a list of BigPicEntity commodities; only getters are
 * shown, so nothing here writes these fields.
 */
package app.zalletix.entity.resulte;

import java.util.List;

public class DecorationStickTitleEntity {
    private String name;
    private String idStr;

    private List<BigPicEntity> commodities;

    public List<BigPicEntity> getCommodities() {
        return commodities;
    }

    public String getName() {
        return name;
    }

    public String getIdStr() {
        return idStr;
    }
}
