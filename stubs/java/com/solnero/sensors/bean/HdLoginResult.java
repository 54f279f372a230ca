package com.solnero.sensors.bean;

/**
 * Stand-in for the analytics SDK's login results.
 */
public enum HdLoginResult {
    Success, Fail
}
