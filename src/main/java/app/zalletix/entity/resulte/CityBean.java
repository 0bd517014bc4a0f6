/*
 * A city with its name, adcode and a list of districts; each district has the same name and adcode
 * pair but no further nesting.
 */
package app.zalletix.entity.resulte;

import java.util.List;

/**
 * 开通城市（含下属区县）
 */
public class CityBean {
    private String name;
    private String adcode;
    /**
     * Null when absent; callers check before looping.
     */
    private List<DistrictsEntity> districts;

    public String getName() {
        return name;
    }

    public String getAdcode() {
        return adcode;
    }

    public List<DistrictsEntity> getDistricts() {
        return districts;
    }

    /**
     * A leaf level with no list of its own.
     */
    public static class DistrictsEntity {
        private String name;
        private String adcode;

        public String getName() {
            return name;
        }

        public String getAdcode() {
            return adcode;
        }

    }
}
