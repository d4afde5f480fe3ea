/*
 * Bridges the AdPlugin lifecycle to a FakeAdapter. Each override wraps an AnalyticsManager
 * argument in a new ADParam and a ContainerHost in a new ADContainer, then calls the matching
 * V-prefixed method. init and openAD also write a debug line through LogUtil.
 */
package com.android.vinterface.util.ad

import android.app.Activity
import app.internal.util.asset.StringDecoder
import app.internal.util.asset.StringDecoder2
import app.core.ads.manager.AdPlugin
import app.core.ads.manager.AnalyticsManager
import app.core.ads.manager.ContainerHost
import app.core.ads.manager.AdSourceParams
import com.android.vinterface.util.LogUtil

/**
 * 将插件回调转发给 FakeAdapter，参数包装为 ADParam / ADContainer
 */
open class BaseAdapter(private val fakeAdapter: FakeAdapter) : AdPlugin() {

    /**
     * Tag for every LogUtil call in this class.
     */
    private val _TAG = StringDecoder2.decode(byteArrayOf(), 39)

    override fun init(activity: Activity?): Boolean {
        // The delegate's result is logged and then returned unchanged. With the default vInit,
        // this is true.
        val result = fakeAdapter.vInit(activity)
        LogUtil.d(_TAG, StringDecoder2.decode(byteArrayOf(), 153) + result)
        return result
    }

    override fun clearTimeOutAd(adParam: AnalyticsManager) {
        fakeAdapter.clearTimeOutVAd(ADParam(adParam))
    }

    override fun loadAD(adParam: AnalyticsManager) {
        fakeAdapter.loadVAD(ADParam(adParam))
    }

    override fun openAD(adParam: AnalyticsManager, container: ContainerHost) {
        // Logs adParam through its string form before delegating.
        LogUtil.d(_TAG, StringDecoder.decode(byteArrayOf(), 155) + adParam)
        fakeAdapter.openVAD(ADParam(adParam), ADContainer(container))
    }

    override fun checkAD(adParam: AnalyticsManager) {
        fakeAdapter.checkVAD(ADParam(adParam))
    }


    override fun closeAD(adParam: AnalyticsManager) {
        fakeAdapter.closeVAD(ADParam(adParam))
    }

    /**
     * Only appId is passed on. A null adSourceParam becomes a null appId, so loadVAdSource must
     * accept null.
     */
    override fun loadAdSource(adSourceParam: AdSourceParams?) {
        fakeAdapter.loadVAdSource(adSourceParam?.appId)
    }

    override fun onPause() {
        fakeAdapter.onVPause()
    }

    override fun onDestroy() {
        fakeAdapter.onVDestroy()
    }

    /**
     * The plugin name comes entirely from the delegate.
     */
    override fun getName(): String {
        return fakeAdapter.getVName()
    }

}
