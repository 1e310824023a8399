package com.weltano.dto;

import com.weltano.enumeration.UpdateChannel;

public class VersionDto {

    private String version;
    private int versionCode;
    private String filename;
    private UpdateChannel updateChannel;

    public VersionDto() {
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public UpdateChannel getUpdateChannel() {
        return updateChannel;
    }

    public void setUpdateChannel(UpdateChannel updateChannel) {
        this.updateChannel = updateChannel;
    }
}
