/*
 * A single shared AddressProxy keeps a list of listeners and calls each one with the
 * AddressChangeEvent passed to onAddressChange.
 */
package app.zalletix.proxy;

import app.zalletix.zpage.address.AddressSearchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a change of the delivery address to the screens that show it (main tabs, home).
 */
public class AddressProxy {
    private static final AddressProxy instance = new AddressProxy();
    private final List<OnAddressChangeListener> listeners = new ArrayList<>();

    public static AddressProxy getInstance() {
        return instance;
    }

    public void setOnAddressChangeListener(OnAddressChangeListener listener) {
        // Null listeners and listeners already in the list are ignored, so a screen that registers
        // twice is still called once per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnAddressChangeListener(OnAddressChangeListener listener) {
        // Screens must remove themselves when they are done, because the static instance otherwise
        // keeps them reachable and keeps calling them.
        listeners.remove(listener);
    }

    public void onAddressChange(AddressSearchEvent.AddressChangeEvent event) {
        // Iterates over a copy, so a listener can add or remove listeners during its call without
        // a ConcurrentModificationException.
        for (OnAddressChangeListener listener : new ArrayList<>(listeners)) {
            listener.OnAddressChange(event);
        }
    }

    public interface OnAddressChangeListener {
        void OnAddressChange(AddressSearchEvent.AddressChangeEvent event);
    }
}
