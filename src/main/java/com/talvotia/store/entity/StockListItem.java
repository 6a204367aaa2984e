/*
 * Stock row for one brand and model, with new, backup and total counts.
 */
package com.talvotia.store.entity;

public class StockListItem {
    public Long brandId;
    public String brandName;
    public Long modelId;
    public String modelName;
    public Integer newNum;
    public Integer backUpNum;
    public Integer count;
}
