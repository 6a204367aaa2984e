/*
 * Mutable popup option. id is an int key and selected is a flag that this class never clears on
 * other options, so keeping a single choice falls to the caller.
 */
package com.talvotia.store.model;

import com.talvotia.store.type.TypeFactory;

/**
 * 弹窗中的一个选项
 */
public class PopBean implements Visitable {
    private int id;
    private String itemName;
    private boolean selected;

    /**
     * The row type is resolved in TypeFactory for this class.
     */
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
