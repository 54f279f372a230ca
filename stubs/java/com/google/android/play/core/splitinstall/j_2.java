// Stand-in for a Play Core split-install helper under its obfuscated name, which no served
// version of the library has in its public API.
package com.google.android.play.core.splitinstall;

import android.content.Context;

public final class j_2 {

    private j_2() {
    }

    /**
     * @return the application's context, or context itself when it has none
     */
    public static Context a(Context context) {
        Context application = context.getApplicationContext();
        return application != null ? application : context;
    }
}
