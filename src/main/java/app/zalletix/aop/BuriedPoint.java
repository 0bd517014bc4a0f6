/*
 * Declares a method annotation kept at runtime, so reflection can read its eventId and type while
 * the app runs.
 */
package app.zalletix.aop;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method as an analytics point: eventId names the event, type 1 is a page view. The
 * marked methods send their event themselves; the mark records which event they stand for.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface BuriedPoint {
    String eventId();

    int type();
}
