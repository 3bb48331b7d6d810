package com.dorrevan.myapplication.bean;

/**
 * Reply or request body of ApiService.
 */
public class UpgradeBean {
    private boolean force;
    private String version;
    private String downloadLink;

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }
}
