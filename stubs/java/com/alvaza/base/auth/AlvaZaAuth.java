// Stand-in for the AlvaZa engine's licence check, which can't be had. It always refuses: there
// is no licence on this build, so export ends in the engine's auth error.
package com.alvaza.base.auth;

public final class AlvaZaAuth {

    private AlvaZaAuth() {
    }

    /**
     * @return 0 when the editor licence is valid, 1 when expired, -1 when unavailable
     */
    public static int enableEditorBase() {
        return -1;
    }

    public static void checkExport() {
    }

    public static boolean exportEnable() {
        return false;
    }

    public static String exportFailedMsg() {
        return "AlvaZa licence unavailable";
    }
}
