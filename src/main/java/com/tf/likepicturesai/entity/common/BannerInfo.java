/*
 * Holds one banner record: an int autoId, bannerUrl, openUrl and position strings, and int status
 * and type codes, all with plain getters and setters.
 */
package com.tf.likepicturesai.entity.common;

public class BannerInfo {

    public int autoId;
    public String bannerUrl;
    public String openUrl;
    public String position;
    public int status;
    public int type;


    public int getAutoId() {
        return autoId;
    }

    public void setAutoId(int autoId) {
        this.autoId = autoId;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getOpenUrl() {
        // Only this getter maps null to an empty string; the other getters return fields as
        // stored, so bannerUrl and position may come back null.
        return openUrl==null?"":openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
