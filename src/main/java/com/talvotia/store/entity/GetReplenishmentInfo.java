/*
 * Pairs three BigDecimal money totals with a list of per-area price entries.
 */
package com.talvotia.store.entity;

import java.math.BigDecimal;
import java.util.List;

public class GetReplenishmentInfo {
    public BigDecimal balance;
    public BigDecimal stockMoney;
    public BigDecimal totalMoney;
    public List<AreaPriceListItem> areaPriceList;
}
