package com.solnero.sensors;

import android.content.Context;
import android.util.Log;

import com.solnero.sensors.bean.HdCashier;
import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdContextProperties;
import com.solnero.sensors.bean.HdFile;
import com.solnero.sensors.bean.HdLoginResult;
import com.solnero.sensors.bean.HdLoginType;
import com.solnero.sensors.bean.HdOrder;
import com.solnero.sensors.bean.HdPayment;
import com.solnero.sensors.bean.HdShare;
import com.solnero.sensors.bean.HdTaskResult;
import com.solnero.sensors.bean.HdView;
import com.solnero.sensors.bean.SensorsUserProfile;

/**
 * Stand-in for the analytics SDK's tracker: each event is written to the log.
 */
public class SensorsTracker {
    private static final String TAG = "SensorsTracker";

    public void trackLaunch(Context context, HdContextProperties properties) {
        Log.d(TAG, "launch " + (context == null ? null : context.getPackageName()));
    }

    public void trackLogin(SensorsUserProfile profile, HdLoginType type, String extra1, String extra2,
                           HdLoginResult result, HdContextProperties properties) {
        Log.d(TAG, "login " + type + " " + result + " uid=" + profile.getUid() + " " + extra1 + " " + extra2);
    }

    public void trackActivity(String channel, HdContextProperties properties) {
        Log.d(TAG, "activity " + channel);
    }

    public void trackHdEventCashier(HdCashier cashier, HdContextProperties properties) {
        Log.d(TAG, "cashier " + cashier.getHd_name() + " " + cashier.getHd_subitem());
    }

    public void trackHdEventClick(HdClick click, HdContextProperties properties) {
        Log.d(TAG, "click " + click.getHd_title() + " " + click.getHd_aname() + " " + click.getHd_name()
                + " " + click.getHd_click_type() + " " + click.getHd_position());
    }

    public void trackHdEventView(HdView view, HdContextProperties properties) {
        Log.d(TAG, "view " + view.getHd_title() + " " + view.getHd_aname() + " " + view.getHd_name()
                + " " + view.getHd_position());
    }

    public void trackHdEventFile(HdFile file, HdContextProperties properties) {
        Log.d(TAG, "file " + file.getHd_io() + " " + file.getHd_aname() + " " + file.getHd_name()
                + " " + file.getHd_ext() + " " + file.getHd_result());
    }

    public void trackOrder(HdOrder order, HdContextProperties properties) {
        Log.d(TAG, "order " + order.getHd_order_id() + " " + order.getHd_suit_id() + " "
                + order.getHd_paid_amount() + " " + order.getHd_currency());
    }

    public void trackPayment(HdPayment payment, HdContextProperties properties) {
        Log.d(TAG, "payment " + payment.getHd_order_id() + " " + payment.getHd_paid_platform() + " "
                + payment.getHd_paid_amount() + " " + payment.getHd_currency() + " " + payment.getHd_result());
    }

    public void trackHdEventShare(HdShare share, HdContextProperties properties) {
        Log.d(TAG, "share " + share.getHd_channel() + " " + share.getHd_result());
    }

    public void trackTask(String name, float seconds, HdTaskResult result, HdContextProperties properties) {
        Log.d(TAG, "task " + name + " " + seconds + "s " + result);
    }
}
