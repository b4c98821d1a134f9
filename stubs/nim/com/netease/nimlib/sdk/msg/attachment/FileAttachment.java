/* Stands in for the IM SDK (NetEase NIM): written from the app's calls. */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

/** A file sent with a message: its local path, the URL it is served at, its thumbnail. */
public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String url;
    protected String thumbPath;
    protected String displayName;
    protected long size;

    public FileAttachment() {
    }

    public FileAttachment(File file, String displayName) {
        this.path = file.getAbsolutePath();
        this.url = file.toURI().toString();
        this.size = file.length();
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getSize() {
        return size;
    }

    /** The file's extension (without the dot), from its name or else its path; null when it has none. */
    public String getExtension() {
        String name = displayName != null && displayName.contains(".") ? displayName : path;
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot >= 0 && dot > name.lastIndexOf('/') ? name.substring(dot + 1) : null;
    }

    @Override
    public String toJson(boolean send) {
        org.json.JSONObject o = new org.json.JSONObject();
        try {
            o.put("path", path);
            o.put("url", url);
            o.put("name", displayName);
            o.put("size", size);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }
}
