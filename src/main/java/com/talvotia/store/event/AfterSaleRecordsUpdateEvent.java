/*
 * Empty event; AfterSaleFragment reloads its stock list on receiving one.
 */
package com.talvotia.store.event;

public class AfterSaleRecordsUpdateEvent {
}
