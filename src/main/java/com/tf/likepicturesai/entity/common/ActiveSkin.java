/*
 * Mutable settings object for a skin offer: a main ConversionInfo, a list of ConversionInfo
 * entries, icon costs, an end time, display flags and limits. Most getters return the stored field
 * unchanged; getChannelCont alone substitutes a value for null.
 */
package com.tf.likepicturesai.entity.common;

import java.util.ArrayList;

public class ActiveSkin {

    /**
     * This single article is separate from the articles list below, and nothing here keeps it
     * inside that list.
     */
    public ConversionInfo article;
    public String channelCont;
    public int currentNeedIcons;
    public int beforeNeedIcons;
    /**
     * The end time is held as a long and returned exactly as stored, with no conversion.
     */
    public long endTime;
    public boolean isShowWzrySelectionHoverBtn;
    public boolean isShowGuessSelectionHoverBtn;
    public String areaCont;
    public int changeLimit;
    public int videoLimit;
    public boolean showVideo;
    public ArrayList<ConversionInfo> articles;

    public ConversionInfo getArticle() {
        return article;
    }

    public String getChannelCont() {
        // Callers never get null here, because an unset or null channelCont reads as an empty
        // string. getAreaCont, by contrast, can return null.
        return channelCont == null ? "" : channelCont;
    }

    public int getCurrentNeedIcons() {
        return currentNeedIcons;
    }

    public int getBeforeNeedIcons() {
        return beforeNeedIcons;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isShowWzrySelectionHoverBtn() {
        return isShowWzrySelectionHoverBtn;
    }

    public boolean isShowGuessSelectionHoverBtn() {
        return isShowGuessSelectionHoverBtn;
    }

    public String getAreaCont() {
        return areaCont;
    }

    public int getChangeLimit() {
        return changeLimit;
    }

    public int getVideoLimit() {
        return videoLimit;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    /**
     * This getter returns the stored list itself, so changes a caller makes to it show up in this
     * object.
     */
    public ArrayList<ConversionInfo> getArticles() {
        return articles;
    }

    public void setArticle(ConversionInfo article) {
        this.article = article;
    }

    public void setChannelCont(String channelCont) {
        this.channelCont = channelCont;
    }

    public void setCurrentNeedIcons(int currentNeedIcons) {
        this.currentNeedIcons = currentNeedIcons;
    }

    public void setBeforeNeedIcons(int beforeNeedIcons) {
        this.beforeNeedIcons = beforeNeedIcons;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * The setter names drop the is prefix, so bean tools expose these flags as
     * showWzrySelectionHoverBtn and showGuessSelectionHoverBtn.
     */
    public void setShowWzrySelectionHoverBtn(boolean showWzrySelectionHoverBtn) {
        isShowWzrySelectionHoverBtn = showWzrySelectionHoverBtn;
    }

    public void setShowGuessSelectionHoverBtn(boolean showGuessSelectionHoverBtn) {
        isShowGuessSelectionHoverBtn = showGuessSelectionHoverBtn;
    }

    public void setAreaCont(String areaCont) {
        this.areaCont = areaCont;
    }

    public void setChangeLimit(int changeLimit) {
        this.changeLimit = changeLimit;
    }

    public void setVideoLimit(int videoLimit) {
        this.videoLimit = videoLimit;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    /**
     * The given list reference is stored without copying, so later changes by the caller to that
     * list show up here.
     */
    public void setArticles(ArrayList<ConversionInfo> articles) {
        this.articles = articles;
    }


}
