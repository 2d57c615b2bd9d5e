package com.android.ap.ahjdban321;

public final class R {

    private R(){}

    /**
     * 资源类型: public static final int;
     * 资源值: 唯一标识
     */
    public static final class color {

        private color(){}

        public static final int black = 0x7f050021;

        public static final int purple_200 = 0x7f05023b;

        public static final int purple_500 = 0x7f05023c;

        public static final int purple_700 = 0x7f05023d;

        public static final int teal_200 = 0x7f05024c;

        public static final int teal_700 = 0x7f05024d;

        public static final int white = 0x7f050253;

    }

    /**
     * 资源类型: public static final int;
     * 资源名称: 与文件名保持一致, 大小写敏感
     * 资源值: 唯一标识
     */
    public static final class drawable {
        private drawable(){}

        public static final int ic_launcher_background = 0x7f070067;

        public static final int ic_launcher_foreground = 0x7f070068;

        public static final int shape_exit_app = 0x7f070099;

        public static final int shape_update = 0x7f07009a;

    }

    /**
     * 资源类型: public static final int;
     * 资源值: 唯一标识
     */
    public static final class id {

        private id(){}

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

    /**
     * 资源类型: public static final int;
     * 资源名称: 与文件名保持一致, 大小写敏感
     * 资源值: 唯一标识
     */
    public static final class layout {

        private layout(){}

        public static final int activity_main = 0x7f0b001c;

        public static final int dialog_upgrade_app_my = 0x7f0b002e;

        public static final int layout_app_loading = 0x7f0b002f;

        public static final int layout_web_error = 0x7f0b0030;

    }

    /**
     * 资源类型: public static final int;
     * 资源名称: 与文件名保持一致, 大小写敏感
     * 资源值: 唯一标识
     */
    public static final class mipmap {
        private mipmap(){}

        public static final int ic_launcher = 0x7f0d0000;

        public static final int ic_launcher_round = 0x7f0d0001;

        public static final int icon = 0x7f0d0002;

        public static final int icon_app_upgrade = 0x7f0d0003;

        public static final int icon_back_white = 0x7f0d0004;
    }

    /**
     * 资源类型: public static final int;
     * 资源值: 唯一标识
     */
    public static final class string {

        private string(){}

        public static final int app_name = 0x7f0f0037;

        public static final int permissions_set_hint = 0x7f0f00a6;
    }

    /**
     * 资源类型: public static final int;
     * 资源值: 唯一标识
     */
    public static final class style {

        private style(){}

        public static final int Theme_Wap2App = 0x7f10023f;

        public static final int Theme_Wap2App_NoActionBar = 0x7f100240;

    }

    /**
     * 资源类型: public static final int;
     * 资源名称: 与文件名保持一致, 大小写敏感
     * 资源值: 唯一标识
     */
    public static final class xml {

        private xml(){}

        public static final int backup_rules = 0x7f120000;

        public static final int data_extraction_rules = 0x7f120001;

        public static final int network_security_config = 0x7f120003;

    }

}
