/*
 * Callbacks for the soft keyboard being shown or hidden.
 */
package com.pelvovik.listener;

public interface KeyboardListener {

    void onShow();
    void onHide();
}
