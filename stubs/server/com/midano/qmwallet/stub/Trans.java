// The TransType requests of the stand-in server (see StandInServer): each one works on the store.
package com.midano.qmwallet.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

import static com.midano.qmwallet.stub.StandInServer.o;

final class Trans {
    /** Bad input: the reply is nResul 0 with this message. */
    static final class Bad extends RuntimeException {
        Bad(String message) {
            super(message);
        }
    }

    private static final String[] MERCHANT = {"ID", "MerchantNo", "Name", "PhoneNumber", "IDCardNo", "CheckState",
            "LevelValue", "IsSupport", "DetailAddress", "Type", "Province", "City", "HeadImage", "RecommendNo", "ReserveNumber"};
    private static final String PAGING = "分页参数不正确";
    private static final List<String> INTS = List.of("ID", "CheckState", "LevelValue", "IsSupport", "Type");

    private final StandInServer server;

    Trans(StandInServer server) {
        this.server = server;
    }

    /** Checks the signature, runs the TransType and wraps its Data as {"nResul","sMessage","Data"}. */
    JsonObject handle(String type, String transKey, String timeSpan, String value) {
        try {
            check(type != null && transKey != null && timeSpan != null, "缺少请求头TransType、TransKey或TrasnTimeSpan");
            check(StandInServer.md5(type + timeSpan).equals(transKey), "签名校验失败");
            JsonObject req;
            try {
                req = value == null || value.isBlank() ? new JsonObject() : JsonParser.parseString(value).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Bad("请求参数格式错误");
            }
            JsonObject extra = new JsonObject();
            JsonElement data = run(type, req, extra);
            JsonElement message = extra.remove("sMessage");
            JsonObject reply = o("nResul", 1, "sMessage", message == null ? "成功" : message, "Data", data);
            extra.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
            return reply;
        } catch (Bad e) {
            return o("nResul", 0, "sMessage", e.getMessage());
        }
    }

