/*
 * Holds one invited friend's id, nickname, avatar link and two timestamps. It has no equals
 * override, so matching uses object identity. Two instances with the same inviteFriendId are
 * different entries in lists and sets.
 */
package com.tf.likepicturesai.entity.common;

public class InviteFriend {

    /**
     * Read alongside createTimestamp; nothing here orders the two or checks that either is set.
     */
    public long activeTimestamp;
    public String avatar;
    public long createTimestamp;
    public String inviteFriendId;
    public String nickname;


    public long getActiveTimestamp() {
        return activeTimestamp;
    }

    public String getAvatar() {
        // A null avatar reads as "", so image loading gets a non-null string, while the field
        // keeps null.
        return avatar == null ? "" : avatar;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public String getInviteFriendId() {
        return inviteFriendId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setActiveTimestamp(long activeTimestamp) {
        this.activeTimestamp = activeTimestamp;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setInviteFriendId(String inviteFriendId) {
        this.inviteFriendId = inviteFriendId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

}
