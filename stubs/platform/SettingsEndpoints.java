package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

import platform.PlatformStandIn.Call;
import platform.PlatformStandIn.IssuedCode;
import platform.PlatformStandIn.Refusal;
import platform.PlatformStandIn.User;

/**
 * The platform stand-in (a replacement of the remote platform for running and testing here): the
 * endpoints of settings: security info, real name, phone, email, passwords, addresses, bank cards.
 * <p>
 * Binding a phone or an email, and setting a trade password that is set already, take the
 * verification code issued for it (getVerifyCode, checked by the app with checkVerifyCode first):
 * 102 bind phone, 103 old phone and 104 new phone of a change, 202 bind email, 203 old email and
 * 204 new email of a change, 106 find the trade password. A code is used up by the change it permits.
 */
final class SettingsEndpoints {

    /** At most this many consignee addresses and bound bank cards per user. */
    private static final int MAX_ADDRESSES = 5;
    private static final int MAX_BANK_CARDS = 3;

    private final PlatformStandIn p;

    SettingsEndpoints(PlatformStandIn p) {
        this.p = p;
    }

    void register() {
        p.post("/platform/user/v1/userSecurityInfo", true, this::securityInfo);
        p.post("/platform/user/v1/userNciic", true, this::realName);
        p.post("/platform/user/v1/secrurityBindPhone", true, this::bindPhone);
        p.post("/platform/user/v1/secrurityBindEmail", true, this::bindEmail);
        p.post("/platform/user/v1/secrurityModifyPwd", true, this::changeLoginPassword);
        p.post("/platform/user/v1/secruritySetDealPwd", true, this::setDealPassword);
        p.post("/platform/user/v1/secrurityModifyDealPwd", true, this::changeDealPassword);
        p.post("/platform/common/v1/findAreaInfoForApp", false, this::areas);
        p.post("/platform/user/v1/userConsigneeAddressList", true, this::addressList);
        p.post("/platform/user/v1/addConsigneeAddress", true, this::addAddress);
        p.post("/platform/user/v1/updateConsigneeAddress", true, this::updateAddress);
        p.post("/platform/user/v1/dellConsigneeAddress", true, this::deleteAddress);
        p.post("/platform/system/bank/v1/findAllConfigBankList", false, this::banks);
        p.post("/platform/user/v1/bankBindingCard", true, this::bindCard);
        p.post("/platform/user/v1/bankBindingCardList", true, this::cardList);
        p.post("/platform/user/v1/bankUnbindBankCard", true, this::unbindCard);
    }

    // ---- security ----

    /** singleResult {phoneFlag, emailFlag, idcardFlag, dealFlag, phone, email}. */
    private JsonObject securityInfo(Call call) {
        User user = call.user;
        JsonObject info = new JsonObject();
        info.addProperty("phoneFlag", user.phoneFlag);
        info.addProperty("emailFlag", user.emailFlag);
        info.addProperty("idcardFlag", user.idcardFlag);
        info.addProperty("dealFlag", user.dealFlag);
        info.addProperty("phone", user.phone);
        info.addProperty("email", user.email);
        return PlatformStandIn.single(info);
    }