    private JsonElement run(String type, JsonObject req, JsonObject extra) {
        JsonObject store = server.store();
        String base = server.baseUrl();
        switch (type) {
            case "1001": { // login
                JsonObject m = server.find("merchants", "PhoneNumber", str(req, "PhoneNumber"));
                check(m != null && !str(req, "Password").isEmpty() && str(req, "Password").equals(str(m, "Password")), "手机号或密码错误");
                String token = server.randomHex(16);
                m.addProperty("Token", token);
                JsonObject data = user(m);
                data.addProperty("Token", token);
                return data;
            }
            case "1005": { // branches of a bank in a city
                String bank = str(bank(need(req, "BankCode", "请选择银行")), "BankCode");
                String city = need(req, "CityName", "请选择开户城市");
                return select("branches", b -> bank.equals(str(b, "BankCode")) && city.equals(str(b, "City")), "Name", "OPEN_STLNO");
            }
            case "1006": // banks
                return select("banks", b -> true, "BankCode", "BankName");
            case "1009": { // one real-name photo
                JsonObject m = merchant(req, "MerchantNo");
                int n = num(str(req, "Type"), "照片类型不正确");
                check(n >= 1 && n <= 3, "照片类型不正确");
                String name = saveImage(req, "real_" + str(m, "MerchantNo") + "_" + n);
                store.getAsJsonArray("photos").add(o("Name", name, "MerchantNo", str(m, "MerchantNo"), "Type", n));
                return new JsonPrimitive(name);
            }
            case "1017": // user info
                return user(merchant(req, "MerchantNo"));
            case "1022": { // version check and the server's URLs
                String version = need(req, "VersionNumber", "缺少版本号");
                JsonObject v = store.getAsJsonObject("version");
                extra.addProperty("IsShowUpdate", version.equals(str(v, "VersionNumber")) ? "0" : "1");
                extra.addProperty("UrlVersion", str(v, "UrlVersion"));
                extra.addProperty("UrlData", o("0925", base + "order").toString());
                extra.addProperty("FileUrl", base + "files/");
                String url = str(v, "UpdateUrl");
                return o("VersionNumber", str(v, "VersionNumber"), "UpdateType", str(v, "UpdateType"),
                        "UpdateContent", str(v, "UpdateContent"), "UpdateUrl", url.isEmpty() || url.contains("://") ? url : base + url);
            }
            case "1057": { // banners
                JsonArray out = new JsonArray();
                server.rows("banners").forEach(b -> out.add(o("BannerUrl", base + "files/" + str(b, "Image"))));
                return out;
            }
            case "1059": { // videos, paged
                List<JsonObject> rows = new ArrayList<>();
                server.rows("videos").forEach(v -> rows.add(o("Title", str(v, "Title"), "ImageUrl", base + "files/" + str(v, "Image"))));
                int size = num(str(req, "PageSize"), PAGING), index = num(str(req, "PageIndex"), PAGING);
                return o("PageCount", pageCount(rows.size(), size, index), "List", page(rows, size, index));
            }
            case "1060": { // pay channels of a pay way
                String way = need(req, "WayName", "缺少支付方式");
                return select("channels", c -> way.equals(str(c, "WayName")), "Channel", "Name", "Rate");
            }
            case "1061": // upgrade levels
                return select("levels", l -> true, "LevelValue", "LevelStandard", "Rate", "Name", "LevelType");
            case "1063": { // head image
                JsonObject m = merchant(req, "MerchantNo");
                String name = saveImage(req, "head_" + str(m, "MerchantNo"));
                m.addProperty("HeadImage", name);
                return new JsonPrimitive(name);
            }
            case "1076": { // latest notice
                if (!str(req, "MerchantNo").isEmpty()) {
                    merchant(req, "MerchantNo");
                }
                JsonElement notice = store.get("notice");
                check(notice != null && notice.isJsonObject(), "暂无公告");
                return o("SMSPushID", str(notice.getAsJsonObject(), "SMSPushID"), "MessContent", str(notice.getAsJsonObject(), "MessContent"));
            }
            case "1102": { // manager page
                JsonObject m = merchant(req, "PhoneNumber");
                check(m.get("IsSupport").getAsInt() == 1, "未开通管家服务");
                return new JsonPrimitive(base + "page/manager.html?phone=" + str(m, "PhoneNumber"));
            }
            case "1103": { // merchants recommended by a merchant, paged
                String no = str(merchant(req, "MerchantNo"), "MerchantNo");
                int index = num(str(req, "CurPage"), PAGING), size = num(str(req, "PageSize"), PAGING);
                List<JsonObject> rows = new ArrayList<>();
                select("merchants", m -> no.equals(str(m, "RecommendNo")), "Name", "PhoneNumber", "CreateTime", "LevelValue")
                        .forEach(e -> rows.add(e.getAsJsonObject()));
                return o("PageCount", String.valueOf(pageCount(rows.size(), size, index)), "Count", String.valueOf(rows.size()),
                        "List", page(rows, size, index));
            }
            case "1106": // manager levels
                extra.addProperty("sMessage", str(store, "managerNote"));
                return select("managerLevels", l -> true, "LevelValue", "Name", "Price");
            case "1107":
                return realName(req);
            case "1108": { // open the manager service
                JsonObject m = merchant(req, "ThridData");
                check(str(m, "ID").equals(str(req, "MerchantID")) && str(m, "PhoneNumber").equals(str(req, "PhoneNo")), "商户信息不匹配");
                need(req, "Password", "缺少管家密码");
                check(m.get("CheckState").getAsInt() == 2, "请先完成实名认证");
                check(m.get("IsSupport").getAsInt() != 1, "已开通管家服务");
                m.addProperty("IsSupport", 1);
                return user(m);
            }
            default:
                throw new Bad("不支持的交易类型：" + type);
        }
    }

    /** 1107: the real-name data of the merchant with MerchantInfo.ID; it then waits for review. */
    private JsonElement realName(JsonObject req) {
        JsonObject bank = obj(req, "BankInfo"), info = obj(req, "MerchantInfo");
        JsonObject m = merchant(info, "ID");
        int state = m.get("CheckState").getAsInt();
        check(state != 1, "实名认证审核中，请勿重复提交");
        check(state != 2, "已通过实名认证");
        check(state != 4, "该用户是黑名单用户，请联系客服");
        String name = need(info, "Name", "姓名不能为空");
        String idCard = str(info, "IDCardNo"), card = str(bank, "CardNo"), phone = str(info, "ReserveNumber");
        String address = need(info, "DetailAddress", "详细地址不能为空");
        check(idCard.length() == 18, "身份证号不正确");
        check(card.matches("\\d{16,}"), "银行卡号最少为16位数字");
        check(phone.matches("\\d{11}"), "预留手机号不正确");
        check(str(bank, "AccountName").isEmpty() || name.equals(str(bank, "AccountName")), "开户名与姓名不一致");
        region(str(info, "ProvinceID"), str(info, "CityID"));
        String[] bankPlace = region(str(bank, "ProvinceID"), str(bank, "CityID"));
        JsonObject bankRow = bank(str(bank, "BankCode"));
        JsonObject branch = server.find("branches", "OPEN_STLNO", str(bank, "OpenStlno"));
        check(branch != null && str(bankRow, "BankCode").equals(str(branch, "BankCode")), "开户支行不存在");
        JsonElement images = req.get("ImagName");
        for (JsonElement e : images != null && images.isJsonArray() ? images.getAsJsonArray() : new JsonArray()) {
            String photo = e.isJsonPrimitive() ? e.getAsString() : "";
            JsonObject stored = server.find("photos", "Name", photo);
            check(stored != null && str(m, "MerchantNo").equals(str(stored, "MerchantNo")), "照片未上传：" + photo);
        }
        for (String[] k : new String[][]{{"Name", name}, {"IDCardNo", idCard}, {"DetailAddress", address},
                {"ReserveNumber", phone}, {"Province", str(info, "ProvinceID")}, {"City", str(info, "CityID")}}) {
            m.addProperty(k[0], k[1]);
        }
        if (str(info, "Type").matches("\\d+")) {
            m.addProperty("Type", Integer.parseInt(str(info, "Type")));
        }
        String branchName = str(bank, "BranchName").isEmpty() ? str(branch, "Name") : str(bank, "BranchName");
        m.add("Bank_stlno", o("BANK_CODE", str(bankRow, "BankCode"), "OPEN_STLNO", str(branch, "OPEN_STLNO"),
                "PROV", bankPlace[0], "CITY", bankPlace[1], "BANK_NAME", branchName, "BANK", str(bankRow, "BankName")));
        m.add("BankInfo", o("CardNo", card));
        m.addProperty("CheckState", 1);
        return user(m);
    }

