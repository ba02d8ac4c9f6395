/*
 * Parcelable holder for basic user data: login user name, owner name, gender label and contact
 * phone. OwnerInfoResponse fills the last three. userName starts as "" while the others start as
 * null.
 */
package com.weltevan.thecartheworld.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登陆用户基础信息
 * 
 */
public class UserInfo implements Parcelable {
    /** 用户名 */
    String userName = "";
    /** 名称 */
    String ownerName = null;
    /** 性别 */
    String gender = null;
    /** 联系电话 */
    String contactPhone = null;

    /**
     * Android uses this creator to unparcel instances. It must read the four strings in the order
     * writeToParcel writes them.
     */
    public static final Creator<UserInfo> CREATOR = new UserInfoCreator();

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written in declaration order. writeString accepts null, so unset fields come
        // back as null after a round trip.
        dest.writeString(userName);
        dest.writeString(ownerName);
        dest.writeString(gender);
        dest.writeString(contactPhone);
    }
}
