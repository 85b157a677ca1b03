/*
 * Wraps the list of BleData entries under the property bleData, not data as the answer wrappers
 * use.
 */
package com.gz.tfw.healthysports.tide.bean;

import java.util.List;

/**
 * Known robots read from BleAddress.json.
 */
public class BleBean {

    private List<BleData> bleData;

    public List<BleData> getBleData() {
        return bleData;
    }

    public void setBleData(List<BleData> bleData) {
        this.bleData = bleData;
    }
}
