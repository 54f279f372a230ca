package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.util.Log;

import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * Stand-in for the one-key (carrier number) login SDK com.mobile.auth.gatewayauth, which can't be
 * had: it holds the configuration it is given, and every environment check or token request
 * reports through TokenResultListener.onTokenFailed that one-key login is unavailable (code
 * 600013), so callers fall back to their other login screens. It never hands out a token.
 */
public class PhoneNumberAuthHelper {
    /** Code the stand-in reports: the one-key login environment is unavailable. */
    public static final String CODE_UNAVAILABLE = "600013";
    private static final String TAG = "PhoneNumberAuthHelper";
    private static PhoneNumberAuthHelper instance;

    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private AuthUIControlClickListener uiClickListener;
    private AuthRegisterXmlConfig xmlConfig;
    private AuthUIConfig uiConfig;
    private String sdkInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfig = null;
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void checkEnvAvailable(int type) {
        reportUnavailable("checkEnvAvailable(" + type + ")");
    }

    public void getLoginToken(Context context, int timeout) {
        reportUnavailable("getLoginToken");
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    private void reportUnavailable(String call) {
        if (reporter.isLoggerEnable()) {
            Log.d(TAG, call + ": one-key login is unavailable");
        }
        if (listener != null) {
            TokenRet ret = new TokenRet();
            ret.setCode(CODE_UNAVAILABLE);
            ret.setMsg("one-key login is unavailable");
            listener.onTokenFailed("{\"code\":\"" + ret.getCode() + "\",\"msg\":\"" + ret.getMsg() + "\"}");
        }
    }
}
