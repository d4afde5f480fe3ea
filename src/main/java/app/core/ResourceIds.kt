package app.core

import com.ex.ttccy.mi.R

object ResourceIds {
    val attrs: IntArray
        get() = intArrayOf(
            R.attr.ots,
            R.attr.k45,
            R.attr.oe4,
            R.attr.foi,
            R.attr.x8e,
            R.attr.otr,
            R.attr.agq,
            R.attr.ss3
        )

    val indexZero: Int get() = 0
    val indexSeven: Int get() = 7
    val indexOne: Int get() = 1
    val indexSix: Int get() = 6
    val adLogoDrawable: Int get() = R.drawable.mi_adlogo
    val indexFour: Int get() = 4
    val templateContainerId: Int get() = R.id.template_container
    val templateMsgLayout: Int get() = R.layout.mi_template_msg
    val indexThree: Int get() = 3
    val indexTwo: Int get() = 2
    val indexFive: Int get() = 5
}
