package com.android.ap.ahjdban321;

/**
 * 资源类型: public static final int;
 * 资源名称: 与文件名保持一致, 大小写敏感
 * 资源值: 唯一标识
 */
public final class R$mipmap {
    private R$mipmap(){}

    public static final int ic_launcher = 0x7f0d0000;

    public static final int ic_launcher_round = 0x7f0d0001;

    public static final int icon = 0x7f0d0002;

    public static final int icon_app_upgrade = 0x7f0d0003;

    public static final int icon_back_white = 0x7f0d0004;
}
