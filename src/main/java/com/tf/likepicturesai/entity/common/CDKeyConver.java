/*
 * Holds one record with a status code, a cdKey string, a coin cost, ids for the record, game and
 * user, a creation time, and display strings, all as public fields with plain getters and setters
 * that add no defaults or checks.
 */
package com.tf.likepicturesai.entity.common;

public class CDKeyConver {

    public int cStatus;
    public String cdKey;
    public int costCoins;
    /**
     * createTime is a long with no unit fixed by this class.
     */
    public long createTime;
    public String cvUrl;
    public String desc;
    public String gameIcon;
    public long gameId;
    public long id;
    public String name;
    public long uid;

    /**
     * The accessors keep the lower-case c of the field cStatus, giving getcStatus and setcStatus
     * rather than getCStatus; renaming the field or these methods changes which names other code
     * must use.
     */
    public int getcStatus() {
        return cStatus;
    }

    public void setcStatus(int cStatus) {
        this.cStatus = cStatus;
    }

    public String getCdKey() {
        return cdKey;
    }

    public void setCdKey(String cdKey) {
        this.cdKey = cdKey;
    }

    public int getCostCoins() {
        return costCoins;
    }

    public void setCostCoins(int costCoins) {
        this.costCoins = costCoins;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCvUrl() {
        return cvUrl;
    }

    public void setCvUrl(String cvUrl) {
        this.cvUrl = cvUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
