package com.alvaza.models;

/**
 * Time effects; the order is packed into native flags (effects up to REVERSE change time).
 */
public enum EffectType {
    NONE,
    SLOW,
    REPEAT,
    REVERSE
}
