/*
 * Reports a login attempt to the Sensors analytics tracker. It copies the user fields into a
 * SensorsUserProfile when a user is given, then sends the profile with the login type, two extra
 * strings, the result and an empty context-properties object.
 */
package com.hd.loginlib.utils

import com.hd.loginlib.data.model.UserInfo
import com.solnero.sensors.SensorsTrackerFactory
import com.solnero.sensors.bean.HdContextProperties
import com.solnero.sensors.bean.HdLoginResult
import com.solnero.sensors.bean.HdLoginType
import com.solnero.sensors.bean.SensorsUserProfile

object LoginTracker {
    fun trackLogin2(info: UserInfo?, hdLoginType: HdLoginType, extra1: String?, extra2: String?, hdLoginResult: HdLoginResult) {
        // Any exception while building or sending the event is printed and dropped, so a tracking
        // failure does not propagate to the caller.
        try {
            val sensorsUserProfile = SensorsUserProfile()
            // A null user still produces an event, with the profile left at its defaults.
            if (info != null) {
                sensorsUserProfile.setUid(info.uid.toString())
                sensorsUserProfile.setUsername(info.username)
                sensorsUserProfile.setUser_type(info.accounttype)
                sensorsUserProfile.setNickname(info.nickname)
                sensorsUserProfile.setHead_portrait(info.head_portrait)
                sensorsUserProfile.setBindMobile(if (hdLoginType == HdLoginType.Mobilephone) info.username else info.bindmobile)
                //拓展参数
                sensorsUserProfile.setNowTime(info.nowtime)
                sensorsUserProfile.setCreateTime(info.createtime)
                sensorsUserProfile.setLastLoginTime(info.lastlogintime.toLong())
                sensorsUserProfile.setLastLoginIp(info.lastloginip)
            }
            val sensorsContextProperties = HdContextProperties()
            SensorsTrackerFactory.getSensorsTracker().trackLogin(sensorsUserProfile, hdLoginType, extra1, extra2, hdLoginResult, sensorsContextProperties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
