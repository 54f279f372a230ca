package com.hd.loginlib.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import cn.jzvd.Jzvd
import cn.jzvd.s
import com.hd.lib_base.ui.setVisible
import com.hd.loginlib.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class LoopingPlayer : Jzvd {
    lateinit var mContext: Context
    var ivPoster: ImageView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, `as`: AttributeSet?) : super(context, `as`) {
        mContext = context
    }

    /**
     * After the base call, e0 and f0 are always reset to 0, whatever the base set.
     */
    override fun K(jzDataSource: s, screen: Int) {
        super.K(jzDataSource, screen)
        e0 = 0
        f0 = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_looping_player
    }

    override fun o(context: Context?) {
        super.o(context)
        ivPoster = findViewById(R.id.poster)
    }

    /**
     * The base handles the click first, then the click is reported to Sensors Data.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        super.onClick(v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * ivPoster is only looked up in o(), so before that runs, hiding it here does nothing.
     */
    override fun s() {
        super.s()
        ivPoster?.setVisible(false)
    }
}
