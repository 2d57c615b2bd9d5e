package com.android.ap.ahjdban321;

/**
 * 资源类型: public static final int;
 * 资源值: 唯一标识
 */
public final class R$style {
    
    private R$style(){}

    public static final int Theme_Wap2App = 0x7f10023f;

    public static final int Theme_Wap2App_NoActionBar = 0x7f100240;

}
