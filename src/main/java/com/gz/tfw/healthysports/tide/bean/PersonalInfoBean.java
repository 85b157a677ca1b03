/*
 * Extending DataSupport lets LitePal save and query these objects as rows of a table built from
 * the fields, which needs LitePal.initialize in BaseApplication.onCreate to have run first. sex is
 * an int and city a plain string, with no range or format check.
 */
package com.gz.tfw.healthysports.tide.bean;

import org.litepal.crud.DataSupport;

/**
 * The signed-in user's profile, kept as a local row.
 */
public class PersonalInfoBean extends DataSupport {

    private int id;
    private String nickname;
    private int sex;
    private String mobile;
    private String city;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
