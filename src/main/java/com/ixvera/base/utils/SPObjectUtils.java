package com.ixvera.base.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Stores objects as Gson JSON strings in SPUtils.getInstance() under the key itself, so
 * SPUtils contains/remove/getString work on the same entries.
 */
public class SPObjectUtils {
    private static SPObjectUtils instance;

    private SPObjectUtils() {
    }

    public static SPObjectUtils getInstance() {
        if (instance == null) {
            instance = new SPObjectUtils();
        }
        return instance;
    }

    public void saveObject(String key, Object object) {
        SPUtils.getInstance().put(key, GsonUtils.toJson(object));
    }

    /**
     * @return the stored object, or null when the key is absent or its JSON does not parse
     */
    public <T> T readObject(String key, Class<T> cls) {
        return read(key, cls);
    }

    /**
     * @param type the list type, e.g. {@code new TypeToken<List<Bean>>(){}.getType()}
     * @return the stored list, or null when absent or unreadable
     */
    public <T> List<T> getDataList(String key, Type type) {
        return read(key, type);
    }

    private <T> T read(String key, Type type) {
        String json = SPUtils.getInstance().getString(key);
        if (json.isEmpty()) {
            return null;
        }
        try {
            return GsonUtils.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
