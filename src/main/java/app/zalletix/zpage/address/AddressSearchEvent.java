/*
 * Holds three public flags describing an address change. The one-argument constructor sets only
 * isChange and leaves isShowLoading and isReload true. AddressChangeEvent is an inner class, so
 * creating one needs an AddressSearchEvent instance.
 */
package app.zalletix.zpage.address;

public class AddressSearchEvent {

    public class AddressChangeEvent{
        public boolean isChange = false;
        public boolean isShowLoading = true;
        public boolean isReload = true;

        public AddressChangeEvent(boolean isChange){
            this.isChange = isChange;
        }

        public AddressChangeEvent(boolean isChange,boolean isShowLoading,boolean isReload){
            this.isChange = isChange;
            this.isShowLoading = isShowLoading;
            this.isReload = isReload;
        }

        @Override
        public String toString() {
            return "AddressChangeEvent{" +
                    "isChange=" + isChange +
                    ", isShowLoading=" + isShowLoading +
                    ", isReload=" + isReload +
                    '}';
        }
    }

}
