package com.android.ap.ahjdban321;

/**
 * 资源类型: public static final int;
 * 资源值: 唯一标识
 */
public final class R$color {
    
    private R$color(){}

    public static final int black = 0x7f050021;

    public static final int purple_200 = 0x7f05023b;

    public static final int purple_500 = 0x7f05023c;

    public static final int purple_700 = 0x7f05023d;

    public static final int teal_200 = 0x7f05024c;

    public static final int teal_700 = 0x7f05024d;

    public static final int white = 0x7f050253;

}
