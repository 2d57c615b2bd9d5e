/*
 * Builds a loading layout by inflating layout_app_loading into this LinearLayout and giving the
 * icon inside it fully rounded corners. Every constructor calls initView once after the superclass
 * is set up, so the children and the icon shape exist as soon as the view is built.
 */
package com.android.ap.ahjdban321.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.android.ap.ahjdban321.R;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 *
 * 应用加载视图
 */
public final class AppLoadingView extends LinearLayout {
    public AppLoadingView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context);
    }

    public AppLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context);
    }

    public AppLoadingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with attachToRoot true makes the layout's children direct children of this
        // view, so findViewById can run on the next line; requireNonNull then throws if the layout
        // has no iv_icon.
        LayoutInflater.from(context).inflate(R.layout.layout_app_loading, this, true);
        CornerImageView cornerImageView = findViewById(R.id.iv_icon);
        Objects.requireNonNull(cornerImageView);
        // same corner size on all four corners of the icon
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder();
        // PILL sizes each corner at half the shorter side of the bounds, so a square icon is drawn
        // as a circle.
        CornerSize cornerSize = ShapeAppearanceModel.PILL;
        builder.setTopLeftCornerSize(cornerSize);
        builder.setTopRightCornerSize(cornerSize);
        builder.setBottomRightCornerSize(cornerSize);
        builder.setBottomLeftCornerSize(cornerSize);
        cornerImageView.setShapeAppearanceModel(builder.build());
    }
}
