/*
 * Holds an API error's status code and message, exposed only through read-only accessors.
 */
package org.weldania.lib.utils.pojo;

/**
 * API 出错
 *
 */
public class APIError {
    private int statusCode;
    private String message;

    public int status() {
        return statusCode;
    }

    public String message() {
        return message;
    }
}
