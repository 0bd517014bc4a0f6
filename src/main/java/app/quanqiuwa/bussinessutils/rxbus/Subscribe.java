/*
 * Declares the runtime-visible method annotation RxBus.register looks for. Its threadMode and
 * sticky values are read again at each delivery and replay.
 */
package app.quanqiuwa.bussinessutils.rxbus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a one-argument method of a registered object as receiving the posted events of its
 * parameter type. A sticky method also receives, when registered, the last such event posted.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    ThreadMode threadMode() default ThreadMode.CURRENT_THREAD;

    boolean sticky() default false;
}
