/*
 * Contract for a group object that returns the child data stored at a given index.
 */
package com.solnero.lansongfunc.common.adapter.provider;

public interface ChildProvider<T> {
    T getChildren(int position);
}
