/*
 * Mutable entry of the side category list with a selected flag. Setting one entry's flag never
 * clears the others, so keeping a single selection is up to the caller.
 */
package com.talvotia.store.model;

import com.talvotia.store.type.TypeFactory;

/**
 * 商品列表左侧的分类
 */
public class ItemGoodsType implements Visitable {
    private long id;
    private String name;
    private boolean selected;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
