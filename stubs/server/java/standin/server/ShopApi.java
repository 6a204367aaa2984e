package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Server stand-in: the shop's brands and categories (mall/brand/*), its products and services,
 * its mall orders and report (mall/product/*), and its repairmen (repairmanManager/*).
 */
class ShopApi {

    static void register(StandInServer s) {
        // 品牌列表: the store's brands, oldest first.
        s.auth("mall/brand/getBrands", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("brands")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("storeId").getAsLong() == r.session.storeId()) {
                    out.add(withLogo(r, b));
                }
            }
            return out;
        });

        s.auth("mall/brand/addBrand", r -> {
            JsonObject b = new JsonObject();
            b.addProperty("storeId", r.session.storeId());
            b.addProperty("name", r.need("name"));
            b.addProperty("logo", r.str("logo"));
            b.addProperty("gmtCreate", StandInServer.now());
            return s.insert("brands", b).get("id");
        });

        s.auth("mall/brand/getAllCategory", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("categories")) {
                out.add(withLogo(r, e.getAsJsonObject()));
            }
            return out;
        });

        // 门店分类: id is the store's row (for setCategorySaleStatus), categoryId the category's.
        s.auth("mall/brand/getStoreCategory", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("storeCategories")) {
                JsonObject sc = e.getAsJsonObject();
                if (sc.get("storeId").getAsLong() != r.session.storeId()) {
                    continue;
                }
                JsonObject c = withLogo(r, s.find("categories", "id", sc.get("categoryId").getAsLong()));
                c.add("id", sc.get("id"));
                c.add("categoryId", sc.get("categoryId"));
                c.add("saleStatus", sc.get("saleStatus"));
                out.add(c);
            }
            return out;
        });

        s.auth("mall/brand/addStoreCategory", r -> {
            long categoryId = r.lng("categoryId");
            if (s.find("categories", "id", categoryId) == null) {
                throw new StandInServer.Fail(500, "分类不存在");
            }
            for (JsonElement e : s.ofStore("storeCategories", r.session.storeId())) {
                if (e.getAsJsonObject().get("categoryId").getAsLong() == categoryId) {
                    throw new StandInServer.Fail(500, "该分类已添加");
                }
            }
            JsonObject sc = new JsonObject();
            sc.addProperty("storeId", r.session.storeId());
            sc.addProperty("categoryId", categoryId);
            sc.addProperty("saleStatus", 1);
            return s.insert("storeCategories", sc).get("id");
        });

        // 分类上下架: status 1 listed, 0 delisted.
        s.auth("mall/brand/setCategorySaleStatus", r -> {
            JsonObject sc = s.find("storeCategories", "id", r.lng("id"));
            if (sc == null || sc.get("storeId").getAsLong() != r.session.storeId()) {
                throw new StandInServer.Fail(500, "分类不存在");
            }
            sc.addProperty("saleStatus", r.num("status"));
            return null;
        });

        registerProducts(s);
        registerOrders(s);
        registerRepairmen(s);
    }

    private static void registerProducts(StandInServer s) {
        // 店铺商品: one entry per store category (mallStoreCategory.categoryId the category's own
        // id) with its products, newest first.
        s.auth("mall/product/getCategoriesAndProducts", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("storeCategories")) {
                JsonObject sc = e.getAsJsonObject().deepCopy();
                if (sc.get("storeId").getAsLong() != r.session.storeId()) {
                    continue;
                }
                long categoryId = sc.get("categoryId").getAsLong();
                sc.add("name", s.find("categories", "id", categoryId).get("name"));
                JsonArray products = new JsonArray();
                for (JsonObject p : products(s, r, 0)) {
                    if (p.get("categoryId").getAsLong() == categoryId) {
                        products.add(product(r, p));
                    }
                }
                JsonObject entry = new JsonObject();
                entry.add("mallStoreCategory", sc);
                entry.add("mallProducts", products);
                out.add(entry);
            }
            return out;
        });

        // 商品名称 (type 0) or 型号 (type 1) of a category's catalogue.
        s.auth("mall/product/selectProduct", r -> {
            JsonObject c = s.db.getAsJsonObject("productCatalogue").getAsJsonObject(String.valueOf(r.lng("categoryId")));
            return c == null ? new JsonArray() : c.get(r.num("type") == 0 ? "names" : "models");
        });

        s.auth("mall/product/addProduct", r -> {
            JsonObject p = new JsonObject();
            p.addProperty("storeId", r.session.storeId());
            p.addProperty("isService", 0);
            p.addProperty("saleCount", 0);
            p.addProperty("saleStatus", 1);
            fillProduct(s, r, p);
            return s.insert("products", p).get("id");
        });

        s.auth("mall/product/updateProduct", r -> {
            fillProduct(s, r, s.own(r, "products", r.lng("productId"), "商品不存在"));
            return null;
        });

        // Products and services alike.
        s.auth("mall/product/deleteProduct", r -> {
            s.table("products").remove(s.own(r, "products", r.lng("productId"), "商品不存在"));
            return null;
        });

        // 上下架: status 1 on sale, 0 off.
        s.auth("mall/product/updateSaleStatus", r -> {
            JsonObject p = s.own(r, "products", r.lng("productId"), "商品不存在");
            int status = r.num("status");
            if (status != 0 && status != 1) {
                throw new StandInServer.Fail(500, "状态有误");
            }
            p.addProperty("saleStatus", status);
            return null;
        });

        s.auth("mall/product/updateStock", r -> {
            JsonObject p = s.own(r, "products", r.lng("productId"), "商品不存在");
            p.addProperty("stock", stock(r));
            return null;
        });

        s.auth("mall/product/addService", r -> {
            JsonObject p = new JsonObject();
            p.addProperty("storeId", r.session.storeId());
            p.addProperty("isService", 1);
            p.addProperty("name", r.need("name"));
            p.addProperty("pic", r.need("pic"));
            p.addProperty("productDesc", r.need("productDesc"));
            p.addProperty("price", price(r));
            p.addProperty("saleCount", 0);
            p.addProperty("saleStatus", 1);
            return s.insert("products", p).get("id");
        });

        s.auth("mall/product/getService", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : products(s, r, 1)) {
                out.add(product(r, p));
            }
            return out;
        });
    }

    private static void registerOrders(StandInServer s) {
        // 商城订单 of one status, newest first, paged by pageNum (from 1) and pageSize.
        s.auth("mall/product/getOrders", r -> {
            int status = r.num("status");
            JsonArray out = new JsonArray();
            for (JsonObject o : orders(s, r)) {
                if (o.get("status").getAsInt() == status) {
                    out.add(o);
                }
            }
            JsonArray page = new JsonArray();
            for (JsonElement o : r.page(out)) {
                page.add(order(r, o.getAsJsonObject()));
            }
            return page;
        });

        s.auth("mall/product/getOrderDetail", r -> order(r, s.own(r, "mallOrders", r.lng("orderId"), "订单不存在")));

        // The store's moves; the user's, the driver's and the repairman's are seeded instead.
        s.auth("mall/product/send", r -> move(s, r, "orderId", 1, 2));
        s.auth("mall/product/takeOrder", r -> move(s, r, "orderId", 5, 3));
        s.auth("repairmanManager/confirmOut", r -> move(s, r, "mallOrderId", 11, 14));
        s.auth("repairmanManager/confirmReturn", r -> move(s, r, "mallOrderId", 15, 4));

        // 报表: the orders created between startTime and endTime (ms, both included), their count and
        // summed totalMoney.
        s.auth("mall/product/reportForm", r -> {
            long start = r.lng("startTime");
            long end = r.lng("endTime");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            JsonArray rows = new JsonArray();
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject o : orders(s, r)) {
                long time = format.parse(o.get("gmtCreate").getAsString()).getTime();
                if (time >= start && time <= end) {
                    rows.add(order(r, o));
                    sum = sum.add(o.get("totalMoney").getAsBigDecimal());
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("orderCount", String.valueOf(rows.size()));
            data.addProperty("orderMoney", sum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            data.add("orderDtos", rows);
            return data;
        });
    }

    private static void registerRepairmen(StandInServer s) {
        s.auth("repairmanManager/getList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.ofStore("repairmen", r.session.storeId())) {
                out.add(e.getAsJsonObject().deepCopy());
            }
            return out;
        });

        // Binds a registered repairman who works for no store yet.
        s.auth("repairmanManager/addRepairman", r -> {
            JsonObject man = s.find("repairmen", "mobile", r.need("mobile"));
            if (man == null) {
                throw new StandInServer.Fail(500, "该手机号未注册修哥");
            }
            if (!man.get("storeId").isJsonNull()) {
                throw new StandInServer.Fail(500, "该修哥已绑定门店");
            }
            man.addProperty("storeId", r.session.storeId());
            return null;
        });

        s.auth("repairmanManager/deleteRepairman", r -> {
            s.own(r, "repairmen", r.lng("repairmanId"), "修哥不存在").add("storeId", JsonNull.INSTANCE);
            return null;
        });
    }

    /** The store's products (isService 0) or services (1), newest first. */
    private static List<JsonObject> products(StandInServer s, Req r, int isService) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.ofStore("products", r.session.storeId())) {
            if (e.getAsJsonObject().get("isService").getAsInt() == isService) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** A product or service as the app reads it: its picture's URL, its price as text. */
    private static JsonObject product(Req r, JsonObject row) {
        JsonObject p = row.deepCopy();
        p.addProperty("pic", r.fileUrl(p.get("pic").getAsString()));
        p.addProperty("price", p.get("price").getAsBigDecimal().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        return p;
    }

    /** Sets what addProduct and updateProduct send, in one of the store's categories and brands. */
    private static void fillProduct(StandInServer s, Req r, JsonObject p) {
        long categoryId = r.lng("categoryId");
        boolean stocked = false;
        for (JsonElement e : s.ofStore("storeCategories", r.session.storeId())) {
            stocked |= e.getAsJsonObject().get("categoryId").getAsLong() == categoryId;
        }
        if (!stocked) {
            throw new StandInServer.Fail(500, "请先添加该商品分类");
        }
        s.own(r, "brands", r.lng("brandId"), "品牌不存在");
        p.addProperty("categoryId", categoryId);
        p.addProperty("brandId", r.lng("brandId"));
        p.addProperty("name", r.need("name"));
        p.addProperty("model", r.need("model"));
        p.addProperty("pic", r.need("pic"));
        p.addProperty("productDesc", r.need("productDesc"));
        p.addProperty("price", price(r));
        p.addProperty("stock", stock(r));
    }

    private static BigDecimal price(Req r) {
        BigDecimal price = new BigDecimal(r.need("price"));
        if (price.signum() < 0) {
            throw new StandInServer.Fail(500, "价格不能小于0");
        }
        return price;
    }

    private static int stock(Req r) {
        int stock = r.num("stock");
        if (stock < 0) {
            throw new StandInServer.Fail(500, "库存不能小于0");
        }
        return stock;
    }

    /** The store's mall orders, newest first. */
    private static List<JsonObject> orders(StandInServer s, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.ofStore("mallOrders", r.session.storeId())) {
            out.add(e.getAsJsonObject());
        }
        out.sort((a, b) -> b.get("gmtCreate").getAsString().compareTo(a.get("gmtCreate").getAsString()));
        return out;
    }

    /** An order as the list, the details and the report read it: mallOrder and its items. */
    private static JsonObject order(Req r, JsonObject row) {
        JsonObject o = row.deepCopy();
        JsonArray items = (JsonArray) o.remove("items");
        JsonElement original = o.remove("originalItems");
        JsonObject store = r.session.account.getAsJsonObject("sysUser");
        int num = 0;
        for (JsonElement e : items) {
            num += e.getAsJsonObject().get("num").getAsInt();
        }
        o.addProperty("num", num);
        o.add("createTime", o.get("gmtCreate"));
        o.add("storeName", store.get("name"));
        o.addProperty("storeAvatar", r.fileUrl(store.get("picUrl").getAsString()));
        JsonObject out = new JsonObject();
        out.add("mallOrder", o);
        out.add("mallOrderItems", items(r, items));
        if (original != null) {
            out.add("originalMallOrderItems", items(r, original.getAsJsonArray()));
        }
        return out;
    }

    private static JsonArray items(Req r, JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("image", r.fileUrl(item.get("image").getAsString()));
            out.add(item);
        }
        return out;
    }

    /** Moves one of the store's orders from one status to the next; any other status is refused. */
    private static Object move(StandInServer s, Req r, String idParam, int from, int to) {
        JsonObject o = s.own(r, "mallOrders", r.lng(idParam), "订单不存在");
        if (o.get("status").getAsInt() != from) {
            throw new StandInServer.Fail(500, "订单状态已变更，请刷新后重试");
        }
        o.addProperty("status", to);
        return null;
    }

    /** A copy of the row with its logo key turned into a URL. */
    private static JsonObject withLogo(Req r, JsonObject row) {
        JsonObject o = row.deepCopy();
        JsonElement logo = o.get("logo");
        if (logo != null && !logo.isJsonNull()) {
            o.addProperty("logo", r.fileUrl(logo.getAsString()));
        }
        return o;
    }
}
