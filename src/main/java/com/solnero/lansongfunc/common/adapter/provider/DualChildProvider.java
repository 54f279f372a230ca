/*
 * Contract for a group holding two kinds of child data, each looked up by its own index.
 */
package com.solnero.lansongfunc.common.adapter.provider;

public interface DualChildProvider<C1, C2> {
    C1 getFirstChildren(int position);
    C2 getSecondChildren(int position);
}
