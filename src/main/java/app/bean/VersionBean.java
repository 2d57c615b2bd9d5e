package app.bean;

/**
 * 版本信息
 */
public class VersionBean {
    public String fileUrl;
    public int versionCode;
    public String versionName;
    public String content;
    public String officeUrl;
    public boolean isEncrypt;
    public String apkName;
}
