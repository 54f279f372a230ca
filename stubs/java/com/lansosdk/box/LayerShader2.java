// Stand-in for the LanSong video SDK (com.lansosdk), which can't be had: no GL program is built,
// so no uniform has a location.
package com.lansosdk.box;

public final class LayerShader2 {

    private LayerShader2() {
    }

    /**
     * @return the location of the program's texel-width uniform; -1, none
     */
    public static int getGm1(int program) {
        return -1;
    }

    /**
     * @return the location of the program's texel-height uniform; -1, none
     */
    public static int getGm2(int program) {
        return -1;
    }
}
