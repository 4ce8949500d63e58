/*
 * Stand-in for the app's backend: the in-memory state of the replacement server (users,
 * FM items, comments, messages, content pages...), loaded from stubs/server/data/seed.json and
 * changed by the requests that StubServer routes here. Not part of the app.
 */
package com.ixvera.stubserver;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Server state. The fields named like the keys of seed.json are filled from it by Gson; the
 * transient ones exist only while the server runs.
 */
class Store {

    static class User {
        String id, mobile, password, user_name, user_nickname, head_img, address = "", autograph = "";
        int sex;
        long birthday;
        /** ids of the users this one follows, oldest first */
        List<String> follows = new ArrayList<>();
        /** liked video ids, newest first */
        List<String> likes = new ArrayList<>();
        /** listening history, newest first */
        List<Hist> history = new ArrayList<>();
        /** search history, newest first */
        List<String> searches = new ArrayList<>();
        /** pending account-cancellation request, or "" */
        String cancel = "";
    }

    static class Hist {
        String video_id;
        int schedu;

        Hist(String videoId, int schedu) {
            this.video_id = videoId;
            this.schedu = schedu;
        }
    }

    static class Item {
        String id, title, user_id, category_id, icon, img_url, video_time;
        int click_count, fabulous, forwar_volume;
        boolean recommend;
        List<String> label = new ArrayList<>();
    }

    static class Comment {
        /** pid is "0" for a top-level comment, else the top-level comment's id */
        String id, video_id, user_id, pid = "0", two_user_id, content, create_time;
    }

    static class Notice {
        /** user_id receives it, from_id caused it; type 1 like, 2 comment */
        String id, user_id, from_id, target_id, comment_id, content, create_time;
        int type, pid, unread = 1;
    }

    static class Feedback {
        String user_id, body, contact, create_time, replay = "";
        List<String> thumb = new ArrayList<>();
    }

    List<User> users;
    List<Map<String, String>> categories;
    List<Item> items;
    /** typeid, vtype_id, name, thumb, href, is_login */
    List<Map<String, Object>> banners;
    List<Comment> comments;
    /** id, title, content, thumb, create_time2 */
    List<Map<String, String>> announcements;
    /** id, title, body */
    List<Map<String, String>> help;
    /** category_id ("1" agreement, "2" privacy, "3" service) -> {name, content} */
    Map<String, Map<String, String>> pages;
    /** path under /pages/ -> HTML served to the web view */
    Map<String, String> web;
    String about, cancel_notice;
    List<String> hot, cancel_reasons;
    List<Notice> notices;
    List<Feedback> feedback = new ArrayList<>();
    /** placeholder image name -> colour, written into the upload folder at start */
    Map<String, String> images;

    transient String base;
    transient File dir;
    transient int nextId = 1000;
    transient Map<String, String> tokens = new HashMap<>();
    transient Map<String, String> codes = new HashMap<>();
    /** upload id -> absolute URL */
    transient Map<String, String> uploads = new HashMap<>();

