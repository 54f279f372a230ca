package com.solnero.sensors.bean;

/**
 * Stand-in for the analytics SDK's HdFile event bean.
 */
public class HdFile {
}
