/*
 * Outcome of a task: success, failure or cancellation.
 */
package com.solnero.lansongfunc.ls.func;

public enum TaskResult {
    SUCCESS,
    FAIL,
    CANCEL
}