    /**
     * Reads the seed (system property cartonfm.seed, else stubs/server/data/seed.json), turns its
     * "/..." links into absolute URLs on base and paints the placeholder images.
     */
    static Store load(String base) throws IOException {
        String path = System.getProperty("cartonfm.seed", "stubs/server/data/seed.json");
        Store s;
        try (Reader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(in, Store.class);
        }
        s.base = base;
        s.dir = Files.createTempDirectory("cartonfm-uploads").toFile();
        s.dir.deleteOnExit();
        for (Map.Entry<String, String> e : s.images.entrySet()) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(Color.decode(e.getValue()));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            File f = new File(s.dir, e.getKey());
            ImageIO.write(img, "png", f);
            f.deleteOnExit();
        }
        for (User u : s.users) u.head_img = s.abs(u.head_img);
        for (Item i : s.items) {
            i.icon = s.abs(i.icon);
            i.img_url = s.abs(i.img_url);
        }
        for (Map<String, Object> b : s.banners) {
            b.put("thumb", s.abs((String) b.get("thumb")));
            b.put("href", s.abs((String) b.get("href")));
        }
        for (Map<String, String> a : s.announcements) a.put("thumb", s.abs(a.get("thumb")));
        return s;
    }

    String abs(String url) {
        return url != null && url.startsWith("/") ? base + url : url;
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String mask(String mobile) {
        return mobile != null && mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    User user(String id) {
        return users.stream().filter(u -> u.id.equals(id)).findFirst().orElse(null);
    }

    User byMobile(String mobile) {
        return users.stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    User byToken(String token) {
        return token == null ? null : user(tokens.get(token));
    }

    Item item(String id) {
        return items.stream().filter(i -> i.id.equals(id)).findFirst().orElse(null);
    }

    Comment comment(String id) {
        return comments.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    List<User> fansOf(User u) {
        return users.stream().filter(f -> f.follows.contains(u.id)).collect(Collectors.toList());
    }

    List<Item> worksOf(User u) {
        return items.stream().filter(i -> i.user_id.equals(u.id)).collect(Collectors.toList());
    }

    /** Checks and uses up the last code sent to this phone. */
    boolean takeCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) return false;
        codes.remove(mobile);
        return true;
    }

    /** Logs a user in: a fresh token, answered as the app's RegisterBean {userinfo: UserInfo}. */
    Map<String, Object> login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return map("userinfo", map("id", u.id, "user_name", u.user_name, "user_nickname", u.user_nickname,
                "head_img", u.head_img, "user_token", token, "mobile", u.mobile));
    }

    /** MyUserBean of u as seen by viewer (null when logged out). */
    Map<String, Object> profile(User u, User viewer) {
        List<Item> works = worksOf(u);
        return map("user_id", u.id, "head_img", u.head_img, "user_nickname", u.user_nickname,
                "address", u.address, "mobile", u == viewer ? u.mobile : mask(u.mobile), "autograph", u.autograph,
                "fans", fansOf(u).size(), "follows", u.follows.size(),
                "fabulous", works.stream().mapToInt(i -> i.fabulous).sum(), "videos", works.size(),
                "sex", u.sex, "birthday", u.birthday,
                "is_follow", viewer != null && viewer.follows.contains(u.id) ? 1 : 0);
    }

    /** FMListBean.DataBean / VideoInfoBean of an item as seen by viewer. */
    Map<String, Object> itemView(Item i, User viewer, int schedu) {
        User a = user(i.user_id);
        return map("id", i.id, "video_id", i.id, "title", i.title, "user_id", i.user_id,
                "user_nickname", a.user_nickname, "head_img", a.head_img, "icon", i.icon, "img_url", i.img_url,
                "video", base + "/media/" + i.id + ".mp3", "video_time", i.video_time, "category_id", i.category_id,
                "click_count", i.click_count, "fabulous", i.fabulous, "forwar_volume", i.forwar_volume,
                "comment_volume", comments.stream().filter(c -> c.video_id.equals(i.id)).count(),
                "label", i.label, "schedu", schedu,
                "is_like", viewer != null && viewer.likes.contains(i.id) ? 1 : 0,
                "is_follow", viewer != null && viewer.follows.contains(i.user_id) ? 1 : 0);
    }

    /** CommBean.DataBean; replies of a top-level comment go into sub_list, oldest first. */
    Map<String, Object> commentView(Comment c) {
        User u = user(c.user_id), two = c.two_user_id == null ? null : user(c.two_user_id);
        List<Map<String, Object>> subs = new ArrayList<>();
        if ("0".equals(c.pid)) {
            for (Comment r : comments) if (r.pid.equals(c.id)) subs.add(commentView(r));
        }
        return map("id", c.id, "user_id", c.user_id, "head_img", u.head_img, "user_nickname", u.user_nickname,
                "two_user_nickname", two == null ? null : two.user_nickname, "mobile", mask(u.mobile),
                "content", c.content, "create_time", c.create_time, "sub_list", subs);
    }

    /** Adds a notification for the owner of the work, unless the actor is the owner. */
    void notify(String to, User from, int type, int pid, String videoId, String commentId, String content) {
        if (to == null || to.equals(from.id)) return;
        Notice n = new Notice();
        n.id = newId();
        n.user_id = to;
        n.from_id = from.id;
        n.type = type;
        n.pid = pid;
        n.target_id = videoId;
        n.comment_id = commentId;
        n.content = content;
        n.create_time = now();
        notices.add(0, n);
    }

    /** Toggles u's like of i; true when it is liked now. */
    boolean toggleLike(User u, Item i) {
        if (u.likes.remove(i.id)) {
            i.fabulous = Math.max(0, i.fabulous - 1);
            return false;
        }
        u.likes.add(0, i.id);
        i.fabulous++;
        notify(i.user_id, u, 1, 0, i.id, "", i.title);
        return true;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    /** One page of 10 (pages start at 1). */
    static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * 10);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }
}
