/*
 * Builds and sends an asynchronous HTTP POST through the shared OkHttpClient in NetSetting. A
 * Builder gathers the url, the form fields and local file paths. postAsync sends only the fields,
 * url-encoded, while uploadFiles sends fields and files as multipart. send checks connectivity,
 * adds the global headers, works out the result type from the callback's class and parses the body
 * into it with Gson. Every outcome reaches the callback through a post to the main looper, so
 * callbacks run on the main thread and only after send has returned.
 */
package com.ixvera.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.network.noHttp.core.NetSetting;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One asynchronous POST: form fields, or multipart for uploads. The body is parsed with Gson into
 * the callback's type argument and handed over on the main thread.
 */
public class ProRequest {

    private static final Gson gson = new Gson();

    private final String url;
    private final Map<String, Object> params;
    private final Map<String, List<String>> files;

    private ProRequest(Builder builder) {
        url = builder.url;
        // The maps are the builder's own instances, so adding to the same Builder after build()
        // also changes this request's fields.
        params = builder.params;
        files = builder.files;
    }

    /**
     * The context may be null (e.g. no activity on top); the request does not need it.
     */
    public static Builder get(Context context) {
        // The context is discarded, and each call returns a new Builder.
        return new Builder();
    }

    public static class Builder {
        private String url;
        /**
         * LinkedHashMap keeps the fields in the order they were added, which is their order in the
         * body; a repeated key overwrites the value but keeps its first position.
         */
        private final Map<String, Object> params = new LinkedHashMap<>();
        private final Map<String, List<String>> files = new LinkedHashMap<>();

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * A null value is left out of the form.
         */
        public Builder addParam(String key, Object value) {
            if (value != null) {
                params.put(key, value);
            }
            return this;
        }

        public Builder addParams(Map<String, Object> map) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
            return this;
        }

        /**
         * Each local path becomes a file part named after its map key (e.g. "file[]").
         */
        public Builder upLoadImages(Map<String, List<String>> images) {
            // putAll replaces the path list of a key that is already present instead of merging
            // the paths.
            files.putAll(images);
            return this;
        }

        public ProRequest build() {
            return new ProRequest(this);
        }
    }

    public <T> void postAsync(ICallback<T> cb) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Values go through String.valueOf, so an int 3 becomes "3" and a Boolean true becomes
            // "true".
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        send(body.build(), cb);
    }

    /**
     * showLoading is kept for the callers; it changes nothing here.
     */
    public <T> void postAsync(boolean showLoading, ICallback<T> cb) {
        postAsync(cb);
    }

    public <T> void uploadFiles(ICallback<T> cb) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }
        for (Map.Entry<String, List<String>> entry : files.entrySet()) {
            for (String path : entry.getValue()) {
                File file = new File(path);
                // Guessed from the file extension, so a .png name gives image/png; unknown
                // extensions fall back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                // Each path under one key becomes its own part with that key, so three paths under
                // "file[]" give three parts.
                body.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(file, MediaType.parse(type == null ? "application/octet-stream" : type)));
            }
        }
        send(body.build(), cb);
    }

    private <T> void send(RequestBody body, ICallback<T> cb) {
        if (!NetworkUtils.isConnected()) {
            // An offline call never reaches OkHttp, but the failure is still posted, so onFail
            // runs after send returns.
            fail(cb, -1000, "网络错误");
            return;
        }
        Request.Builder request = new Request.Builder().url(url).post(body);
        for (Map.Entry<String, String> header : NetSetting.getInstance().getHeaders().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        // The type is resolved on the calling thread, from the callback's runtime class, before
        // the call is enqueued.
        Type type = resultType(cb.getClass());
        NetSetting.getInstance().getClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(cb, -1000, "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) {
                String json;
                try {
                    // The body is read in full before the status check; the finally block closes
                    // the response both on success and after an IOException.
                    json = response.body().string();
                } catch (IOException e) {
                    fail(cb, -1000, "网络错误");
                    return;
                } finally {
                    response.close();
                }
                // Any status other than 200, including 204, fails with the HTTP status as the
                // code.
                if (response.code() != 200) {
                    fail(cb, response.code(), "请求失败");
                    return;
                }
                T result;
                try {
                    // A malformed body throws JsonParseException and is treated like a null
                    // result, so both end with code -1.
                    result = gson.fromJson(json, type);
                } catch (JsonParseException e) {
                    result = null;
                }
                if (result == null) {
                    fail(cb, -1, "数据解析失败");
                    return;
                }
                // MyCallback only sees successes; a bare ICallback checks the envelope itself.
                if (cb instanceof MyCallback && result instanceof MyBaseResponse
                        && !((MyBaseResponse<?>) result).isSucc()) {
                    MyBaseResponse<?> envelope = (MyBaseResponse<?>) result;
                    fail(cb, envelope.code, envelope.msg);
                    return;
                }
                // result is assigned in two places, so the lambda needs this effectively final
                // copy.
                final T data = result;
                new Handler(Looper.getMainLooper()).post(() -> cb.onSuccess(data));
            }
        });
    }

    private static void fail(ICallback<?> cb, int code, String msg) {
        // Every failure path goes through here, so onFail, like onSuccess, runs on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> cb.onFail(code, msg));
    }

    /**
     * Walks up from the callback's class to the type that parameterises ICallback (directly or
     * through a class such as MyCallback) and returns its type argument, e.g. MyBaseResponse<X>
     * for new MyCallback<MyBaseResponse<X>>(){}. Object when none is given.
     */
    private static Type resultType(Class<?> cls) {
        // At each level the interfaces are checked before the superclass, so a class that
        // implements ICallback<A> directly wins over a parameterised parent.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ICallback.class) {
                    return concrete(((ParameterizedType) t).getActualTypeArguments()[0]);
                }
            }
            Type t = c.getGenericSuperclass();
            // The raw type of a ParameterizedType is a Class. For new
            // MyCallback<MyBaseResponse<CodeBean>>(){}, the first level finds
            // MyCallback<MyBaseResponse<CodeBean>> and returns its first type argument.
            if (t instanceof ParameterizedType
                    && ICallback.class.isAssignableFrom((Class<?>) ((ParameterizedType) t).getRawType())) {
                return concrete(((ParameterizedType) t).getActualTypeArguments()[0]);
            }
        }
        return Object.class;
    }

    private static Type concrete(Type type) {
        // A type variable or a wildcard cannot name a concrete type for Gson, so it becomes
        // Object.
        return type instanceof Class || type instanceof ParameterizedType ? type : Object.class;
    }
}
