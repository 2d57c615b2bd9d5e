package util

import android.annotation.SuppressLint
import android.os.Build

/**
 * <pre>
 *      desc   : 设备品牌与厂商 ROM
 * </pre>
 */
object RomUtils {

    /**
     * 各厂商 ROM 记录名称的系统属性.
     */
    private val romProperties = listOf(
        "ro.miui.ui.version.name",
        "ro.build.version.emui",
        "ro.build.version.opporom",
        "ro.vivo.os.version"
    )

    /**
     * 状态栏不支持透明颜色的 ROM.
     */
    private val blockedRoms = listOf("EmotionUI_3.0", "EmotionUI_3.1")

    /**
     * 品牌和厂商，小写.
     */
    val brands: String
        get() = (Build.BRAND + " " + Build.MANUFACTURER).lowercase()

    /**
     * 厂商 ROM 名称，原生系统为空.
     */
    val romName: String
        get() = romProperties.map { getSystemProperty(it) }.firstOrNull { it.isNotEmpty() } ?: ""

    fun isBlockedRom(): Boolean {
        val name = romName
        return blockedRoms.any { name.startsWith(it) }
    }

    @SuppressLint("PrivateApi")
    private fun getSystemProperty(key: String): String {
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            clazz.getMethod("get", String::class.java).invoke(null, key) as String? ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
