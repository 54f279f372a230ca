/*
 * Requests an access code once, racing a network answer against a timeout so that whichever comes
 * first is reported to the listener. start builds the callback wrapper, arms a one-shot timer and
 * then calls requestAccessCode, which sends the request with a freshly generated key. The timer
 * task and the response handler share callback and lock on this instance. Each checks callback for
 * null, reports and then sets it to null, so the second of the two to run finds null and does
 * nothing.
 */
package com.mobile.auth.request;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.auth.crypto.CryptoUtil;
import com.mobile.auth.gatewayauth.ExceptionHandler;
import com.mobile.auth.listener.AuthListener;
import com.mobile.auth.log.EventTracker;
import com.mobile.auth.log.Logger;
import com.mobile.auth.net.AuthBizRequest;
import com.mobile.auth.net.RequestCallback;

import java.net.URLDecoder;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AccessCodeRequest {
    /**
     * Replaced on each requestAccessCode call and used to decrypt that request's answer, so a
     * second request before the first answer replaces the key the first answer needs.
     */
    private String secretKey;
    /**
     * Non-null only while an answer is still awaited; setting it to null is how the timer and the
     * response handler mark the request as reported.
     */
    private ResultCallback callback;
    /**
     * One-thread scheduler holding the pending timeout task; null when no timer is armed.
     */
    private ScheduledExecutorService timeoutExecutor;

    /**
     * shutdownNow stops the scheduler and drops the pending task, and clearing the field makes
     * repeated calls do nothing; ordinary exceptions during shutdown are swallowed.
     */
    private void cancelTimeout() {
        try {
            if (timeoutExecutor != null) {
                timeoutExecutor.shutdownNow();
                timeoutExecutor = null;
            }
        } catch (Exception e) {
            // shutdown failures are ignored
        } catch (Throwable throwable) {
            try {
                ExceptionHandler.handle(throwable);
            } catch (Throwable throwable1) {
                ExceptionHandler.handle(throwable1);
            }
        }
    }

    /**
     * The answer arrives asynchronously in the anonymous RequestCallback, and timeout here is the
     * network-level limit passed through to the request.
     */
    private void requestAccessCode(final Context context, int timeout) {
        try {
            EventTracker.track(context, "1002", "");
            secretKey = CryptoUtil.generateKey();
            AuthBizRequest.getInstance().sendRequest(context, timeout, secretKey, new RequestCallback() {
                @Override
                public void onResult(int code, String content) {
                    try {
                        // Same lock as the timer task, so the null check, the reporting and the
                        // clearing cannot interleave with a timeout firing.
                        synchronized (AccessCodeRequest.this) {
                            // already answered or timed out
                            if (callback == null) {
                                return;
                            }
                            // The answer came first, so the scheduled timeout is dropped and its
                            // thread released.
                            cancelTimeout();
                            // Code 1 means a body was received; any other code is a transport
                            // failure whose content, if any, becomes the error text.
                            if (code == 1) {
                                try {
                                    JSONObject jsonObject = new JSONObject(content);
                                    String retCode = jsonObject.optString("code");
                                    String msg = jsonObject.optString("msg");
                                    String data = jsonObject.optString("data");
                                    // Only server code "0" is success: data is decrypted with this
                                    // request's key, URL-decoded as UTF-8 and parsed as JSON, and
                                    // accessCode is read only for tracking while the listener gets
                                    // the whole decoded string.
                                    if ("0".equals(retCode)) {
                                        String result = CryptoUtil.decrypt(data, secretKey);
                                        String decodeResult = URLDecoder.decode(result, "UTF-8");
                                        JSONObject messages = new JSONObject(decodeResult);
                                        String accessCode = messages.optString("accessCode");
                                        EventTracker.track(context, "1003", accessCode);
                                        callback.onSuccess(msg, decodeResult);
                                    } else {
                                        EventTracker.track(context, "1004", "");
                                        // Any other server code passes the server message and the
                                        // raw data to onFail.
                                        callback.onFail(msg, data);
                                    }
                                } catch (Exception e) {
                                    // Reached on malformed JSON or a failed decrypt or decode; the
                                    // raw body is appended to the error text.
                                    callback.onError("PC数据解析异常(" + content + ")");
                                }
                            } else {
                                // An empty body gets a fixed network-failure message instead.
                                if (TextUtils.isEmpty(content)) {
                                    callback.onError("网络请求失败");
                                } else {
                                    callback.onError(content);
                                }
                            }
                            callback = null;
                        }
                    } catch (Throwable throwable) {
                        try {
                            ExceptionHandler.handle(throwable);
                        } catch (Throwable throwable1) {
                            ExceptionHandler.handle(throwable1);
                        }
                    }
                }
            });
        } catch (Throwable throwable) {
            try {
                ExceptionHandler.handle(throwable);
            } catch (Throwable throwable1) {
                ExceptionHandler.handle(throwable1);
            }
        }
    }

    /**
     * timeout is the overall wait in milliseconds before the listener gets a timeout error, and
     * smsCodeTimeout is the limit given to the network request; with start(ctx, 5000, 3000, l) and
     * no answer, the listener is told of a timeout after 5000 ms.
     */
    public void start(final Context context, int timeout, int smsCodeTimeout, AuthListener listener) {
        try {
            callback = new ResultCallback();
            callback.setListener(listener);
            try {
                // Drops any timer left from an earlier start, so at most one timeout task is
                // pending per instance.
                cancelTimeout();
                timeoutExecutor = Executors.newScheduledThreadPool(1);
                // reports a timeout if no answer arrived within the given milliseconds
                timeoutExecutor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            synchronized (AccessCodeRequest.this) {
                                if (callback != null) {
                                    EventTracker.track(context, "1005", "");
                                    callback.onError("请求超时");
                                    callback = null;
                                    // Runs on the timer's own thread; shutting down its own
                                    // executor is fine because this task is already running.
                                    cancelTimeout();
                                }
                            }
                        } catch (Throwable throwable) {
                            try {
                                ExceptionHandler.handle(throwable);
                            } catch (Throwable throwable1) {
                                ExceptionHandler.handle(throwable1);
                            }
                        }
                    }
                }, timeout, TimeUnit.MILLISECONDS);
                // Sent only after the timer is armed, so if sending fails silently the timer still
                // reports a timeout.
                requestAccessCode(context, smsCodeTimeout);
            } catch (Exception e) {
                // If creating or scheduling the timer fails, the request is not sent and only the
                // message is logged; the listener hears nothing.
                Logger.logError(e.getMessage());
            }
        } catch (Throwable throwable) {
            try {
                ExceptionHandler.handle(throwable);
            } catch (Throwable throwable1) {
                ExceptionHandler.handle(throwable1);
            }
        }
    }

}
