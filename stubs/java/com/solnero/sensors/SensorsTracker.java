package com.solnero.sensors;

import android.util.Log;

import com.solnero.sensors.bean.HdCashier;
import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdContextProperties;
import com.solnero.sensors.bean.HdFile;
import com.solnero.sensors.bean.HdOrder;
import com.solnero.sensors.bean.HdPayment;
import com.solnero.sensors.bean.HdShare;
import com.solnero.sensors.bean.HdTaskResult;
import com.solnero.sensors.bean.HdView;

/**
 * Stand-in for the analytics SDK's tracker: each event is written to the log.
 */
public class SensorsTracker {
    private static final String TAG = "SensorsTracker";

    public void trackActivity(String channel, HdContextProperties properties) {
        Log.d(TAG, "activity " + channel);
    }

    public void trackHdEventCashier(HdCashier cashier, HdContextProperties properties) {
        Log.d(TAG, "cashier " + cashier.getHd_name() + " " + cashier.getHd_subitem());
    }

    public void trackHdEventClick(HdClick click, HdContextProperties properties) {
        Log.d(TAG, "click " + click.getClass().getName());
    }

    public void trackHdEventView(HdView view, HdContextProperties properties) {
        Log.d(TAG, "view " + view.getClass().getName());
    }

    public void trackHdEventFile(HdFile file, HdContextProperties properties) {
        Log.d(TAG, "file " + file.getClass().getName());
    }

    public void trackOrder(HdOrder order, HdContextProperties properties) {
        Log.d(TAG, "order " + order.getClass().getName());
    }

    public void trackPayment(HdPayment payment, HdContextProperties properties) {
        Log.d(TAG, "payment " + payment.getClass().getName());
    }

    public void trackHdEventShare(HdShare share, HdContextProperties properties) {
        Log.d(TAG, "share " + share.getClass().getName());
    }

    public void trackTask(String name, float seconds, HdTaskResult result, HdContextProperties properties) {
        Log.d(TAG, "task " + name + " " + seconds + "s " + result);
    }
}
