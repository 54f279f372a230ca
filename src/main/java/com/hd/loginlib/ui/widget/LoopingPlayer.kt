package com.hd.loginlib.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import cn.jzvd.Jzvd
import cn.jzvd.JZDataSource
import com.hd.lib_base.ui.visible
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
     * After the base call, the static FULLSCREEN_ORIENTATION and NORMAL_ORIENTATION are always
     * reset to 0, whatever the base set.
     */
    override fun setUp(jzDataSource: JZDataSource, screen: Int) {
        super.setUp(jzDataSource, screen)
        FULLSCREEN_ORIENTATION = 0
        NORMAL_ORIENTATION = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_looping_player
    }

    override fun init(context: Context?) {
        super.init(context)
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
     * ivPoster is only looked up in init(), so before that runs, hiding it here does nothing.
     */
    override fun onStatePlaying() {
        super.onStatePlaying()
        ivPoster?.visible = false
    }
}
