package platform;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import platform.PlatformStandIn.Call;
import platform.PlatformStandIn.Experience;
import platform.PlatformStandIn.IssuedCode;
import platform.PlatformStandIn.Letter;
import platform.PlatformStandIn.Order;
import platform.PlatformStandIn.Refusal;
import platform.PlatformStandIn.User;

/**
 * The platform stand-in (a replacement of the remote platform for running and testing here): the
 * user endpoints: verification codes, register, login, find-password, and the signed-in user's
 * info and account.
 */
final class UserEndpoints {

    /** The code type of register; 105 is find-login-password. */
    private static final String TYPE_REGISTER = "101";
    private static final String TYPE_FIND_LOGIN_PWD = "105";

    private final PlatformStandIn p;

    UserEndpoints(PlatformStandIn p) {
        this.p = p;
    }

    void register() {
        p.post("/platform/common/v1/getVerifyCode", false, this::getVerifyCode);
        p.post("/platform/common/v1/checkVerifyCode", false, this::checkVerifyCode);
        p.post("/platform/user/v1/isRegistedAccount", false, this::isRegistered);
        p.post("/platform/user/v1/userRegister", false, this::userRegister);
        p.post("/platform/user/v1/userLogin", false, this::userLogin);
        p.post("/platform/user/v1/updateUserPwdForGetBack", false, this::resetLoginPassword);
        p.post("/platform/user/v1/findMyInfoOfApp", true, this::myInfo);
        p.post("/platform/user/v1/userAccountInfo", true, this::accountInfo);
    }

    private static boolean isPhone(String text) {
        return text.matches("1\\d{10}");
    }

