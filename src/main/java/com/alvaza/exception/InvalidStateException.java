package com.alvaza.exception;

/**
 * The engine is not in a state for the call (not initialised, busy...).
 */
public class InvalidStateException extends Exception {

    public InvalidStateException(String message) {
        super(message);
    }
}
