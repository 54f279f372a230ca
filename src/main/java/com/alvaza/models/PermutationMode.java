package com.alvaza.models;

/**
 * How the media of one scene are laid out: one after another, or all at once.
 */
public enum PermutationMode {
    LINEAR_MODE,
    COMBINATION_MODE
}
