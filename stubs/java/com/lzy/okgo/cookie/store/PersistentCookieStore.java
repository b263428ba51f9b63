// Stand-in for OkGo (not served on Maven Central): cookie jar kept in SharedPreferences, so
// cookies outlive the process.
package com.lzy.okgo.cookie.store;

import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Stores every cookie servers set, keyed by name, domain and path, in the "okgo_cookie"
 * preferences of the context given to OkGo.init. Expired cookies are dropped when loaded.
 */
public class PersistentCookieStore implements CookieJar {

    private static final String PREFS = "okgo_cookie";
    private static final String KEY = "cookies";

    private final SharedPreferences prefs;
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public PersistentCookieStore() {
        prefs = OkGo.getContext().getSharedPreferences(PREFS, 0);
        for (String line : prefs.getStringSet(KEY, new HashSet<String>())) {
            // Each entry is "domain \t Set-Cookie text"; the domain rebuilds the URL it came from.
            int tab = line.indexOf('\t');
            if (tab <= 0) {
                continue;
            }
            HttpUrl url = HttpUrl.parse("https://" + line.substring(0, tab) + "/");
            Cookie cookie = url == null ? null : Cookie.parse(url, line.substring(tab + 1));
            if (cookie != null) {
                cookies.put(key(cookie), cookie);
            }
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie cookie : list) {
            cookies.put(key(cookie), cookie);
        }
        persist();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        long now = System.currentTimeMillis();
        List<Cookie> result = new ArrayList<>();
        boolean dropped = false;
        for (java.util.Iterator<Cookie> it = cookies.values().iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                it.remove();
                dropped = true;
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        if (dropped) {
            persist();
        }
        return result;
    }

    private void persist() {
        Set<String> lines = new HashSet<>();
        for (Cookie cookie : cookies.values()) {
            lines.add(cookie.domain() + "\t" + cookie);
        }
        prefs.edit().putStringSet(KEY, lines).apply();
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }
}
