package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Server stand-in: users' battery orders of the store (storeOrderUser/*). A user order
 * ("userOrders") is a lease (orderType 1: 0 待确认, 1 待支付, 2 已支付, 3 已取消), a lease return
 * (orderType 2: 5 待确认, 6 已完成, 7 已取消, 8 已驳回, 9 逾期) or a battery change the user asked
 * for (orderType 3, status 4), whose after-sale row ("afterSells": 0 申请中, 1 已确认, 2 维修中,
 * 3 维修完成, 4 售后完成, 5 已驳回) lists the batteries to change. Each order's QR code holds its id.
 */
class UserOrderApi {

    static void register(StandInServer s) throws Exception {
        JsonObject pay = s.db.getAsJsonObject("pay");

        // 订单列表: orderType 1 leases, 2 returns; orderStatus (optional) filters; newest first.
        s.auth("storeOrderUser/orderList", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.ofStore("userOrders", r.session.storeId())) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("orderType").getAsInt() == r.num("orderType")
                        && (r.str("orderStatus") == null || o.get("status").getAsInt() == r.num("orderStatus"))) {
                    rows.add(shown(o));
                }
            }
            return r.page(rows);
        });

        s.auth("storeOrderUser/orderDetail", r -> shown(order(s, r, "orderUserId", -1)));

        s.auth("storeOrderUser/cancelRendOrder", r -> move(order(s, r, "orderUserId", 0), 3));

        s.auth("storeOrderUser/confirmRendOrder", r -> move(order(s, r, "orderUserId", 0), 1));

        // 代用户支付押金 / 全部费用: pay parameters only; the payment itself never completes here.
        s.auth("storeOrderUser/payDeposit", r -> {
            JsonObject o = order(s, r, "orderId", 1);
            if (o.get("payDeposit").getAsInt() != 0) {
                throw new StandInServer.Fail(500, "押金已支付");
            }
            return WalletApi.payData(pay, payType(r), o.get("orderNo").getAsString(), o.get("deposit").getAsString(), "电池租赁押金");
        });

        s.auth("storeOrderUser/payTotal", r -> {
            JsonObject o = order(s, r, "orderId", 1);
            BigDecimal due = total(o);
            if (o.get("payDeposit").getAsInt() != 0) {
                due = due.subtract(o.get("deposit").getAsBigDecimal());
            }
            return WalletApi.payData(pay, payType(r), o.get("orderNo").getAsString(), due.toString(), "电池租赁费用");
        });

        // 扫码: the order behind a user's QR code; a battery change carries its pending after-sale.
        s.auth("storeOrderUser/scanOrder", r -> {
            JsonObject o = shown(order(s, r, "orderUserId", -1));
            if (o.get("status").getAsInt() == 4) {
                JsonObject after = null;
                for (JsonElement e : s.ofStore("afterSells", r.session.storeId())) {
                    if (after == null && e.getAsJsonObject().get("orderUserId").equals(o.get("id"))) {
                        after = e.getAsJsonObject();
                    }
                }
                if (after != null) {
                    o.add("afterSell", after);
                    o.add("electricUnitList", after.get("groupUnit"));
                    o.addProperty("num", after.getAsJsonArray("groupUnit").size());
                }
            }
            return o;
        });

        s.auth("storeOrderUser/confirmBack", r -> {
            JsonObject o = order(s, r, "orderUserId", 5);
            return move(sameBatteries(r, o, o.getAsJsonArray("electricUnitList")), 6);
        });

        s.auth("storeOrderUser/rejectedBack", r -> move(order(s, r, "orderUserId", 5), 8));

        // 售后单列表: orderStatus (optional) filters; newest first.
        s.auth("storeOrderUser/afterSellOrderList", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.ofStore("afterSells", r.session.storeId())) {
                JsonObject a = e.getAsJsonObject();
                if (r.str("orderStatus") == null || a.get("status").getAsInt() == r.num("orderStatus")) {
                    JsonObject row = a.deepCopy();
                    row.addProperty("num", a.getAsJsonArray("groupUnit").size());
                    rows.add(row);
                }
            }
            return r.page(rows);
        });

        s.auth("storeOrderUser/afterSellOrderDetail", r -> afterSell(s, r, "afterSellOrderId", -1));

        s.auth("storeOrderUser/confirmAfterSell", r -> {
            JsonObject a = afterSell(s, r, "afterSellId", 0);
            return move(sameBatteries(r, a, a.getAsJsonArray("groupUnit")), 1);
        });

        s.auth("storeOrderUser/rejectedAfterSell", r -> move(afterSell(s, r, "afterSellId", 0), 5));
    }

    /** The store's user order named by the parameter, in status from (-1: any), else refused. */
    private static JsonObject order(StandInServer s, Req r, String param, int from) {
        return mine(s, r, "userOrders", param, from, "订单不存在", "订单状态已变更，请刷新");
    }

    private static JsonObject afterSell(StandInServer s, Req r, String param, int from) {
        return mine(s, r, "afterSells", param, from, "售后单不存在", "售后单状态已变更，请刷新");
    }

    private static JsonObject mine(StandInServer s, Req r, String table, String param, int from, String missing, String moved) {
        JsonObject row = s.own(r, table, r.lng(param), missing);
        if (from != -1 && row.get("status").getAsInt() != from) {
            throw new StandInServer.Fail(500, moved);
        }
        return row;
    }

    private static Object move(JsonObject row, int to) {
        row.addProperty("status", to);
        return null;
    }

    /** The row, when unitIdList holds exactly the ids of its batteries; else refused. */
    private static JsonObject sameBatteries(Req r, JsonObject row, JsonArray units) {
        List<String> sent = r.params.get("unitIdList");
        Set<String> ids = new HashSet<>();
        for (JsonElement u : units) {
            ids.add(u.getAsJsonObject().get("id").getAsString());
        }
        if (sent == null || sent.size() != ids.size() || !ids.equals(new HashSet<>(sent))) {
            throw new StandInServer.Fail(500, "电池与订单不符，请重新识别");
        }
        return row;
    }

    /** A copy of the order with what it is computed from: its battery count and amount payable. */
    private static JsonObject shown(JsonObject o) {
        JsonObject out = o.deepCopy();
        out.addProperty("num", o.getAsJsonArray("electricUnitList").size());
        out.addProperty("storeTotalMoney", total(o).toString());
        return out;
    }

    /** 应付款: deposit and rent, less the user's advance payment and the old-battery deduction. */
    private static BigDecimal total(JsonObject o) {
        return o.get("deposit").getAsBigDecimal().add(o.get("rentMoney").getAsBigDecimal())
                .subtract(o.get("advanceMoney").getAsBigDecimal()).subtract(o.get("deductionMoney").getAsBigDecimal());
    }

    private static int payType(Req r) {
        int type = r.num("payType");
        if (type != 0 && type != 1) {
            throw new StandInServer.Fail(500, "不支持的支付方式");
        }
        return type;
    }
}
