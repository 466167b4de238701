/*
 * Serializable holder of a name, a description, two int codes and a list of friends; the
 * constructor sets the first four and the list is set separately.
 */
package com.velvavan.entity;

import com.velvavan.entity.im.IM_UserInfoEntity;

import java.io.Serializable;
import java.util.List;

public class SelectFriendsLookEntity implements Serializable{


    private String name;
    private int type;

    private String details;//社群简介

    /**
     * Left null by the constructor until setFriends is called. Serializing this object also
     * serializes the list, so each element must be serializable or writing throws
     * NotSerializableException.
     */
    private List<IM_UserInfoEntity> friends;

    /**
     * 必填项
     * @param title
     * @param details
     * @param type
     * @param uiype
     */
    public SelectFriendsLookEntity(String title,String details,int type,int uiype){
        // The title argument is stored as name and uiype as uiType.
        this.name=title;
        this.details=details;
        this.type=type;
        this.uiType=uiype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public List<IM_UserInfoEntity> getFriends() {
        return friends;
    }

    public void setFriends(List<IM_UserInfoEntity> friends) {
        this.friends = friends;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * 1用户详情  2废除
     */
    private int uiType;

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }
}
