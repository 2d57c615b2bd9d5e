package com.android.ap.ahjdban321;

/**
 * 资源类型: public static final int;
 * 资源值: 唯一标识
 */
public final class R$id {
    
    private R$id(){}

    public static final int ajd = 0x7f080045;

    public static final int aju = 0x7f080046;

    public static final int btn_back = 0x7f08005b;

    public static final int btn_exit = 0x7f08005c;

    public static final int btn_upgrade_now = 0x7f08005d;

    public static final int circleLoadingView = 0x7f08006d;

    public static final int clf = 0x7f080070;

    public static final int fl_root = 0x7f0800ad;

    public static final int fl_title_bar = 0x7f0800ae;

    public static final int fl_web_container = 0x7f0800af;

    public static final int iv_bg = 0x7f0800d0;

    public static final int iv_icon = 0x7f0800d1;

    public static final int layout_button = 0x7f0800d6;

    public static final int layout_icon = 0x7f0800d7;

    public static final int layout_loading = 0x7f0800d8;

    public static final int layout_new_version = 0x7f0800d9;

    public static final int layout_office = 0x7f0800da;

    public static final int scrollView_upgrade_content = 0x7f08014f;

    public static final int tv_download_precent = 0x7f0801b0;

    public static final int tv_new_version = 0x7f0801b1;

    public static final int tv_office_url = 0x7f0801b2;

    public static final int tv_upgrade_content = 0x7f0801b3;

}
