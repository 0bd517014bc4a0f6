package app.zalletix.entity.resulte;

import java.io.Serializable;

public class StoreCommodityDetailVoBean implements Serializable {
    public static class SpecNameValuesBean implements Serializable {
    }
}
