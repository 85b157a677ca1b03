package com.gz.tfw.healthysports.tide.bean;

/**
 * User-info answer; data is the profile.
 */
public class PersonalData {

    private PersonalInfoBean data;

    public PersonalInfoBean getData() {
        return data;
    }

    public void setData(PersonalInfoBean data) {
        this.data = data;
    }
}
