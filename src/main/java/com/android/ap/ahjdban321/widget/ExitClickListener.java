package com.android.ap.ahjdban321.widget;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;

/**
 * 退出按钮：退出应用
 */
public final class ExitClickListener implements View.OnClickListener {

    public static final ExitClickListener INSTANCE = new ExitClickListener();

    private ExitClickListener() {
    }

    @Override
    public void onClick(View view) {
        AppUtils.exitApp();
    }
}
