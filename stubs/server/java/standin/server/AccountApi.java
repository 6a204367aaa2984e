package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Server stand-in: login and session, store account info, app version and feedback endpoints.
 */
class AccountApi {

    static void register(StandInServer s) {
        // The app's installers: random bytes of the seeded size, named as the version's file.
        for (Map.Entry<String, JsonElement> v : s.db.getAsJsonObject("appVersions").entrySet()) {
            JsonObject o = v.getValue().getAsJsonObject();
            byte[] apk = new byte[o.get("fileSize").getAsInt()];
            StandInServer.RANDOM.nextBytes(apk);
            s.files.put("apk/" + o.get("fileName").getAsString(), apk);
        }

        s.on("storeUser/login", r -> {
            JsonObject account = s.find("accounts", "account", r.str("account"));
            if (account == null || !account.get("password").getAsString().equals(r.str("password"))) {
                throw new StandInServer.Fail(500, "账号或密码错误");
            }
            String token = StandInServer.randomHex(16);
            s.sessions.put(token, new StandInServer.Session(account));
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            JsonObject user = account.getAsJsonObject("sysUser").deepCopy();
            user.addProperty("picUrl", r.fileUrl(user.get("picUrl").getAsString()));
            data.add("sysUser", user);
            return data;
        });

        s.auth("storeUser/updatePushCID", r -> {
            r.session.cid = r.str("cid");
            return null;
        });

        s.auth("storeUser/logout", r -> {
            s.sessions.remove(r.token);
            return null;
        });

        s.auth("storeUser/storeAccountInfo", r -> {
            JsonObject account = r.session.account;
            JsonObject info = account.getAsJsonObject("store").deepCopy();
            info.addProperty("picUrl", r.fileUrl(info.get("picUrl").getAsString()));
            info.addProperty("aliPayCount", s.ofStore("aliPayAccounts", r.session.storeId()).size());
            String payPassword = account.get("payPassword").getAsString();
            info.addProperty("existPayPassword", payPassword.isEmpty() ? 0 : 1);
            info.addProperty("isFirstOfMonth", WalletApi.today().getDayOfMonth() == 1 ? 1 : 0);
            info.addProperty("todayHireMoney", WalletApi.income(s, r.session.storeId(), WalletApi.today().toString()));
            info.addProperty("thisMonthHireMoney", WalletApi.income(s, r.session.storeId(), WalletApi.today().toString().substring(0, 7)));
            return info;
        });

        s.on("appVersion/getLastVersion", r -> {
            JsonObject v = s.db.getAsJsonObject("appVersions").getAsJsonObject(r.str("type"));
            if (v == null) {
                return null;
            }
            JsonObject apk = new JsonObject();
            apk.add("versionCode", v.get("versionCode"));
            apk.add("versionName", v.get("versionName"));
            apk.addProperty("size", String.format("%.2fM", v.get("fileSize").getAsInt() / 1048576.0));
            apk.add("versionContent", v.get("versionContent"));
            apk.add("isForced", v.get("isForced"));
            apk.addProperty("url", r.fileUrl("apk/" + v.get("fileName").getAsString()));
            return apk;
        });

        // 意见反馈: every field the app sends is kept with the store and the time.
        s.auth("store/feedback/add-feeback", r -> {
            JsonObject row = StandInServer.GSON.toJsonTree(r.all()).getAsJsonObject();
            row.addProperty("storeId", r.session.storeId());
            row.addProperty("gmtCreate", StandInServer.now());
            return s.insert("feedbacks", row).get("id");
        });
    }
}
