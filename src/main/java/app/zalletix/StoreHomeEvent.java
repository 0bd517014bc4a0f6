/*
 * Holds an inner event class that tells the main screen whether to switch to the classify tab.
 */
package app.zalletix;

public class StoreHomeEvent {
    public class ToClassifyFragmentEvent{
        public boolean isToClassify =false;
        public ToClassifyFragmentEvent(boolean isToClassify){
            this.isToClassify = isToClassify;
        }
    }
}
