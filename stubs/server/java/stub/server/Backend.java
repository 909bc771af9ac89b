/*
 * Stand-in of the app's API server (stubs/server): the in-memory state, seeded from
 * stub/server/seed.json, and the answer of every endpoint of api/URLConstans that ServerApi calls,
 * computed from that state and the request. ApiServer does the HTTP side and the signature check.
 */
package stub.server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Holds all server state in memory and builds each endpoint's answer map. ApiServer calls answer,
 * image and page from its one dispatcher thread, so none of the maps here are locked. Nothing is
 * written to disk, and restart hands the same Backend to a new server.
 */
final class Backend {
    /**
     * Items per page for page(): page 1 holds items 0 to 9, page 2 holds items 10 to 19.
     */
    static final int PAGE_SIZE = 10;
    /** The endpoints that answer for a signed-in user only (header token). */
    private static final Set<String> USER_PATHS = new HashSet<>(java.util.Arrays.asList(("user/bindInvite user/checkIsBind"
            + " user/bindUserEmail user/lastRead user/paid user/setPwd user/updInfo user/myInfo user/my user/getRecord task/list"
            + " task/finish book/sign book/paid book/autoPaid book/shelf/add book/shelf/del book/comment/add book/comment/like"
            + " shop/list shop/details shop/purchase shop/purchaseRecord shop/googlePlayCheck fun/shareInfo fun/shareFin").split(" ")));

    private final String base;
    /**
     * Read once in the constructor. tasks, goods, packages, sections and banners are served
     * straight from it, and Goods.sold is changed in place by purchase.
     */
    private final Seed seed;
    /**
     * A LinkedHashMap keeps seed order. The sorts below are stable, so books with equal keys stay
     * in seed order.
     */
    private final Map<Integer, Book> books = new LinkedHashMap<>();
    /**
     * Keyed by chapterid = articleid * 1000 + position + 1. Book 7's third chapter is 7003.
     */
    private final Map<Integer, Chapter> chapters = new HashMap<>();
    /**
     * A user's uid is its position + 1, and users are never removed. commentItem relies on this to
     * find an author with users.get(uid - 1).
     */
    private final List<User> users = new ArrayList<>();
    /**
     * Each login adds a new token and never drops an old one, so every token a user was given
     * stays valid.
     */
    private final Map<String, User> tokens = new HashMap<>();
    /**
     * Maps an email to the last code sent to it. A new sendCode overwrites the old code, and a
     * successful login or bind removes it.
     */
    private final Map<String, String> codes = new HashMap<>();
    /**
     * A comment's id is its position + 1. Comments are never removed, which commentById relies on.
     */
    private final List<Comment> comments = new ArrayList<>();
    /**
     * Google Play purchase tokens that have already been credited.
     */
    private final Set<String> purchaseTokens = new HashSet<>();
    /**
     * Uploaded avatar bytes, keyed "upN" plus the lowercased file extension. Served by image().
     */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();

