/*
 * Assigns fixed integer ids to data-binding property names, from _all at 0 through title at 8.
 */
package com.lansosdk.videoeditor;

public class BR {
    public static final int _all = 0;
    public static final int bindCommand = 1;
    public static final int click = 2;
    public static final int item = 3;
    public static final int loginCommand = 4;
    public static final int modeClick = 5;
    public static final int rightText = 6;
    public static final int thirdLoginCommand = 7;
    public static final int title = 8;
}
