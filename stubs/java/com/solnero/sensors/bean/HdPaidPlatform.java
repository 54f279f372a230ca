package com.solnero.sensors.bean;

/**
 * Stand-in for the analytics SDK's payment platforms.
 */
public enum HdPaidPlatform {
    Alipay, WeChatPay, GooglePay
}
