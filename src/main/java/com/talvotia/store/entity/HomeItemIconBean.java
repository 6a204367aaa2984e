/*
 * Pairs an int image reference with a name and a tip text, all set through the constructor.
 */
package com.talvotia.store.entity;

public class HomeItemIconBean {
    public int Image;
    public String name;
    public String tips;

    public HomeItemIconBean(int image, String name,String tips) {
        Image = image;
        this.name = name;
        this.tips = tips;
    }
}
