/*
 * Mutable repairman record read through getters. id, name and phone have setters, but img has
 * none, so this class offers no way to give it a value.
 */
package com.talvotia.store.model;

import com.talvotia.store.type.TypeFactory;

/**
 * 修哥. img is never set by the list, so the row shows the placeholder.
 */
public class ItemRepairman implements Visitable {
    private long id;
    private String img;
    private String name;
    private String phone;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
