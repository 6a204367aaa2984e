package standin.server;

/**
 * Server stand-in: battery stock of the store (storeOrderSys/*).
 */
class StockApi {

    static void register(StandInServer s) {
        // 回收记录: the app sends no paging, so every record of the store, newest first.
        s.auth("storeOrderSys/recycleRecord", r -> s.ofStore("recycleRecords", r.session.storeId()));
    }
}
