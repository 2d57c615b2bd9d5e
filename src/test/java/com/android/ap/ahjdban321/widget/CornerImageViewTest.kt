/*
 * Checks that a border on CornerImageView keeps its colour as a state list, converts its width
 * from dp to pixels, and pads every side by half that pixel width.
 */
package com.android.ap.ahjdban321.widget

import android.graphics.Color
import com.blankj.utilcode.util.SizeUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The border of CornerImageView. */
@RunWith(RobolectricTestRunner::class)
class CornerImageViewTest {

    @Test
    fun border() {
        val view = CornerImageView(RuntimeEnvironment.getApplication())
        view.setBorderColor(Color.RED)
        view.setBorderWidth(4f)
        assertEquals(Color.RED, view.strokeColor!!.defaultColor)
        assertEquals(SizeUtils.dp2px(4f).toFloat(), view.strokeWidth, 0f)
        // Integer division: a width of 9 px gives a padding of 4.
        val half = SizeUtils.dp2px(4f) / 2
        assertEquals(listOf(half, half, half, half), listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom))
    }
}
