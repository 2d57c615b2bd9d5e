package com.android.ap.ahjdban321.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.android.ap.ahjdban321.R;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.Objects;

import u1.d_2;
import u1.l_2;

/**
 *
 * 应用加载视图
 */
@kotlin.c_2
public final class AppLoadingView extends LinearLayout {
    public AppLoadingView(Context context) {
        super(context);
        d_2.k(context, "context");
        initView(context);
    }

    public AppLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        d_2.k(context, "context");
        initView(context);
    }

    public AppLoadingView(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        d_2.k(context, "context");
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_app_loading, this, true);
        ShapeableImageView cornerImageView = (CornerImageView) findViewById(R.id.iv_icon);
        Objects.requireNonNull(cornerImageView);
        // same corner size on all four corners of the icon
        l_2.b_2 builder = new l_2.b_2();
        u1.c_2 cornerSize = l_2.m;
        builder.e = cornerSize;
        builder.f = cornerSize;
        builder.g = cornerSize;
        builder.h = cornerSize;
        cornerImageView.setShapeAppearanceModel(builder.a());
    }
}
