package com.solnero.sensors.bean;

/**
 * Stand-in for the analytics SDK's task results.
 */
public enum HdTaskResult {
    Success, Fail, Cancelled
}
