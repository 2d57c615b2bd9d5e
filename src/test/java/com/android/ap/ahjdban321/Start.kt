/*
 * Asserts nothing and only prints, so it passes whatever the app shows. It launches, waits for the
 * page and completes it, then answers the permission request before reading the title bar, loading
 * overlay, latest toast and open dialogs.
 */
package com.android.ap.ahjdban321

import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The app's start on Robolectric's device (README): stored preferences from -Dpref.NAME=value,
 * storage permission denied unless -Dgrant=true; prints what the app shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        // For example, -Dpref.A=1 becomes the stored preference A with the value 1.
        val prefs = System.getProperties().stringPropertyNames().filter { it.startsWith("pref.") }
            .associate { it.removePrefix("pref.") to System.getProperty(it) }
        val grant = System.getProperty("grant") == "true"
        val activity = Device.launch(prefs, grant).get()
        val url = Device.runUntilLoaded(activity)
        println("web view URL: $url")
        if (url != null) Device.finishPage(activity, url)
        // The pending request is answered with a denial only when not granted, so the app's denied
        // path runs before the state is printed.
        if (!grant) Device.answerPermission(activity, false)
        fun shown(id: Int) = if (activity.findViewById<View>(id).visibility == View.VISIBLE) "shown" else "hidden"
        println("title bar: ${shown(R.id.fl_title_bar)}; loading overlay: ${shown(R.id.layout_loading)}")
        println("toast: ${ShadowToast.getTextOfLatestToast()}")
        for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing }) {
            println("dialog: " + Device.texts(dialog.window!!.decorView).joinToString(" | "))
        }
    }
}
