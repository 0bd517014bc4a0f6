/*
 * Bundles a home page response: the user's address, the store matched to it, and that store's home
 * page decoration. The decoration part holds store details, a list of tabs and a DecorationEntity
 * layout, so page modules are reached through getHomePageDecoration().getHomePage(). Every nested
 * type here is a non-static inner class implementing Serializable, and none has setters, so values
 * are only set by code that writes the fields directly. Each of the three top-level references is
 * null unless assigned, so a chained call needs a check at each step.
 */
package app.zalletix.entity.resulte;

import app.zalletix.model.javabean.addressbean.AddressBean;

import java.io.Serializable;
import java.util.List;

public class HomePageEntity implements Serializable {

    /**
     * Address bean from the model package, returned as stored.
     */
    private AddressBean address;
    /**
     * Store matched to the address, carrying contact, delivery and business fields.
     */
    private MatchedStore matchedStore;
    private StoreHomePageEntity homePageDecoration;

    public AddressBean getAddress() {
        return address;
    }

    public MatchedStore getMatchedStore() {
        return matchedStore;
    }

    public StoreHomePageEntity getHomePageDecoration() {
        return homePageDecoration;
    }

    /**
     * Groups the chosen store, its tabs and the home page layout.
     */
    public class StoreHomePageEntity implements Serializable {
        private Store store;
        private List<Tabs> tabs;
        private DecorationEntity homePage;

        public Store getStore() {
            return store;
        }

        public List<Tabs> getTabs() {
            return tabs;
        }

        public DecorationEntity getHomePage() {
            return homePage;
        }

        /**
         * Store details; identifiers such as storeId, channelId and storeNo are strings here,
         * whereas Tabs.channelId is an int.
         */
        public class Store implements Serializable {

            private String name;
            private int flag;
            private String storeUrl;
            private String cityCode;
            private String channelNo;
            private String storeId;
            /**
             * Distance and points are kept as strings and returned unparsed.
             */
            private String distance;
            private String channelId;
            private String address;
            private String points;
            //是否门店自提
            private boolean isSelfMention;
            //是否支持快递
            private boolean isExpressMention;
            //是否支持门店配送
            private boolean isStoreMention;
            //是否可用的配送态
            private boolean whetherScope;
            private String storeNo;

            public String getStoreId() {
                return storeId;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getStoreNo() {
                return storeNo;
            }

            public String getChannelNo() {
                return channelNo;
            }

            public String getName() {
                return name;
            }

            public String getDistance() {
                return distance;
            }

            public String getStoreUrl() {
                return storeUrl;
            }

            public String getAddress() {
                return address;
            }

            public String getPoints() {
                return points;
            }

            public boolean isSelfMention() {
                return isSelfMention;
            }

            public boolean isExpressMention() {
                return isExpressMention;
            }

            public boolean isStoreMention() {
                return isStoreMention;
            }

            public String getCityCode() {
                return cityCode;
            }

            public int getFlag() {
                return flag;
            }

            /**
             * Shares the whetherScope name with MatchedStore, but the two are separate fields on
             * separate objects.
             */
            public boolean isWhetherScope(){return whetherScope;}
        }


        /**
         * One home page tab with its display, status, region and editor fields; every field has a
         * getter and none has a setter.
         */
        public class Tabs implements Serializable {
            private String title;
            private String extend;
            private int type;
            private int id;
            private int status;
            private String pageClass;
            private String utime;
            private String ctime;
            private String editor;
            private int sort;
            private String provinceCode;
            private String province;
            private String cityCode;
            private String city;
            private int level;
            private int channelId;

            public int getId() {
                return id;
            }

            public int getChannelId() {
                return channelId;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public int getStatus() {
                return status;
            }

            public String getPageClass() {
                return pageClass;
            }

            public String getEditor() {
                return editor;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public String getProvince() {
                return province;
            }

            public String getCityCode() {
                return cityCode;
            }

            public String getCity() {
                return city;
            }

            public int getSort() {
                return sort;
            }

            public int getLevel() {
                return level;
            }

            public String getExtend() {
                return extend;
            }

            public String getCtime() {
                return ctime;
            }

            public String getUtime() {
                return utime;
            }
        }

    }

    /**
     * Repeats storeId, storeNo, channelId and channelNo from Store as its own fields, so the two
     * objects can hold different values.
     */
    public class MatchedStore implements Serializable {

        private String name;
        private String address;
        private String storeNo;
        private String storeId;
        private String channelNo;
        private String channelId;
        private String configName;
        private String contactName;
        private String contactPhone;
        private boolean whetherScope;
        private int configId;
        /**
         * Delivery mode as a bare int; this file defines no constants for its values.
         */
        private int deliveryMode;
        private String contactTel;
        /**
         * Read through isWhetherBusiness; no setter is shown.
         */
        private boolean whetherBusiness;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreNo() {
            return storeNo;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelNo() {
            return channelNo;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public boolean isWhetherScope() {
            return whetherScope;
        }

        public int getConfigId() {
            return configId;
        }

        public int getDeliveryMode() {
            return deliveryMode;
        }

        public String getContactTel() {
            return contactTel;
        }

        public String getConfigName() {
            return configName;
        }

        public boolean isWhetherBusiness() {
            return whetherBusiness;
        }
    }

}
