/*
 * Wraps an AdWrapper built from the given ADParam's parameters and forwards nearly every read and
 * write to it, so callers see a native ad's icon, text, images, media view and listeners through
 * one object. Video playback events are relayed to whatever media listener the wrapper currently
 * reports, and are silently dropped when it reports none. Registration callbacks are taken as
 * Kotlin lambdas and adapted to the AdListeners interfaces the wrapper expects.
 */
package com.android.vinterface.util.ad

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.core.ads.app.AdListeners
import app.core.ads.app.AdWrapper
import app.core.ads.app.ViewFactory
import app.internal.util.asset.StringDecoder2

class NativeAdData(val context: Context,private val adParamValue: ADParam) {

    /**
     * Created once at construction; every getter below reads from it live, so values reflect any
     * later setter calls.
     */
    private val nativeAdData = AdWrapper(context,adParamValue.getADParams())

    val iconUrl: String
        get() = nativeAdData.iconUrl()

    val desc: String
        get() = nativeAdData.desc()

    val imageList: List<String>
        get() = nativeAdData.imageList()

    val bigBitmap: Bitmap
        get() = nativeAdData.bigBitmap()

    val adParam: ADParam
        get() = adParamValue

    fun onVideoAdPaused() {
        // mediaListener is re-read on each event, so a listener set on the wrapper after
        // construction still receives it.
        mediaListener?.onVideoAdPaused()
    }

    fun onVideoAdContinuePlay() {
        mediaListener?.onVideoAdContinuePlay()
    }

    fun onVideoAdStartPlay() {
        mediaListener?.onVideoAdStartPlay()
    }

    fun onVideoAdComplete() {
        mediaListener?.onVideoAdComplete()
    }

    fun onVideoError(errorCode: Int, errorMsg: String) {
        mediaListener?.onVideoError(errorCode, errorMsg)
    }

    fun onVideoLoad() {
        mediaListener?.onVideoLoad()
    }

    /**
     * Returns the same constructor argument as adParam.
     */
    val aDParam: ADParam
        get() = adParamValue

    val data: Any
        get() = nativeAdData.data()

    val mediaListener: AdListeners.MediaListener?
        get() = nativeAdData.mediaListener()

    val mediaView: View?
        get() = nativeAdData.mediaView()

    val nativeADData: AdWrapper
        get() = nativeAdData

    fun setAdLogo(bitmap: Bitmap) = nativeAdData.setAdLogo(bitmap)

    fun setButtonText(str: String) = nativeAdData.setButtonText(str)

    fun setData(obj: Any) = nativeAdData.setData(obj)

    fun setDesc(desc: String) = nativeAdData.setDesc(desc)

    fun setIconBitmapUrl(iconImage: String) = nativeAdData.setIconBitmapUrl(iconImage)

    fun setImageList(imageList: List<String>) = nativeAdData.setImageList(imageList)

    fun setMediaView(mediaView: View) = nativeAdData.setMediaView(mediaView)

    fun setRegisterListener(registerListener:(ViewGroup, List<View>, FrameLayout.LayoutParams)->Unit
    ) {
        // The anonymous object captures the lambda, and each registerAd call forwards its three
        // arguments unchanged.
        nativeAdData.setRegisterListener(object : AdListeners.AdRegisterListener {
            override fun registerAd(viewGroup:ViewGroup , clickViews: List<View>, params: FrameLayout.LayoutParams) {
                registerListener(viewGroup, clickViews, params)
            }
        })
    }

    fun setRegisterViewListener(registerViewListener: (View, List<View>, FrameLayout.LayoutParams) -> Unit) {
        nativeAdData.setRegisterViewListener(object : AdListeners.AdViewRegisterListener {
            override fun registerAd(view: ViewFactory, clickViews: List<View>, params: FrameLayout.LayoutParams) {
                // Unwraps the ViewFactory to its View before calling the lambda, so callers never
                // handle ViewFactory themselves.
                registerViewListener(view.view(), clickViews, params)
            }
        })
    }

    fun setRenderType(ad_Render_Type: String) = nativeAdData.setRenderType(ad_Render_Type)

    fun setTittle(tittle: String) = nativeAdData.setTittle(tittle)

    companion object {
        // Computed once when the companion object initializes; @JvmStatic also exposes it to Java
        // callers as a static getter.
        @JvmStatic
        val Ad_Render_Type_SignleImg = StringDecoder2.timer(byteArrayOf(),214)

        @JvmStatic
        val Ad_Render_Type_Model = StringDecoder2.timer(byteArrayOf(),107)
    }


}
