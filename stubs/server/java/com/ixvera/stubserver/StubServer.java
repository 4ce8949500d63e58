/*
 * Stand-in for the app's backend: a small NanoHTTPD server that answers the app's /api/v1 calls
 * from the in-memory Store, and serves uploaded files, placeholder media and web pages. Not part
 * of the app.
 */
package com.ixvera.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixvera.stubserver.Store.Comment;
import com.ixvera.stubserver.Store.Feedback;
import com.ixvera.stubserver.Store.Hist;
import com.ixvera.stubserver.Store.Item;
import com.ixvera.stubserver.Store.Notice;
import com.ixvera.stubserver.Store.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoHTTPD.ResponseException;

import static com.ixvera.stubserver.Store.map;
import static com.ixvera.stubserver.Store.page;
import static fi.iki.elonen.NanoHTTPD.MIME_PLAINTEXT;
import static fi.iki.elonen.NanoHTTPD.getMimeTypeForFile;
import static fi.iki.elonen.NanoHTTPD.newFixedLengthResponse;

/**
 * The replacement server. Every answer is the envelope {code, msg, data}: code 1 success, 0 a
 * business failure with a Chinese msg, 401 "请先登录" when an endpoint needs a user and the
 * "token" header names none.
 */
public class StubServer {

    private static StubServer running;

    private final Store store;
    private final NanoHTTPD http;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /**
     * Endpoint name (the path after /api/v1/) to handler; open is looked up first, so a name in
     * both maps never asks for login.
     */
    private final Map<String, Handler> open = new HashMap<>(), auth = new HashMap<>();
    private final Random random = new Random();

    interface Handler {
        Object handle(Req r) throws IOException;
    }

    /** A business failure: answered as code/msg with null data. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    /** One request: its params (missing, "" and "null" all read as null), uploads and user. */
    static class Req {
        final Map<String, List<String>> params;
        final Map<String, String> files;
        final User user;

        Req(Map<String, List<String>> params, Map<String, String> files, User user) {
            this.params = params;
            this.files = files;
            this.user = user;
        }

        String str(String key) {
            List<String> v = params.get(key);
            String s = v == null || v.isEmpty() ? null : v.get(0);
            return s == null || s.isEmpty() || "null".equals(s) ? null : s;
        }

        String need(String key) {
            String s = str(key);
            if (s == null) throw fail("参数错误");
            return s;
        }

        int num(String key, int def) {
            try {
                String s = str(key);
                return s == null ? def : Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                throw fail("参数错误");
            }
        }

        int page() {
            return num("page", 1);
        }
    }

