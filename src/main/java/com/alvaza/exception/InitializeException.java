package com.alvaza.exception;

/**
 * The engine could not be set up.
 */
public class InitializeException extends Exception {

    public InitializeException(String message) {
        super(message);
    }
}
