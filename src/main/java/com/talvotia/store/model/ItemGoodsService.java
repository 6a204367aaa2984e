/*
 * Mutable service record. id is a long, and name, description and price are strings kept as given.
 */
package com.talvotia.store.model;

import com.talvotia.store.type.TypeFactory;

/**
 * 服务
 */
public class ItemGoodsService implements Visitable {
    private long id;
    private String img;
    private String name;
    private String desc;
    private String price;
    /**
     * saleNum is a boxed Integer, so it stays null until set, and unboxing it into an int would
     * then throw a NullPointerException.
     */
    private Integer saleNum;

    /**
     * The row type is resolved in TypeFactory for this class.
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(Integer saleNum) {
        this.saleNum = saleNum;
    }
}
