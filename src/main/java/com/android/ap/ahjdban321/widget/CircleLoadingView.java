/*
 * Draws a grey arc with a 1dp stroke that works as a spinner. SpinHandler is the only code that
 * changes the arc: it widens sweepAngle and invalidates the view every 40 ms, and onDraw redraws
 * the arc from a fixed start at the top. The loop starts when the view becomes visible and stops
 * when it is hidden or detached from its window. arcBounds is set once, during the first measure
 * pass.
 */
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

    /**
     * All messages use what 0, so removeMessages(0) cancels whatever tick is pending.
     */
    public final SpinHandler spinHandler = new SpinHandler(this);

    public CircleLoadingView(Context context) {
        super(context);
        this.arcColor = 0xFF666666;
        // Canvas angles start at three o'clock and turn clockwise, so -90 degrees puts the start
        // of the arc at the top; the arc starts 60 degrees long.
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

    public CircleLoadingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.arcColor = 0xFF666666;
        this.startAngle = -90.0f;
        this.sweepAngle = 60.0f;
        initPaint();
    }

    /**
     * The stroke style draws only the outline, so drawArc with useCenter false gives a thin ring
     * segment rather than a filled wedge.
     */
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
            Paint paint = this.paint;
            if (paint != null) {
                canvas.drawArc(this.arcBounds, this.startAngle, this.sweepAngle, false, paint);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPaint");
                throw null;
            }
        }
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The bounds are computed only while diameter is still zero, so later measure passes with
        // a new width leave them unchanged. Each edge is inset by 1dp: with a 48px width and 1dp
        // equal to 3px, the rect runs from 3,3 to 45,45, and the 3px stroke centred on it stays
        // inside the view.
        if (this.diameter == 0.0f) {
            this.diameter = getMeasuredWidth();
            this.arcBounds.left = SizeUtils.dp2px(1);
            this.arcBounds.top = SizeUtils.dp2px(1);
            this.arcBounds.right = this.diameter - this.arcBounds.left;
            this.arcBounds.bottom = this.diameter - this.arcBounds.top;
        }
    }

    @Override // android.view.View
    public void onVisibilityChanged(View changedView, int visibility) {
        Intrinsics.checkNotNullParameter(changedView, "changedView");
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            // Clearing any pending tick before posting keeps a single 40 ms chain running, even if
            // the visibility becomes VISIBLE several times.
            this.spinHandler.removeMessages(0);
            this.spinHandler.sendEmptyMessageDelayed(0, 40L);
        } else {
            this.spinHandler.removeMessages(0);
        }
    }
}
