package com.alvaza.models;

/**
 * Transition kinds between scenes; parcelled by ordinal.
 */
public enum TransitionType {
    TRANSITION_NULL,
    TRANSITION_GRAY,
    TRANSITION_BLINK_BLACK,
    TRANSITION_BLINK_WHITE,
    TRANSITION_OVERLAP
}