    /** idcard, realname: a Chinese name and a resident ID number (18 with its check character, or 15 digits) with a real birth date. */
    private JsonObject realName(Call call) {
        User user = call.user;
        String idcard = call.required("idcard").toUpperCase();
        String name = call.required("realname");
        if ("Y".equals(user.idcardFlag)) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "您已通过实名认证");
        }
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}")) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "姓名格式不正确");
        }
        if (!validIdcard(idcard)) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "身份证号码不正确");
        }
        for (User other : p.users.values()) {
            if (other != user && idcard.equals(other.idcard)) {
                throw new Refusal(PlatformStandIn.ACCOUNT_EXISTS, "该身份证号已被认证");
            }
        }
        user.realName = name;
        user.idcard = idcard;
        user.idcardFlag = "Y";
        return new JsonObject();
    }

    private static boolean validIdcard(String id) {
        String birth;
        if (id.matches("\\d{15}")) {
            birth = "19" + id.substring(6, 12);
        } else if (id.matches("\\d{17}[0-9X]")) {
            int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * weights[i];
            }
            if (id.charAt(17) != "10X98765432".charAt(sum % 11)) {
                return false;
            }
            birth = id.substring(6, 14);
        } else {
            return false;
        }
        try {
            LocalDate date = LocalDate.parse(birth, DateTimeFormatter.BASIC_ISO_DATE);
            return !date.isAfter(LocalDate.now()) && date.getYear() >= 1900;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /** Refuses unless a code of the type issued to the phone or email is in force. */
    private void requireCode(String account, String type, String missing) {
        IssuedCode issued = p.codes.get(account + "|" + type);
        long millis = p.rules().get("verifyCodeMinutes").getAsLong() * 60_000L;
        if (issued == null || System.currentTimeMillis() - issued.issuedAt > millis) {
            throw new Refusal(PlatformStandIn.BAD_CODE, missing);
        }
    }

    /** phone: binds it (code 102), or changes the bound phone to it (code 103 of the old phone, 104 of the new). */
    private JsonObject bindPhone(Call call) {
        User user = call.user;
        String phone = call.required("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "手机号格式不正确");
        }
        User other = p.findUser(phone);
        if (other != null) {
            throw new Refusal(PlatformStandIn.ACCOUNT_EXISTS, other == user ? "新手机号与当前绑定的手机号相同" : "该手机号已被其他账户绑定");
        }
        if ("Y".equals(user.phoneFlag)) {
            requireCode(user.phone, "103", "请先验证原手机号");
            requireCode(phone, "104", "请先验证新手机号");
            p.codes.remove(user.phone + "|103");
            p.codes.remove(phone + "|104");
        } else {
            requireCode(phone, "102", "请先获取并验证手机验证码");
            p.codes.remove(phone + "|102");
        }
        user.phone = phone;
        user.phoneFlag = "Y";
        return new JsonObject();
    }

    /** email [, iregVCode]: binds it (code 202), or changes the bound email to it (code 203 of the old email, 204 of the new). */
    private JsonObject bindEmail(Call call) {
        User user = call.user;
        String email = call.required("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "邮箱格式不正确");
        }
        User other = p.findUser(email);
        if (other != null) {
            throw new Refusal(PlatformStandIn.ACCOUNT_EXISTS, other == user ? "新邮箱与当前绑定的邮箱相同" : "该邮箱已被其他账户绑定");
        }
        if ("Y".equals(user.emailFlag)) {
            String code = call.text("iregVCode");
            IssuedCode issued = p.codes.get(email + "|204");
            if (!code.isEmpty() && (issued == null || !issued.code.equals(code))) {
                throw new Refusal(PlatformStandIn.BAD_CODE, "验证码错误");
            }
            requireCode(user.email, "203", "请先验证原邮箱");
            requireCode(email, "204", "请先验证新邮箱");
            p.codes.remove(user.email + "|203");
            p.codes.remove(email + "|204");
        } else {
            requireCode(email, "202", "请先获取并验证邮箱验证码");
            p.codes.remove(email + "|202");
        }
        user.email = email;
        user.emailFlag = "Y";
        return new JsonObject();
    }

    /** oldPwd, newPwd (as the app sends them). */
    private JsonObject changeLoginPassword(Call call) {
        User user = call.user;
        String oldPwd = call.required("oldPwd");
        String newPwd = call.required("newPwd");
        if (!oldPwd.equals(user.password)) {
            throw new Refusal(PlatformStandIn.BAD_LOGIN_PWD, "原登录密码错误");
        }
        user.password = newPwd;
        return new JsonObject();
    }

    /** passWord: sets the trade password; one that is set already only with the find-trade-password code (106) of the phone. */
    private JsonObject setDealPassword(Call call) {
        User user = call.user;
        String password = call.required("passWord");
        if ("Y".equals(user.dealFlag)) {
            requireCode(user.phone, "106", "交易密码已设置，请先验证手机验证码");
            p.codes.remove(user.phone + "|106");
        }
        user.dealPwd = password;
        user.dealFlag = "Y";
        user.dealFailures = 0;
        return new JsonObject();
    }

    /** oldPwd, newPwd (as the app sends them). */
    private JsonObject changeDealPassword(Call call) {
        User user = call.user;
        String oldPwd = call.required("oldPwd");
        String newPwd = call.required("newPwd");
        if (!"Y".equals(user.dealFlag)) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "您还未设置交易密码");
        }
        if (!oldPwd.equals(user.dealPwd)) {
            throw new Refusal(PlatformStandIn.BAD_DEAL_PWD, "原交易密码错误");
        }
        user.dealPwd = newPwd;
        user.dealFailures = 0;
        return new JsonObject();
    }

    // ---- areas and addresses ----

    /** data: the provinces with their cities. */
    private JsonObject areas(Call call) {
        JsonObject data = new JsonObject();
        data.add("data", p.catalogue.getAsJsonObject("addressAreas").getAsJsonArray("list").deepCopy());
        return data;
    }

    /** The province and city of a city's id: [province, city], or null. */
    private JsonObject[] region(String regionId) {
        for (JsonElement province : p.catalogue.getAsJsonObject("addressAreas").getAsJsonArray("list")) {
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("list")) {
                if (regionId.equals(city.getAsJsonObject().get("id").getAsString())) {
                    return new JsonObject[] {province.getAsJsonObject(), city.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private JsonObject[] requiredRegion(String regionId) {
        JsonObject[] region = region(regionId);
        if (region == null) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "请选择正确的地区");
        }
        return region;
    }

    private JsonObject address(User user, String id) {
        for (JsonObject address : user.addresses) {
            if (address.get("id").getAsString().equals(id)) {
                return address;
            }
        }
        throw new Refusal(PlatformStandIn.BAD_PARAM, "收货地址不存在");
    }

    /** Writes name, phone and street, and the region when one is given. */
    private void fillAddress(JsonObject address, Call call, String regionId) {
        String phone = call.required("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "收货人手机号码格式不正确");
        }
        String name = call.required("name");
        String street = call.required("address");
        if (!regionId.isEmpty()) {
            JsonObject[] region = requiredRegion(regionId);
            address.addProperty("regionId", regionId);
            address.addProperty("provinces", region[0].get("name").getAsString());
            address.addProperty("city", region[1].get("name").getAsString());
            address.addProperty("area", "");
        }
        address.addProperty("name", name);
        address.addProperty("phone", phone);
        address.addProperty("address", street);
    }

    /** list of {id, name, phone, provinces, city, area, address, regionId, type}. */
    private JsonObject addressList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject address : call.user.addresses) {
            list.add(address.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** name, phone, regionId (a city's id), address, type. */
    private JsonObject addAddress(Call call) {
        User user = call.user;
        if (user.addresses.size() >= MAX_ADDRESSES) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "收货地址最多" + MAX_ADDRESSES + "个");
        }
        JsonObject address = new JsonObject();
        address.addProperty("id", p.nextId++);
        fillAddress(address, call, call.required("regionId"));
        address.addProperty("type", call.text("type").isEmpty() ? "PERSONAL" : call.text("type"));
        user.addresses.add(address);
        return new JsonObject();
    }

    /** id, name, phone, regionId ("" keeps the region), address. */
    private JsonObject updateAddress(Call call) {
        JsonObject address = address(call.user, call.required("id"));
        JsonObject changed = address.deepCopy();
        fillAddress(changed, call, call.text("regionId"));
        for (String key : changed.keySet()) {
            address.add(key, changed.get(key));
        }
        return new JsonObject();
    }

    /** consigneeAddressId. */
    private JsonObject deleteAddress(Call call) {
        call.user.addresses.remove(address(call.user, call.required("consigneeAddressId")));
        return new JsonObject();
    }

    // ---- bank cards ----

    private List<JsonObject> enabledBanks() {
        List<JsonObject> banks = new ArrayList<>();
        for (JsonElement bank : p.catalogue.getAsJsonObject("banks").getAsJsonArray("list")) {
            if ("Y".equals(bank.getAsJsonObject().get("status").getAsString())) {
                banks.add(bank.getAsJsonObject().deepCopy());
            }
        }
        return banks;
    }

    /** isPage (N: all in one page), status (Y: the enabled banks): pageResult.list of {id, name, status}. */
    private JsonObject banks(Call call) {
        List<JsonObject> banks = new ArrayList<>();
        for (JsonElement bank : p.catalogue.getAsJsonObject("banks").getAsJsonArray("list")) {
            String status = call.text("status");
            if (status.isEmpty() || status.equals(bank.getAsJsonObject().get("status").getAsString())) {
                banks.add(bank.getAsJsonObject().deepCopy());
            }
        }
        if ("N".equals(call.text("isPage"))) {
            return PlatformStandIn.page(banks, 1, Math.max(1, banks.size()));
        }
        int pageNum = call.text("pageNum").isEmpty() ? 1 : Integer.parseInt(call.text("pageNum"));
        int pageSize = call.text("pageSize").isEmpty() ? 10 : Integer.parseInt(call.text("pageSize"));
        return PlatformStandIn.page(banks, pageNum, pageSize);
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** bankId, cardNo, regionId (optional), branchName (optional). */
    private JsonObject bindCard(Call call) {
        User user = call.user;
        String bankId = call.required("bankId");
        String cardNo = call.required("cardNo");
        JsonObject bank = null;
        for (JsonObject enabled : enabledBanks()) {
            if (bankId.equals(enabled.get("id").getAsString())) {
                bank = enabled;
            }
        }
        if (bank == null) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "不支持该银行");
        }
        if (!cardNo.matches("\\d{16,19}") || !luhn(cardNo)) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "银行卡号不正确");
        }
        for (User other : p.users.values()) {
            for (JsonObject card : other.bankCards) {
                if (cardNo.equals(card.get("cardNo").getAsString())) {
                    throw new Refusal(PlatformStandIn.ACCOUNT_EXISTS, "该银行卡已被绑定");
                }
            }
        }
        if (user.bankCards.size() >= MAX_BANK_CARDS) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "最多绑定" + MAX_BANK_CARDS + "张银行卡");
        }
        String regionId = call.text("regionId");
        if (!regionId.isEmpty()) {
            requiredRegion(regionId);
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", String.valueOf(p.nextId++));
        card.addProperty("bankId", bankId);
        card.addProperty("name", bank.get("name").getAsString());
        card.addProperty("cardNo", cardNo);
        card.addProperty("regionId", regionId);
        card.addProperty("branchName", call.text("branchName"));
        card.addProperty("createTime", PlatformStandIn.now());
        user.bankCards.add(card);
        return new JsonObject();
    }

    /** list of {id, bankId, name (the bank), cardNo, regionId, branchName, createTime}. */
    private JsonObject cardList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject card : call.user.bankCards) {
            list.add(card.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** bankCardId. */
    private JsonObject unbindCard(Call call) {
        String id = call.required("bankCardId");
        for (JsonObject card : call.user.bankCards) {
            if (card.get("id").getAsString().equals(id)) {
                call.user.bankCards.remove(card);
                return new JsonObject();
            }
        }
        throw new Refusal(PlatformStandIn.BAD_PARAM, "银行卡不存在");
    }
}
