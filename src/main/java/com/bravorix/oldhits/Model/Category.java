package com.bravorix.oldhits.Model;

/**
 * One category of the backend's list: its code is the YouTube playlist id.
 */
public class Category {

    private String id, name, imgSrc;

    public Category(String id, String name, String imgSrc) {
        this.id = id;
        this.name = name;
        this.imgSrc = imgSrc;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgSrc() {
        return imgSrc;
    }
}
