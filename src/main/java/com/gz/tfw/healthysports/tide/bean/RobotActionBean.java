/*
 * Holds one action's display name as a single mutable string field.
 */
package com.gz.tfw.healthysports.tide.bean;

/**
 * One robot action name.
 */
public class RobotActionBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
