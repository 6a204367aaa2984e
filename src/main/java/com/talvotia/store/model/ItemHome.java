/*
 * Mutable home-screen entry. idImg is an int handed to whatever draws the entry, next to the title
 * and content strings.
 */
package com.talvotia.store.model;

import com.talvotia.store.type.TypeFactory;

/**
 * 首页功能入口
 */
public class ItemHome implements Visitable {
    private int idImg;
    private String title;
    private String content;

    /**
     * The row type is looked up by class in TypeFactory.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    public int getIdImg() {
        return idImg;
    }

    public void setIdImg(int idImg) {
        this.idImg = idImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
