// The pay orders of the stand-in server (see StandInServer): the form posted to baseUrl() + "order".
package com.midano.qmwallet.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static com.midano.qmwallet.stub.StandInServer.o;
import static com.midano.qmwallet.stub.Trans.str;

final class Orders {
    private final StandInServer server;

    Orders(StandInServer server) {
        this.server = server;
    }

    /**
     * Places an order. ciphertext is Base64 of AES/ECB/PKCS5Padding of a JSON object under the key.
     * Replies {"code":"00",...} or an error code: 01 ciphertext, 02 money, 03 upgrade, 04 payer,
     * 05 channel, 06 merchant, 07 type.
     */
    JsonObject place(Map<String, String> form) {
        JsonObject pay;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(server.key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(form.getOrDefault("ciphertext", "").trim()));
            pay = JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return reply("01", "支付信息解密失败");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(form.getOrDefault("money", "").trim());
        } catch (NumberFormatException e) {
            money = BigDecimal.ZERO;
        }
        if (money.signum() <= 0) {
            return reply("02", "交易金额不正确");
        }
        String type = form.getOrDefault("type", "");
        boolean upgrade = "Z0".equals(type) || "A0".equals(type);
        if (upgrade) {
            JsonObject m = server.find("merchants", "MerchantNo", str(pay, "MerchantNo"));
            if (m == null) {
                return reply("03", "商户不存在");
            }
            String level = str(pay, "Level");
            if (!level.matches("\\d{1,9}")) {
                return reply("03", "升级等级不正确");
            }
            if (Integer.parseInt(level) <= m.get("LevelValue").getAsInt()) {
                return reply("03", "无需升级");
            }
            JsonObject row = server.find("levels", "LevelValue", level);
            if (row == null) {
                return reply("03", "升级等级不存在");
            }
            if (money.compareTo(row.get("LevelStandard").getAsBigDecimal()) != 0) {
                return reply("02", "金额与升级费用不符");
            }
        } else if ("K0".equals(type)) {
            if (server.find("merchants", "MerchantNo", form.getOrDefault("mchtNo", "")) == null) {
                return reply("06", "商户不存在");
            }
            if (str(pay, "PhoneNumber").isEmpty() || str(pay, "CardNo").isEmpty()) {
                return reply("04", "请填写付款人手机号和银行卡号");
            }
            String channel = form.getOrDefault("channel", "").trim();
            if (server.rows("channels").stream().noneMatch(c -> "K0".equals(str(c, "WayName")) && channel.equals(str(c, "Channel")))) {
                return reply("05", "支付通道不存在");
            }
        } else {
            return reply("07", "不支持的交易类型");
        }
        String id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%04d", server.store().getAsJsonArray("orders").size() + 1);
        form.remove("ciphertext");
        server.store().getAsJsonArray("orders").add(o("OrderId", id, "Kind", upgrade ? "upgrade" : "quickpay",
                "Money", money.toPlainString(), "Status", "待支付", "Form", form, "Pay", pay));
        return upgrade ? o("code", "00", "pay_url", server.baseUrl() + "pay/" + id, "msg", "下单成功")
                : o("code", "00", "url", server.baseUrl() + "quickpay/" + id, "type", "1", "msg", "下单成功");
    }

    /** The stored order with that id and kind, or null. */
    JsonObject order(String id, boolean quick) {
        JsonObject order = server.find("orders", "OrderId", id);
        return order != null && str(order, "Kind").equals(quick ? "quickpay" : "upgrade") ? order : null;
    }

    private static JsonObject reply(String code, String msg) {
        return o("code", code, "msg", msg);
    }
}
