package com.android.ap.ahjdban321;

/**
 * 资源类型: public static final int;
 * 资源名称: 与文件名保持一致, 大小写敏感
 * 资源值: 唯一标识
 */
public final class R$layout {

    private R$layout(){}

    public static final int activity_main = 0x7f0b001c;

    public static final int dialog_upgrade_app_my = 0x7f0b002e;

    public static final int layout_app_loading = 0x7f0b002f;
    
}
