package com.solnero.sensors.bean;

/**
 * Stand-in for the analytics SDK's share results.
 */
public enum HdShareResult {
    Success, Fail
}