    Backend(String base) {
        this.base = base;
        // When the resource is missing, getResourceAsStream gives null and the reader constructor
        // throws. The catch turns this, like a parse error, into IllegalStateException.
        try (Reader in = new InputStreamReader(Backend.class.getResourceAsStream("/stub/server/seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("stub/server/seed.json not readable", e);
        }
        // Turns each seed book's chapter titles into Chapter objects with ids, VIP flags, prices
        // and generated text.
        for (Book b : seed.books) {
            books.put(b.articleid, b);
            for (int k = 0; k < b.chapters.size(); k++) {
                Chapter c = new Chapter();
                c.articleid = b.articleid;
                c.index = k;
                c.chapterid = b.articleid * 1000 + k + 1;
                c.subhead = b.chapters.get(k);
                // vip_from counts from 1, and 0 means no VIP chapters. With vip_from 3, index 2
                // (the third chapter) and every later one are VIP.
                c.vip = b.vip_from > 0 && k + 1 >= b.vip_from;
                // Only VIP chapters carry the book's price; free chapters cost 0.
                c.price = c.vip ? b.price : 0;
                c.content = text(b, k);
                b.list.add(c);
                chapters.put(c.chapterid, c);
            }
        }
        // Seed comments become top-level comments with uid 0, so their shown name comes from
        // username. Their replies get parent = the comment's id.
        for (SeedComment s : seed.comments) {
            Comment c = comment(s.articleid, 0, null, s.content);
            c.username = s.username;
            c.grade = s.grade;
            c.like = s.like;
            for (String reply : s.replies) {
                Comment x = comment(s.articleid, c.id, null, reply);
                // Reply names come from the reply id and fall in 100..999. Id 5 gives 5 * 37 % 900
                // + 100 = 285.
                x.username = "书友" + (x.id * 37 % 900 + 100);
            }
        }
    }

    /** Chapter text built from the book's own sentences: 16 paragraphs of 3, shifted per chapter. */
    private static String text(Book b, int k) {
        // Requires a non-empty sentences list, since % n with n = 0 throws ArithmeticException.
        StringBuilder sb = new StringBuilder();
        int n = b.sentences.size();
        for (int p = 0; p < 16; p++) {
            // Two ideographic spaces indent every paragraph.
            sb.append("\u3000\u3000");
            for (int t = 0; t < 3; t++) {
                // Picks sentence (k*5 + p*3 + t*7) mod n. With n = 20, chapter k = 1, paragraph 0
                // uses sentences 5, 12 and 19. Each later chapter shifts the picks by 5.
                sb.append(b.sentences.get((k * 5 + p * 3 + t * 7) % n));
            }
            // Every paragraph ends in '\n'. content() cuts its preview at the second one.
            sb.append('\n');
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ dispatch

    Map<String, Object> answer(String path, ApiServer.Req r) {
        // u is null when the token header is empty or unknown. The first switch holds the
        // endpoints that also answer without a user.
        User u = tokens.get(r.token);
        switch (path) {
            case "user/loginByDeviceId": return deviceLogin(r.s("device_id"));
            case "user/sendcode": return sendCode(r.s("email").trim());
            case "user/login": return login(r);
            case "user/wechatLogin": return wechatLogin(r);
            case "bestchoice/getChannel": return ok("成功", list(m("id", 1, "name", "男生"), m("id", 2, "name", "女生")));
            // r.i gives 0 for a missing or non-numeric param. Channel 0 has no sections in
            // choiceness, so it fails there.
            case "bestchoice/list": return choiceness(r.i("channel"));
            case "bestchoice/list/more": {
                // Finds the section by id. A section with explicit items pages those items;
                // otherwise it pages the channel's books.
                Section s = seed.sections.stream().filter(x -> x.id == r.i("id")).findFirst().orElse(null);
                return s == null ? fail("栏目不存在") : ok("成功", result(page(sectionBooks(s), r.i("page")).stream().map(this::item)));
            }
            case "bookStack/navigation": return ok("成功", navigation(r.i("channel")));
            case "bookStack/rankingList":
                // The ranking is every book of the channel, most viewed first, with no paging.
                return ok("成功", result(booksBy(r.i("channel"), 0, 0).stream().map(this::item)));
            case "bookStack/list":
                return ok("成功", result(page(booksBy(r.i("channel"), r.i("finish"), r.i("sortid")), r.i("page")).stream().map(this::item)));
            case "searchBook/search": return search(r.s("search").trim(), r.i("page"));
            case "searchBook/searchList":
                // Six books, ordered by how often they were searched (see search) and then by
                // views.
                return ok("成功", books.values().stream().sorted(Comparator.comparingInt((Book b) -> -b.searched).thenComparingInt(b -> -b.views))
                        .limit(6).map(b -> m("title", b.title, "articleid", b.articleid)).collect(Collectors.toList()));
            case "shop/payConfig":
                return ok("成功", m("result", seed.packages.stream().map(p -> m("id", p.id, "coin", p.coin, "desc", p.desc, "money", p.money)).collect(Collectors.toList())));
            case "book/detail": return detail(r.i("articleid"), u);
            case "book/info": {
                Book b = books.get(r.i("articleid"));
                return b == null ? fail("书籍不存在") : ok("成功", m("articleid", b.articleid, "title", b.title, "author", b.author, "image", cover(b),
                        "chapter_count", b.list.size(), "auto_paid", autoPaid(u, b), "user_grade", userGrade(u, b), "is_shelf", isShelf(u, b)));
            }
            case "book/chapters": {
                Book b = books.get(r.i("articleid"));
                // is_paid comes from unlocked(), so free chapters always show 1 and VIP chapters
                // show 1 only for a user who bought them.
                return b == null ? fail("书籍不存在") : ok("成功", b.list.stream().map(c -> m("chapterid", c.chapterid, "articleid", c.articleid,
                        "subhead", c.subhead, "is_vip", c.vip ? 1 : 0, "is_paid", unlocked(u, c) ? 1 : 0, "price", c.price)).collect(Collectors.toList()));
            }
            case "book/content": return content(r.i("articleid"), r.i("chapterid"), u);
            case "book/shelf": return shelf(u);
            case "book/comment/commentList": {
                Book b = books.get(r.i("articleid"));
                if (b == null) return fail("书籍不存在");
                // Comments are kept in creation order, so reversing the top-level ones lists the
                // newest first.
                List<Comment> top = comments.stream().filter(c -> c.articleid == b.articleid && c.parent == 0).collect(Collectors.toList());
                java.util.Collections.reverse(top);
                return ok("成功", result(page(top, r.i("page")).stream().map(c -> commentItem(c, u))));
            }
            case "book/comment/info": {
                Comment c = commentById(r.i("pid"));
                // Only a top-level comment has a details view; a reply id fails like an unknown
                // id.
                if (c == null || c.parent != 0) return fail("评论不存在");
                Map<String, Object> item = commentItem(c, u);
                item.put("list", replies(c).stream().map(x -> commentItem(x, u)).collect(Collectors.toList()));
                return ok("成功", m("result", item));
            }
            default:
                break;
        }
        // A path that neither switch knows gives null, which ApiServer answers with 404.
        if (!USER_PATHS.contains(path)) {
            return null;
        }
        if (u == null) {
            // Code -1 asks for a login. The message differs between no token and a token that is
            // unknown (for example, one from before a server start without restart).
            return m("code", -1, "msg", r.token.isEmpty() ? "请先登录" : "登录已过期，请重新登录");
        }
        switch (path) {
            case "user/bindInvite": return bindInvite(u, r.s("code").trim());
            // Succeeds only while the user has no email bound.
            case "user/checkIsBind": return u.email == null ? ok("未绑定邮箱", null) : fail("已绑定邮箱");
            case "user/bindUserEmail": return bindEmail(u, r.s("email").trim(), r.s("code").trim());
            // Books the user read, latest first. Each entry carries book fields, not the chapter.
            case "user/lastRead": return ok("成功", result(page(latestFirst(u.history), r.i("page")).stream().map(id -> item(books.get(id)))));
            case "user/paid": return ok("成功", result(page(latestFirst(u.paidBooks), r.i("page")).stream().map(id -> item(books.get(id)))));
            case "user/setPwd":
                if (r.s("password").isEmpty()) return fail("请输入密码");
                // Stored as given. login compares the password exactly.
                u.password = r.s("password");
                return ok("密码设置成功", null);
            case "user/updInfo": return updateInfo(u, r);
            case "user/myInfo":
                return ok("成功", m("username", u.username, "sex", u.sex, "img", u.img, "name", u.name, "tel", u.tel, "address", u.address, "area", u.area));
            case "user/my":
                // is_sign is 1 when signDate equals today's date.
                return ok("成功", m("uid", u.uid, "username", u.username, "img", u.img, "sex", u.sex, "email", u.email, "coin", u.coin,
                        "integral", u.integral, "is_sign", today().equals(u.signDate) ? 1 : 0, "invite_code", u.invite));
            case "user/getRecord": {
                int type = r.i("type");
                // Record types are stored boxed through m(), and type is boxed here by equals, so
                // the two Integers compare by value.
                return ok("成功", result(page(u.records.stream().filter(x -> x.get("type").equals(type)).collect(Collectors.toList()), r.i("page")).stream()));
            }
            case "task/list":
                return ok("成功", m("result", seed.tasks.stream().map(t -> m("id", t.id, "task_name", t.task_name,
                        "reward_integral", t.reward_integral, "status", status(u, t))).collect(Collectors.toList())));
            case "task/finish": return finishTask(u, r.i("tid"));
            case "book/sign": {
                // One sign-in per calendar day of the server's default time zone.
                if (today().equals(u.signDate)) return fail("今天已经签到过了");
                u.signDate = today();
                u.coin += seed.sign_coin;
                record(u, 1, "每日签到", seed.sign_coin);
                return ok("签到成功", m("coin", seed.sign_coin));
            }
            // An unknown chapterid gives null, which buy() turns into a failure.
            case "book/paid": return buy(u, chapters.get(r.i("chapterid")), r.i("auto_paid"));
            case "book/autoPaid": {
                Book b = books.get(r.i("articleid"));
                if (b == null) return fail("书籍不存在");
                // Only type 1 turns auto-purchase on; any other value turns it off.
                u.autoPaid.put(b.articleid, r.i("type") == 1 ? 1 : 0);
                return ok(r.i("type") == 1 ? "已开启自动订阅" : "已关闭自动订阅", null);
            }
            case "book/shelf/add": {
                Book b = books.get(r.i("articleid"));
                if (b == null) return fail("书籍不存在");
                if (u.shelf.contains(b.articleid)) return fail("已在书架中");
                // New shelf entries go to the front, so the shelf lists the latest added first.
                u.shelf.add(0, b.articleid);
                return ok("已加入书架", null);
            }
            case "book/shelf/del": {
                int removed = 0;
                // articleid is a comma-separated list. Integer.valueOf makes remove drop the id as
                // a value rather than remove at an index. Non-numbers parse to 0 and match
                // nothing.
                for (String id : r.s("articleid").split(",")) {
                    if (u.shelf.remove(Integer.valueOf(parse(id)))) removed++;
                }
                return removed == 0 ? fail("书架中没有这些书") : ok("删除成功", null);
            }
            case "book/comment/add": return addComment(u, r);
            case "book/comment/like": {
                Comment c = commentById(r.i("pid"));
                if (c == null) return fail("评论不存在");
                // Any type but 1 unlikes. It succeeds even when the user had not liked the
                // comment.
                if (r.i("type") != 1) {
                    c.likers.remove(u.uid);
                    return ok("已取消点赞", null);
                }
                // Set.add gives false when this uid is already a liker.
                return c.likers.add(u.uid) ? ok("点赞成功", null) : fail("已经点过赞了");
            }
            case "shop/list": {
                // Groups goods by goods_type, in the order each type first appears in the seed.
                Map<String, List<Object>> byType = new LinkedHashMap<>();
                for (Goods g : seed.goods) {
                    byType.computeIfAbsent(g.goods_type, k -> new ArrayList<>())
                            .add(m("id", g.id, "name", g.name, "cover", img("cover", g.color), "price", g.price, "sold", g.sold));
                }
                List<Object> groups = new ArrayList<>();
                byType.forEach((type, goods) -> groups.add(m("goods_type", type, "goods", goods)));
                return ok("成功", m("result", m("integral", u.integral, "goods", groups)));
            }
            case "shop/details": {
                Goods g = goods(r.i("id"));
                if (g == null) return fail("商品不存在");
                // The address counts only when name, tel and address are all non-empty; area is
                // optional.
                boolean hasAddress = !u.name.isEmpty() && !u.tel.isEmpty() && !u.address.isEmpty();
                return ok("成功", m("id", g.id, "name", g.name, "price", g.price, "image", list(img("banner", g.color), img("cover", g.color)),
                        "desc", urlEncode(g.desc), "address_status", hasAddress ? 1 : 0,
                        "address_res", hasAddress ? m("name", u.name, "tel", u.tel, "address", u.address, "area", u.area) : null));
            }
            case "shop/purchase": return purchase(u, r);
            case "shop/purchaseRecord": return ok("成功", m("result", u.orders));
            // A non-numeric id parses to 0, which matches no package, so googlePlay fails.
            case "shop/googlePlayCheck": return googlePlay(u, r.s("purchaseToken"), parse(r.s("id")));
            case "fun/shareInfo": {
                // Any type but 1 shares the user's invitation page; type 1 shares a book page.
                if (r.i("type") != 1) {
                    return ok("成功", m("title", "一起来读书", "desc", "填写我的邀请码 " + u.invite + " 一起看好书", "image", "", "link", base + "page/invite-" + u.invite));
                }
                Book b = books.get(r.i("articleid"));
                return b == null ? fail("书籍不存在") : ok("成功", m("title", "《" + b.title + "》", "desc", b.desc, "image", cover(b), "link", base + "page/book-" + b.articleid));
            }
            case "fun/shareFin":
                // Only counted. Any share makes task 4 claimable.
                u.shares++;
                return ok("分享成功", null);
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ users

    private Map<String, Object> deviceLogin(String device) {
        if (device.isEmpty()) return fail("缺少设备号");
        // A known device gets its existing user back with a new token; an unknown one creates a
        // user.
        User u = users.stream().filter(x -> device.equals(x.device)).findFirst().orElse(null);
        boolean isNew = u == null;
        if (isNew) {
            u = newUser();
            u.device = device;
        }
        return loggedIn(u, isNew);
    }

    private Map<String, Object> sendCode(String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("请输入正确的邮箱");
        // Zero-padded to six digits, so 4217 becomes "004217".
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(email, code);
        System.out.println("[stub server] verification code for " + email + ": " + code);
        return ok("验证码已发送", null);
    }

    /**
     * Null until a code is sent, and null again after the code is used.
     */
    String code(String email) {
        return codes.get(email);
    }

    private Map<String, Object> login(ApiServer.Req r) {
        String email = r.s("email").trim();
        if (email.isEmpty()) return fail("请输入邮箱");
        User u = users.stream().filter(x -> email.equals(x.email)).findFirst().orElse(null);
        // With a code param the login goes by code and creates an account for a new email. Without
        // one it goes by password.
        if (!r.s("code").isEmpty()) {
            // codes.get gives null for an email with no pending code, and a non-empty code never
            // equals null.
            if (!r.s("code").trim().equals(codes.get(email))) return fail("验证码错误");
            // A code works for one login only.
            codes.remove(email);
            boolean isNew = u == null;
            if (isNew) {
                u = newUser();
                u.email = email;
            }
            return loggedIn(u, isNew);
        }
        // Users created by code, device or openid have a null password until user/setPwd, so
        // password login fails for them.
        if (u == null || u.password == null || !u.password.equals(r.s("password"))) return fail("邮箱或密码错误");
        return loggedIn(u, false);
    }

    private Map<String, Object> wechatLogin(ApiServer.Req r) {
        String openid = r.s("openid");
        if (openid.isEmpty()) return fail("登录信息不完整");
        User u = users.stream().filter(x -> openid.equals(x.openid)).findFirst().orElse(null);
        boolean isNew = u == null;
        // Name, sex and picture are taken from the request only on the first login; later logins
        // keep the stored profile.
        if (isNew) {
            u = newUser();
            u.openid = openid;
            if (!r.s("username").isEmpty()) u.username = r.s("username");
            u.sex = parse(r.s("sex"));
            u.img = r.s("image");
        }
        return loggedIn(u, isNew);
    }

    private User newUser() {
        User u = new User();
        // uid is taken before the add, so it equals the new position + 1. uid 3 gets name suffix
        // 10003 and invite "R1003".
        u.uid = users.size() + 1;
        u.username = "书友" + (10000 + u.uid);
        u.invite = "R" + (1000 + u.uid);
        u.coin = seed.new_user.coin;
        u.integral = seed.new_user.integral;
        // Type 1 records track coins and type 2 records track integral. This pattern holds for
        // every record call.
        record(u, 1, "新用户奖励", u.coin);
        record(u, 2, "新用户奖励", u.integral);
        users.add(u);
        return u;
    }

    private Map<String, Object> loggedIn(User u, boolean isNew) {
        // A random UUID without dashes: 32 hex characters.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return ok("登录成功", m("token", token, "new_user", isNew ? 1 : 0, "uid", u.uid));
    }

    private Map<String, Object> bindInvite(User u, String code) {
        // An invite code can be bound once per user.
        if (u.invitedBy != null) return fail("已绑定过邀请码");
        if (code.equals(u.invite)) return fail("不能绑定自己的邀请码");
        // Seed invite codes match case-insensitively.
        Invite inv = seed.invites.stream().filter(x -> x.code.equalsIgnoreCase(code)).findFirst().orElse(null);
        // Another user's invite code is accepted and gives the first seed invite's book.
        if (inv == null && users.stream().anyMatch(x -> x.invite.equalsIgnoreCase(code))) inv = seed.invites.get(0);
        if (inv == null) return fail("邀请码不存在");
        u.invitedBy = code;
        Book b = books.get(inv.articleid);
        return ok("绑定成功", m("articleid", b.articleid, "title", b.title, "img", cover(b), "start_num", inv.start_num));
    }

    private Map<String, Object> bindEmail(User u, String email, String code) {
        // The code is checked first, and it is removed only when the bind succeeds.
        if (code.isEmpty() || !code.equals(codes.get(email))) return fail("验证码错误");
        if (users.stream().anyMatch(x -> x != u && email.equals(x.email))) return fail("该邮箱已被其他账号绑定");
        codes.remove(email);
        u.email = email;
        return ok("绑定成功", null);
    }

    private Map<String, Object> updateInfo(User u, ApiServer.Req r) {
        // Every profile field is replaced. A param that is missing sets a string field to "" and
        // sex to 0.
        if (r.s("username").trim().isEmpty()) return fail("昵称不能为空");
        u.username = r.s("username").trim();
        u.sex = r.i("sex");
        u.name = r.s("name");
        u.tel = r.s("tel");
        u.address = r.s("address");
        u.area = r.s("area");
        byte[] image = r.files.get("image");
        if (image != null) {
            String file = r.fileNames.getOrDefault("image", "");
            // Builds the upload key. The third upload named "photo.JPG" becomes "up3.jpg". Uploads
            // are never removed, so size + 1 gives a new key each time.
            String key = "up" + (uploads.size() + 1) + (file.lastIndexOf('.') >= 0 ? file.substring(file.lastIndexOf('.')).toLowerCase(Locale.ROOT) : "");
            uploads.put(key, image);
            u.img = base + "img/" + key;
        }
        return ok("保存成功", null);
    }

    private void record(User u, int type, String title, int num) {
        // Records are inserted at the front, so the list is newest first.
        u.records.add(0, m("type", type, "title", title, "num", num, "created_at", now()));
    }

    /**
     * Returns 0 when not done, 1 when claimable and 2 when claimed. Task ids have fixed
     * conditions: 1 signed in today, 2 email bound, 3 at least three distinct chapters read, 4
     * shared, 5 recharged. Any other id stays 0.
     */
    private int status(User u, Task t) {
        if (u.claimed.contains(taskKey(t))) return 2;
        switch (t.id) {
            case 1: return today().equals(u.signDate) ? 1 : 0;
            case 2: return u.email != null ? 1 : 0;
            case 3: return u.read.size() >= 3 ? 1 : 0;
            case 4: return u.shares > 0 ? 1 : 0;
            case 5: return u.recharges > 0 ? 1 : 0;
            default: return 0;
        }
    }

    /** The sign-in task can be claimed once a day, the others once. */
    private String taskKey(Task t) {
        // For task 1 the key is "1:" plus today's date, so yesterday's claim does not block
        // today's.
        return t.id == 1 ? "1:" + today() : String.valueOf(t.id);
    }

    private Map<String, Object> finishTask(User u, int tid) {
        Task t = seed.tasks.stream().filter(x -> x.id == tid).findFirst().orElse(null);
        if (t == null) return fail("任务不存在");
        int status = status(u, t);
        // The claim succeeds only when status is 1.
        if (status != 1) return fail(status == 2 ? "奖励已领取" : "任务尚未完成");
        u.claimed.add(taskKey(t));
        u.integral += t.reward_integral;
        record(u, 2, t.task_name, t.reward_integral);
        return ok("领取成功，获得" + t.reward_integral + "积分", null);
    }

    // ------------------------------------------------------------------ books

    private Map<String, Object> item(Book b) {
        // The book fields shared by lists. grade is the blended rating string from grade().
        return m("articleid", b.articleid, "title", b.title, "author", b.author, "image", cover(b), "desc", b.desc,
                "keywords", b.keywords, "finish", b.finish, "word_count", words(b), "grade", grade(b), "link", "");
    }

    private String cover(Book b) {
        return img("cover", b.color);
    }

    private String img(String kind, String color) {
        // A color "ff8800" gives base + "img/cover-ff8800.png", which image() renders as a solid
        // picture.
        return base + "img/" + kind + "-" + color + ".png";
    }

    private static int words(Book b) {
        // Counts every non-whitespace character of all chapters, so the indent spaces and newlines
        // are not counted.
        return b.list.stream().mapToInt(c -> c.content.replaceAll("\\s", "").length()).sum();
    }

    /** The seed rating blended with the ratings users gave in their reviews. */
    private String grade(Book b) {
        // Example: a seed rating of 4.0 from 9 people plus one user grade of 5 gives (36 + 5) / 10
        // = 4.1. Math.max avoids dividing by zero when nobody rated. Locale.ROOT keeps '.' as the
        // decimal sign.
        List<Integer> given = users.stream().map(x -> x.grades.get(b.articleid)).filter(g -> g != null).collect(Collectors.toList());
        double sum = b.grade * b.grade_peo + given.stream().mapToInt(Integer::intValue).sum();
        return String.format(Locale.ROOT, "%.1f", sum / Math.max(1, b.grade_peo + given.size()));
    }

    private int gradePeople(Book b) {
        return b.grade_peo + (int) users.stream().filter(x -> x.grades.containsKey(b.articleid)).count();
    }

    private static int autoPaid(User u, Book b) {
        // A null user (no login) gives 0 in these three helpers.
        return u == null ? 0 : u.autoPaid.getOrDefault(b.articleid, 0);
    }

    private static int userGrade(User u, Book b) {
        return u == null ? 0 : u.grades.getOrDefault(b.articleid, 0);
    }

    private static int isShelf(User u, Book b) {
        return u != null && u.shelf.contains(b.articleid) ? 1 : 0;
    }

    private static boolean unlocked(User u, Chapter c) {
        // Free chapters are open to everyone, even without a login.
        return !c.vip || (u != null && u.paid.contains(c.chapterid));
    }

    /** Books of a channel (0 = all), finish filter (1 = finished, 2 = ongoing) and category, most read first. */
    private List<Book> booksBy(int channel, int finish, int sortid) {
        // A finish filter of 1 keeps books with finish == 1. Any other non-zero value keeps the
        // rest.
        return books.values().stream()
                .filter(b -> channel == 0 || b.channel == channel)
                .filter(b -> finish == 0 || (finish == 1) == (b.finish == 1))
                .filter(b -> sortid == 0 || b.sortid == sortid)
                .sorted(Comparator.comparingInt(b -> -b.views)).collect(Collectors.toList());
    }

    private List<Book> sectionBooks(Section s) {
        if (s.items != null) {
            // Explicit items keep their order, and ids that name no book are skipped.
            return s.items.stream().filter(x -> books.containsKey(x.articleid)).map(x -> books.get(x.articleid)).collect(Collectors.toList());
        }
        // An order of "finish" or "serial" filters by state. Any other order lists all of the
        // channel's books by views.
        List<Book> list = booksBy(s.channel, "finish".equals(s.order) ? 1 : "serial".equals(s.order) ? 2 : 0, 0);
        // "grade" re-sorts by the blended rating. The sort is stable, so equal ratings keep view
        // order.
        if ("grade".equals(s.order)) list.sort(Comparator.comparingDouble(b -> -Double.parseDouble(grade(b))));
        return list;
    }

    private Map<String, Object> choiceness(int channel) {
        List<Section> sections = seed.sections.stream().filter(s -> s.channel == channel).collect(Collectors.toList());
        // An unknown channel has no sections, so it gives a failure rather than an empty page.
        if (sections.isEmpty()) return fail("频道不存在");
        List<Object> banners = seed.banners.stream().filter(x -> x.channel == channel).map(this::imageItem).collect(Collectors.toList());
        List<Object> resPos = new ArrayList<>();
        for (Section s : sections) {
            // Sections with explicit items show picture items; the rest show book items for all of
            // their books, unpaged.
            List<Map<String, Object>> content = s.items != null
                    ? s.items.stream().map(this::imageItem).collect(Collectors.toList())
                    : sectionBooks(s).stream().map(this::item).collect(Collectors.toList());
            resPos.add(m("id", s.id, "type", s.type, "title", s.title, "content", content));
        }
        return ok("成功", m("banner", banners, "res_pos", resPos));
    }

    /** A banner or picture item: a book (articleid) or a page of this server (link). */
    private Map<String, Object> imageItem(Item x) {
        Book b = books.get(x.articleid);
        // An unknown articleid (or 0 for a pure link) gives 0 and an empty title. A link is a path
        // under base.
        return m("articleid", b == null ? 0 : b.articleid, "title", b == null ? "" : b.title, "image", img("banner", x.color),
                "link", x.link == null ? "" : base + x.link);
    }

    private List<Object> navigation(int channel) {
        List<Object> sorts = new ArrayList<>();
        sorts.add(m("id", 0, "name", "全部"));
        // Channel 0 lists the categories of every channel after "all" (id 0).
        seed.categories.stream().filter(c -> channel == 0 || c.channel == channel).forEach(c -> sorts.add(m("id", c.id, "name", c.name)));
        return list(m("title", "频道", "list", list(m("id", 0, "name", "全部"), m("id", 1, "name", "男生"), m("id", 2, "name", "女生"))),
                m("title", "状态", "list", list(m("id", 0, "name", "全部"), m("id", 1, "name", "已完结"), m("id", 2, "name", "连载中"))),
                m("title", "分类", "list", sorts));
    }

    private Map<String, Object> search(String keyword, int page) {
        if (keyword.isEmpty()) return fail("请输入搜索关键词");
        String k = keyword.toLowerCase(Locale.ROOT);
        // A case-insensitive substring match over title, author and keywords.
        List<Book> found = books.values().stream().filter(b -> (b.title + " " + b.author + " " + String.join(" ", b.keywords))
                .toLowerCase(Locale.ROOT).contains(k)).collect(Collectors.toList());
        // Only page 1 (or a missing page, 0) counts toward searched, so paging through results
        // adds nothing.
        if (page <= 1) found.forEach(b -> b.searched++);
        return ok("成功", result(page(found, page).stream().map(this::item)));
    }

    private Map<String, Object> detail(int articleid, User u) {
        Book b = books.get(articleid);
        if (b == null) return fail("书籍不存在");
        Map<String, Object> info = m("articleid", b.articleid, "title", b.title, "author", b.author, "image", cover(b), "desc", b.desc,
                "finish", b.finish, "word_count", words(b), "is_vip", b.vip_from > 0 ? 1 : 0, "grade_peo", gradePeople(b), "grade", grade(b),
                "user_grade", userGrade(u, b), "auto_paid", autoPaid(u, b), "chapter_count", b.list.size(), "keyword", b.keywords,
                "is_shelf", isShelf(u, b));
        // The three top-level comments with the most likes, seed likes included.
        List<Object> top = comments.stream().filter(c -> c.articleid == articleid && c.parent == 0)
                .sorted(Comparator.comparingInt(c -> -likes(c))).limit(3).map(c -> commentItem(c, u)).collect(Collectors.toList());
        // Up to four other books of the same channel, most viewed first.
        List<Object> relate = booksBy(b.channel, 0, 0).stream().filter(x -> x != b).limit(4)
                .map(x -> m("articleid", x.articleid, "title", x.title, "image", cover(x), "author", x.author)).collect(Collectors.toList());
        return ok("成功", m("bookInfo", info, "comment", top, "relate", relate));
    }

    private Map<String, Object> content(int articleid, int chapterid, User u) {
        Chapter c = chapters.get(chapterid);
        // The chapter must belong to the given book. This also keeps b below non-null.
        if (c == null || c.articleid != articleid) return fail("章节不存在");
        Book b = books.get(articleid);
        // A view is counted even when the chapter then stays locked.
        b.views++;
        if (u != null) {
            // Removing first makes put move the book to the end of the LinkedHashMap; a put alone
            // would keep its old position.
            u.history.remove(articleid);
            u.history.put(articleid, chapterid);
            u.read.add(chapterid);
            // The chapter is auto-bought only when auto-purchase is on for this book and the
            // balance covers the price.
            if (!unlocked(u, c) && autoPaid(u, b) == 1 && u.coin >= c.price) buy(u, c, 1);
        }
        boolean open = unlocked(u, c);
        // The preview runs through the second '\n', which is the first two paragraphs as built by
        // text().
        String preview = c.content.substring(0, c.content.indexOf('\n', c.content.indexOf('\n') + 1) + 1);
        Map<String, Object> data = m("articleid", articleid, "chapterid", chapterid, "subhead", c.subhead, "is_vip", c.vip ? 1 : 0,
                "is_paid", open ? 1 : 0, "price", c.price, "balance", u == null ? 0 : u.coin, "content", open ? c.content : preview);
        if (open) return ok("成功", data);
        // A locked chapter answers with code 0 but still carries data with the preview and the
        // balance.
        Map<String, Object> refused = fail(u == null ? "本章为VIP章节，请登录后购买"
                : u.coin < c.price ? "阅读币不足，本章需要" + c.price + "阅读币" : "本章需要" + c.price + "阅读币，购买后继续阅读");
        refused.put("data", data);
        return refused;
    }

    private Map<String, Object> buy(User u, Chapter c, int autoPaid) {
        if (c == null) return fail("章节不存在");
        // The auto_paid choice is stored before the checks, so it is kept even when the purchase
        // then fails or the chapter is already open.
        u.autoPaid.put(c.articleid, autoPaid == 1 ? 1 : 0);
        // A free or already bought chapter succeeds with no charge.
        if (unlocked(u, c)) return ok("已购买本章", null);
        if (u.coin < c.price) return fail("阅读币不足，请先充值");
        u.coin -= c.price;
        u.paid.add(c.chapterid);
        // Moves the book to the end so latestFirst lists it first.
        u.paidBooks.remove(c.articleid);
        u.paidBooks.put(c.articleid, c.chapterid);
        record(u, 1, "购买《" + books.get(c.articleid).title + "》" + c.subhead, -c.price);
        return ok("购买成功", null);
    }

    private Map<String, Object> shelf(User u) {
        Map<String, Object> lastRead = null;
        if (u != null && !u.history.isEmpty()) {
            // The last key of history is the book read most recently.
            List<Integer> ids = new ArrayList<>(u.history.keySet());
            Book b = books.get(ids.get(ids.size() - 1));
            Chapter c = chapters.get(u.history.get(b.articleid));
            lastRead = m("articleid", b.articleid, "title", b.title, "image", cover(b), "chapter_name", c.subhead,
                    "ratio", (c.index + 1) * 100 / b.list.size());
        }
        // Four of the most viewed books that are not on the user's shelf; any four when there is
        // no user.
        List<Object> rec = booksBy(0, 0, 0).stream().filter(b -> isShelf(u, b) == 0).limit(4)
                .map(b -> m("articleid", b.articleid, "title", b.title, "image", cover(b), "author", b.author)).collect(Collectors.toList());
        List<Object> shelf = u == null ? new ArrayList<>() : u.shelf.stream().map(books::get)
                .map(b -> m("articleid", b.articleid, "title", b.title, "image", cover(b))).collect(Collectors.toList());
        return ok("成功", m("lastRead", lastRead, "rec", m("title", "精品推荐", "data", rec), "shelf", shelf));
    }

    // ------------------------------------------------------------------ comments

    private Comment comment(int articleid, int parent, User u, String content) {
        Comment c = new Comment();
        // Ids follow list positions, which commentById relies on.
        c.id = comments.size() + 1;
        c.articleid = articleid;
        c.parent = parent;
        // uid 0 marks a comment without a user account (seed comments and their replies).
        c.uid = u == null ? 0 : u.uid;
        c.content = content;
        c.time = now();
        comments.add(c);
        return c;
    }

    private Comment commentById(int id) {
        // Ids outside 1..size give null, so 0 (a missing pid) is never found.
        return id >= 1 && id <= comments.size() ? comments.get(id - 1) : null;
    }

    private List<Comment> replies(Comment c) {
        return comments.stream().filter(x -> x.parent == c.id).collect(Collectors.toList());
    }

    private int likes(Comment c) {
        // The seed's fixed like count plus the users who liked it here.
        return c.like + c.likers.size();
    }

    private Map<String, Object> commentItem(Comment c, User viewer) {
        // Seed comments have no author, so they show their stored username and an empty picture.
        User author = c.uid == 0 ? null : users.get(c.uid - 1);
        return m("pid", c.id, "username", author == null ? c.username : author.username, "image", author == null ? "" : author.img,
                "content", c.content, "grade", c.grade, "create_time", c.time, "like", likes(c), "comment_num", replies(c).size(),
                "is_like", viewer != null && c.likers.contains(viewer.uid) ? 1 : 0);
    }

    private Map<String, Object> addComment(User u, ApiServer.Req r) {
        Book b = books.get(r.i("articleid"));
        if (b == null) return fail("书籍不存在");
        String content = r.s("content").trim();
        if (content.isEmpty()) return fail("请输入评论内容");
        int pid = r.i("pid");
        if (pid != 0) {
            Comment parent = commentById(pid);
            // A reply must target an existing top-level comment of the same book.
            if (parent == null || parent.parent != 0 || parent.articleid != b.articleid) return fail("评论不存在");
        } else if (r.i("grade") >= 1 && r.i("grade") <= 5 && !u.grades.containsKey(b.articleid)) {
            u.grades.put(b.articleid, r.i("grade"));
        }
        Comment c = comment(b.articleid, pid, u, content);
        // A review shows the user's stored grade (the first one given, or 0). Replies always show
        // 0.
        c.grade = pid == 0 ? userGrade(u, b) : 0;
        return ok(pid == 0 ? "评论发表成功" : "回复成功", null);
    }

    // ------------------------------------------------------------------ shop

    private Goods goods(int id) {
        return seed.goods.stream().filter(g -> g.id == id).findFirst().orElse(null);
    }

    private Map<String, Object> purchase(User u, ApiServer.Req r) {
        Goods g = goods(r.i("id"));
        if (g == null) return fail("商品不存在");
        // Integral is checked before the address, so a short balance fails even with a full
        // address.
        if (u.integral < g.price) return fail("积分不足");
        // Goods with coin 0 are physical and need a delivery address; the rest credit coins.
        boolean physical = g.coin == 0;
        if (physical && (r.s("name").isEmpty() || r.s("tel").isEmpty() || r.s("address").isEmpty())) return fail("请填写完整的收货信息");
        u.integral -= g.price;
        g.sold++;
        record(u, 2, "兑换" + g.name, -g.price);
        if (physical) {
            // The address is saved on the user, so shop/details can show it next time.
            u.name = r.s("name");
            u.tel = r.s("tel");
            u.address = r.s("address");
            u.area = r.s("area");
        } else {
            u.coin += g.coin;
            record(u, 1, "积分兑换" + g.name, g.coin);
        }
        // order_status is 0 for physical goods and 1 for virtual ones. Orders are stored newest
        // first.
        u.orders.add(0, m("id", g.id, "cover", img("cover", g.color), "name", g.name, "price", g.price, "created_at", now(),
                "order_status", physical ? 0 : 1));
        return ok("兑换成功", null);
    }

    private Map<String, Object> googlePlay(User u, String purchaseToken, int id) {
        Pack p = seed.packages.stream().filter(x -> x.id == id).findFirst().orElse(null);
        if (p == null) return fail("充值套餐不存在");
        if (purchaseToken.isEmpty()) return fail("缺少购买凭证");
        // Set.add gives false for a token already used, so each purchase token credits coins only
        // once. The token is stored only after the package and empty checks pass.
        if (!purchaseTokens.add(purchaseToken)) return fail("该订单已处理");
        u.coin += p.coin;
        // Any recharge makes task 5 claimable.
        u.recharges++;
        record(u, 1, "充值", p.coin);
        return ok("充值成功", null);
    }

    // ------------------------------------------------------------------ pictures and pages

    /** An uploaded picture, or a plain solid-colour placeholder: cover-RRGGBB.png or banner-RRGGBB.png. */
    byte[] image(String name) {
        // Uploads are looked up first, so an upload key cannot be shadowed by the placeholder
        // pattern.
        if (uploads.containsKey(name)) return uploads.get(name);
        Matcher x = Pattern.compile("(cover|banner)-([0-9a-fA-F]{6})\\.png").matcher(name);
        // Any other name gives null, which ApiServer answers with 404.
        if (!x.matches()) return null;
        boolean cover = x.group(1).equals("cover");
        // Covers are 150x200 and banners 480x200, filled with the six-digit hex color.
        return ApiServer.png(cover ? 150 : 480, 200, Integer.parseInt(x.group(2), 16));
    }

    /** The web pages that links point at: a seed page, a book (book-ID) or an invitation (invite-CODE). */
    String page(String key) {
        String title = null;
        String body = null;
        // When several seed pages share an id, the last one wins.
        for (Page p : seed.pages) {
            if (p.id.equals(key)) {
                title = p.title;
                body = p.body;
            }
        }
        // A book id that is not a number parses to 0, which is no book. Such a key falls through
        // unless a seed page matched.
        if (key.startsWith("book-") && books.containsKey(parse(key.substring(5)))) {
            Book b = books.get(parse(key.substring(5)));
            title = "《" + b.title + "》 " + b.author;
            body = b.desc;
        } else if (key.startsWith("invite-")) {
            title = "邀请码 " + key.substring(7);
            body = "下载应用，在首次启动时填写邀请码 " + key.substring(7) + "，即可领取好书一本。";
        }
        // Null when no seed page, book or invite matched.
        return title == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + body + "</p></body></html>";
    }

    // ------------------------------------------------------------------ helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Takes alternating keys and values. An odd count throws ArrayIndexOutOfBoundsException.
        // The LinkedHashMap keeps the JSON fields in the given order.
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static List<Object> list(Object... items) {
        // A mutable copy, so callers may add to it.
        return new ArrayList<>(java.util.Arrays.asList(items));
    }

    static Map<String, Object> ok(String msg, Object data) {
        return m("code", 1, "msg", msg, "data", data);
    }

    static Map<String, Object> fail(String msg) {
        // A failure map has no "data" key; content() adds one itself.
        return m("code", 0, "msg", msg);
    }

    private static Map<String, Object> result(java.util.stream.Stream<?> items) {
        return m("result", items.collect(Collectors.toList()));
    }

    /** Page 1 is the first; PAGE_SIZE items a page. */
    private static <T> List<T> page(List<T> all, int page) {
        // Page 0 or below counts as page 1. Page 3 starts at item 20 and ends before item 30 or at
        // the end of the list.
        int from = Math.max(0, page - 1) * PAGE_SIZE;
        // subList returns a view of the list, which Gson serializes like any other list.
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static List<Integer> latestFirst(LinkedHashMap<Integer, Integer> byBook) {
        // Copies the keys before reversing, so the map keeps its order.
        List<Integer> ids = new ArrayList<>(byBook.keySet());
        java.util.Collections.reverse(ids);
        return ids;
    }

    private static int parse(String s) {
        try {
            // Blank or non-numeric input gives 0, which matches no id here.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        // Both date helpers use the JVM's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    // ------------------------------------------------------------------ data (seed shapes as in seed.json)

    static final class Seed {
        /**
         * Field names match the keys in seed.json, since Gson maps JSON keys to field names.
         */
        NewUser new_user;
        int sign_coin;
        List<Category> categories;
        List<Book> books;
        List<Item> banners;
        List<Section> sections;
        List<Task> tasks;
        List<Goods> goods;
        List<Pack> packages;
        List<Invite> invites;
        List<SeedComment> comments;
        List<Page> pages;
    }

    static final class NewUser { int coin, integral; }

    static final class Category { int id, channel; String name; }

    static final class Book {
        /**
         * views grows with every chapter served, and price is charged per VIP chapter.
         */
        int articleid, channel, sortid, finish, grade_peo, views, vip_from, price;
        double grade;
        String title, author, color, desc;
        List<String> keywords, chapters, sentences;
        /**
         * Gson skips transient fields and builds Book with its no-arg constructor. So list starts
         * empty and is filled in the Backend constructor, and searched starts at 0.
         */
        transient List<Chapter> list = new ArrayList<>();
        transient int searched;
    }

    /**
     * index is the chapter's 0-based position in its book's list.
     */
    static final class Chapter { int chapterid, articleid, index, price; boolean vip; String subhead, content; }

    /** A banner or picture item of a section: a book (articleid) or a link to a page of this server. */
    static final class Item { int channel, articleid; String link, color; }

    /** A featured section: explicit items, or the channel's books picked and ordered by order. */
    static final class Section { int id, channel, type; String title, order; List<Item> items; }

    /**
     * The ids have the fixed meanings given in status().
     */
    static final class Task { int id, reward_integral; String task_name; }

    /** Goods with coin > 0 are virtual: exchanging them adds that many coins at once. */
    static final class Goods { int id, price, sold, coin; String goods_type, name, color, desc; }

    static final class Pack { int id, coin; String money, desc; }

    static final class Invite { String code; int articleid, start_num; }

    static final class SeedComment { int articleid, grade, like; String username, content; List<String> replies; }

    static final class Page { String id, title, body; }

    static final class User {
        int uid, sex, coin, integral, shares, recharges;
        /**
         * device, email, password, openid, invitedBy and signDate stay null until they are set.
         */
        String device, email, password, openid, username, invite, invitedBy, signDate;
        /**
         * These strings default to "", so the address check in shop/details works before anything
         * is saved.
         */
        String img = "", name = "", tel = "", address = "", area = "";
        final List<Integer> shelf = new ArrayList<>();
        /**
         * paid holds the chapter ids bought; read holds the distinct chapter ids served.
         */
        final Set<Integer> paid = new HashSet<>(), read = new HashSet<>();
        /**
         * Task keys from taskKey() that have been claimed.
         */
        final Set<String> claimed = new HashSet<>();
        /**
         * autoPaid maps articleid to 0 or 1; grades maps articleid to the user's first grade,
         * 1..5.
         */
        final Map<Integer, Integer> autoPaid = new HashMap<>(), grades = new HashMap<>();
        /** articleid -> last chapterid served, in reading order (the last entry is the latest); paidBooks likewise for purchases. */
        final LinkedHashMap<Integer, Integer> history = new LinkedHashMap<>(), paidBooks = new LinkedHashMap<>();
        /**
         * Both lists are kept newest first.
         */
        final List<Map<String, Object>> records = new ArrayList<>(), orders = new ArrayList<>();
    }

    static final class Comment {
        /**
         * parent is 0 for a top-level comment, uid is 0 without an account, and like is the seed's
         * fixed count.
         */
        int id, articleid, parent, uid, grade, like;
        String username, content, time;
        /**
         * The uids that liked the comment. Being a set, a user counts once.
         */
        final Set<Integer> likers = new HashSet<>();
    }
}
