// Stand-in for the AlvaZa engine's drawing layer (com.alvaza.graphics), whose native library can't
// be had: the paint is the Android one.
package com.alvaza.graphics;

public class Paint extends android.graphics.Paint {

    public Paint() {
    }

    public Paint(int flags) {
        super(flags);
    }
}
