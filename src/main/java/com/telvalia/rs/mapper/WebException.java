/*
 * Unchecked exception that keeps only the message; the int code is not stored.
 */
package com.telvalia.rs.mapper;

public class WebException extends RuntimeException {
    public WebException(int code, String message) {
        super(message);
    }
}
