package com.android.ap.ahjdban321.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CircleLoadingView extends View {
    public final int arcColor;

    public float diameter;

    public Paint paint;

    public float startAngle;

    public float sweepAngle;

    public final RectF arcBounds = new RectF();

    public final SpinHandler spinHandler = new SpinHandler(this);

    public CircleLoadingView(Context context) {
        super(context);
        this.arcColor = 0xFF666666;
        this.startAngle = -90.0f;
        this.sweepAngle = 60.0f;
        initPaint();
    }

    public CircleLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.arcColor = 0xFF666666;
        this.startAngle = -90.0f;
        this.sweepAngle = 60.0f;
        initPaint();
    }

    public CircleLoadingView(Context context, AttributeSet attributeSet, int i2) {
        super(context, attributeSet, i2);
        this.arcColor = 0xFF666666;
        this.startAngle = -90.0f;
        this.sweepAngle = 60.0f;
        initPaint();
    }

    public final void initPaint() {
        Paint paint = new Paint();
        this.paint = paint;
        paint.setColor(this.arcColor);
        Paint paint2 = this.paint;
        if (paint2 != null) {
            paint2.setAntiAlias(true);
            Paint paint3 = this.paint;
            if (paint3 != null) {
                paint3.setStyle(Paint.Style.STROKE);
                Paint paint4 = this.paint;
                if (paint4 != null) {
                    paint4.setStrokeWidth(SizeUtils.dp2px(1.0f));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mPaint");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("mPaint");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPaint");
        throw null;
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.spinHandler.removeMessages(0);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            RectF rectF = this.arcBounds;
            float f = this.startAngle;
            float f2 = this.sweepAngle;
            Paint paint = this.paint;
            if (paint != null) {
                canvas.drawArc(rectF, f, f2, false, paint);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPaint");
                throw null;
            }
        }
    }

    @Override // android.view.View
    public void onMeasure(int i2, int i3) {
        super.onMeasure(i2, i3);
        if (this.diameter == 0.0f) {
            this.diameter = getMeasuredWidth();
            RectF rectF = this.arcBounds;
            float f = 1;
            rectF.left = SizeUtils.dp2px(f);
            this.arcBounds.top = SizeUtils.dp2px(f);
            RectF rectF2 = this.arcBounds;
            float f2 = this.diameter;
            rectF2.right = f2 - rectF2.left;
            rectF2.bottom = f2 - rectF2.top;
        }
    }

    @Override // android.view.View
    public void onVisibilityChanged(View changedView, int i2) {
        Intrinsics.checkNotNullParameter(changedView, "changedView");
        super.onVisibilityChanged(changedView, i2);
        if (i2 == 0) {
            this.spinHandler.removeMessages(0);
            this.spinHandler.sendEmptyMessageDelayed(0, 40L);
        } else {
            this.spinHandler.removeMessages(0);
        }
    }
}
