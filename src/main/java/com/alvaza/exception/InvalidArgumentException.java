package com.alvaza.exception;

/**
 * An argument the engine can't use (a missing file, an unsupported media type...).
 */
public class InvalidArgumentException extends Exception {

    public InvalidArgumentException(String message) {
        super(message);
    }

    public InvalidArgumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
