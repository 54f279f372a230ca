package com.solnero.sensors.bean;

/**
 * Stand-in for the analytics SDK's currencies.
 */
public enum HdCurrency {
    CNY, USD
}
