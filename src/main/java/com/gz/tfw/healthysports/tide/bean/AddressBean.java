/*
 * Wraps the list of AddressData regions under data; the list is null until set.
 */
package com.gz.tfw.healthysports.tide.bean;

import java.util.List;

/**
 * Region list answer.
 */
public class AddressBean {

    private List<AddressData> data;

    public List<AddressData> getData() {
        return data;
    }

    public void setData(List<AddressData> data) {
        this.data = data;
    }
}
