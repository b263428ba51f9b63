/*
 * Stand-in for the account part of the app's API server: captcha, register, log in (by password
 * and by token), log out, the user's information, finding a lost password or account, unlocking
 * a locked account, and the push server's device registration. Users and sessions live in memory.
 * What the server would send by SMS or email goes into the user's outbox (User.data "outbox"),
 * where tests read it.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static backend.HomeApis.map;

final class AccountApis {

    /** Wrong passwords in a row that lock an account. */
    static final int MAX_FAILED_LOGINS = 5;

    private static final Random RANDOM = new Random();

    private AccountApis() {
    }

    static void register(BackendStandIn backend) {
        backend.apis.put("v1/getValidateCode", call -> {
            int a = 1 + (int) (Math.random() * 9), b = 1 + (int) (Math.random() * 9);
            backend.captchas.put(call.sid(), a + b);
            return map("_a", a, "_b", b);
        });
        backend.apis.put("v1/register", call -> {
            String name = call.str("loginname");
            checkCaptcha(backend, call, "validateCode");
            if (name.isEmpty() || call.str("password").isEmpty()) {
                throw new BackendStandIn.ApiError("账号和密码不能为空");
            }
            BackendStandIn.User user = new BackendStandIn.User(name, call.str("password"));
            user.phone = call.str("phone");
            user.email = call.str("email");
            user.createtime = now();
            if (backend.users.putIfAbsent(name, user) != null) {
                throw new BackendStandIn.ApiError("该账号已被注册");
            }
            return map("token", newSession(backend, user));
        });
        backend.apis.put("v1/registerProtocol", call ->
                map("url", backend.baseUrl() + "protocol/register.html", "openType", "0"));
        backend.apis.put("v1/login", call -> {
            BackendStandIn.User user = backend.users.get(call.str("loginname"));
            if (user == null) {
                throw new BackendStandIn.ApiError("账号或密码错误");
            }
            if (isLocked(user)) {
                throw new BackendStandIn.ApiError("账号已被锁定，请先解锁账号");
            }
            if (!user.password.equals(call.str("password"))) {
                int failed = (Integer) user.data.getOrDefault("failedLogins", 0) + 1;
                user.data.put("failedLogins", failed);
                if (failed >= MAX_FAILED_LOGINS) {
                    user.data.put("locked", true);
                    throw new BackendStandIn.ApiError("密码连续错误" + failed + "次，账号已被锁定");
                }
                throw new BackendStandIn.ApiError("账号或密码错误");
            }
            user.data.put("failedLogins", 0);
            user.data.put("lastLoginTime", now());
            return map("token", newSession(backend, user), "role", user.role);
        });
        backend.apis.put("v1/loginByToken", call -> {
            call.user().data.put("lastLoginTime", now());
            return null;
        });
        backend.apis.put("v1/loginOut", call -> {
            backend.sessions.remove(call.token());
            return null;
        });
        backend.apis.put("v1/getUserInfo", call -> userInfo(call.user()));

        // Lost password: {telNum or email, secCode = user name, callSecret = captcha}. A new
        // password is sent to the phone or mailbox the account was registered with.
        backend.apis.put("v1/findPasswordByPhone", call -> {
            checkCaptcha(backend, call, "callSecret");
            BackendStandIn.User user = backend.users.get(call.str("secCode"));
            if (user == null || user.phone.isEmpty() || !user.phone.equals(call.str("telNum"))) {
                throw new BackendStandIn.ApiError("用户名与手机号码不匹配");
            }
            send(user, "短信：您的新密码是 " + resetPassword(user));
            return map("message", "新密码已发送至手机 " + maskPhone(user.phone));
        });
        backend.apis.put("v1/findPasswordByEmail", call -> {
            checkCaptcha(backend, call, "callSecret");
            BackendStandIn.User user = backend.users.get(call.str("secCode"));
            if (user == null || user.email.isEmpty() || !user.email.equalsIgnoreCase(call.str("email"))) {
                throw new BackendStandIn.ApiError("用户名与邮箱不匹配");
            }
            send(user, "邮件：您的新密码是 " + resetPassword(user));
            return map("message", "新密码已发送至邮箱 " + maskEmail(user.email));
        });
        backend.apis.put("v1/getLive800Url", call ->
                map("url", backend.baseUrl() + "cs/live800?sid=" + call.sid(), "openType", "0"));
        backend.files.put("cs/live800", "在线客服：客服人员将尽快回复您。".getBytes(java.nio.charset.StandardCharsets.UTF_8));

        // Lost account name: {phone or email, code = captcha}. The names registered with it are
        // sent there; the reply's data is the message the app shows.
        backend.apis.put("v1/findAccountByPhone", call -> {
            checkCaptcha(backend, call, "code");
            String phone = call.str("phone");
            List<BackendStandIn.User> found = usersWith(backend, phone, null);
            if (found.isEmpty()) {
                throw new BackendStandIn.ApiError("该手机号码未绑定任何账号");
            }
            found.forEach(u -> send(u, "短信：您的账号是 " + u.loginname));
            return "账号已发送至手机 " + maskPhone(phone);
        });
        backend.apis.put("v1/findAccountByEmail", call -> {
            checkCaptcha(backend, call, "code");
            String email = call.str("email");
            List<BackendStandIn.User> found = usersWith(backend, null, email);
            if (found.isEmpty()) {
                throw new BackendStandIn.ApiError("该邮箱未绑定任何账号");
            }
            found.forEach(u -> send(u, "邮件：您的账号是 " + u.loginname));
            return "账号已发送至邮箱 " + maskEmail(email);
        });

        // Unlocking an account that too many wrong passwords locked: by the details it was
        // registered with (name is the account's real name) or by its password.
        backend.apis.put("v1/unlockAccountByInfo", call -> {
            BackendStandIn.User user = backend.users.get(call.str("gameAccount"));
            if (user == null || user.accountName.isEmpty() || !user.accountName.equals(call.str("name"))
                    || !user.phone.equals(call.str("phone")) || !user.email.equalsIgnoreCase(call.str("email"))) {
                throw new BackendStandIn.ApiError("资料与账号不符");
            }
            return unlock(user);
        });
        backend.apis.put("v1/unlockAccountByPassword", call -> {
            BackendStandIn.User user = backend.users.get(call.str("gameAccount"));
            if (user == null || !user.password.equals(call.str("pwd"))) {
                throw new BackendStandIn.ApiError("账号或密码错误");
            }
            return unlock(user);
        });

        // The push server (youle.pushUrl): it keeps each user's registration id and answers in
        // its own {code, message}, "0000" registered, "0300" already registered.
        backend.apis.put("device/init/jpush", call -> {
            BackendStandIn.User user = backend.users.get(call.str("sourceUsername"));
            if (user == null) {
                return new BackendStandIn.RawReply(map("code", "0100", "message", "用户不存在"));
            }
            Object old = user.data.put("pushRegistrationId", call.str("registrationId"));
            return new BackendStandIn.RawReply(call.str("registrationId").equals(old)
                    ? map("code", "0300", "message", "设备已注册") : map("code", "0000", "message", "注册成功"));
        });
    }

    /** Adds a user as an operator would; returns it. */
    static BackendStandIn.User addUser(BackendStandIn backend, String name, String password) {
        BackendStandIn.User user = new BackendStandIn.User(name, password);
        user.createtime = now();
        backend.users.put(name, user);
        return user;
    }

    static String newSession(BackendStandIn backend, BackendStandIn.User user) {
        String token = UUID.randomUUID().toString();
        backend.sessions.put(token, user);
        return token;
    }

    static Map<String, Object> userInfo(BackendStandIn.User user) {
        return map("loginname", user.loginname, "aliasName", user.aliasName, "accountName", user.accountName,
                "role", user.role, "level", user.level, "levelCode", user.levelCode, "credit", user.credit,
                "email", user.email, "phone", user.phone, "createtime", user.createtime,
                "lastLoginTime", user.data.getOrDefault("lastLoginTime", user.createtime),
                "availableBankList", user.data.getOrDefault("bankCards", new java.util.ArrayList<>()));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A captcha answers once: the sum handed out to this device must match the request's key. */
    private static void checkCaptcha(BackendStandIn backend, BackendStandIn.Call call, String key)
            throws BackendStandIn.ApiError {
        Integer sum = backend.captchas.remove(call.sid());
        if (sum == null || !String.valueOf(sum).equals(call.str(key))) {
            throw new BackendStandIn.ApiError("验证码错误");
        }
    }

    static boolean isLocked(BackendStandIn.User user) {
        return Boolean.TRUE.equals(user.data.get("locked"));
    }

    private static String unlock(BackendStandIn.User user) throws BackendStandIn.ApiError {
        if (!isLocked(user)) {
            throw new BackendStandIn.ApiError("该账号未被锁定");
        }
        user.data.remove("locked");
        user.data.put("failedLogins", 0);
        return "账号 " + user.loginname + " 已解锁，请重新登录";
    }

    /** A new password in the register screen's format: a letter, then seven letters or digits. */
    private static String resetPassword(BackendStandIn.User user) {
        StringBuilder pwd = new StringBuilder("p");
        for (int i = 0; i < 7; i++) {
            pwd.append(RANDOM.nextInt(10));
        }
        user.password = pwd.toString();
        return user.password;
    }

    @SuppressWarnings("unchecked")
    static void send(BackendStandIn.User user, String text) {
        ((List<String>) user.data.computeIfAbsent("outbox", k -> new java.util.concurrent.CopyOnWriteArrayList<String>()))
                .add(text);
    }

    private static List<BackendStandIn.User> usersWith(BackendStandIn backend, String phone, String email) {
        List<BackendStandIn.User> found = new ArrayList<>();
        for (BackendStandIn.User user : backend.users.values()) {
            String contact = phone != null ? user.phone : user.email;
            if (!contact.isEmpty() && contact.equalsIgnoreCase(phone != null ? phone : email)) {
                found.add(user);
            }
        }
        return found;
    }

    private static String maskPhone(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static String maskEmail(String email) {
        int at = email.indexOf('@');
        return at > 1 ? email.charAt(0) + "***" + email.substring(at) : email;
    }
}
