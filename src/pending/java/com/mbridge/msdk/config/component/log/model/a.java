/*
 * Turns a raw configuration map into typed settings with defaults, seemingly for sending logs, and
 * serves them through getters. The constructor hands a non-null map to the private parser, which
 * walks a fixed set of keys. Each numeric key is looked up with DispatchingHandler.lookupValue and
 * parsed as an int, and three keys hold nested maps that are kept whole. The getters c(), i() and
 * j() later read single values out of those nested maps, so their results depend on what the
 * parser stored.
 */
package com.mbridge.msdk.config.component.log.model;

import app.remote.ui.DispatchingHandler;

import android.text.TextUtils;

import com.mbridge.msdk.config.component.common.util.c;
import com.mbridge.msdk.foundation.tools.q0;

import java.util.Map;

public class a {
    /**
     * Defaults for keys missing from the map or holding bad values: a is 2, b is 15000 ms, e and f
     * are 50, g is one week in milliseconds (7*24*60*60*1000 = 604800000), and h is 0 because it
     * has no initializer.
     */
    private int     a             = 2;
    private int     h;
    private int     b             = 15 * 1000;
    private int     c_3           = 0;
    private int     d             = 0;
    private int     e             = 50;
    private int     f             = 50;
    private int     g             = 7 * 24 * 60 * 60 * 1000;
    /**
     * Nested maps from keys "180", "179" and "186". They stay null unless the map has that key
     * with a Map or wrapper value.
     */
    private Map<String, Object> i;
    private Map<String, Object> j;
    private Map<String, Object> k;

    /**
     * A null map leaves every field at its default.
     */
    public a(Map<String, Object> config) {
        if (config != null) {
            a(config);
        }
    }

    /**
     * Each numeric key follows the same steps: check the key with containsKey, fetch its string,
     * skip it if it is empty or the text "null" in any case, then parse. A failed parse hands the
     * message to q0.b and keeps the default, so one bad value does not stop the later keys.
     */
    private void a(Map<String, Object> config) {
        Object value;
        if (config != null) {
            if (config.containsKey(c.c(
                    "181"))) {
                String batchSizeStr = DispatchingHandler.lookupValue("181",
                        config);
                if (!TextUtils.isEmpty(
                        batchSizeStr) && !"null".equalsIgnoreCase(batchSizeStr)) {
                    // Example: "5" sets a to 5, while "5.0" or "abc" throws, leaving a at 2.
                    try {
                        this.a = Integer.parseInt(
                                batchSizeStr);
                    } catch (Exception e) {
                        q0.b("LogSenderModel",
                                e.getMessage());
                    }
                }
            }

            if (config.containsKey(c.c(
                    "162"))) {
                // 配置值以秒为单位, 这里转为毫秒
                String timeoutStr = DispatchingHandler.lookupValue("162",
                        config);
                if (!TextUtils.isEmpty(
                        timeoutStr) && !"null".equalsIgnoreCase(
                        timeoutStr)) {
                    // "30" becomes 30000; a bad value keeps 15000.
                    try {
                        this.b = Integer.parseInt(
                                timeoutStr) * 1000;
                    } catch (Exception e) {
                        q0.b("LogSenderModel",
                                e.getMessage());
                    }
                }
            }

            if (config.containsKey(c.c(
                    "182"))) {
                String maxCountStr = DispatchingHandler.lookupValue("182",
                        config);
                if (!TextUtils.isEmpty(
                        maxCountStr) && !"null".equalsIgnoreCase(
                        maxCountStr)) {
                    try {
                        this.c_3 = Integer.parseInt(
                                maxCountStr);
                    } catch (Exception e) {
                        q0.b("LogSenderModel",
                                e.getMessage());
                    }
                }
            }

            if (config.containsKey(c.c(
                    "183"))) {
                String flushPolicyStr = DispatchingHandler.lookupValue("183",
                        config);
                if (!TextUtils.isEmpty(
                        flushPolicyStr) && !"null".equalsIgnoreCase(
                        flushPolicyStr)) {
                    try {
                        this.d = Integer.parseInt(
                                flushPolicyStr);
                    } catch (Exception e) {
                        q0.b("LogSenderModel",
                                e.getMessage());
                    }
                }
            }

            if (config.containsKey(c.c(
                    "174"))) {
                String queueSizeStr = DispatchingHandler.lookupValue("174",
                        config);
                if (!TextUtils.isEmpty(
                        queueSizeStr) && !"null".equalsIgnoreCase(
                        queueSizeStr)) {
                    try {
                        this.e = Integer.parseInt(
                                queueSizeStr);
                    } catch (Exception e) {
                        q0.b("LogSenderModel",
                                e.getMessage());
                    }
                }
            }

            if (config.containsKey(c.c(
                    "184"))) {
                String cacheSizeStr = DispatchingHandler.lookupValue("184",
                        config);
                if (!TextUtils.isEmpty(
                        cacheSizeStr) && !"null".equalsIgnoreCase(
                        cacheSizeStr)) {
                    try {
                        this.f = Integer.parseInt(
                                cacheSizeStr);
                    } catch (Exception e) {
                        q0.b("LogSenderModel",
                                e.getMessage());
                    }
                }
            }

            if (config.containsKey(c.c(
                    "185"))) {
                // 配置值以秒为单位, 这里转为毫秒
                String expireTimeStr = DispatchingHandler.lookupValue("185",
                        config);
                if (!TextUtils.isEmpty(
                        expireTimeStr) && !"null".equalsIgnoreCase(
                        expireTimeStr)) {
                    try {
                        // "3600" becomes 3600000; a bad value keeps one week.
                        this.g = Integer.parseInt(
                                expireTimeStr) * 1000;
                    } catch (Exception e) {
                        q0.b("LogSenderModel",
                                e.getMessage());
                    }
                }
            }

            if (config.containsKey(c.c(
                    "178"))) {
                String sendLimitStr = DispatchingHandler.lookupValue("178",
                        config);
                if (!TextUtils.isEmpty(
                        sendLimitStr) && !"null".equalsIgnoreCase(
                        sendLimitStr)) {
                    try {
                        this.h = Integer.parseInt(
                                sendLimitStr);
                    } catch (Exception e) {
                        q0.b("LogSenderModel",
                                e.getMessage());
                    }
                }
            }

            // A plain Map is stored by an unchecked cast, and a wrapper is turned into a map by
            // its b() method. Any other type leaves the field as it was.
            if (config.containsKey(c.c(
                    "180"))) {
                value = config.get(
                        c.c("180"));
                if (value instanceof Map) {
                    this.i = (Map<String, Object>) value;
                } else if (value instanceof com.mbridge.msdk.config.dynamic.binddata.wrapper.a) {
                    this.i = ((com.mbridge.msdk.config.dynamic.binddata.wrapper.a) value).b();
                }
            }

            if (config.containsKey(c.c(
                    "179"))) {
                value = config.get(
                        c.c("179"));
                if (value instanceof Map) {
                    this.j = (Map<String, Object>) value;
                } else if (value instanceof com.mbridge.msdk.config.dynamic.binddata.wrapper.a) {
                    this.j = ((com.mbridge.msdk.config.dynamic.binddata.wrapper.a) value).b();
                }
            }

            if (config.containsKey(c.c(
                    "186"))) {
                value = config.get(
                        c.c("186"));
                if (value instanceof Map) {
                    this.k = (Map<String, Object>) value;
                } else if (value instanceof com.mbridge.msdk.config.dynamic.binddata.wrapper.a) {
                    this.k = ((com.mbridge.msdk.config.dynamic.binddata.wrapper.a) value).b();
                }
            }
        }
    }

