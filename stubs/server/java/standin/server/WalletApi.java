package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.Map;
import java.util.TreeMap;

/**
 * Server stand-in: the store's imprest recharges, and its wallet: account details, Alipay accounts,
 * the bank card, the pay password and withdrawals. A recharge is created unpaid and answered with
 * what the app needs to open WeChat Pay or Alipay (the payment itself never completes here).
 * Withdrawals are taken on the first of the month only: "today" is the machine's date unless the
 * stand-in is started with another (system property standin.today, as 2025-06-01).
 */
class WalletApi {
    private static LocalDate startedOn;

    static void register(StandInServer s) throws Exception {
        JsonObject pay = s.db.getAsJsonObject("pay");
        String today = System.getProperty("standin.today");
        startedOn = today == null ? null : LocalDate.parse(today);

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

        // 明细 and 提现记录: the store's rows, newest first, a page at a time.
        s.auth("storeUser/storeAccountDetail", r -> r.page(s.ofStore("accountDetails", r.session.storeId())));
        s.auth("storeUser/getWithdrawRecord", r -> r.page(s.ofStore("withdrawRecords", r.session.storeId())));

        // 收款账户 (Alipay): the store's, newest first; the first one added is the default.
        s.auth("storeUser/listStoreAliPayAccount", r -> s.ofStore("aliPayAccounts", r.session.storeId()));

        // 默认收款账户: the same, the default first.
        s.auth("storeUser/getDefaultAliPayAccount", r -> {
            JsonArray out = new JsonArray();
            JsonArray others = new JsonArray();
            for (JsonElement e : s.ofStore("aliPayAccounts", r.session.storeId())) {
                (e.getAsJsonObject().get("isDefault").getAsInt() == 1 ? out : others).add(e);
            }
            out.addAll(others);
            return out;
        });

        s.auth("storeUser/addAliPayAccount", r -> {
            JsonObject row = new JsonObject();
            row.addProperty("storeId", r.session.storeId());
            row.addProperty("alipayAccount", r.need("aliPayAccount"));
            row.addProperty("isDefault", s.ofStore("aliPayAccounts", r.session.storeId()).size() == 0 ? 1 : 0);
            row.addProperty("remark", "");
            row.addProperty("gmtCreate", stamp());
            row.add("gmtModified", row.get("gmtCreate"));
            return s.insert("aliPayAccounts", row).get("id");
        });

        s.auth("storeUser/deleteAliPayAccount", r -> {
            JsonObject row = s.own(r, "aliPayAccounts", r.lng("aliPayAccountId"), "收款账户不存在");
            s.table("aliPayAccounts").remove(row);
            JsonArray left = s.ofStore("aliPayAccounts", r.session.storeId());
            if (row.get("isDefault").getAsInt() == 1 && left.size() > 0) {
                left.get(0).getAsJsonObject().addProperty("isDefault", 1);
            }
            return null;
        });

        // 银行卡: one per store, kept with its account; data is null until one is set.
        s.auth("storeUser/getBankAccountInfo", r -> r.session.account.get("bankCard"));

        s.auth("storeUser/editBankInfo", r -> {
            JsonObject card = new JsonObject();
            for (String field : new String[]{"bankName", "bankNo", "bankAccountName"}) {
                card.addProperty(field, r.need(field));
            }
            r.session.account.add("bankCard", card);
            return null;
        });

        // 支付密码: the image code, then an SMS code to the store's phone; the app sends the password
        // hashed, and the hash is kept as sent.
        s.auth("storeUser/sendMessageCodeWhenChangePayPassword", r -> {
            s.codes.checkCaptcha(r);
            s.codes.sendSms(payPasswordSms(r));
            return null;
        });

        s.auth("storeUser/setPayPassword", r -> {
            String payPassword = r.need("payPassword");
            s.codes.checkSms(payPasswordSms(r), r.str("code"));
            r.session.account.addProperty("payPassword", payPassword);
            return null;
        });

        // 提现: to one of the store's Alipay accounts, or to its bank card.
        s.auth("storeUser/storeWithdraw", r -> withdraw(s, r, s.own(r, "aliPayAccounts", r.lng("aliPayAccountId"), "收款账户不存在").get("alipayAccount").getAsString()));

        s.auth("storeUser/storeWithdrawByBank", r -> {
            JsonElement card = r.session.account.get("bankCard");
            if (card == null) {
                throw new StandInServer.Fail(500, "请先添加提现银行卡");
            }
            return withdraw(s, r, card.getAsJsonObject().get("bankName").getAsString() + " " + card.getAsJsonObject().get("bankNo").getAsString());
        });
    }

