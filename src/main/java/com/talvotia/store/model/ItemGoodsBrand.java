/*
 * Mutable brand entry. id has a setter but no getter, so only img and name can be read back.
 */
package com.talvotia.store.model;

import com.talvotia.store.type.TypeFactory;

/**
 * 品牌
 */
public class ItemGoodsBrand implements Visitable {
    private long id;
    private String img;
    private String name;

    /**
     * The type comes from TypeFactory, resolved for this class.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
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
}