    public int b() {
        return this.b;
    }

    /**
     * Returns "" when i is null, lacks key "116", or holds an empty or "null" value, so callers
     * never get null.
     */
    public String c() {
        if (this.i != null && this.i.containsKey(
                c.c("116"))) {
            String tag = DispatchingHandler.lookupValue("116",
                    this.i);
            if (!TextUtils.isEmpty(
                    tag) && !"null".equalsIgnoreCase(
                    tag)) {
                return tag;
            }
        }
        return "";
    }

    public int d() {
        return this.f;
    }

    public int e() {
        return this.h;
    }

    /**
     * Acts as a flag: 1 when no "180" map was stored or it is empty, otherwise 0.
     */
    public int f() {
        return (this.i == null || this.i.isEmpty()
                ? 1 : 0);
    }

    public int g() {
        return this.e;
    }

    public Map<String, Object> h() {
        return this.k;
    }

    /**
     * Reads key "114" from j. It returns "" under the same conditions as c().
     */
    public String i() {
        if (this.j != null && this.j.containsKey(
                c.c("114"))) {
            String url = DispatchingHandler.lookupValue("114",
                    this.j);
            if (!TextUtils.isEmpty(
                    url) && !"null".equalsIgnoreCase(
                    url)) {
                return url;
            }
        }
        return "";
    }

    /**
     * Parses key "172" from j and falls back to 9377 when j is null, the key is missing, or the
     * value is empty or not a number. Here "null" is compared case-sensitively, but "NULL" still
     * ends at 9377 because parseInt throws.
     */
    public int j() {
        if (this.j != null && this.j.containsKey(
                c.c("172"))) {
            String status = DispatchingHandler.lookupValue("172",
                    this.j);
            if (!TextUtils.isEmpty(
                    status) && !"null".equals(
                    status)) {
                try {
                    return Integer.parseInt(
                            status);
                } catch (Exception e) {
                    q0.b("LogSenderModel",
                            e.getMessage());
                }
            }
        }
        return 9377;
    }

    public int k() {
        return this.g;
    }

    public int a() {
        return this.a;
    }
}
