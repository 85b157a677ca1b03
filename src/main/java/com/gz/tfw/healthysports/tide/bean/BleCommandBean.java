/*
 * Wraps the BleCommandData entries under the property bleCommandData, unlike the answer wrappers,
 * which all use data.
 */
package com.gz.tfw.healthysports.tide.bean;

import java.util.List;

/**
 * Robot commands read from BleCammand.json.
 */
public class BleCommandBean {

    private List<BleCommandData> bleCommandData;

    public List<BleCommandData> getBleCommandData() {
        return bleCommandData;
    }

    public void setBleCommandData(List<BleCommandData> bleCommandData) {
        this.bleCommandData = bleCommandData;
    }
}
