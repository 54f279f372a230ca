package com.solnero.sensors.bean;

/**
 * Stand-in for the analytics SDK's click types.
 */
public enum HdClickType {
    Button, File, Others
}
