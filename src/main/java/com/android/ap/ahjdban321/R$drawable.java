package com.android.ap.ahjdban321;

/**
 * 资源类型: public static final int;
 * 资源名称: 与文件名保持一致, 大小写敏感
 * 资源值: 唯一标识
 */
public final class R$drawable {
    private R$drawable(){}

    public static final int ic_launcher_background = 0x7f070067;

    public static final int ic_launcher_foreground = 0x7f070068;

    public static final int shape_exit_app = 0x7f070099;

    public static final int shape_update = 0x7f07009a;

}