    public static synchronized StubServer start(int port) {
        if (running == null) {
            try {
                StubServer s = new StubServer(port);
                s.http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
                running = s;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    /** Starts on the port of the app's base URL (system property cartonfm.api). */
    public static StubServer ensureStarted() {
        return start(URI.create(System.getProperty("cartonfm.api", "http://127.0.0.1:8090")).getPort());
    }

    public void stop() {
        http.stop();
        synchronized (StubServer.class) {
            if (running == this) running = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = ensureStarted();
        System.out.println("stub server on " + s.store.base);
        Thread.currentThread().join();
    }

    private StubServer(int port) throws IOException {
        store = Store.load("http://127.0.0.1:" + port);
        http = new NanoHTTPD(port) {
            @Override
            public Response serve(IHTTPSession session) {
                return StubServer.this.serve(session);
            }
        };
        routes();
    }

    private Response serve(IHTTPSession session) {
        String uri = session.getUri();
        if (!uri.startsWith("/api/v1/")) return file(session, uri);
        Object data;
        int code = 1;
        String msg = "ok";
        try {
            Map<String, String> files = new HashMap<>();
            // Only POST bodies are parsed; NanoHTTPD's parseBody puts each uploaded part's
            // temporary file path into files and adds the form fields to getParameters().
            if (session.getMethod() == Method.POST) session.parseBody(files);
            String name = uri.substring("/api/v1/".length());
            // Every API call runs under the store lock, and file() takes the same lock, so
            // handlers never change the lists while another request reads them.
            synchronized (store) {
                Req r = new Req(session.getParameters(), files, store.byToken(session.getHeaders().get("token")));
                Handler h = open.get(name);
                // A name found only in auth, with no user for the token header, ends as 401 before
                // its handler runs; a name in neither map ends as code 0.
                if (h == null && (h = auth.get(name)) != null && r.user == null) throw new Fail(401, "请先登录");
                if (h == null) throw fail("接口不存在");
                data = h.handle(r);
            }
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
            data = null;
        } catch (IOException | ResponseException e) {
            code = 0;
            msg = "请求错误";
            data = null;
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8",
                gson.toJson(map("code", code, "msg", msg, "data", data)));
    }

    /** GET /uploads/<name>, /media/<id>.mp3 and /pages/... */
    private Response file(IHTTPSession session, String uri) {
        synchronized (store) {
            if (uri.startsWith("/uploads/")) {
                File f = new File(store.dir, uri.substring("/uploads/".length()));
                // The parent check stops names such as ../x from reaching files outside the upload
                // folder.
                if (f.isFile() && f.getParentFile().equals(store.dir)) {
                    try {
                        return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(uri), new FileInputStream(f), f.length());
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
            } else if (uri.startsWith("/media/") && uri.endsWith(".mp3")
                    && store.item(uri.substring(7, uri.length() - 4)) != null) {
                return newFixedLengthResponse(Response.Status.OK, "audio/mpeg", "");
            } else if (uri.equals("/pages/share/index")) {
                List<String> v = session.getParameters().get("video_id");
                Item i = v == null ? null : store.item(v.get(0));
                String body = i == null ? store.about : "<h3>" + i.title + "</h3><p>" + store.user(i.user_id).user_nickname
                        + "</p><audio controls src=\"" + store.base + "/media/" + i.id + ".mp3\"></audio>";
                return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", "<html><body>" + body + "</body></html>");
            } else if (store.web.containsKey(uri)) {
                return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", store.web.get(uri));
            }
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
    }

    private void routes() {
        Store s = store;
        // ---- account ----
        open.put("sms/send", r -> {
            String mobile = r.need("mobile");
            if (!mobile.matches("1\\d{10}")) throw fail("手机号格式错误");
            // Four digits with leading zeros, e.g. 42 gives 0042; a new send replaces the earlier
            // code for that number.
            String code = String.format("%04d", random.nextInt(10000));
            s.codes.put(mobile, code);
            return map("code", code);
        });
        open.put("user/login", r -> {
            User u = s.byMobile(r.need("mobile"));
            if (u == null) throw fail("账号不存在");
            if (!u.password.equals(r.str("password"))) throw fail("密码错误");
            return s.login(u);
        });
        open.put("user/mobilelogin", r -> {
            User u = s.byMobile(r.need("mobile"));
            if (u == null) throw fail("账号不存在");
            if (!s.takeCode(u.mobile, r.str("code"))) throw fail("验证码错误");
            return s.login(u);
        });
        open.put("user/register", r -> {
            String mobile = r.need("mobile"), password = password(r);
            if (!mobile.matches("1\\d{10}")) throw fail("手机号格式错误");
            if (s.byMobile(mobile) != null) throw fail("该手机号已注册");
            if (!s.takeCode(mobile, r.str("code"))) throw fail("验证码错误");
            User u = new User();
            u.id = s.newId();
            u.mobile = u.user_name = mobile;
            u.password = password;
            u.user_nickname = "用户" + mobile.substring(7);
            u.head_img = s.abs("/uploads/avatar0.png");
            s.users.add(u);
            return s.login(u);
        });
        open.put("user/resetpwd", r -> {
            User u = s.byMobile(r.need("mobile"));
            String password = password(r);
            if (u == null) throw fail("账号不存在");
            if (!s.takeCode(u.mobile, r.str("code"))) throw fail("验证码错误");
            u.password = password;
            return null;
        });

        // ---- profile, upload, fans and follows ----
        auth.put("5c78c4772da97", r -> s.profile(r.user, r.user));
        open.put("60f69a0fa44e8", r -> s.profile(someone(r.need("other_user_id")), r.user));
        auth.put("5cb54af125f1c", r -> {
            User u = r.user;
            String birthday = r.str("birthday");
            if (birthday != null) {
                try {
                    u.birthday = new SimpleDateFormat("yyyy-MM-dd").parse(birthday).getTime() / 1000;
                } catch (ParseException e) {
                    throw fail("生日格式错误");
                }
            }
            u.head_img = or(r.str("head_img"), u.head_img);
            u.user_nickname = or(r.str("user_nickname"), u.user_nickname);
            u.autograph = or(r.str("autograph"), u.autograph);
            u.address = or(r.str("address"), u.address);
            u.sex = r.num("sex", u.sex);
            return null;
        });
        auth.put("612335fcb67b2", r -> {
            r.user.head_img = r.need("head_img");
            return null;
        });
        auth.put("5d5fa8984f0c2", this::upload);
        auth.put("60f62df149f9e", r -> {
            User me = r.user;
            String key = r.str("keyword");
            // type 2, also the default, lists fans; any other value lists the followed users,
            // newest follow first, because follows is kept oldest first.
            boolean fans = r.num("type", 2) == 2;
            List<User> others = fans ? s.fansOf(me) : reversed(me.follows).stream().map(s::user).collect(Collectors.toList());
            List<Object> rows = new ArrayList<>();
            for (User o : page(others.stream().filter(o -> key == null || o.user_nickname.contains(key) || o.mobile.contains(key))
                    .collect(Collectors.toList()), r.page())) {
                rows.add(map("user_id", fans ? me.id : o.id, "fans_id", fans ? o.id : me.id, "head_img", o.head_img,
                        "user_nickname", o.user_nickname, "mobile", Store.mask(o.mobile),
                        "is_follow", me.follows.contains(o.id) ? 1 : 0));
            }
            return map("data", rows);
        });
        auth.put("60f62dbca0a56", r -> {
            User to = someone(r.need("user_id"));
            if (to == r.user) throw fail("不能关注自己");
            if (r.user.follows.remove(to.id)) return map("follow", 0);
            r.user.follows.add(to.id);
            return map("follow", 1);
        });

        // ---- home: categories, banners, FM lists ----
        open.put("60f53d20b90f0", r -> s.categories);
        open.put("5c94aa1a043e7", r -> {
            int typeid = r.num("typeid", 1), vtype = r.num("vtype_id", 0);
            // Gson reads the seed's numbers into Double, hence the Number casts; only typeid 4
            // also has to match vtype_id.
            return s.banners.stream().filter(b -> ((Number) b.get("typeid")).intValue() == typeid
                            && (typeid != 4 || ((Number) b.get("vtype_id")).intValue() == vtype))
                    .map(b -> map("name", b.get("name"), "thumb", b.get("thumb"), "href", b.get("href"),
                            "is_login", ((Number) b.get("is_login")).intValue()))
                    .collect(Collectors.toList());
        });
        open.put("60f535dbc4c70", this::fmList);
        open.put("60f69a4c5fb40", this::fmList);

        // ---- history, likes, play, comments ----
        auth.put("60f6845f2ea18", r -> map("data", page(r.user.history, r.page()).stream()
                .map(h -> s.itemView(s.item(h.video_id), r.user, h.schedu)).collect(Collectors.toList())));
        auth.put("60f6797236330", r -> map("data", page(r.user.likes, r.page()).stream()
                .map(id -> s.itemView(s.item(id), r.user, 0)).collect(Collectors.toList())));
        auth.put("60f680bbf2ad0", r -> {
            Set<String> ids = ids(r.need("ids"));
            int type = r.num("type", 0);
            if (type == 2) {
                r.user.history.removeIf(h -> ids.contains(h.video_id));
            } else if (type == 1) {
                for (String id : ids) if (r.user.likes.contains(id)) s.toggleLike(r.user, s.item(id));
            } else {
                throw fail("参数错误");
            }
            return null;
        });
        auth.put("60f68c919a0d8", r -> {
            Item i = video(r.need("video_id"));
            r.user.history.removeIf(h -> h.video_id.equals(i.id));
            // The video moves to the front of the history with its progress clamped, e.g. schedu
            // 150 is stored as 100.
            r.user.history.add(0, new Hist(i.id, Math.max(0, Math.min(100, r.num("schedu", 0)))));
            return null;
        });
        open.put("60f66cf70d2f0", r -> {
            Item i = video(r.need("video_id"));
            i.click_count++;
            return s.itemView(i, viewer(r), 0);
        });
        auth.put("60f6273d71486", r -> {
            Item i = video(r.need("id"));
            boolean liked = s.toggleLike(r.user, i);
            return map("is_like", liked ? 1 : 0, "fabulous", i.fabulous);
        });
        open.put("60f567c4a9ec0", r -> {
            String vid = r.need("id");
            Comment target = r.str("comment_id") == null ? null : s.comment(r.str("comment_id"));
            String first = target == null ? null : "0".equals(target.pid) ? target.id : target.pid;
            List<Comment> top = reversed(s.comments.stream().filter(c -> c.video_id.equals(vid) && "0".equals(c.pid))
                    .collect(Collectors.toList()));
            // the thread asked for by comment_id comes first, so it is on page 1
            top.sort(Comparator.comparing(c -> !c.id.equals(first)));
            return map("data", page(top, r.page()).stream().map(s::commentView).collect(Collectors.toList()));
        });
        auth.put("60f549f49e340", r -> {
            Item i = video(r.need("id"));
            String pid = r.str("pid");
            Comment top = pid == null ? null : s.comment(pid);
            if (pid != null && (top == null || !top.video_id.equals(i.id))) throw fail("评论不存在");
            Comment c = new Comment();
            c.content = r.str("content");
            if (c.content == null) throw fail("请输入评论内容");
            c.id = s.newId();
            c.video_id = i.id;
            c.user_id = r.user.id;
            c.create_time = Store.now();
            if (top != null) {
                // Replies always hang under the top-level comment, so threads stay one level deep;
                // the notice goes to two_user_id if given, else to the thread's author.
                c.pid = "0".equals(top.pid) ? top.id : top.pid;
                c.two_user_id = r.str("two_user_id");
                s.notify(or(c.two_user_id, s.comment(c.pid).user_id), r.user, 2, Integer.parseInt(c.pid), i.id, c.pid, c.content);
            } else {
                s.notify(i.user_id, r.user, 2, 0, i.id, c.id, c.content);
            }
            s.comments.add(c);
            return s.commentView(c);
        });

        // ---- share and search ----
        open.put("5fe465c1a1967", r -> {
            String vid = r.str("video_id");
            if (vid != null) video(vid).forwar_volume++;
            String url = s.base + "/pages/share/index" + (vid == null ? "" : "?video_id=" + vid);
            // The QR image encodes the link handed out (it was one solid image whatever the link).
            File qr = new File(s.dir, "qrcode" + (vid == null ? "" : vid) + ".png");
            try {
                MatrixToImageWriter.writeToPath(new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 240, 240), "png", qr.toPath());
            } catch (WriterException e) {
                throw new IOException(e);
            }
            qr.deleteOnExit();
            return map("url", url, "qrcode_url", s.abs("/uploads/" + qr.getName()));
        });
        open.put("5fd17a18237fb", r -> s.hot.stream().map(t -> map("title", t)).collect(Collectors.toList()));
        auth.put("5f437bc1641c8", r -> r.user.searches.stream().map(t -> map("history_content", t)).collect(Collectors.toList()));
        auth.put("5f4363d2ea4ef", r -> {
            String text = r.need("historyContent").trim();
            r.user.searches.remove(text);
            r.user.searches.add(0, text);
            if (r.user.searches.size() > 10) r.user.searches.remove(10);
            return null;
        });
        auth.put("5f4379c2635d7", r -> {
            r.user.searches.clear();
            return null;
        });

        // ---- messages ----
        open.put("5cc56966e9287", r -> map("data", page(s.announcements, r.page())));
        open.put("61404b2d7a1f6", r -> s.announcements.stream().filter(a -> a.get("id").equals(r.str("msg_id")))
                .findFirst().orElseThrow(() -> fail("消息不存在")));
        auth.put("60f54f44c4c70", r -> {
            List<Object> rows = new ArrayList<>();
            for (Notice n : page(mine(r.user), r.page())) {
                User from = s.user(n.from_id);
                rows.add(map("id", n.id, "head_img", from.head_img, "user_nickname", from.user_nickname, "type", n.type,
                        "content", n.content, "create_time", n.create_time, "pid", n.pid, "unread", n.unread,
                        "target_id", n.target_id, "comment_id", n.comment_id));
                // Only the notices on the returned page become read, and the answer still shows
                // their earlier unread value.
                n.unread = 0;
            }
            return map("data", rows);
        });
        auth.put("5ff58503a5ab7", r -> (int) mine(r.user).stream().filter(n -> n.unread > 0).count());

        // ---- content pages, help, feedback ----
        open.put("5d63befcb25d9", r -> {
            Map<String, String> p = s.pages.get(String.valueOf(r.num("category_id", 0)));
            if (p == null) throw fail("内容不存在");
            return p;
        });
        open.put("5d648c8d37977", r -> map("data", page(s.help, r.page()).stream().map(h -> map("id", h.get("id"), "title", h.get("title")))
                .collect(Collectors.toList())));
        open.put("5d64a46459991", r -> s.help.stream().filter(h -> h.get("id").equals(r.str("id")))
                .findFirst().orElseThrow(() -> fail("内容不存在")));
        open.put("60e561cd51d26", r -> map("web_site_copyright", s.about));
        auth.put("5cc3f28296cf0", r -> {
            Feedback f = new Feedback();
            f.user_id = r.user.id;
            f.body = r.str("body");
            if (f.body == null) throw fail("请填写反馈内容");
            f.contact = or(r.str("contact"), "");
            for (String id : ids(or(r.str("thumb"), ""))) {
                if (s.uploads.containsKey(id)) f.thumb.add(s.uploads.get(id));
            }
            f.create_time = Store.now();
            s.feedback.add(0, f);
            return null;
        });
        auth.put("5cb97ad30ea88", r -> page(s.feedback.stream().filter(f -> f.user_id.equals(r.user.id))
                .collect(Collectors.toList()), r.page()).stream()
                .map(f -> map("body", f.body, "contact", f.contact, "create_time", f.create_time, "replay", f.replay, "thumb", f.thumb))
                .collect(Collectors.toList()));

        // ---- account cancellation ----
        auth.put("624ff2f56f56c", r -> r.user.cancel);
        open.put("624ff3071f967", r -> map("name", "注销须知", "content", s.cancel_notice));
        open.put("624ff2e3da54d", r -> map("data", s.cancel_reasons.stream().map(t -> map("content", t)).collect(Collectors.toList())));
        auth.put("6250025ce970a", r -> {
            String reason = or(r.str("content"), r.str("unset_type"));
            if (reason == null) throw fail("请选择注销原因");
            r.user.cancel = "注销申请审核中（" + reason + "）";
            return null;
        });
    }

    /** The FM lists: filters, then either excludes video_ids (first 10 of the rest) or pages. */
    private Object fmList(Req r) {
        String cat = r.str("category_id"), key = r.str("keyword"), owner = r.str("other_user_id");
        Stream<Item> items = store.items.stream()
                .filter(i -> cat == null || i.category_id.equals(cat))
                .filter(i -> key == null || i.title.contains(key))
                .filter(i -> owner == null || i.user_id.equals(owner))
                .filter(i -> r.num("is_recommend", 0) != 1 || i.recommend);
        if (r.num("is_hot", 0) == 1) items = items.sorted(Comparator.comparingInt((Item i) -> i.click_count).reversed());
        List<Item> all = items.collect(Collectors.toList());
        Set<String> exclude = ids(or(r.str("video_ids"), ""));
        // With video_ids given, page is ignored and the first 10 remaining items are returned.
        List<Item> rows = exclude.isEmpty() ? page(all, r.page())
                : all.stream().filter(i -> !exclude.contains(i.id)).limit(10).collect(Collectors.toList());
        User viewer = viewer(r);
        return map("data", rows.stream().map(i -> store.itemView(i, viewer, 0)).collect(Collectors.toList()));
    }

    /**
     * Upload: stores each "file[]" part in the upload folder; answers [{id, path}] in part order.
     * NanoHTTPD names the later file parts "file[]1", "file[]2"...
     */
    private Object upload(Req r) throws IOException {
        List<Object> out = new ArrayList<>();
        // The bound is inclusive because the first part has no number, e.g. three files are
        // file[], file[]1 and file[]2.
        for (int k = 0; k <= r.files.size(); k++) {
            String key = k == 0 ? "file[]" : "file[]" + k, tmp = r.files.get(key);
            if (tmp == null) continue;
            String name = r.params.get(key).get(0), id = store.newId();
            String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
            File dest = new File(store.dir, "u" + id + ext);
            Files.copy(new File(tmp).toPath(), dest.toPath());
            dest.deleteOnExit();
            String url = store.abs("/uploads/" + dest.getName());
            store.uploads.put(id, url);
            out.add(map("id", id, "path", url));
        }
        if (out.isEmpty()) throw fail("请选择文件");
        return out;
    }

    private User viewer(Req r) {
        // When logged out, a user_id parameter still decides is_like and is_follow.
        return r.user != null ? r.user : store.user(r.str("user_id"));
    }

    private User someone(String id) {
        User u = store.user(id);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    private Item video(String id) {
        Item i = store.item(id);
        if (i == null) throw fail("音频不存在");
        return i;
    }

    private List<Notice> mine(User u) {
        return store.notices.stream().filter(n -> n.user_id.equals(u.id)).collect(Collectors.toList());
    }

    private static String password(Req r) {
        String p = r.need("password");
        if (p.length() < 6 || p.length() > 12) throw fail("密码长度为6-12位");
        return p;
    }

    private static String or(String value, String def) {
        return value != null ? value : def;
    }

    private static Set<String> ids(String csv) {
        // Empty pieces from doubled or trailing commas are dropped and repeats merge, e.g. 3,,5,3
        // gives 3 then 5.
        Set<String> set = new LinkedHashSet<>(Arrays.asList(csv.split(",")));
        set.remove("");
        return set;
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        java.util.Collections.reverse(copy);
        return copy;
    }
}
