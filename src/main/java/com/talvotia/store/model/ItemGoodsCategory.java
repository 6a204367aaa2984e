/*
 * Mutable category record holding a numeric status and two ready-made strings, statusStr and
 * btnText. The class keeps all three independent, so setting status does not update the texts, and
 * the caller must keep them in step.
 */
package com.talvotia.store.model;

import com.talvotia.store.type.TypeFactory;

/**
 * 商品分类. status 0: 已下架, otherwise 已上架.
 */
public class ItemGoodsCategory implements Visitable {
    private long id;
    private String img;
    private String name;
    private int status;
    private String statusStr;
    private String btnText;

    /**
     * The row type is looked up in TypeFactory by this class rather than stored.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }
}
