/*
 * Declares the V-prefixed callbacks that BaseAdapter forwards to, one for each AdPlugin method it
 * overrides.
 */
package com.android.vinterface.util.ad

import android.app.Activity
import app.internal.util.asset.StringDecoder2

/**
 * 默认空实现，子类按需重写
 */
open class FakeAdapter {
    /**
     * BaseAdapter.getName returns whatever this gives.
     */
    open fun getVName() : String {
        return StringDecoder2.decode(byteArrayOf(), 1)
    }

    /**
     * Returning true here means BaseAdapter.init reports success unless a subclass overrides this.
     */
    open fun vInit(activity: Activity?): Boolean {
        return true
    }

    open fun checkVAD(adParam: ADParam) {

    }

    open fun closeVAD(adParam: ADParam) {

    }

    open fun clearTimeOutVAd(adParam: ADParam) {

    }

    open fun loadVAD(adParam: ADParam) {

    }

    open fun openVAD(adParam: ADParam, container: ADContainer) {

    }


    open fun loadVAdSource(appId: String?) {

    }

    open fun onVPause() {

    }

    open fun onVDestroy() {

    }
}
