/*
 * Delivers events by reflection. register scans an object's class and superclasses for
 * one-parameter @Subscribe methods and stores them, post calls every stored method whose parameter
 * accepts the event, and unRegister drops the object. Each posted event is also kept as the latest
 * of its exact class, and sticky methods receive matching kept events when their object registers.
 * The subscriber map is locked on itself and copied before delivery. MAIN methods are queued on
 * the main looper; the others run at once on the calling thread.
 */
package app.quanqiuwa.bussinessutils.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An event bus: register an object, and each of its @Subscribe methods receives the posted
 * events whose type matches its parameter, until the object is unregistered.
 */
public class RxBus {
    /**
     * volatile makes the double-checked creation in getDefault hand other threads a fully built
     * instance.
     */
    private static volatile RxBus defaultInstance;

    /**
     * Keyed by the subscriber object itself, through its equals and hashCode. It keeps
     * registration order, which is the order post delivers in.
     */
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();
    /**
     * Holds one event per exact class: a later post of the same class replaces the earlier one,
     * and a subclass event is stored under its own class.
     */
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        // getDeclaredMethods finds private methods as well, and the walk covers each superclass up
        // to but not including Object. Annotated methods with zero or several parameters are
        // skipped.
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        // A second register of the same object returns here, so it is not given sticky events
        // again.
        synchronized (subscribers) {
            if (subscribers.containsKey(subscriber)) {
                return;
            }
            subscribers.put(subscriber, methods);
        }
        // Sticky replay runs outside the lock, on the registering thread unless the method is
        // MAIN. A method taking Object receives every kept event, one per class.
        for (Method m : methods) {
            if (m.getAnnotation(Subscribe.class).sticky()) {
                for (Map.Entry<Class<?>, Object> e : stickyEvents.entrySet()) {
                    if (m.getParameterTypes()[0].isAssignableFrom(e.getKey())) {
                        deliver(subscriber, m, e.getValue());
                    }
                }
            }
        }
    }

    public void unRegister(Object subscriber) {
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
    }

    public void post(Object event) {
        // event must not be null: getClass throws a NullPointerException before anything is
        // delivered.
        stickyEvents.put(event.getClass(), event);
        List<Map.Entry<Object, List<Method>>> targets;
        synchronized (subscribers) {
            // The copy lets handlers register or unregister during delivery. An object
            // unregistered during this post can still get CURRENT_THREAD calls from it.
            targets = new ArrayList<>(subscribers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> target : targets) {
            for (Method m : target.getValue()) {
                // isInstance matches supertypes and interfaces as well as the exact class. A
                // CURRENT_THREAD handler that throws stops the remaining deliveries of this post.
                if (m.getParameterTypes()[0].isInstance(event)) {
                    deliver(target.getKey(), m, event);
                }
            }
        }
    }

    private void deliver(final Object subscriber, final Method method, final Object event) {
        if (method.getAnnotation(Subscribe.class).threadMode() == ThreadMode.MAIN) {
            // Registration is checked again when the queued call runs, so an object unregistered
            // in the meantime is not called.
            mainHandler.post(() -> {
                boolean registered;
                synchronized (subscribers) {
                    registered = subscribers.containsKey(subscriber);
                }
                if (registered) {
                    invoke(subscriber, method, event);
                }
            });
        } else {
            invoke(subscriber, method, event);
        }
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            // A handler's RuntimeException is rethrown as is; a checked exception or Error is
            // wrapped in a RuntimeException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
