package com.android.ap.ahjdban321.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

import f2.e_2;
import u1.d_2;

/**
 * 圆角ImageView
 */
@kotlin.c_2
public final class CornerImageView extends ShapeableImageView {
    public CornerImageView(Context context) {
        super(context);
        d_2.k(context, "context");
    }

    public CornerImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        d_2.k(context, "context");
    }

    public CornerImageView(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        d_2.k(context, "context");
    }

    public final void setBorderColor(int color) {
        int[][] iArr = {new int[]{android.R.attr.state_checked}};
        int[] iArr2 = {color};
        setStrokeColor(new ColorStateList(iArr, iArr2));
    }

    public final void setBorderWidth(float width) {
        setStrokeWidth(e_2.l(width));
        int strokeWidth = (int) (getStrokeWidth() / 2);
        setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
    }
}
