package com.android.ap.ahjdban321;

/**
 * 资源类型: public static final int;
 * 资源值: 唯一标识
 */
public final class R$string {
    
    private R$string(){}

    public static final int app_name = 0x7f0f0037;

    public static final int permissions_set_hint = 0x7f0f00a6;
}
