/*
 * Carries a flat set of app-wide settings as public fields, each with a getter and setter, plus
 * nested types for invite times and menu entries. Several getters stand in for null: some return
 * an empty string, getEmail returns a fixed address, getMenuEntityList and getSignConfigV2 return
 * a new empty list, and getMakePayNum and getShareIcon store their default in the field on first
 * read. Because the fields are public, code that reads them directly sees raw nulls and skips
 * these defaults. getSingleAdCode is the only lookup: a linear scan of the ad list by selfCode.
 */
package com.tf.likepicturesai.entity.common;

import java.util.ArrayList;

/**
 * Mutable holder with no constructor logic; every field starts at Java's default (null, 0 or 0L)
 * until a setter or direct assignment fills it.
 */
public class AppConfig {

    public String updateDesc;
    public String lastestVersion;
    public String userProtocol;
    public String vipServiceProtocol;
    public String privacyPolicy;
    public String appDes;
    public String appDownUrl;
    /**
     * The int fields such as checkSwitch, forceUpdate, redPack and isShowKPAdv are plain numbers
     * here; nothing in this class checks their range or maps them to meanings, so callers decide
     * how each value is read.
     */
    public int checkSwitch;
    public String email;
    public String qq;
    public String qqGroup;
    public String WXCode;
    public String officeAccount;
    public String about;
    public String fireValueShareUrl;
    public int questionPower;
    public String questionRule;
    public String avatarUrl;
    public int forceUpdate;
    public int needUpdateVersion;
    public String makePayNum;
    public int redPack;
    public int inviteUserNumForGift;
    public String inviteUserDesc;
    public String shew;
    public String shareTitle;
    public String shareDesc;
    public String shareUrl;
    public String associatedUrl;
    public String shareIcon;
    public String contack;
    public String appIcon;
    public String appName;
    public int coinNum;
    /**
     * Unlike the other flags, isNewUser is a String, and its getter passes null through unchanged.
     */
    public String isNewUser;
    public int isShowKPAdv;
    public int everyVideoDuration;
    public int isShowCyAfterVideo;

    /**
     * These timing values mix long and int types and have no unit or bounds check in this class;
     * zero is both the default and a value a setter can store, so the two cannot be told apart
     * here.
     */
    public long widowInterval;
    public int keepWindowTime;
    public long exitAppShowTime;
    public int showAdOut;
    public int showAdOutTimes;
    public int showChayeAfterVideo;
    public int infoFLow;
    public long guideVipTime;


    //详细的广告配置
    public ArrayList<AdCode> allAdInfoList;
    //菜单
    public ArrayList<MenuEntity> menuEntityList;
    //签到7天数据
    public ArrayList<SevenDays> signConfigV2;


    /**
     * InviteConfigVO is a non-static inner class, so a new instance must be created from an
     * existing AppConfig (outer.new InviteConfigVO()); this field may stay null and its getter
     * does not substitute anything.
     */
    public InviteConfigVO inviteConfigVO;


    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public ArrayList<MenuEntity> getMenuEntityList() {
        // Returns a new empty list when the field is null without storing it, so items added to
        // that returned list are lost; with a stored list, callers get the same instance and their
        // changes show up in the config.
        return menuEntityList==null?new ArrayList<>():menuEntityList;
    }

    public void setMenuEntityList(ArrayList<MenuEntity> menuEntityList) {
        this.menuEntityList = menuEntityList;
    }

    public ArrayList<SevenDays> getSignConfigV2() {
        // Same null handling as getMenuEntityList: a null field yields a fresh, unsaved empty list
        // on each call.
        return signConfigV2==null?new ArrayList<>():signConfigV2;
    }

    public void setSignConfigV2(ArrayList<SevenDays> signConfigV2) {
        this.signConfigV2 = signConfigV2;
    }

