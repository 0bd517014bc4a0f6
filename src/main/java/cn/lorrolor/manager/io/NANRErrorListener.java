/*
 * Single-method listener with no arguments, invoked through handleAnrError.
 */
package cn.lorrolor.manager.io;

public interface NANRErrorListener {
    void handleAnrError();
}
