package com.gz.tfw.healthysports.tide.impl;

/**
 * Tap on a row's play button.
 */
public interface IPayItem {

    void payItem(int position);
}
