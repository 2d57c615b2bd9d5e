/*
 * Runs the CircleLoadingView animation as a self-repeating chain of messages with what 0, which
 * the view stops with removeMessages(0).
 */
package com.android.ap.ahjdban321.widget;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"HandlerLeak"})
public final class SpinHandler extends Handler {

    public final CircleLoadingView view;

    public SpinHandler(CircleLoadingView circleLoadingView) {
        super();
        this.view = circleLoadingView;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        super.handleMessage(msg);
        // Modulo 360 wraps the sweep: starting from 60, it reaches 345 after 19 ticks, and the
        // 20th tick gives 0, so the arc vanishes before it grows again.
        this.view.sweepAngle = (this.view.sweepAngle + 15.0f) % 360;
        this.view.invalidate();
        sendEmptyMessageDelayed(0, 40L);
    }
}
