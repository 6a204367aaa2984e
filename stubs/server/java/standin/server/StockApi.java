package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Server stand-in: battery stock of the store (storeOrderSys/*) and the battery home's banners and
 * price images. A battery group lies in one stock kind of its store (stockType 4 lease, 7 return,
 * 12 after-sale, 16 after-sale return, 0 recycled) or, without a stockType, at the warehouse or on
 * an order's way. Orders (stockOrders) are type 1 replenishment (status), 2 return and 3
 * after-sale (backStatus); they hold their groups' ids. The warehouse's and drivers' moves are
 * seeded, not served.
 */
class StockApi {

    static void register(StandInServer s) {
        // 回收记录: the app sends no paging, so every record of the store, newest first.
        s.auth("storeOrderSys/recycleRecord", r -> s.ofStore("recycleRecords", r.session.storeId()));

        // 首页轮播: type 0 banners are shopBanner, type 1 shopAdvertisingBanner, each by sort.
        s.on("user/listBannersByType", r -> {
            JsonObject data = new JsonObject();
            data.add("shopBanner", new JsonArray());
            data.add("shopAdvertisingBanner", new JsonArray());
            List<JsonObject> banners = new ArrayList<>();
            for (JsonElement e : s.table("banners")) {
                banners.add(e.getAsJsonObject().deepCopy());
            }
            banners.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
            for (JsonObject b : banners) {
                b.addProperty("imageUrl", r.fileUrl(b.get("imageUrl").getAsString()));
                data.getAsJsonArray(b.get("type").getAsInt() == 0 ? "shopBanner" : "shopAdvertisingBanner").add(b);
            }
            return data;
        });

        // 电池行情 and 门店端销售定价表: data.result is the picture's URL.
        s.auth("storeUser/getStorePriceImg", r -> priceImage(s, r, "battery"));
        s.auth("storeUser/getStorePriceImage", r -> priceImage(s, r, "sales"));

        // 库存: the store's groups of one kind, counted by model.
        s.auth("storeOrderSys/listStore", r -> {
            List<JsonObject> groups = stock(s, r.session.storeId(), r.num("type"));
            JsonObject data = new JsonObject();
            data.addProperty("totalCount", groups.size());
            data.add("storeList", byModel(s, groups));
            return data;
        });

        // 型号的电池组: one kind's groups of a model (newOrBackUp 1 new, 2 spare, or both), paged.
        s.auth("storeUser/getGroupInfoByModelName", r -> {
            JsonArray all = new JsonArray();
            for (JsonObject g : stock(s, r.session.storeId(), r.num("type"))) {
                JsonObject group = group(s, g);
                if (group.get("modelName").getAsString().equals(r.str("modelName"))
                        && (r.str("newOrBackUp") == null || g.get("type").getAsString().equals(r.str("newOrBackUp")))) {
                    all.add(group);
                }
            }
            JsonObject data = new JsonObject();
            data.add("allGroupList", r.page(all));
            return data;
        });

        // 补货价格: the area prices of the store's area (type 1 new: stockPrice, 2 spare: backupPrice)
        // and what the store can spend: imprest (stockMoney) and balance.
        s.auth("storeOrderSys/listPrice", r -> {
            String price = priceField(r.num("type"));
            JsonObject store = r.session.account.getAsJsonObject("store");
            JsonObject data = new JsonObject();
            data.addProperty("totalMoney", money(store, "stockMoney").add(money(store, "balance")));
            data.addProperty("stockMoney", money(store, "stockMoney"));
            data.addProperty("balance", money(store, "balance"));
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("areaPrices")) {
                JsonObject p = e.getAsJsonObject();
                if (inArea(r, p)) {
                    JsonObject o = new JsonObject();
                    o.add("id", p.get("id"));
                    o.add("areaId", p.get("areaId"));
                    o.add("modelId", p.get("modelId"));
                    o.add("modelName", s.find("batteryModels", "id", p.get("modelId").getAsLong()).get("name"));
                    o.addProperty(price, money(p, price));
                    list.add(o);
                }
            }
            data.add("areaPriceList", list);
            return data;
        });

        // 提交补货: "areaPriceId:count" fields for new and spare groups. The cost is taken from the
        // imprest first, then from the balance; the warehouse makes the groups for the order.
        s.auth("storeOrderSys/stockUp", r -> {
            JsonObject store = r.session.account.getAsJsonObject("store");
            List<JsonObject> groups = new ArrayList<>();
            BigDecimal cost = BigDecimal.ZERO;
            String[] fields = {"newGroupAreaPriceIdAndCountsStr", "backUpGroupAreaPriceIdAndCountsStr"};
            for (int type = 1; type <= 2; type++) {
                for (String field : r.params.getOrDefault(fields[type - 1], Collections.emptyList())) {
                    JsonObject p = field.matches("\\d+:\\d+") ? s.find("areaPrices", "id", field.split(":")[0]) : null;
                    int count = p == null ? 0 : Integer.parseInt(field.split(":")[1]);
                    if (p == null || !inArea(r, p) || count == 0) {
                        throw new StandInServer.Fail(500, "补货信息有误: " + field);
                    }
                    cost = cost.add(money(p, priceField(type)).multiply(BigDecimal.valueOf(count)));
                    for (int i = 0; i < count; i++) {
                        JsonObject g = new JsonObject();
                        g.add("modelId", p.get("modelId"));
                        g.addProperty("type", type);
                        g.addProperty("gmtCreate", StandInServer.now());
                        groups.add(g);
                    }
                }
            }
            if (groups.isEmpty()) {
                throw new StandInServer.Fail(500, "请先选择要补货的电池");
            }
            BigDecimal imprest = money(store, "stockMoney");
            BigDecimal balance = money(store, "balance");
            if (cost.compareTo(imprest.add(balance)) > 0) {
                throw new StandInServer.Fail(500, "补货金额超出可用额度");
            }
            BigDecimal fromImprest = cost.min(imprest);
            store.addProperty("stockMoney", imprest.subtract(fromImprest));
            store.addProperty("balance", balance.subtract(cost.subtract(fromImprest)));
            JsonObject order = newOrder(s, r, 1);
            order.addProperty("status", 1);
            order.addProperty("stockMoney", fromImprest);
            order.addProperty("balanceMoney", cost.subtract(fromImprest));
            order.addProperty("totalMoney", cost);
            for (JsonObject g : groups) {
                s.insert("batteryGroups", g).addProperty("code", "BT" + new SimpleDateFormat("yyMMdd").format(new Date())
                        + String.format("%05d", g.get("id").getAsLong()));
                order.getAsJsonArray("groupIds").add(g.get("id"));
            }
            return order.get("id");
        });

        // 补货/退回/售后记录: the store's orders of one type, newest first, paged.
        s.auth("storeOrderSys/storeOrderSysList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.ofStore("stockOrders", r.session.storeId())) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("type").getAsInt() == r.num("orderType")) {
                    JsonObject row = new JsonObject();
                    row.add("orderId", o.get("id"));
                    for (String f : new String[]{"orderNo", "type", "status", "backStatus", "createTime"}) {
                        row.add(f, o.get(f));
                    }
                    row.addProperty("count", o.getAsJsonArray("groupIds").size());
                    out.add(row);
                }
            }
            return r.page(out);
        });

        // 订单详情: the order with its groups, by model (itemList), one by one (detailList) and by kind.
        s.auth("storeOrderSys/rendAndBackOrderDetail", r -> {
            JsonObject o = order(s, r, 0);
            List<JsonObject> groups = groupsOf(s, o);
            JsonObject d = o.deepCopy();
            d.remove("groupIds");
            d.addProperty("count", groups.size());
            d.add("itemList", byModel(s, groups));
            JsonArray detail = new JsonArray();
            JsonArray[] kinds = {new JsonArray(), new JsonArray()};
            for (JsonObject g : groups) {
                JsonObject line = group(s, g);
                kinds[g.get("type").getAsInt() - 1].add(line.deepCopy());
                line.add("groupId", g.get("id"));
                line.add("itemId", g.get("modelId"));
                line.add("orderSysId", o.get("id"));
                detail.add(line);
            }
            d.add("detailList", detail);
            d.add("newGroupList", kinds[0]);
            d.add("backUpGroupList", kinds[1]);
            return d;
        });

        // 取消补货: only an open order (status 1); its money goes back where it came from.
        s.auth("storeOrderSys/cancelStockUpOrder", r -> {
            JsonObject o = order(s, r, 1);
            if (o.get("status").getAsInt() != 1) {
                throw new StandInServer.Fail(500, "订单已被处理, 不能取消");
            }
            JsonObject store = r.session.account.getAsJsonObject("store");
            store.addProperty("stockMoney", money(store, "stockMoney").add(money(o, "stockMoney")));
            store.addProperty("balance", money(store, "balance").add(money(o, "balanceMoney")));
            o.addProperty("status", 4);
            o.addProperty("cancelTime", StandInServer.now());
            return null;
        });

        // 确认收货: an order in transit (5) whose groups are all in hand enters the lease stock.
        s.auth("storeOrderSys/confirmReceiving", r -> receive(s, r, 1, "status", 5, 7, 4));

        // 确认售后返回: the repaired groups on their way back (7) enter the after-sale return stock.
        s.auth("storeOrderSys/confirmAfterSellBack", r -> receive(s, r, 3, "backStatus", 7, 8, 16));

        // 退库 and 售后: every group of the return (7) or after-sale (12) stock leaves on a new order.
        s.auth("storeOrderSys/returnOrder", r -> sendAway(s, r, 7, 2, "没有可退回的电池"));
        s.auth("storeOrderSys/afterSellOrder", r -> sendAway(s, r, 12, 3, "没有需要售后的电池"));
    }

    private static JsonObject priceImage(StandInServer s, Req r, String name) {
        JsonObject data = new JsonObject();
        data.addProperty("result", r.fileUrl(s.db.getAsJsonObject("priceImages").get(name).getAsString()));
        return data;
    }

    private static BigDecimal money(JsonObject row, String field) {
        return row.get(field).getAsBigDecimal().setScale(2, RoundingMode.HALF_UP);
    }

    private static String priceField(int type) {
        if (type != 1 && type != 2) {
            throw new StandInServer.Fail(500, "不支持的补货类型");
        }
        return type == 1 ? "stockPrice" : "backupPrice";
    }

    private static boolean inArea(Req r, JsonObject price) {
        return price.get("areaId").equals(r.session.account.getAsJsonObject("sysUser").get("areaId"));
    }

    /** The store's groups of one stock kind, newest first. */
    private static List<JsonObject> stock(StandInServer s, long storeId, int stockType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.ofStore("batteryGroups", storeId)) {
            JsonElement kind = e.getAsJsonObject().get("stockType");
            if (kind != null && kind.getAsInt() == stockType) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** A group as the app reads it: with its model's and brand's names. */
    private static JsonObject group(StandInServer s, JsonObject g) {
        JsonObject model = s.find("batteryModels", "id", g.get("modelId").getAsLong());
        JsonObject o = g.deepCopy();
        o.add("modelName", model.get("name"));
        o.add("brandId", model.get("brandId"));
        o.add("brandName", model.get("brandName"));
        return o;
    }

    /** Groups counted by model: count, newNum (type 1) and backUpNum (type 2). */
    private static JsonArray byModel(StandInServer s, List<JsonObject> groups) {
        Map<String, JsonObject> models = new LinkedHashMap<>();
        for (JsonObject g : groups) {
            JsonObject row = models.get(g.get("modelId").getAsString());
            if (row == null) {
                JsonObject group = group(s, g);
                row = new JsonObject();
                for (String f : new String[]{"brandId", "brandName", "modelId", "modelName"}) {
                    row.add(f, group.get(f));
                }
                row.addProperty("count", 0);
                row.addProperty("newNum", 0);
                row.addProperty("backUpNum", 0);
                models.put(g.get("modelId").getAsString(), row);
            }
            String kind = g.get("type").getAsInt() == 1 ? "newNum" : "backUpNum";
            row.addProperty(kind, row.get(kind).getAsInt() + 1);
            row.addProperty("count", row.get("count").getAsInt() + 1);
        }
        JsonArray out = new JsonArray();
        models.values().forEach(out::add);
        return out;
    }

    /** The store's order named by orderSysId, of the given type (0: any). */
    private static JsonObject order(StandInServer s, Req r, int type) {
        JsonObject o = s.find("stockOrders", "id", r.lng("orderSysId"));
        if (o == null || o.get("storeId").getAsLong() != r.session.storeId() || (type != 0 && o.get("type").getAsInt() != type)) {
            throw new StandInServer.Fail(500, "订单不存在");
        }
        return o;
    }

    private static List<JsonObject> groupsOf(StandInServer s, JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : order.getAsJsonArray("groupIds")) {
            out.add(s.find("batteryGroups", "id", id.getAsLong()));
        }
        return out;
    }

    private static JsonObject newOrder(StandInServer s, Req r, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("storeId", r.session.storeId());
        o.addProperty("type", type);
        o.addProperty("createTime", StandInServer.now());
        o.addProperty("applyTime", StandInServer.now());
        o.add("groupIds", new JsonArray());
        s.insert("stockOrders", o).addProperty("orderNo", new String[]{"BH", "TH", "SH"}[type - 1] + System.currentTimeMillis() + o.get("id"));
        return o;
    }

    /** Receipt of an order's groups: only from status `from`, and only with exactly its group ids. */
    private static Object receive(StandInServer s, Req r, int type, String status, int from, int to, int stockType) {
        JsonObject o = order(s, r, type);
        if (o.get(status).getAsInt() != from) {
            throw new StandInServer.Fail(500, "订单不在运输中, 不能确认收货");
        }
        Set<String> own = new HashSet<>();
        for (JsonElement id : o.getAsJsonArray("groupIds")) {
            own.add(id.getAsString());
        }
        if (!own.equals(new HashSet<>(r.params.getOrDefault("groupIdList", Collections.emptyList())))) {
            throw new StandInServer.Fail(500, "电池组与订单不符, 请识别订单中的每组电池");
        }
        o.addProperty(status, to);
        o.addProperty("finishedTime", StandInServer.now());
        for (JsonObject g : groupsOf(s, o)) {
            g.addProperty("storeId", r.session.storeId());
            g.addProperty("stockType", stockType);
            g.addProperty("storeInTime", StandInServer.now());
        }
        return null;
    }

    /** A new order (backStatus 1) taking every group of one stock kind. */
    private static Object sendAway(StandInServer s, Req r, int stockType, int type, String none) {
        List<JsonObject> groups = stock(s, r.session.storeId(), stockType);
        if (groups.isEmpty()) {
            throw new StandInServer.Fail(500, none);
        }
        JsonObject o = newOrder(s, r, type);
        o.addProperty("backStatus", 1);
        for (JsonObject g : groups) {
            g.remove("stockType");
            o.getAsJsonArray("groupIds").add(g.get("id"));
        }
        return o.get("id");
    }
}
