package util

import android.content.Context
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * <pre>
 *      desc   : 状态栏工具
 * </pre>
 */
object StatusBarUtils {

    /**
     * 状态栏高度，单位像素.
     */
    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }

    /**
     * 有刘海时内容延伸到短边区域，需在 decorView attach 之后调用.
     */
    fun applyWindowInsets(window: Window, decorView: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val cutout = decorView.rootWindowInsets?.displayCutout
            if (cutout != null) {
                val attributes = window.attributes
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = attributes
            }
        }
    }
}
