/*
 * Stand-in for the private network library's com.android.net.remote.HttpException: the error a
 * NetFactory service delivers when the server's envelope carries a non-success code.
 */
package com.android.net.remote;

public class HttpException extends RuntimeException {
    private final String code;

    public HttpException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
