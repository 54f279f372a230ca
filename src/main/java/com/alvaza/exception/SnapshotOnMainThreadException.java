package com.alvaza.exception;

/**
 * A snapshot was asked for on the main thread.
 */
public class SnapshotOnMainThreadException extends RuntimeException {

    public SnapshotOnMainThreadException(String message) {
        super(message);
    }
}
