/*
 * Extends ShapeableImageView with helpers that set its outline stroke: a colour keyed on the
 * checked state and a width given in dp.
 */
package com.android.ap.ahjdban321.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

import com.blankj.utilcode.util.SizeUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * 圆角ImageView
 */
public final class CornerImageView extends ShapeableImageView {
    public CornerImageView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public CornerImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public CornerImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void setBorderColor(int color) {
        // The colour list has a single entry, keyed on state_checked.
        int[][] states = {new int[]{android.R.attr.state_checked}};
        int[] colors = {color};
        setStrokeColor(new ColorStateList(states, colors));
    }

    public final void setBorderWidth(float width) {
        setStrokeWidth(SizeUtils.dp2px(width));
        // Half the stroke width, truncated to whole pixels, becomes the padding on every side, so
        // the image sits inside the border; a 2dp width at 3px per dp gives a 6px stroke and 3px
        // of padding.
        int strokeWidth = (int) (getStrokeWidth() / 2);
        setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
    }
}
