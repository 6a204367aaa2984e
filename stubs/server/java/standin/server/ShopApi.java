package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Server stand-in: the shop's brands and categories (mall/brand/*).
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
