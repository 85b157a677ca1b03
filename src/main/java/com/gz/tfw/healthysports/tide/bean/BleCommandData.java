package com.gz.tfw.healthysports.tide.bean;

/**
 * One robot command: action id and its hex string.
 */
public class BleCommandData {

    private int id;
    private String command;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