    /** The user object of the replies; never the password or the token. */
    private static JsonObject user(JsonObject m) {
        JsonObject merchant = new JsonObject();
        for (String k : MERCHANT) {
            JsonElement v = m.get(k);
            JsonElement empty = INTS.contains(k) ? new JsonPrimitive(0) : new JsonPrimitive("");
            merchant.add(k, v == null || v.isJsonNull() ? empty : v.deepCopy());
        }
        JsonObject data = o("Merchant", merchant);
        for (String k : new String[]{"BuesinessMerchantInfo", "Bank_stlno", "BankInfo", "ShareholderInfo"}) {
            if (m.has(k) && m.get(k).isJsonObject()) {
                data.add(k, m.get(k).deepCopy());
            }
        }
        return o("UserData", data);
    }

    private String saveImage(JsonObject req, String prefix) {
        byte[] b;
        try {
            b = Base64.getDecoder().decode(need(req, "ImageBuf", "图片不能为空").replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw new Bad("图片数据不是有效的Base64");
        }
        boolean png = b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        check(png || b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8, "图片格式不正确，只支持JPEG和PNG");
        String name = prefix + "_" + server.randomHex(4) + (png ? ".png" : ".jpg");
        server.putFile(name, b);
        return name;
    }

    /** {provinceName, cityName} of two region ids; the city must lie in the province. */
    private String[] region(String province, String city) {
        JsonObject regions = server.store().getAsJsonObject("regions");
        check(regions.has(province) && regions.has(city) && city.startsWith(province) && !city.equals(province), "省市不正确");
        return new String[]{regions.get(province).getAsString(), regions.get(city).getAsString()};
    }

    private JsonObject bank(String code) {
        JsonObject bank = server.find("banks", "BankCode", code);
        check(bank != null, "银行不存在");
        return bank;
    }

    /** The merchant whose field of the same name equals req's field (MerchantNo, ID or PhoneNumber). */
    private JsonObject merchant(JsonObject req, String field) {
        String key = field.equals("ThridData") ? "MerchantNo" : field;
        JsonObject m = server.find("merchants", key, need(req, field, "缺少商户信息"));
        check(m != null, "商户不存在");
        return m;
    }

    private JsonArray select(String list, Predicate<JsonObject> which, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonObject row : server.rows(list)) {
            if (which.test(row)) {
                JsonObject o = new JsonObject();
                for (String k : keys) {
                    o.add(k, row.has(k) ? row.get(k).deepCopy() : null);
                }
                out.add(o);
            }
        }
        return out;
    }

    private static int pageCount(int total, int size, int index) {
        check(size >= 1 && index >= 1, PAGING);
        return (total + size - 1) / size;
    }

    private static JsonArray page(List<JsonObject> rows, int size, int index) {
        JsonArray out = new JsonArray();
        for (int i = (index - 1) * size; i < rows.size() && i < index * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static JsonObject obj(JsonObject o, String key) {
        check(o.has(key) && o.get(key).isJsonObject(), "缺少" + key);
        return o.getAsJsonObject(key);
    }

    /** The trimmed text of a field, "" when absent or not a plain value. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    private static String need(JsonObject o, String key, String message) {
        String s = str(o, key);
        check(!s.isEmpty(), message);
        return s;
    }

    private static int num(String s, String message) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Bad(message);
        }
    }

    static void check(boolean ok, String message) {
        if (!ok) {
            throw new Bad(message);
        }
    }
}
