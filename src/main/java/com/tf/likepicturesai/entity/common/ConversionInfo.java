/*
 * Holds one content record (counts, flags, text and links) as a serializable bean whose identity
 * is its id alone. Every field is public and can also be reached through a getter and setter pair.
 * Two of the string getters turn a null into an empty string. Direct field reads still see the
 * null. Equality and hash both use only id. So two records with the same id but different titles
 * or coin values count as one in sets, as map keys, and in list lookups such as contains or
 * indexOf.
 */
package com.tf.likepicturesai.entity.common;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable needs the runtime value of each non-transient field to be serializable as well, and
 * that includes the users list and every element in it.
 */
public class ConversionInfo implements Serializable {
    public String arcDes;
    public String arcImg;
    public int arcType;
    public int articleId;
    public String articleTitle;
    public int categoryId;
    public String contentUrl;
    public int costCoins;
    public long createTime;
    public int hasChange;
    public String hasChangeIcons;
    public boolean hasSigned;
    /**
     * The identity key: equals and hashCode read nothing else. Set it before the object enters a
     * hash set or becomes a map key, and do not change it while the object is there, or lookups
     * will search the wrong bucket.
     */
    public int id;
    public int isCollect;
    /**
     * Not read by equals or hashCode, so toggling selection never changes whether two records
     * match or where one sits in a hash set.
     */
    public boolean isSelect;
    public int needActivity;
    public String needIconPic;
    public int needIcons;
    public int originCoin;
    public int readCount;
    public int reduceCoins;
    public String title;
    public List<User> users;
    public int visitType;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // An exact class match rather than instanceof, so a subclass instance never equals a
        // ConversionInfo and the comparison stays symmetric in both directions.
        if (ConversionInfo.class != obj.getClass()) {
            return false;
        }
        ConversionInfo other = (ConversionInfo) obj;
        // Compares ids only. For example, two records with id 5, one titled "a" and one titled
        // "b", give true.
        return this.getId() ==other.getId();

    }

    /** The id alone, as in equals, so hash sets and map keys find equal entries. */
    @Override
    public int hashCode() {
        return getId();
    }

    public String getArcDes() {
        // A null description reads as "", so a caller can show it without a null check, while the
        // field itself keeps null.
        return arcDes == null ? "" : arcDes;
    }

    public String getArcImg() {
        return arcImg;
    }

    public int getArcType() {
        return arcType;
    }

    public int getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getCostCoins() {
        return costCoins;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getHasChange() {
        return hasChange;
    }

    public String getHasChangeIcons() {
        // Same null-to-empty rule as getArcDes. Text stored with setHasChangeIcons(null) comes
        // back here as "".
        return hasChangeIcons == null ? "" : hasChangeIcons;
    }

    public int getId() {
        return id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getNeedActivity() {
        return needActivity;
    }

    public String getNeedIconPic() {
        return needIconPic;
    }

    public int getNeedIcons() {
        return needIcons;
    }

    public int getOriginCoin() {
        return originCoin;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getReduceCoins() {
        return reduceCoins;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes users changes this record's
     * list too.
     */
    public List<User> getUsers() {
        return users;
    }

    public int getVisitType() {
        return visitType;
    }

    public boolean isHasSigned() {
        return hasSigned;
    }

    /**
     * Shares its name with the field and returns the same flag that setSelect writes.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setArcDes(String arcDes) {
        this.arcDes = arcDes;
    }

    public void setArcImg(String arcImg) {
        this.arcImg = arcImg;
    }

    public void setArcType(int arcType) {
        this.arcType = arcType;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCostCoins(int costCoins) {
        this.costCoins = costCoins;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setHasChange(int hasChange) {
        this.hasChange = hasChange;
    }

    public void setHasChangeIcons(String hasChangeIcons) {
        this.hasChangeIcons = hasChangeIcons;
    }

    public void setHasSigned(boolean hasSigned) {
        this.hasSigned = hasSigned;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setNeedActivity(int needActivity) {
        this.needActivity = needActivity;
    }

    public void setNeedIconPic(String needIconPic) {
        this.needIconPic = needIconPic;
    }

    public void setNeedIcons(int needIcons) {
        this.needIcons = needIcons;
    }

    public void setOriginCoin(int originCoin) {
        this.originCoin = originCoin;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setReduceCoins(int reduceCoins) {
        this.reduceCoins = reduceCoins;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsers(List<User> users) {
        // Stores the given reference as is, so the caller and this record share one list; passing
        // null leaves getUsers returning null.
        this.users = users;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }


}
