// Stand-in for the AlvaZa engine's start-up, which can't be had: marks the engine as set up
// without loading native code.
package com.alvaza.utils.aefragment;

import android.content.Context;

import com.alvaza.AlvaZa;
import com.alvaza.exception.InitializeException;

public final class SdkInitializer {

    private SdkInitializer() {
    }

    public static void init(Context context) throws InitializeException {
        if (context == null) {
            throw new InitializeException("Context is null");
        }
        AlvaZa.init(context);
    }
}
