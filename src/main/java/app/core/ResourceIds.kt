/*
 * Holds generated resource ids (eight attributes, one drawable, one view id, one layout) and the
 * fixed integers 0 through 7, one for each position in the array returned by getAttrs.
 */
package app.core

import com.ex.ttccy.mi.R

object ResourceIds {
    /**
     * Builds a new array on each call. The order sets each attribute's position; for example,
     * R.attr.x8e sits at position 4.
     */
    fun getAttrs(): IntArray = intArrayOf(
            R.attr.ots,
            R.attr.k45,
            R.attr.oe4,
            R.attr.foi,
            R.attr.x8e,
            R.attr.otr,
            R.attr.agq,
            R.attr.ss3
        )

    fun getIndexZero(): Int = 0
    fun getIndexSeven(): Int = 7
    fun getIndexOne(): Int = 1
    fun getIndexSix(): Int = 6
    fun getAdLogoDrawable(): Int = R.drawable.mi_adlogo
    fun getIndexFour(): Int = 4
    fun getTemplateContainerId(): Int = R.id.template_container
    fun getTemplateMsgLayout(): Int = R.layout.mi_template_msg
    fun getIndexThree(): Int = 3
    fun getIndexTwo(): Int = 2
    fun getIndexFive(): Int = 5
}
