/*
 * Mutable goods record built through setters, with a getter and setter for every field. Ids are
 * longs and num and saleStatus are ints, while name, model, image, description, saleNum, price and
 * typeName are strings kept exactly as set.
 */
package com.talvotia.store.model;

import com.talvotia.store.type.TypeFactory;

import java.io.Serializable;

/**
 * 商品. Serializable, as UpdateProductActivity gets it in the "goodsInfo" extra. saleNum and
 * price are display text; typeName is the category name on the first goods of each category and
 * "" on the others.
 */
public class ItemGoods implements Visitable, Serializable {
    /**
     * Because the class is Serializable, every field is written whenever the object travels as an
     * intent extra. Any field type added later must itself be serializable, or writing the extra
     * fails.
     */
    private long id;
    private long brandId;
    private long categoryId;
    private String name;
    private String goodsModel;
    private String img;
    private String goodsDesc;
    private int num;
    private String saleNum;
    private int saleStatus;
    private String price;
    /**
     * Set by whoever builds the list; nothing here derives it from categoryId or checks it against
     * other goods.
     */
    private String typeName;

    /**
     * Passes itself to TypeFactory, so the view type for goods is resolved there by this class and
     * is not stored in the record.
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

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodsModel() {
        return goodsModel;
    }

    public void setGoodsModel(String goodsModel) {
        this.goodsModel = goodsModel;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
