package com.solnero.sensors.bean;

/**
 * Stand-in for the analytics SDK's payment results.
 */
public enum HdPaymentResult {
    Success, Fail
}
