/*
 * Keeps the region fields as plain mutable properties; the implicit no-argument constructor and
 * the paired getters and setters let it be created empty and filled one field at a time.
 */
package com.gz.tfw.healthysports.tide.bean;

/**
 * One region: id, name and level (1 province, 2 city, 3 district).
 */
public class AddressData {

    private int id;
    private String name;
    private int level;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
