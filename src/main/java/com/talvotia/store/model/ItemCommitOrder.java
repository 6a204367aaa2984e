/*
 * Mutable goods line of an order, built through setters. goodsId can be set but has no getter, and
 * price stays a string while quantity is an int.
 */
package com.talvotia.store.model;

import com.talvotia.store.type.TypeFactory;

/**
 * 订单中的一件商品
 */
public class ItemCommitOrder implements Visitable {
    private long goodsId;
    private String goodsModel;
    private String goodsName;
    private String goodsPrice;
    private int goodsNum;

    /**
     * Passes itself to TypeFactory, so the int is resolved there for this class instead of being
     * stored in the item.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsModel() {
        return goodsModel;
    }

    public void setGoodsModel(String goodsModel) {
        this.goodsModel = goodsModel;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }
}
