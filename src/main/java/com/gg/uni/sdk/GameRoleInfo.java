/*
 * Carries a game role's server, identity, level, party and profession details as a Parcelable, so
 * it can travel in a Parcel such as an Intent extra. writeToParcel writes its 19 fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order,
 * so the two lists must stay aligned. Most values, including power and balance, are Strings; only
 * vipLevel, gameRoleLevel and roleState are ints.
 */
package com.gg.uni.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class GameRoleInfo implements Parcelable {

    private String serverID;
    private String serverName;
    private String gameRoleName;
    private String chapter;
    private String gameRoleID;
    private String gameRoleGender;
    private String gameRolePower;
    private String gameRoleBalance;
    /**
     * Int fields default to 0 when never set, and the receiving side reads back that 0.
     */
    private int vipLevel;
    private int gameRoleLevel;
    private String partyId;
    private String partyName;
    private String roleCreateTime;
    private String professionId;
    private String profession;
    private String partyRoleId;
    private String partyRoleName;
    private String friendlist;
    private int roleState;

    /**
     * Leaves every String null and every int 0; null Strings survive the round trip because
     * Parcel.writeString and readString carry null through.
     */
    public GameRoleInfo(){


    }


    /**
     * Reads each value in exactly the order writeToParcel writes it. A Parcel holds no field
     * names, so reading vipLevel one step early or skipping a string would shift every following
     * value into the wrong field.
     */
    protected GameRoleInfo(Parcel in) {
        serverID = in.readString();
        serverName = in.readString();
        gameRoleName = in.readString();
        chapter = in.readString();
        gameRoleID = in.readString();
        gameRoleGender = in.readString();
        gameRolePower = in.readString();
        gameRoleBalance = in.readString();
        vipLevel = in.readInt();
        gameRoleLevel = in.readInt();
        partyId = in.readString();
        partyName = in.readString();
        roleCreateTime = in.readString();
        professionId = in.readString();
        profession = in.readString();
        partyRoleId = in.readString();
        partyRoleName = in.readString();
        friendlist = in.readString();
        roleState = in.readInt();
    }

    /**
     * Required by Parcelable: Android looks up this public static CREATOR field to rebuild objects
     * when reading them from a Parcel.
     */
    public static final Creator<GameRoleInfo> CREATOR = new Creator<GameRoleInfo>() {
        @Override
        public GameRoleInfo createFromParcel(Parcel in) {
            return new GameRoleInfo(in);
        }

        // Returns an array of the given size with every slot null, used when a typed array of
        // these objects is read from a Parcel.
        @Override
        public GameRoleInfo[] newArray(int size) {
            return new GameRoleInfo[size];
        }
    };

    public String getChapter() {

        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }


    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getGameRoleName() {
        return gameRoleName;
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public String getGameRoleID() {
        return gameRoleID;
    }

    public void setGameRoleID(String gameRoleID) {
        this.gameRoleID = gameRoleID;
    }

    public String getGameRoleGender() {
        return gameRoleGender;
    }

    public void setGameRoleGender(String gameRoleGender) {
        this.gameRoleGender = gameRoleGender;
    }

    public String getGameRolePower() {
        return gameRolePower;
    }

    public void setGameRolePower(String gameRolePower) {
        this.gameRolePower = gameRolePower;
    }

    public String getGameRoleBalance() {
        return gameRoleBalance;
    }

    public void setGameRoleBalance(String gameRoleBalance) {
        this.gameRoleBalance = gameRoleBalance;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getGameRoleLevel() {
        return gameRoleLevel;
    }

    public void setGameRoleLevel(int gameRoleLevel) {
        this.gameRoleLevel = gameRoleLevel;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getPartyRoleId() {
        return partyRoleId;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public String getPartyRoleName() {
        return partyRoleName;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public String getFriendlist() {
        return friendlist;
    }

    public void setFriendlist(String friendlist) {
        this.friendlist = friendlist;
    }

    public int getRoleState() {
        return roleState;
    }

    public void setRoleState(int roleState) {
        this.roleState = roleState;
    }


    /**
     * Returns 0 because the object holds no file descriptors to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: 8 Strings, then vipLevel and gameRoleLevel, then 8
        // more Strings, then roleState, mirroring the Parcel constructor; a new field must be
        // added at the same position in both.
        dest.writeString(serverID);
        dest.writeString(serverName);
        dest.writeString(gameRoleName);
        dest.writeString(chapter);
        dest.writeString(gameRoleID);
        dest.writeString(gameRoleGender);
        dest.writeString(gameRolePower);
        dest.writeString(gameRoleBalance);
        // writeInt here must pair with readInt at the same position in the constructor; writing
        // these with writeString would misalign the read.
        dest.writeInt(vipLevel);
        dest.writeInt(gameRoleLevel);
        dest.writeString(partyId);
        dest.writeString(partyName);
        dest.writeString(roleCreateTime);
        dest.writeString(professionId);
        dest.writeString(profession);
        dest.writeString(partyRoleId);
        dest.writeString(partyRoleName);
        dest.writeString(friendlist);
        // roleState is written last, so it must also be the final readInt in the constructor.
        dest.writeInt(roleState);
    }
}
