// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity: only the members this app calls.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** The row's view type, registered with BaseMultiItemQuickAdapter.addItemType. */
    int getItemType();
}
