/*
 * Callback contract that receives the position of a group whose toggle was triggered.
 */
package com.solnero.lansongfunc.common.adapter.listener;

public interface GroupToggleListener {
    void onGroupToggle(int position );
}
