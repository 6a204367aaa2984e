/*
 * Holds one detail row of a replenishment order and implements Parcelable, so it can be passed
 * between components. writeToParcel writes all 13 fields, and CREATOR reads them back one by one
 * into a fresh instance. Boxed Longs are written with writeValue and read with readValue, so null
 * ids survive the round trip. The boolean is written as a single byte.
 */
package com.talvotia.store.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ReplenishmentOrderDetailsRealListItem implements Parcelable {
    /**
     * id : 417
     * itemId : 3150
     * orderSysId : 3150
     * type : 1
     * modelId : 5
     * modelName : 快客-比亚迪
     * brandId : 13
     * brandName : 快客+(合宙)
     * num : 1
     * groupId : null
     * code :
     */

    public boolean hadReviewPass;
    public Long id, itemId, orderSysId, modelId, groupId, brandId;
    public String modelName, brandName, code, remark;
    public String gmtCreate, gmtModified;
    /**
     * Android finds this public static field named CREATOR to rebuild instances, and its reads
     * must follow writeToParcel's order field by field.
     */
    public static final Creator<ReplenishmentOrderDetailsRealListItem> CREATOR = new Creator<ReplenishmentOrderDetailsRealListItem>() {
        @Override
        public ReplenishmentOrderDetailsRealListItem createFromParcel(Parcel in) {
            ReplenishmentOrderDetailsRealListItem item = new ReplenishmentOrderDetailsRealListItem();
            // readValue returns null when null was written, so each cast to Long keeps a missing
            // id as null instead of throwing.
            item.brandId = (Long) in.readValue(Long.class.getClassLoader());
            item.brandName = in.readString();
            item.code = in.readString();
            item.gmtCreate = in.readString();
            item.gmtModified = in.readString();
            item.groupId = (Long) in.readValue(Long.class.getClassLoader());
            item.id = (Long) in.readValue(Long.class.getClassLoader());
            item.itemId = (Long) in.readValue(Long.class.getClassLoader());
            item.modelId = (Long) in.readValue(Long.class.getClassLoader());
            item.modelName = in.readString();
            item.orderSysId = (Long) in.readValue(Long.class.getClassLoader());
            item.remark = in.readString();
            // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
            item.hadReviewPass = in.readByte() != 0;
            return item;
        }

        @Override
        public ReplenishmentOrderDetailsRealListItem[] newArray(int size) {
            // The array comes back filled with nulls; the caller fills its slots.
            return new ReplenishmentOrderDetailsRealListItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parceled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here is the contract createFromParcel reads back, starting with brandId and
        // ending with hadReviewPass.
        parcel.writeValue(brandId);
        parcel.writeString(brandName);
        parcel.writeString(code);
        parcel.writeString(gmtCreate);
        parcel.writeString(gmtModified);
        // Ids use writeValue rather than writeLong, because writeLong would throw when unboxing a
        // null Long.
        parcel.writeValue(groupId);
        parcel.writeValue(id);
        parcel.writeValue(itemId);
        parcel.writeValue(modelId);
        parcel.writeString(modelName);
        parcel.writeValue(orderSysId);
        parcel.writeString(remark);
        parcel.writeByte((byte) (hadReviewPass ? 1 : 0));
    }
}