    /** "Today": the date the stand-in was started with, else the machine's. */
    static LocalDate today() {
        return startedOn != null ? startedOn : LocalDate.now();
    }

    /** The store's income of a day ("2025-06-01") or a month ("2025-06"): its 收入 rows, less returned withdrawals. */
    static String income(StandInServer s, long storeId, String period) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : s.ofStore("accountDetails", storeId)) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("status").getAsInt() == 1 && d.get("type").getAsInt() != 2 && d.get("gmtCreate").getAsString().startsWith(period)) {
                sum = sum.add(d.get("amount").getAsBigDecimal());
            }
        }
        return sum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** What the pay password's SMS code is for: the store's phone and the pay password. */
    private static String payPasswordSms(Req r) {
        return r.session.account.get("account").getAsString() + " 支付密码";
    }

    /** A time of today, as rows are stamped. */
    private static String stamp() {
        return today() + StandInServer.now().substring(10);
    }

    /**
     * Checks the pay password, the day and the amount, then takes the amount off the balance and
     * records the withdrawal (under review) and its detail row.
     */
    private static Object withdraw(StandInServer s, Req r, String to) {
        String payPassword = r.session.account.get("payPassword").getAsString();
        if (payPassword.isEmpty()) {
            throw new StandInServer.Fail(500, "请先设置支付密码");
        }
        if (!payPassword.equals(r.need("payPassword"))) {
            throw new StandInServer.Fail(500, "支付密码错误");
        }
        if (today().getDayOfMonth() != 1) {
            throw new StandInServer.Fail(500, "提现时间为每月1号");
        }
        BigDecimal amount = new BigDecimal(r.need("amount")).setScale(2, BigDecimal.ROUND_HALF_UP);
        JsonObject store = r.session.account.getAsJsonObject("store");
        BigDecimal balance = store.get("balance").getAsBigDecimal();
        if (amount.compareTo(new BigDecimal(100)) < 0) {
            throw new StandInServer.Fail(500, "提现金额需大于等于100元");
        }
        if (amount.compareTo(balance) > 0) {
            throw new StandInServer.Fail(500, "提现金额超过可用余额");
        }
        store.addProperty("balance", balance.subtract(amount));
        JsonObject record = new JsonObject();
        record.addProperty("storeId", r.session.storeId());
        record.addProperty("amount", amount);
        record.addProperty("aliPayAccount", to);
        record.addProperty("status", 0);
        record.addProperty("statusStr", "审核中");
        record.addProperty("gmtCreate", stamp());
        record.addProperty("handler", "");
        record.addProperty("handleTime", "");
        JsonObject detail = new JsonObject();
        detail.addProperty("storeId", r.session.storeId());
        detail.addProperty("moneyType", 2);
        detail.addProperty("type", 1);
        detail.add("withdrawId", s.insert("withdrawRecords", record).get("id"));
        detail.add("amount", record.get("amount"));
        detail.addProperty("remark", "提现到" + to);
        detail.addProperty("status", 0);
        detail.addProperty("ifFreeze", 0);
        detail.add("gmtCreate", record.get("gmtCreate"));
        s.insert("accountDetails", detail);
        return null;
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
