package util

import android.view.View
import android.view.Window

/**
 * <pre>
 *      desc   : decorView attach 后应用一次 window insets
 * </pre>
 */
class InsetsAttachListener(private val window: Window) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        StatusBarUtils.applyWindowInsets(window, v)
        v.removeOnAttachStateChangeListener(this)
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
