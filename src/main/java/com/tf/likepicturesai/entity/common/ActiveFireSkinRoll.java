/*
 * Mutable record that ties a numeric user id to an article name and an avatar URL string. Its
 * setters store values exactly as given, so null strings pass through to whatever reads the
 * getters.
 */
package com.tf.likepicturesai.entity.common;

public class ActiveFireSkinRoll {

    public long userId;
    public String articleName;
    public String avatarUrl;

    public long getUserId() {
        return userId;
    }

    public String getArticleName() {
        return articleName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
