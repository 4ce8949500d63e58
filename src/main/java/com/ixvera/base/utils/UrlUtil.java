/*
 * Takes the part of a link after the first '?' and before any '#', splits it on '&', and stores
 * each decoded key and value in the public params map.
 */
package com.ixvera.base.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Query parameters of a link, e.g. "…/index?id=12&t=1" gives params {id=12, t=1}.
 */
public class UrlUtil {
    public Map<String, String> params = new HashMap<>();

    public static UrlUtil parse(String url) {
        UrlUtil urlUtil = new UrlUtil();
        int start = url.indexOf('?');
        if (start < 0) {
            return urlUtil;
        }
        String query = url.substring(start + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        // A pair without '=' maps to an empty value and a repeated key keeps its last value; e.g.
        // "a=1&a=2&b" gives {a=2, b=""}.
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                urlUtil.params.put(Uri.decode(pair), "");
            } else {
                urlUtil.params.put(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return urlUtil;
    }
}
