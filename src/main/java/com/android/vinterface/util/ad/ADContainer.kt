/*
 * Wraps a ContainerHost so ad code can add typed views and reach its activity.
 */
package com.android.vinterface.util.ad

import android.app.Activity
import android.view.View
import app.core.ads.manager.ContainerHost

/**
 * container is a var, so replacing it redirects later calls.
 */
class ADContainer(var container: ContainerHost) {
    fun addADView(view: View, type: String) {
        container.addView(view, type)
    }

    fun getActivity(): Activity = container.activity
}