    private static boolean isEmail(String text) {
        return text.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** Issues a code for a phone or email and a type; the code is only readable through PlatformStandIn.lastCode. */
    private JsonObject getVerifyCode(Call call) {
        String account = call.required("verifyMethod");
        String type = call.required("type");
        if (!isPhone(account) && !isEmail(account)) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "手机号或邮箱格式不正确");
        }
        if (TYPE_REGISTER.equals(type) && p.findUser(account) != null) {
            throw new Refusal(PlatformStandIn.ACCOUNT_EXISTS, "该手机号已注册");
        }
        if (TYPE_FIND_LOGIN_PWD.equals(type) && p.findUser(account) == null) {
            throw new Refusal(PlatformStandIn.NO_ACCOUNT, "该账号未注册");
        }
        int length = p.rules().get("verifyCodeLength").getAsInt();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(p.random.nextInt(10));
        }
        IssuedCode issued = new IssuedCode();
        issued.code = code.toString();
        issued.issuedAt = System.currentTimeMillis();
        p.codes.put(account + "|" + type, issued);
        return new JsonObject();
    }

    private long codeMillis() {
        return p.rules().get("verifyCodeMinutes").getAsLong() * 60_000L;
    }

    /** Refuses unless the code is the last one issued for the account and type, and still valid. */
    private void checkCode(String account, String type, String code) {
        if (code.isEmpty()) {
            throw new Refusal(PlatformStandIn.BAD_CODE, "请输入验证码");
        }
        IssuedCode issued = p.codes.get(account + "|" + type);
        if (issued == null || !issued.code.equals(code)) {
            throw new Refusal(PlatformStandIn.BAD_CODE, "验证码错误");
        }
        if (System.currentTimeMillis() - issued.issuedAt > codeMillis()) {
            throw new Refusal(PlatformStandIn.BAD_CODE, "验证码已过期，请重新获取");
        }
    }

    /** Checks a code without using it up; a checked find-password code permits one password reset. */
    private JsonObject checkVerifyCode(Call call) {
        String account = call.required("verifyMethod");
        String type = call.required("type");
        checkCode(account, type, call.text("verifyCode"));
        if (TYPE_FIND_LOGIN_PWD.equals(type)) {
            p.resetPermits.put(account, System.currentTimeMillis() + codeMillis());
        }
        return new JsonObject();
    }

    private JsonObject isRegistered(Call call) {
        if (p.findUser(call.required("phoneOrEmail")) == null) {
            throw new Refusal(PlatformStandIn.NO_ACCOUNT, "该账号未注册");
        }
        return new JsonObject();
    }

    /**
     * accountName (phone), userPwd, iregVCode (the register code), inviteCode (optional). Makes
     * the user and its account (with the register gift of experience money when the constants
     * say so) and signs it in: data is the UserLoginInfo.
     */
    private JsonObject userRegister(Call call) {
        String phone = call.required("accountName");
        String password = call.required("userPwd");
        if (!isPhone(phone)) {
            throw new Refusal(PlatformStandIn.BAD_PARAM, "手机号格式不正确");
        }
        if (p.findUser(phone) != null) {
            throw new Refusal(PlatformStandIn.ACCOUNT_EXISTS, "该手机号已注册");
        }
        checkCode(phone, TYPE_REGISTER, call.text("iregVCode"));
        User inviter = null;
        String inviteCode = call.text("inviteCode");
        if (!inviteCode.isEmpty()) {
            for (User user : p.users.values()) {
                if (inviteCode.equalsIgnoreCase(user.inviteCode)) {
                    inviter = user;
                }
            }
            if (inviter == null) {
                throw new Refusal(PlatformStandIn.NO_INVITE_CODE, "邀请码不存在");
            }
        }
        p.codes.remove(phone + "|" + TYPE_REGISTER);
        User user = p.newUser(phone, password, inviter);
        giveRegisterExperience(user);
        p.openSession(user);
        return p.loginInfo(user);
    }

    /** EXP_REGISTER_GIVE "amount,..." is given as experience money when EXP_REGISTER_GIVE_FLAG is "Y". */
    private void giveRegisterExperience(User user) {
        JsonObject flag = p.constant("EXP_REGISTER_GIVE_FLAG");
        JsonObject give = p.constant("EXP_REGISTER_GIVE");
        if (flag == null || give == null || !"Y".equals(flag.get("value").getAsString())) {
            return;
        }
        LocalDateTime now = LocalDateTime.now();
        Experience experience = new Experience();
        experience.id = String.valueOf(p.nextId++);
        experience.amount = new BigDecimal(give.get("value").getAsString().split(",")[0].trim());
        experience.startTime = now.format(PlatformStandIn.TIME);
        experience.endTime = now.plusDays(p.rules().get("experienceValidDays").getAsLong()).format(PlatformStandIn.TIME);
        user.account.experiences.add(experience);
    }

    /**
     * accountName (phone or email), password, type. A wrong password counts a failure (200007 with
     * data.singleResult {errorTimes, maxErrorTimes}); at the maximum every login is refused the
     * same way until the password is found again. A platform lock answers 200001.
     */
    private JsonObject userLogin(Call call) {
        String account = call.required("accountName");
        String password = call.required("password");
        User user = p.findUser(account);
        if (user == null) {
            throw new Refusal(PlatformStandIn.NO_ACCOUNT, "该账号未注册");
        }
        if ("Y".equals(user.lockFlag)) {
            throw new Refusal(PlatformStandIn.NOT_LOGGED_IN, "账号已被锁定，请联系客服");
        }
        int max = p.rules().get("maxLoginErrorTimes").getAsInt();
        if (user.loginFailures < max && password.equals(user.password)) {
            user.loginFailures = 0;
            p.openSession(user);
            return p.loginInfo(user);
        }
        if (user.loginFailures < max) {
            user.loginFailures++;
        }
        JsonObject times = new JsonObject();
        times.addProperty("errorTimes", user.loginFailures);
        times.addProperty("maxErrorTimes", max);
        String description = user.loginFailures >= max
                ? "登录密码已连续输错" + max + "次，账号已锁定，请找回登录密码"
                : "登录密码错误，您还可以输入" + (max - user.loginFailures) + "次";
        throw new Refusal(PlatformStandIn.BAD_LOGIN_PWD, description, PlatformStandIn.single(times));
    }

    /** accountName, password, type: only after the account's find-password code was checked; clears the failures. */
    private JsonObject resetLoginPassword(Call call) {
        String account = call.required("accountName");
        String password = call.required("password");
        User user = p.findUser(account);
        if (user == null) {
            throw new Refusal(PlatformStandIn.NO_ACCOUNT, "该账号未注册");
        }
        Long permit = p.resetPermits.get(account);
        if (permit == null || permit < System.currentTimeMillis()) {
            throw new Refusal(PlatformStandIn.BAD_CODE, "请先验证手机验证码");
        }
        p.resetPermits.remove(account);
        p.codes.remove(account + "|" + TYPE_FIND_LOGIN_PWD);
        user.password = password;
        user.loginFailures = 0;
        return new JsonObject();
    }

    /** singleResult {phone, email, amount, myGold, unreadLetterCount, bookCount, confirmCount, receiveCount}. */
    private JsonObject myInfo(Call call) {
        User user = call.user;
        JsonObject account = p.accountJson(user);
        int unread = 0;
        for (Letter letter : user.letters) {
            unread += letter.read ? 0 : 1;
        }
        JsonObject info = new JsonObject();
        info.addProperty("phone", user.phone);
        info.addProperty("email", user.email);
        info.addProperty("amount", account.get("availableAmount").getAsString());
        info.addProperty("myGold", account.get("total").getAsString());
        info.addProperty("unreadLetterCount", unread);
        info.addProperty("bookCount", String.valueOf(countOrders(user, "BOOK")));
        info.addProperty("confirmCount", String.valueOf(countOrders(user, "PERSONAL_CONFIRM")));
        info.addProperty("receiveCount", String.valueOf(countOrders(user, "PERSONAL_RECEIVE")));
        return PlatformStandIn.single(info);
    }

    private static int countOrders(User user, String status) {
        int count = 0;
        for (Order order : user.orders) {
            count += status.equals(order.status) ? 1 : 0;
        }
        return count;
    }

    private JsonObject accountInfo(Call call) {
        return PlatformStandIn.single(p.accountJson(call.user));
    }
}
