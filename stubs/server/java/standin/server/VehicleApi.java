package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Server stand-in: the store's rental vehicles, their rental orders and payments, the statistics,
 * and ending a rental (shop/*); the app posts JSON bodies. The seed gives times as days from today
 * (start, end, refund, day), turned into times on start. An order without refundTime is active: its
 * car is rented (3), or overdue (4) once the order's end date has passed; other cars have their own
 * status, 1 in stock or 2 on shelf. Orders list as 2 renting, 3 overdue, 4 done.
 */
class VehicleApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StandInServer s) throws Exception {
        for (JsonElement e : s.table("carSpecs")) {
            JsonObject spec = e.getAsJsonObject();
            for (JsonElement photo : spec.getAsJsonArray("photos")) {
                pictures(s, photo.getAsString());
            }
            pictures(s, spec.get("detailPhotos").getAsString() + "," + spec.get("paramPhotos").getAsString() + ","
                    + spec.get("rentProcess").getAsString());
        }
        for (JsonElement e : s.table("carOrders")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("startTime", day(o.get("start").getAsLong()));
            o.addProperty("endTime", day(o.get("end").getAsLong()));
            if (o.has("refund")) {
                o.addProperty("refundTime", day(o.get("refund").getAsLong()));
            }
            if (o.has("depositDeductPhotos")) {
                pictures(s, o.get("depositDeductPhotos").getAsString());
            }
        }
        for (JsonElement e : s.table("carPayments")) {
            e.getAsJsonObject().addProperty("createTime", day(e.getAsJsonObject().get("day").getAsLong()));
        }

