package com.talvotia.store.entity;

//apk 信息
public class ApkInfo {
    //大小 单位 M
    public String size;
    //版本名
    public String versionName;
    //版本代码
    public Integer versionCode;

    public String url;

    public String versionContent;
    //1:是
    public Integer isForced;
}
