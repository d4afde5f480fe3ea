/*
 * Exposes resource identifiers from ResourceIds as JvmStatic functions, so Java callers can call
 * them on the class without going through the object instance. Each function returns its
 * ResourceIds getter's value unchanged.
 */
package com.android.vinterface.util

import app.core.ResourceIds

object XMiResUtil {

    @JvmStatic
    fun getDownloadBtnView() = ResourceIds.getAttrs()

    @JvmStatic
    fun getDownloadBtnView_changeProgress() = ResourceIds.getIndexZero()

    @JvmStatic
    fun getDownloadBtnView_changeTxtColor() = ResourceIds.getIndexOne()

    @JvmStatic
    fun getDownloadBtnView_closeDrawable() = ResourceIds.getIndexTwo()

    @JvmStatic
    fun getDownloadBtnView_closeSize() = ResourceIds.getIndexThree()

    @JvmStatic
    fun getDownloadBtnView_defaultBgDrawable() = ResourceIds.getIndexFour()

    @JvmStatic
    fun getDownloadBtnView_downloadTxtColor() = ResourceIds.getIndexFive()

    @JvmStatic
    fun getDownloadBtnView_progressBarDrawable() = ResourceIds.getIndexSix()

    @JvmStatic
    fun getDownloadBtnView_txtColor() = ResourceIds.getIndexSeven()

    /**
     * The remaining three getters each forward to one named ResourceIds getter, not to an index.
     */
    @JvmStatic
    fun getMiAdLog() = ResourceIds.getAdLogoDrawable()

    @JvmStatic
    fun getMiTemplateMsg() = ResourceIds.getTemplateMsgLayout()

    @JvmStatic
    fun getTemplateContainer() = ResourceIds.getTemplateContainerId()

}