        // 车辆管理列表: the store's cars in one status (carStatus 1 in stock, 2 on shelf, 3 rented, 4 overdue).
        s.auth("shop/car/list", r -> {
            int status = r.num("carStatus");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.ofStore("cars", r.session.storeId())) {
                JsonObject car = e.getAsJsonObject();
                if (status(s, car) == status) {
                    JsonObject row = car(s, car);
                    JsonArray packages = s.find("carSpecs", "id", car.get("specId").getAsLong()).getAsJsonArray("packages");
                    row.addProperty("carStatus", status);
                    row.addProperty("specPhoto", photos(s, r, car).split(",")[0]);
                    row.addProperty("ifBindPackage", packages.size() > 0 ? 1 : 0);
                    row.addProperty("packagePrice", packages.size() > 0 ? packages.get(0).getAsJsonObject().get("packagePrice").getAsDouble() : 0);
                    out.add(row);
                }
            }
            return out;
        });

        // 车辆详情: the car with its photos (URLs, comma-joined) and packages.
        s.auth("shop/car/info", r -> {
            JsonObject car = storeCar(s, r, r.need("ueSn"));
            JsonObject spec = s.find("carSpecs", "id", car.get("specId").getAsLong());
            JsonObject info = car(s, car);
            info.addProperty("status", status(s, car));
            info.addProperty("specPhoto", photos(s, r, car));
            for (String field : new String[]{"detailPhotos", "paramPhotos", "rentProcess"}) {
                info.addProperty(field, r.fileUrl(spec.get(field).getAsString()));
            }
            info.add("packageVos", spec.get("packages"));
            return info;
        });

        // 上下架: ueList comma-joined; handleType 1 puts cars in stock on the shelf, 2 takes shelved
        // cars off. Every car is checked before any moves.
        s.auth("shop/car/up-down/shelf", r -> {
            int type = r.num("handleType");
            String list = r.str("ueList");
            if (list == null || list.isEmpty()) {
                throw new StandInServer.Fail(500, "请选择车辆");
            }
            if (type != 1 && type != 2) {
                throw new StandInServer.Fail(500, "操作类型错误");
            }
            List<JsonObject> cars = new ArrayList<>();
            for (String ueSn : list.split(",")) {
                JsonObject car = storeCar(s, r, ueSn);
                int status = status(s, car);
                if (status != type) {
                    throw new StandInServer.Fail(500, ueSn + (status > 2 ? "已出租" : status == 2 ? "已上架" : "未上架"));
                }
                cars.add(car);
            }
            for (JsonObject car : cars) {
                car.addProperty("status", 3 - type);
            }
            return null;
        });

        // 租车订单: orderStatus 1 all, 2 renting, 3 overdue, 4 done; paged by current/size, newest first.
        s.auth("shop/car/order/list", r -> {
            int status = r.num("orderStatus");
            int size = r.num("size");
            int skip = (r.num("current") - 1) * size;
            JsonArray records = new JsonArray();
            for (JsonElement e : s.ofStore("carOrders", r.session.storeId())) {
                JsonObject o = e.getAsJsonObject();
                if ((status == 1 || orderStatus(o) == status) && skip-- <= 0 && records.size() < size) {
                    JsonObject row = order(s, r, o);
                    row.addProperty("orderStatus", orderStatus(o));
                    records.add(row);
                }
            }
            JsonObject page = new JsonObject();
            page.add("records", records);
            return page;
        });

        // 订单详情: status "1" renting, "2" overdue, "3" done; mileage in whole metres.
        s.auth("shop/car/order/info", r -> {
            JsonObject o = storeOrder(s, r);
            JsonObject car = s.find("cars", "id", o.get("carId").getAsLong());
            JsonObject info = order(s, r, o);
            double paid = 0;
            for (JsonObject p : payments(s, o)) {
                paid += p.get("price").getAsDouble() - p.get("discountAmount").getAsDouble() + p.get("deposit").getAsDouble();
            }
            info.addProperty("status", String.valueOf(orderStatus(o) - 1));
            info.addProperty("carNo", car.get("carNo").getAsString());
            info.addProperty("mileage", car.get("mileage").getAsString());
            info.addProperty("currentLocation", car.get("location").getAsString());
            info.add("currentLatitude", car.get("latitude"));
            info.add("currentLongtitude", car.get("longitude"));
            info.add("leaseTime", o.get("leaseTime"));
            info.add("productOrderId", o.get("productOrderId"));
            info.add("createTime", o.get("startTime"));
            info.addProperty("storeName", r.session.account.getAsJsonObject("store").get("name").getAsString());
            info.addProperty("payAmount", Math.round(paid * 100) / 100.0);
            info.add("payment", payments(s, o).get(0).get("payment"));
            info.addProperty("depositDeduct", number(o, "depositDeduct"));
            if (o.has("depositDeductPhotos")) {
                List<String> urls = new ArrayList<>();
                for (String key : o.get("depositDeductPhotos").getAsString().split(",")) {
                    urls.add(r.fileUrl(key));
                }
                info.add("depositDeductReason", o.get("depositDeductReason"));
                info.addProperty("depositDeductPhotos", String.join(",", urls));
            }
            return info;
        });

        // 租金明细: the order's payments (chargeType 0 first rental, 1 renewal), newest first.
        s.auth("shop/car/order/pay/details", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> payments = payments(s, storeOrder(s, r));
            for (int i = payments.size() - 1; i >= 0; i--) {
                JsonObject p = payments.get(i).deepCopy();
                p.remove("orderId");
                p.remove("day");
                p.addProperty("id", p.get("id").getAsString());
                out.add(p);
            }
            return out;
        });

        // 数据统计: income is rent paid (price less discount) and deposit deducted, this month and
        // in all; order counts by status.
        s.auth("shop/data/statistics", r -> {
            String month = LocalDate.now().toString().substring(0, 7);
            double monthIncome = 0;
            double allIncome = 0;
            int[] counts = new int[5];
            for (JsonElement e : s.ofStore("carOrders", r.session.storeId())) {
                JsonObject o = e.getAsJsonObject();
                counts[orderStatus(o)]++;
                allIncome += number(o, "depositDeduct");
                if (o.has("refundTime") && o.get("refundTime").getAsString().startsWith(month)) {
                    monthIncome += number(o, "depositDeduct");
                }
                for (JsonObject p : payments(s, o)) {
                    double rent = p.get("price").getAsDouble() - p.get("discountAmount").getAsDouble();
                    allIncome += rent;
                    if (p.get("createTime").getAsString().startsWith(month)) {
                        monthIncome += rent;
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("currentMonthIncome", Math.round(monthIncome * 100) / 100.0);
            data.addProperty("accumulateIncome", Math.round(allIncome * 100) / 100.0);
            data.addProperty("rentingNum", counts[2]);
            data.addProperty("overdueNum", counts[3]);
            data.addProperty("completeNum", counts[4]);
            return data;
        });

        // 扫码退车: handOverCode is the car's ueSn; its active order.
        s.auth("shop/refund/car/detail", r -> {
            String code = r.need("handOverCode");
            JsonObject car = null;
            for (JsonElement e : s.ofStore("cars", r.session.storeId())) {
                if (e.getAsJsonObject().get("ueSn").getAsString().equals(code)) {
                    car = e.getAsJsonObject();
                }
            }
            JsonObject o = car == null ? null : activeOrder(s, car);
            if (o == null) {
                throw new StandInServer.Fail(500, car == null ? "未找到该车辆" : "该车辆没有租赁中的订单");
            }
            JsonObject detail = order(s, r, o);
            detail.addProperty("orderStatu", orderStatus(o));
            detail.addProperty("specPhoto", photos(s, r, car));
            return detail;
        });

        // 结束租车: refundType 1 ends the rental; 2 also deducts depositDeduct (over 0, at most the
        // deposit) with its reason and photo keys. The order is done now and its car back in stock.
        s.auth("shop/end/rent/car", r -> {
            JsonObject o = storeOrder(s, r);
            int type = r.num("refundType");
            if (o.has("refundTime")) {
                throw new StandInServer.Fail(500, "该订单已结束");
            }
            if (type == 2) {
                double deduct = r.dbl("depositDeduct");
                if (deduct <= 0 || deduct > o.get("deposit").getAsDouble()) {
                    throw new StandInServer.Fail(500, deduct <= 0 ? "扣款金额须大于0" : "扣款金额不能超过押金" + String.format("%.2f", o.get("deposit").getAsDouble()) + "元");
                }
                o.addProperty("depositDeduct", deduct);
                o.addProperty("depositDeductReason", r.need("depositDeductReason"));
                o.addProperty("depositDeductPhotos", r.need("depositDeductPhotos"));
            } else if (type != 1) {
                throw new StandInServer.Fail(500, "退车类型错误");
            }
            o.addProperty("refundTime", StandInServer.now());
            s.find("cars", "id", o.get("carId").getAsLong()).addProperty("status", 1);
            return null;
        });
    }

    /** Fields the car screens share; the renter's from the car's active order. */
    private static JsonObject car(StandInServer s, JsonObject car) {
        JsonObject spec = s.find("carSpecs", "id", car.get("specId").getAsLong());
        JsonObject c = new JsonObject();
        for (String field : new String[]{"carNo", "ueSn", "gpsNo"}) {
            c.add(field, car.get(field));
        }
        c.add("specName", spec.get("specName"));
        c.addProperty("mileage", String.format("%.2fkm", car.get("mileage").getAsInt() / 1000.0));
        c.add("currentLocation", car.get("location"));
        c.add("currentLatitude", car.get("latitude"));
        c.add("currentLongtitude", car.get("longitude"));
        JsonObject o = activeOrder(s, car);
        if (o != null) {
            for (String field : new String[]{"userName", "userPhone", "startTime", "endTime"}) {
                c.add(field, o.get(field));
            }
            c.addProperty("surplusDays", Math.max(0, daysLeft(o)));
            c.addProperty("overDays", Math.max(0, -daysLeft(o)));
        }
        return c;
    }

    /** Fields the order screens share. */
    private static JsonObject order(StandInServer s, Req r, JsonObject o) {
        JsonObject car = s.find("cars", "id", o.get("carId").getAsLong());
        JsonObject c = new JsonObject();
        c.addProperty("id", o.get("id").getAsString());
        c.add("specName", s.find("carSpecs", "id", car.get("specId").getAsLong()).get("specName"));
        c.addProperty("specPhoto", photos(s, r, car).split(",")[0]);
        c.add("ueSn", car.get("ueSn"));
        c.add("gpsNo", car.get("gpsNo"));
        for (String field : new String[]{"userName", "userPhone", "packageName", "packagePrice", "deposit", "startTime", "endTime"}) {
            c.add(field, o.get(field));
        }
        c.addProperty("refundTime", o.has("refundTime") ? o.get("refundTime").getAsString() : "");
        c.addProperty("surplusDays", o.has("refundTime") ? 0 : Math.max(0, daysLeft(o)));
        c.addProperty("overDays", o.has("refundTime") ? 0 : Math.max(0, -daysLeft(o)));
        return c;
    }

    private static int status(StandInServer s, JsonObject car) {
        JsonObject o = activeOrder(s, car);
        return o == null ? car.get("status").getAsInt() : daysLeft(o) < 0 ? 4 : 3;
    }

    private static int orderStatus(JsonObject o) {
        return o.has("refundTime") ? 4 : daysLeft(o) < 0 ? 3 : 2;
    }

    private static JsonObject activeOrder(StandInServer s, JsonObject car) {
        for (JsonElement e : s.table("carOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("carId").getAsLong() == car.get("id").getAsLong() && !o.has("refundTime")) {
                return o;
            }
        }
        return null;
    }

    private static List<JsonObject> payments(StandInServer s, JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("carPayments")) {
            if (e.getAsJsonObject().get("orderId").getAsLong() == o.get("id").getAsLong()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject storeCar(StandInServer s, Req r, String ueSn) {
        JsonObject car = s.find("cars", "ueSn", ueSn);
        if (car == null || car.get("storeId").getAsLong() != r.session.storeId()) {
            throw new StandInServer.Fail(500, "车辆" + ueSn + "不存在");
        }
        return car;
    }

    private static JsonObject storeOrder(StandInServer s, Req r) {
        return s.own(r, "carOrders", r.lng("carRentOrderId"), "订单不存在");
    }

    /** The URLs of the car's photos, comma-joined. */
    private static String photos(StandInServer s, Req r, JsonObject car) {
        List<String> urls = new ArrayList<>();
        for (JsonElement photo : s.find("carSpecs", "id", car.get("specId").getAsLong()).getAsJsonArray("photos")) {
            urls.add(r.fileUrl(photo.getAsString()));
        }
        return String.join(",", urls);
    }

    private static long daysLeft(JsonObject o) {
        return ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(o.get("endTime").getAsString().substring(0, 10)));
    }

    private static double number(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsDouble() : 0;
    }

    private static String day(long fromToday) {
        return LocalDate.now().plusDays(fromToday).atTime(9, 30).format(TIME);
    }

    private static void pictures(StandInServer s, String keys) throws Exception {
        for (String key : keys.split(",")) {
            s.files.put(key, UploadApi.placeholder(key));
        }
    }
}
