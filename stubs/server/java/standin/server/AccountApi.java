package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Server stand-in: login and session, password reset, applications to open a station and their
 * area tree, store account info, app version and feedback endpoints.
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
            // The account's older sessions now answer 701: logged in elsewhere.
            for (StandInServer.Session older : s.sessions.values()) {
                older.elsewhere |= older.account == account;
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

        // 发送验证码: type 0 applies to open a station with a phone that is no account yet, type 1
        // resets the password of an account.
        s.on("storeUser/sendMessageCode", r -> {
            s.codes.checkCaptcha(r);
            String mobile = r.need("mobile");
            boolean isAccount = s.find("accounts", "account", mobile) != null;
            if (r.num("type") == 0 && isAccount) {
                throw new StandInServer.Fail(500, "该手机号已注册");
            }
            if (r.num("type") == 1 && !isAccount) {
                throw new StandInServer.Fail(500, "该手机号未注册");
            }
            s.codes.sendSms(smsPurpose(mobile, r.num("type")));
            return null;
        });

        // 忘记密码: newPassword is the hash the app makes; the account's sessions end.
        s.on("storeUser/forgetPassword", r -> {
            String phone = r.need("account");
            s.codes.checkSms(smsPurpose(phone, 1), r.str("code"));
            JsonObject account = s.find("accounts", "account", phone);
            if (account == null) {
                throw new StandInServer.Fail(500, "该手机号未注册");
            }
            account.addProperty("password", r.need("newPassword"));
            s.sessions.values().removeIf(session -> session.account == account);
            return null;
        });

        // 地区: the children of parentId, 0 for the provinces; a street has none, which ends the choice.
        s.on("address/getAreaList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("areas")) {
                if (e.getAsJsonObject().get("parentId").getAsLong() == r.lng("parentId")) {
                    out.add(e);
                }
            }
            return out;
        });

        // 入驻申请: a phone that is no account yet, the uploaded photos, an area from province to
        // street, and the SMS code sent to the phone; stored for review.
        s.on("storeUser/storeApply", r -> {
            String phone = r.need("phone");
            if (s.find("accounts", "account", phone) != null) {
                throw new StandInServer.Fail(500, "该手机号已注册");
            }
            // The hand-held ID photo is optional, as on the screen.
            for (String photo : new String[]{"picUrl", "idFrontUrl", "idBackUrl", "idHandUrl"}) {
                String key = photo.equals("idHandUrl") ? r.str(photo) : r.need(photo);
                if (key != null && !s.files.containsKey(key)) {
                    throw new StandInServer.Fail(500, "照片未上传");
                }
            }
            long parentId = 0;
            for (String level : new String[]{"provinceId", "cityId", "areaId", "streetId"}) {
                JsonObject area = s.find("areas", "id", r.lng(level));
                if (area == null || area.get("parentId").getAsLong() != parentId) {
                    throw new StandInServer.Fail(500, "所在地区有误");
                }
                parentId = r.lng(level);
            }
            r.need("name");
            r.need("managerName");
            r.need("detail");
            s.codes.checkSms(smsPurpose(phone, 0), r.str("code"));
            JsonObject row = StandInServer.GSON.toJsonTree(r.all()).getAsJsonObject();
            row.remove("code");
            row.addProperty("status", 0);
            row.addProperty("gmtCreate", StandInServer.now());
            return s.insert("storeApplies", row).get("id");
        });

        s.auth("storeUser/updatePushCID", r -> {
            r.session.cid = r.str("cid");
            System.out.println("  push client id of " + r.session.account.get("account").getAsString() + ": " + r.session.cid);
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

    /** What an SMS code of sendMessageCode's type is for, as the console prints it. */
    private static String smsPurpose(String phone, int type) {
        return phone + (type == 0 ? " 入驻申请" : " 重置密码");
    }
}
