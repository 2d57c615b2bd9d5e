package com.android.ap.ahjdban321;

/**
 * 资源类型: public static final int;
 * 资源名称: 与文件名保持一致, 大小写敏感
 * 资源值: 唯一标识
 */
public final class R$xml {

    private R$xml(){}

    public static final int backup_rules = 0x7f120000;

    public static final int data_extraction_rules = 0x7f120001;

    public static final int network_security_config = 0x7f120003;

}
