/*
 * Empty marker interface that declares nothing for implementers to provide.
 */
package cn.lorrolor.base;

public interface BaseView {
}
