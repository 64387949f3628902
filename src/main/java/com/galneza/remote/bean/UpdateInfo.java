package com.galneza.remote.bean;

/**
 * 初始化返回的更新与公告信息
 */
public class UpdateInfo {
    private String installApp;
    private String updateContent;
    private String appUrl;
    private String notice;

    public String getInstallApp() { return installApp; }
    public void setInstallApp(String installApp) { this.installApp = installApp; }
    public String getUpdateContent() { return updateContent; }
    public void setUpdateContent(String updateContent) { this.updateContent = updateContent; }
    public String getAppUrl() { return appUrl; }
    public void setAppUrl(String appUrl) { this.appUrl = appUrl; }
    public String getNotice() { return notice; }
    public void setNotice(String notice) { this.notice = notice; }
}
