/*
 * Pairs a robot's address with its display name; BleBean holds a list of these, and both fields
 * are plain strings with no format check.
 */
package com.gz.tfw.healthysports.tide.bean;

/**
 * One known robot: address and display name.
 */
public class BleData {

    private String address;
    private String name;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
