/* Stands in for the IM SDK (NetEase NIM): written from the app's calls. */
package com.netease.nimlib.sdk;

/** Addresses of the IM servers; the in-process store needs none of them. */
public class ServerAddresses {
    public String defaultLink;
    public String lbs;
    public String nosUploadLbs;
    public String nosUploadDefaultLink;
    public String nosDownloadUrlFormat;
    public String nosUpload;
    public boolean nosSupportHttps;
}
