// Stand-in for the obfuscated animation player bundled with the AlvaZa engine (com.do_.do_), which
// can't be had: the picture kinds a j_2 delegate returns.
package com.do_.do_;

import android.graphics.Bitmap;

import com.alvaza.internal.editor.modal.MGroup;

public class j$c {

    /**
     * A decoded bitmap for a layer (the fragment's layer info).
     */
    public static class c implements j_2.a {
        private final Bitmap bitmap;
        private final Object layer;

        private c(Bitmap bitmap, Object layer) {
            this.bitmap = bitmap;
            this.layer = layer;
        }

        public static c d(Bitmap bitmap, Object layer) {
            return new c(bitmap, layer);
        }

        @Override
        public Bitmap a() {
            return bitmap;
        }
    }

    /**
     * A layer filled from an editor group (video frames) instead of a bitmap.
     */
    public static class d_2 implements j_2.a {
        private final MGroup group;
        private final Object layer;

        private d_2(MGroup group, Object layer) {
            this.group = group;
            this.layer = layer;
        }

        public static d_2 d(MGroup group, Object layer) {
            return new d_2(group, layer);
        }

        @Override
        public MGroup a() {
            return group;
        }
    }
}
