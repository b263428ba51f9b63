/*
 * Stand-in for the account part of the app's API server: captcha, register, log in (by password
 * and by token), log out and the user's information. Users and sessions live in memory.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import static backend.HomeApis.map;

final class AccountApis {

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
            Integer sum = backend.captchas.remove(call.sid());
            if (sum == null || !String.valueOf(sum).equals(call.str("validateCode"))) {
                throw new BackendStandIn.ApiError("验证码错误");
            }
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
        backend.apis.put("v1/login", call -> {
            BackendStandIn.User user = backend.users.get(call.str("loginname"));
            if (user == null || !user.password.equals(call.str("password"))) {
                throw new BackendStandIn.ApiError("账号或密码错误");
            }
            return map("token", newSession(backend, user), "role", user.role);
        });
        backend.apis.put("v1/loginByToken", call -> {
            call.user();
            return null;
        });
        backend.apis.put("v1/loginOut", call -> {
            backend.sessions.remove(call.token());
            return null;
        });
        backend.apis.put("v1/getUserInfo", call -> userInfo(call.user()));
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
                "email", user.email, "phone", user.phone, "createtime", user.createtime, "lastLoginTime", user.createtime,
                "availableBankList", user.data.getOrDefault("bankCards", new java.util.ArrayList<>()));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
