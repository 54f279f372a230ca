package com.mobile.auth.gatewayauth;

/**
 * Stand-in for the one-key login SDK's log switch (see PhoneNumberAuthHelper).
 */
public class PnsReporter {
    private boolean loggerEnable = true;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    public boolean isLoggerEnable() {
        return loggerEnable;
    }
}
