/*
 * Stock listing reply: a total count plus the per-model stock rows.
 */
package com.talvotia.store.entity;

import java.util.List;

public class StockResponse {
    public Integer totalCount;
    public List<StockListItem> storeList;
}