    public void setIsNewUser(String isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getIsNewUser() {
        return isNewUser;
    }

    /**
     * Scans allAdInfoList in order and returns the first entry whose selfCode equals the argument,
     * or null if none does. Example: selfCodes [3, 5, 5] and a query of 5 return the entry at
     * index 1; a query of 7 returns null. allAdInfoList must be set before this is called, since
     * the loop reads its size directly.
     */
    public AdCode getSingleAdCode(int selfCode) {
        for (int i = 0; i < allAdInfoList.size(); i++) {
            if (allAdInfoList.get(i).selfCode == selfCode) {
                return allAdInfoList.get(i);
            }
        }
        return null;
    }


    public void setAllAdInfoList(ArrayList<AdCode> allAdInfoList) {
        this.allAdInfoList = allAdInfoList;
    }

    /**
     * Unlike the menu and sign-in getters, this returns the raw field, which may be null.
     */
    public ArrayList<AdCode> getAllAdInfoList() {
        return allAdInfoList;
    }

    public String getWXCode() {
        // Null becomes an empty string; the field itself stays null.
        return WXCode==null?"":WXCode;
    }

    public void setWXCode(String WXCode) {
        this.WXCode = WXCode;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public String getLastestVersion() {
        return lastestVersion;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public int getEveryVideoDuration() {
        return everyVideoDuration;
    }

    public void setEveryVideoDuration(int everyVideoDuration) {
        this.everyVideoDuration = everyVideoDuration;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public String getAppDes() {
        return appDes==null?"":appDes;
    }

    public void setAppDes(String appDes) {
        this.appDes = appDes;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setLastestVersion(String lastestVersion) {
        this.lastestVersion = lastestVersion;
    }

    public String getUserProtocol() {
        // Same null-to-empty rule as getWXCode, written as an if statement.
        if (userProtocol == null) {
            return "";
        }
        return userProtocol;
    }

    public void setUserProtocol(String userProtocol) {
        this.userProtocol = userProtocol;
    }

    /**
     * Returns null when unset, unlike getUserProtocol and getPrivacyPolicy.
     */
    public String getVipServiceProtocol() {
        return vipServiceProtocol;
    }

    public void setVipServiceProtocol(String vipServiceProtocol) {
        this.vipServiceProtocol = vipServiceProtocol;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy==null?"":privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public void setAppDownUrl(String appDownUrl) {
        this.appDownUrl = appDownUrl;
    }


    public int getCheckSwitch() {
        return checkSwitch;
    }

    public void setCheckSwitch(int checkSwitch) {
        this.checkSwitch = checkSwitch;
    }

    public String getEmail() {
        // Falls back to a fixed address when the field is null; the field is left null, so direct
        // reads still see null.
        return email == null ? "support@mail.example" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }

    public String getOfficeAccount() {
        return officeAccount;
    }

    public void setOfficeAccount(String officeAccount) {
        this.officeAccount = officeAccount;
    }

    public String getFireValueShareUrl() {
        return fireValueShareUrl;
    }

    public void setFireValueShareUrl(String fireValueShareUrl) {
        this.fireValueShareUrl = fireValueShareUrl;
    }

    public int getQuestionPower() {
        return questionPower;
    }

    public void setQuestionPower(int questionPower) {
        this.questionPower = questionPower;
    }

    public String getQuestionRule() {
        return questionRule;
    }

    public void setQuestionRule(String questionRule) {
        this.questionRule = questionRule;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public int getNeedUpdateVersion() {
        return needUpdateVersion;
    }

    public void setNeedUpdateVersion(int needUpdateVersion) {
        this.needUpdateVersion = needUpdateVersion;
    }

    public String getMakePayNum() {
        // On a null field the default string is written into makePayNum before returning, so later
        // direct reads of the field see it too; setting null again makes the next call restore the
        // default. The value is kept as a String, so callers must parse it if they need a number.
        if (makePayNum == null) {
            makePayNum = "9.8";
        }
        return makePayNum;
    }

    public void setMakePayNum(String makePayNum) {
        this.makePayNum = makePayNum;
    }

    public int getRedPack() {
        return redPack;
    }

    public void setRedPack(int redPack) {
        this.redPack = redPack;
    }

    public int getInviteUserNumForGift() {
        return inviteUserNumForGift;
    }

    public void setInviteUserNumForGift(int inviteUserNumForGift) {
        this.inviteUserNumForGift = inviteUserNumForGift;
    }

    public String getInviteUserDesc() {
        return inviteUserDesc;
    }

    public void setInviteUserDesc(String inviteUserDesc) {
        this.inviteUserDesc = inviteUserDesc;
    }

    public String getShew() {
        return shew;
    }

    public void setShew(String shew) {
        this.shew = shew;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getAssociatedUrl() {
        return associatedUrl==null?"":associatedUrl;
    }

    public void setAssociatedUrl(String associatedUrl) {
        this.associatedUrl = associatedUrl;
    }

    public String getShareIcon() {
        // Caches its fallback URL in the field the same way getMakePayNum does, so the first read
        // on a null field changes the object's state.
        if (shareIcon == null) {
            shareIcon = "https://static.example/share/iTunesArtwork%402x.png";
        }
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    /**
     * Null becomes an empty string without changing the field.
     */
    public String getContack() {
        return contack==null?"":contack;
    }

    public void setContack(String contack) {
        this.contack = contack;
    }


    public void setIsShowKPAdv(int isShowKPAdv) {
        this.isShowKPAdv = isShowKPAdv;
    }

    public int getIsShowKPAdv() {
        return isShowKPAdv;
    }

    public int getIsShowCyAfterVideo() {
        return isShowCyAfterVideo;
    }

    public void setIsShowCyAfterVideo(int isShowCyAfterVideo) {
        this.isShowCyAfterVideo = isShowCyAfterVideo;
    }

    public InviteConfigVO getInviteConfigVO() {
        return inviteConfigVO;
    }

    public void setInviteConfigVO(InviteConfigVO inviteConfigVO) {
        this.inviteConfigVO = inviteConfigVO;
    }

    public long getWidowInterval() {
        return widowInterval;
    }

    public void setWidowInterval(long widowInterval) {
        this.widowInterval = widowInterval;
    }

    public int getKeepWindowTime() {
        return keepWindowTime;
    }

    public void setKeepWindowTime(int keepWindowTime) {
        this.keepWindowTime = keepWindowTime;
    }

    public long getExitAppShowTime() {
        return exitAppShowTime;
    }

    public void setExitAppShowTime(long exitAppShowTime) {
        this.exitAppShowTime = exitAppShowTime;
    }

    public int getShowAdOut() {
        return showAdOut;
    }

    public void setShowAdOut(int showAdOut) {
        this.showAdOut = showAdOut;
    }

    public int getShowAdOutTimes() {
        return showAdOutTimes;
    }

    public void setShowAdOutTimes(int showAdOutTimes) {
        this.showAdOutTimes = showAdOutTimes;
    }

    public int getShowChayeAfterVideo() {
        return showChayeAfterVideo;
    }

    public void setShowChayeAfterVideo(int showChayeAfterVideo) {
        this.showChayeAfterVideo = showChayeAfterVideo;
    }

    public int getInfoFLow() {
        return infoFLow;
    }

    public void setInfoFLow(int infoFLow) {
        this.infoFLow = infoFLow;
    }

    public long getGuideVipTime() {
        return guideVipTime;
    }

    public void setGuideVipTime(long guideVipTime) {
        this.guideVipTime = guideVipTime;
    }

    /**
     * Holds a start and end time as longs; nothing here checks that startTime is not after
     * endTime, and both default to 0.
     */
    public class InviteConfigVO {
        public long startTime;
        public long endTime;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }


    /**
     * Static nested type, so menu entries can be built without an AppConfig; its fields are public
     * and its getters apply no null defaults.
     */
    public static class MenuEntity {

        public String channel;
        public String id;
        public int menuCode;
        public String menuIcon;
        public String menuName;
        public String menuUrl;
        public int status;

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getMenuCode() {
            return menuCode;
        }

        public void setMenuCode(int menuCode) {
            this.menuCode = menuCode;
        }

        public String getMenuIcon() {
            return menuIcon;
        }

        public void setMenuIcon(String menuIcon) {
            this.menuIcon = menuIcon;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getMenuUrl() {
            return menuUrl;
        }

        public void setMenuUrl(String menuUrl) {
            this.menuUrl = menuUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
