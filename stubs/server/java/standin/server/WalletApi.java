package standin.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Server stand-in: the store's imprest recharges. A recharge is created unpaid and answered with
 * what the app needs to open WeChat Pay or Alipay (the payment itself never completes here).
 */
class WalletApi {

    static void register(StandInServer s) throws Exception {
        JsonObject pay = s.db.getAsJsonObject("pay");

        // 充值列表: money, payType (0 WeChat, 1 Alipay), status (0 unpaid, 1 paid), time; newest first.
        s.auth("recharge/rechargeList", r -> s.ofStore("recharges", r.session.storeId()));

        // 充值: type 0 WeChat, 1 Alipay.
        s.auth("recharge/recharge", r -> {
            int type = r.num("type");
            if (type != 0 && type != 1) {
                throw new StandInServer.Fail(500, "不支持的支付方式");
            }
            JsonObject row = new JsonObject();
            row.addProperty("storeId", r.session.storeId());
            row.addProperty("money", BigDecimal.valueOf(r.dbl("money")).setScale(2, BigDecimal.ROUND_HALF_UP));
            row.addProperty("payType", type);
            row.addProperty("status", 0);
            row.addProperty("time", StandInServer.now());
            s.insert("recharges", row).addProperty("orderNo", "CZ" + System.currentTimeMillis() + row.get("id"));
            return payData(pay, type, row.get("orderNo").getAsString(), row.get("money").getAsString(), "备用金充值");
        });
    }

    /** What the app needs to open WeChat Pay (type 0) or Alipay (type 1) for an order. */
    static JsonObject payData(JsonObject pay, int type, String orderNo, String money, String subject) throws Exception {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject data = new JsonObject();
        if (type == 0) {
            // WeChat app pay: signed as WeChat does, MD5 of the sorted fields and the API key.
            Map<String, String> p = new TreeMap<>();
            p.put("appid", pay.get("wechatAppId").getAsString());
            p.put("partnerid", pay.get("wechatMchId").getAsString());
            p.put("prepayid", "wx" + StandInServer.randomHex(14));
            p.put("noncestr", StandInServer.randomHex(16));
            p.put("timestamp", timestamp);
            p.put("package", "Sign=WXPay");
            JsonObject w = new JsonObject();
            w.addProperty("appid", p.get("appid"));
            w.addProperty("mch_id", p.get("partnerid"));
            w.addProperty("prepay_id", p.get("prepayid"));
            w.addProperty("nonce_str", p.get("noncestr"));
            w.addProperty("timestamp", timestamp);
            w.addProperty("sign", StandInServer.md5(join(p, false) + "&key=" + pay.get("wechatApiKey").getAsString()).toUpperCase());
            data.add("weiXinPay", w);
        } else {
            // Alipay app pay order string (unsigned: the billing stand-in never pays it).
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", orderNo);
            biz.addProperty("total_amount", money);
            biz.addProperty("subject", subject);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> p = new TreeMap<>();
            p.put("app_id", pay.get("alipayAppId").getAsString());
            p.put("biz_content", biz.toString());
            p.put("charset", "utf-8");
            p.put("method", "alipay.trade.app.pay");
            p.put("timestamp", StandInServer.now());
            p.put("version", "1.0");
            data.addProperty("aliPay", join(p, true));
        }
        return data;
    }

    private static String join(Map<String, String> p, boolean encode) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(encode ? URLEncoder.encode(e.getValue(), "UTF-8") : e.getValue());
        }
        return sb.toString();
    }
}
