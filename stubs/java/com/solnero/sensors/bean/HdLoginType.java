package com.solnero.sensors.bean;

/**
 * Stand-in for the analytics SDK's login types.
 */
public enum HdLoginType {
    OneKeyLogin, Mobilephone, QQ, Weixin
}
