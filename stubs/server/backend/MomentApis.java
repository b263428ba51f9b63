/*
 * Stand-in for the part of the app's API server that serves the moments feed (its own server): the
 * members' moments, their comments and likes, follows, and the official hot, game and funny circles.
 * A member's moments identity is the userID that api/init hands out (MineApis); the session travels
 * in the hkSessionId header. Per-user state lives in User.data: "momentNickname", "momentHeadPic",
 * "momentSpeakCode" (the isDisabled answer, 2200 when free to speak, 9400-9404 when banned),
 * "momentFollows" (the userIDs followed),
 * "momentSessions" (every session init opened), "momentLat"/"momentLng" (the last position the member sent,
 * with init or nearbyBuddies), "momentHeadPics" (the pictures updateHeadPic received). Posts and comments are kept here, shared by all members.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static backend.HomeApis.map;

final class MomentApis {

    static final int PAGE = 10;

    /** A moment: a member's post (circleType 0) or an official one (1 game, 2 funny). */
    static final class Post {
        final int id;
        final String userID;
        final int circleType;
        final String title;
        final String content;
        final String locationName;
        final long time = System.currentTimeMillis();
        final List<Map<String, Object>> pics = new ArrayList<>();
        final List<Map<String, Object>> videos = new ArrayList<>();
        final Set<String> praises = Collections.synchronizedSet(new java.util.LinkedHashSet<>());
        final List<Comment> comments = new CopyOnWriteArrayList<>();
        int reads;

        Post(int id, String userID, int circleType, String title, String content, String locationName) {
            this.id = id;
            this.userID = userID;
            this.circleType = circleType;
            this.title = title;
            this.content = content;
            this.locationName = locationName;
        }
    }

    static final class Comment {
        final int id;
        final String userID;
        final String replyUserID;
        final String text;
        final long time = System.currentTimeMillis();

        Comment(int id, String userID, String replyUserID, String text) {
            this.id = id;
            this.userID = userID;
            this.replyUserID = replyUserID;
            this.text = text;
        }
    }

    private MomentApis() {
    }

    static void register(BackendStandIn backend) {
        nearby(backend);
        headPicture(backend);
        List<Post> posts = new CopyOnWriteArrayList<>();
        AtomicInteger ids = new AtomicInteger(100);
        String official = "1";
        // The official circles that the operator publishes: games and funny stories.
        posts.add(new Post(ids.incrementAndGet(), official, 1, "新游戏上线", "全新老虎机游戏今日上线，快来体验！", ""));
        posts.add(new Post(ids.incrementAndGet(), official, 2, "今日笑话", "有一天小明去买彩票……", ""));

        // init (MineApis) also tells the app what the member may do there.
        BackendStandIn.Api init = backend.apis.get("api/init");
        backend.apis.put("api/init", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> reply = (Map<String, Object>) init.call(call);
            BackendStandIn.User user = backend.users.get(call.str("sourceUserName"));
            // Every session opened stays good: two screens may enter at once.
            MineApis.list(user, "momentSessions").add(reply.get("hkSessionId"));
            boolean banned = !"2200".equals(speakCode(user));
            reply.put("disablePublish", "1");
            reply.put("isPublished", banned ? "0" : "1");
            reply.put("isLiked", banned ? "0" : "1");
            reply.put("isDiscussed", banned ? "0" : "1");
            reply.put("publishLimit", "0");
            reply.put("publishLimitValue", "0");
            return reply;
        });
        // updateNickname (MineApis) knows the latest session only: any session init opened is good,
        // and the reply tells the member it was saved.
        BackendStandIn.Api nickname = backend.apis.get("api/updateNickname");
        backend.apis.put("api/updateNickname", call -> {
            me(backend, call).data.put("momentSession", call.headers.getFirst("hkSessionId"));
            @SuppressWarnings("unchecked")
            Map<String, Object> reply = (Map<String, Object>) nickname.call(call);
            reply.put("respDesc", "昵称修改成功");
            return reply;
        });
        backend.apis.put("api/isDisabled", call -> map("respCode", speakCode(me(backend, call))));

        backend.apis.put("api/v2/getDiveCircles", call -> {
            BackendStandIn.User me = me(backend, call);
            List<Object> datas = new ArrayList<>();
            List<Post> mine = new ArrayList<>();
            for (Post post : posts) {
                if (post.circleType == 0) {
                    mine.add(0, post);
                }
            }
            for (Post post : page(mine, page(call, 1))) {
                datas.add(view(backend, post, me));
            }
            Map<String, Object> reply = user(backend, me);
            reply.put("respCode", "2200");
            reply.put("backPicPath", "");
            reply.put("personalDes", "");
            reply.put("datas", datas);
            return reply;
        });
        backend.apis.put("api/v2/diveCircleDetail", call -> {
            BackendStandIn.User me = me(backend, call);
            Post post = post(posts, id(call));
            post.reads++;
            Map<String, Object> reply = view(backend, post, me);
            reply.put("respCode", "2200");
            return reply;
        });
        backend.apis.put("api/getCmts", call -> {
            me(backend, call);
            Post post = post(posts, call.segments.get(0));
            List<Object> cmts = new ArrayList<>();
            for (Comment comment : page(post.comments, page(call, 1))) {
                cmts.add(comment(backend, comment));
            }
            return map("respCode", "2200", "cmtCount", post.comments.size(), "cmts", cmts);
        });
        backend.apis.put("api/v2/getCmts", backend.apis.get("api/getCmts"));
        // The official circles (outside "api/", answered bare): hot is every moment, the most liked and
        // discussed first; game and funny are the operator's posts of circleType 1 and 2.
        backend.apis.put("special/getHotCircles", call -> {
            BackendStandIn.User me = viewer(backend, call);
            List<Post> hot = new ArrayList<>(posts);
            Collections.reverse(hot);
            hot.sort((a, b) -> (b.praises.size() + b.comments.size()) - (a.praises.size() + a.comments.size()));
            List<Object> datas = new ArrayList<>();
            for (Post post : page(hot, page(call, 1))) {
                datas.add(view(backend, post, me));
            }
            return new BackendStandIn.RawReply(circles(backend, me, datas));
        });
        backend.apis.put("special/getSpecialCircles", call -> {
            BackendStandIn.User me = viewer(backend, call);
            String type = call.segments.size() > 2 ? call.segments.get(2) : "1";
            List<Post> special = new ArrayList<>();
            for (Post post : posts) {
                if (String.valueOf(post.circleType).equals(type)) {
                    special.add(0, post);
                }
            }
            List<Object> datas = new ArrayList<>();
            for (Post post : page(special, page(call, 1))) {
                datas.add(view(backend, post, me));
            }
            return new BackendStandIn.RawReply(circles(backend, me, datas));
        });
        backend.apis.put("special/specialCircleDetail", call -> {
            Post post = post(posts, id(call));
            post.reads++;
            return new BackendStandIn.RawReply(view(backend, post, viewer(backend, call)));
        });
        backend.apis.put("api/deleteDiveCircle", call -> {
            BackendStandIn.User me = me(backend, call);
            Post post = post(posts, id(call));
            if (!post.userID.equals(uid(me))) {
                throw new BackendStandIn.ApiError(2403, "只能删除自己的动态");
            }
            posts.remove(post);
            return map("respCode", "2200");
        });
        backend.apis.put("api/v2/diveCircleCmt", call -> {
            BackendStandIn.User me = me(backend, call);
            if (!"2200".equals(speakCode(me))) {
                throw new BackendStandIn.ApiError(Integer.parseInt(speakCode(me)), "您已被禁言");
            }
            Post post = post(posts, call.str("diveCircleID"));
            String text = call.str("comments").trim();
            if (text.isEmpty()) {
                throw new BackendStandIn.ApiError(2400, "评论内容不能为空");
            }
            String reply = call.str("replyUserID").isEmpty() ? call.str("replyCommentsID") : call.str("replyUserID");
            Comment comment = new Comment(ids.incrementAndGet(), uid(me), reply, text);
            post.comments.add(comment);
            // cmtUser is the new comment as the lists show it (the feed adds it to the row's comments).
            return map("respCode", "2200", "commentID", String.valueOf(comment.id),
                    "cmtUser", comment(backend, comment));
        });
        backend.apis.put("api/delDiveCircleCmt", call -> {
            BackendStandIn.User me = me(backend, call);
            String commentID = call.segments.isEmpty() ? call.str("commentID") : call.segments.get(0);
            String circle = call.segments.size() > 1 ? call.segments.get(1) : call.str("diveCircleID");
            Post post = post(posts, circle);
            for (Comment comment : post.comments) {
                if (String.valueOf(comment.id).equals(commentID)) {
                    if (!comment.userID.equals(uid(me)) && !post.userID.equals(uid(me))) {
                        throw new BackendStandIn.ApiError(2403, "不能删除别人的评论");
                    }
                    post.comments.remove(comment);
                    return map("respCode", "2200");
                }
            }
            throw new BackendStandIn.ApiError(2404, "评论不存在");
        });
        backend.apis.put("api/praiseDiveCircle", call -> {
            BackendStandIn.User me = me(backend, call);
            if (!"2200".equals(speakCode(me))) {
                throw new BackendStandIn.ApiError(Integer.parseInt(speakCode(me)), "您已被禁言");
            }
            post(posts, id(call)).praises.add(uid(me));
            return map("respCode", "2200");
        });
        backend.apis.put("api/unPraiseDiveCircle", call -> {
            BackendStandIn.User me = me(backend, call);
            post(posts, id(call)).praises.remove(uid(me));
            return map("respCode", "2200");
        });
        backend.apis.put("api/getDiveCirclePraiseUsers", call -> {
            me(backend, call);
            List<Object> users = new ArrayList<>();
            for (String praiser : new ArrayList<>(post(posts, id(call)).praises)) {
                users.add(author(backend, praiser));
            }
            return map("respCode", "2200", "users", users);
        });
        // A member's page: their profile and moments, newest first.
        backend.apis.put("api/v2/getPublishDiveCircle", call -> {
            BackendStandIn.User me = me(backend, call);
            String userID = call.segments.isEmpty() || call.segments.get(0).isEmpty() || call.segments.get(0).equals("null")
                    ? uid(me) : call.segments.get(0);
            BackendStandIn.User owner = byUid(backend, userID);
            if (owner == null) {
                throw new BackendStandIn.ApiError(2404, "用户不存在");
            }
            List<Post> theirs = new ArrayList<>();
            for (Post post : posts) {
                if (post.userID.equals(userID)) {
                    theirs.add(0, post);
                }
            }
            List<Object> datas = new ArrayList<>();
            for (Post post : page(theirs, page(call, 1))) {
                datas.add(view(backend, post, me));
            }
            Map<String, Object> reply = user(backend, owner);
            reply.put("respCode", "2200");
            reply.put("backPicPath", "");
            reply.put("personalDes", "");
            reply.put("levelDes", "");
            reply.put("buddies", follows(owner).size());
            reply.put("fans", fans(backend, userID).size());
            reply.put("publishCount", theirs.size());
            reply.put("datas", datas);
            return reply;
        });
        // The member's messages (MsgDetailActivity, getMsgs/{type}/{page}): who commented on (type 1)
        // or liked (type 3) their moments, newest first.
        backend.apis.put("api/getMsgs", call -> {
            BackendStandIn.User me = me(backend, call);
            List<Object> msgs = new ArrayList<>();
            for (Post post : posts) {
                List<String> who = new ArrayList<>();
                if ("3".equals(call.segments.get(0))) {
                    who.addAll(new ArrayList<>(post.praises));
                } else if ("1".equals(call.segments.get(0))) {
                    for (Comment comment : post.comments) {
                        who.add(comment.userID);
                    }
                }
                for (String userID : who) {
                    if (post.userID.equals(uid(me)) && !userID.equals(uid(me))) {
                        msgs.add(0, buddy(backend, me, byUid(backend, userID)));
                    }
                }
            }
            return map("respCode", "2200", "msgs", page(msgs, page(call, 1)));
        });
        backend.apis.put("api/isFollow", call ->
                map("respCode", follows(me(backend, call)).contains(call.segments.get(0)) ? "9300" : "2200"));
        backend.apis.put("api/follow", call -> {
            BackendStandIn.User me = me(backend, call);
            String userID = call.segments.isEmpty() ? call.str("userID") : call.segments.get(0);
            if (byUid(backend, userID) == null || userID.equals(uid(me))) {
                throw new BackendStandIn.ApiError(2404, "用户不存在");
            }
            if (!follows(me).contains(userID)) {
                follows(me).add(userID);
            }
            return map("respCode", "3000", "respDesc", "关注成功");
        });
        backend.apis.put("api/unfollow", call -> {
            String userID = call.segments.isEmpty() ? call.str("userID") : call.segments.get(0);
            follows(me(backend, call)).remove(userID);
            return map("respCode", "3002", "respDesc", "已取消关注");
        });
        // Lists of members (bare JSON arrays): whom a member follows, who follows them, whom to follow.
        backend.apis.put("api/getUserBuddies", call -> {
            BackendStandIn.User me = me(backend, call);
            List<Object> buddies = new ArrayList<>();
            for (Object userID : follows(byUid(backend, call.segments.get(0)))) {
                buddies.add(buddy(backend, me, byUid(backend, (String) userID)));
            }
            return buddies;
        });
        backend.apis.put("api/getUserFans", call -> {
            BackendStandIn.User me = me(backend, call);
            List<Object> fans = new ArrayList<>();
            for (BackendStandIn.User fan : fans(backend, call.segments.get(0))) {
                fans.add(buddy(backend, me, fan));
            }
            return fans;
        });
        backend.apis.put("api/getRecmdBuddies", call -> {
            BackendStandIn.User me = me(backend, call);
            List<Object> others = new ArrayList<>();
            for (BackendStandIn.User user : backend.users.values()) {
                if (user != me && user.data.containsKey("momentSession") && !follows(me).contains(uid(user))) {
                    others.add(buddy(backend, me, user));
                }
            }
            return page(others, page(call, 0));
        });
        backend.apis.put("api/searchBuddies", call -> {
            BackendStandIn.User me = me(backend, call);
            String keyword = call.segments.isEmpty() ? "" : call.segments.get(0).trim();
            if (keyword.isEmpty()) {
                throw new BackendStandIn.ApiError(2400, "请输入昵称");
            }
            List<Object> buddies = new ArrayList<>();
            for (BackendStandIn.User user : backend.users.values()) {
                Map<String, Object> buddy = user(backend, user);
                if (user != me && user.data.containsKey("momentSession") && String.valueOf(buddy.get("nickname")).contains(keyword)) {
                    buddy.put("followed", follows(me).contains(uid(user)) ? "1" : "0");
                    buddies.add(buddy);
                }
            }
            return map("respCode", "2200", "buddies", buddies);
        });
        // The invitation: the download page of the app the request names, with the member as referrer.
        backend.apis.put("api/appShare", call -> {
            BackendStandIn.User me = me(backend, call);
            String source = call.segments.isEmpty() ? "ul" : call.segments.get(0);
            return map("respCode", "2200", "address", backend.baseUrl() + "download/" + source + "?from=" + uid(me),
                    "icon", backend.baseUrl() + "img/" + source + "_icon.png");
        });
        backend.apis.put("api/getUserProf", call -> {
            me(backend, call);
            BackendStandIn.User user = byUid(backend, call.segments.get(0));
            if (user == null) {
                throw new BackendStandIn.ApiError(2404, "用户不存在");
            }
            Map<String, Object> reply = user(backend, user);
            reply.put("respCode", "2200");
            return reply;
        });
        // A member's post: photos as the multipart's files img0..n (kept, in name order), or a video uploaded before.
        BackendStandIn.Api publish = call -> {
            BackendStandIn.User me = me(backend, call);
            if (!"2200".equals(speakCode(me))) {
                throw new BackendStandIn.ApiError(Integer.parseInt(speakCode(me)), "您已被禁言");
            }
            Map<String, String> fields = new LinkedHashMap<>();
            List<String> files = form(call, fields);
            files.removeIf(name -> !name.matches("img\\d+"));
            files.sort(java.util.Comparator.comparingInt(name -> Integer.parseInt(name.substring(3))));
            Post post = new Post(ids.incrementAndGet(), uid(me), 0, "", fields.getOrDefault("content", "").trim(),
                    fields.getOrDefault("locationName", ""));
            for (String file : files) {
                String path = "img/moment_" + post.id + "_" + post.pics.size() + ".png";
                backend.files.put(path, BackendStandIn.multipartFile(call.headers, call.bytes, file).getValue());
                post.pics.add(map("path", backend.baseUrl() + path));
            }
            if (!fields.getOrDefault("videoPath", "").isEmpty()) {
                post.videos.add(map("path", fields.get("videoPath"), "videoPicPath", fields.getOrDefault("videoPicPath", "")));
            }
            if (post.content.isEmpty() && post.pics.isEmpty() && post.videos.isEmpty()) {
                throw new BackendStandIn.ApiError(2400, "内容不能为空");
            }
            posts.add(post);
            return map("respCode", "2200", "diveCircleID", String.valueOf(post.id));
        };
        backend.apis.put("api/publishDiveCircle", publish);
        backend.apis.put("api/publishDiveCircleV2", publish);
        registerVideo(backend, posts, ids);
    }

    /**
     * Videos: the upload token (getUploadTokenAndBucket), a stand-in of Qiniu's upload host and of
     * the bucket's domain under "qiniu/" (the app's setting youle.qiniuUrl points there), and the
     * operator's funny video. Qiniu's form upload: a multipart POST of token, key and file, answered
     * {hash, key}, or 401 {error} for a token this server did not hand out; the stored file is then
     * served at qiniu/{key}.
     */
    static void registerVideo(BackendStandIn backend, List<Post> posts, AtomicInteger ids) {
        Set<String> tokens = ConcurrentHashMap.newKeySet();
        Map<String, byte[]> stored = new ConcurrentHashMap<>();
        backend.apis.put("api/getUploadTokenAndBucket", call -> {
            me(backend, call);
            String bucket = "moments";
            String policy = "{\"scope\":\"" + bucket + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            String token = "standin:" + UUID.randomUUID() + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            tokens.add(token);
            return map("respCode", "2200", "bucket", bucket, "uploadToken", token);
        });
        backend.server.createContext("/qiniu/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            backend.requests.add(path);
            byte[] reply;
            int status = 200;
            if ("POST".equals(exchange.getRequestMethod())) {
                byte[] body = exchange.getRequestBody().readAllBytes();
                Map.Entry<String, byte[]> token = BackendStandIn.multipartFile(exchange.getRequestHeaders(), body, "token");
                Map.Entry<String, byte[]> keyField = BackendStandIn.multipartFile(exchange.getRequestHeaders(), body, "key");
                Map.Entry<String, byte[]> file = BackendStandIn.multipartFile(exchange.getRequestHeaders(), body, "file");
                // A form with no key field is stored here under the bare upload path with an empty
                // key. Qiniu's form upload instead uses the file's hash as the key when none is
                // given.
                String key = keyField == null ? "" : new String(keyField.getValue(), StandardCharsets.UTF_8);
                // Only membership in the set of tokens this server handed out is checked. Qiniu's
                // upload host also verifies the token's signature and rejects it once the policy's
                // deadline has passed, and this stub never reads that deadline.
                if (token == null || !tokens.contains(new String(token.getValue(), StandardCharsets.UTF_8)) || file == null) {
                    status = 401;
                    reply = "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8);
                } else {
                    stored.put(path + key, file.getValue());
                    // The hash is the hex form of Java's Arrays.hashCode over the stored bytes.
                    // Qiniu's hash is its own etag of the file content, so the two values do not
                    // match for the same file.
                    reply = backend.gson.toJson(map("hash", Integer.toHexString(Arrays.hashCode(stored.get(path + key))),
                            "key", key)).getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
            } else {
                reply = stored.get(path);
                if (reply == null) {
                    status = 404;
                    reply = new byte[0];
                }
                exchange.getResponseHeaders().set("Content-Type", path.endsWith(".mp4") ? "video/mp4" : "image/jpeg");
            }
            exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        // The operator's funny video, older than the other official posts.
        stored.put("qiniu/app/video/ul/funny.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        Post funny = new Post(ids.incrementAndGet(), "1", 2, "搞笑视频", "猫咪弹钢琴", "");
        funny.videos.add(map("path", backend.baseUrl() + "qiniu/app/video/ul/funny.mp4",
                "videoPicPath", backend.baseUrl() + "img/funny_video.png"));
        posts.add(0, funny);
    }

    /**
     * The members near a position. A member's position is the last one sent with init's lat/lng or
     * with nearbyBuddies; 0,0 is the app's "no fix" and keeps none. The members with a position come
     * nearest first, with the distance from the asker's position, or without one when the asker has none.
     */
    static void nearby(BackendStandIn backend) {
        BackendStandIn.Api init = backend.apis.get("api/init");
        backend.apis.put("api/init", call -> {
            Object reply = init.call(call);
            place(backend.users.get(call.str("sourceUserName")), call.str("lat"), call.str("lng"));
            return reply;
        });
        backend.apis.put("api/nearbyBuddies", call -> {
            BackendStandIn.User me = me(backend, call);
            place(me, call.segments.get(1), call.segments.get(0));
            double lng = Double.parseDouble(call.segments.get(0));
            double lat = Double.parseDouble(call.segments.get(1));
            List<BackendStandIn.User> placed = new ArrayList<>();
            for (BackendStandIn.User user : backend.users.values()) {
                if (user != me && user.data.containsKey("momentLat")) {
                    placed.add(user);
                }
            }
            placed.sort(java.util.Comparator.comparingDouble(user -> meters(lng, lat, user)));
            List<Object> near = new ArrayList<>();
            for (BackendStandIn.User user : placed) {
                Map<String, Object> buddy = user(backend, user);
                buddy.put("personalDes", "");
                buddy.put("gender", 1);
                buddy.put("lng", user.data.get("momentLng"));
                buddy.put("lat", user.data.get("momentLat"));
                buddy.put("distance", lat == 0 && lng == 0 ? "" : String.format(java.util.Locale.ROOT, "%.1fkm", meters(lng, lat, user) / 1000));
                near.add(buddy);
            }
            return page(near, page(call, 2));
        });
    }

    /** Keeps the member's position, unless it is the app's 0,0 (no fix). */
    static void place(BackendStandIn.User user, String lat, String lng) {
        if (user != null && !lat.isEmpty() && !lng.isEmpty() && (Double.parseDouble(lat) != 0 || Double.parseDouble(lng) != 0)) {
            user.data.put("momentLat", Double.parseDouble(lat));
            user.data.put("momentLng", Double.parseDouble(lng));
        }
    }

    /** Great-circle distance in metres from a position to the member's. */
    static double meters(double lng1, double lat1, BackendStandIn.User user) {
        double lng2 = (Double) user.data.get("momentLng");
        double lat2 = (Double) user.data.get("momentLat");
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6378137.0 * Math.asin(Math.sqrt(a));
    }

    /** updateHeadPic: the multipart's picture "img" becomes the member's head picture, kept at a new address. */
    static void headPicture(BackendStandIn backend) {
        backend.apis.put("api/updateHeadPic", call -> {
            BackendStandIn.User me = me(backend, call);
            if (!java.util.regex.Pattern.compile("name=\"img\"; filename=").matcher(call.body).find()) {
                throw new BackendStandIn.ApiError(2400, "请选择头像");
            }
            List<Object> pics = MineApis.list(me, "momentHeadPics");
            String path = "img/head_" + uid(me) + "_" + (pics.size() + 1) + ".png";
            backend.files.put(path, BackendStandIn.multipartFile(call.headers, call.bytes, "img").getValue());
            pics.add(backend.baseUrl() + path);
            me.data.put("momentHeadPic", pics.get(pics.size() - 1));
            return map("respCode", "2200", "headPicPath", pics.get(pics.size() - 1));
        });
    }

    /**
     * The text fields of a multipart (or JSON) body into fields; returns the names of the files it carries.
     */
    static List<String> form(BackendStandIn.Call call, Map<String, String> fields) {
        String type = call.headers.getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            for (String key : call.data.keySet()) {
                fields.put(key, call.str(key));
            }
            return new ArrayList<>();
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        List<String> files = new ArrayList<>();
        for (String part : call.body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (head.contains("filename=")) {
                files.add(name.group(1));
            } else {
                String value = part.substring(end + 4);
                fields.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        return files;
    }

    /** The member whose moments session the request carries. */
    static BackendStandIn.User me(BackendStandIn backend, BackendStandIn.Call call) throws BackendStandIn.ApiError {
        String session = call.headers.getFirst("hkSessionId");
        for (BackendStandIn.User user : backend.users.values()) {
            if (session != null && MineApis.list(user, "momentSessions").contains(session)) {
                return user;
            }
        }
        throw new BackendStandIn.ApiError(2401, "请重新进入");
    }

    /** The userIDs the member follows. */
    static List<Object> follows(BackendStandIn.User user) {
        return user == null ? new ArrayList<>() : MineApis.list(user, "momentFollows");
    }

    static List<BackendStandIn.User> fans(BackendStandIn backend, String userID) {
        List<BackendStandIn.User> fans = new ArrayList<>();
        for (BackendStandIn.User user : backend.users.values()) {
            if (follows(user).contains(userID)) {
                fans.add(user);
            }
        }
        return fans;
    }

    /** A member as the follow lists show them to me. */
    static Map<String, Object> buddy(BackendStandIn backend, BackendStandIn.User me, BackendStandIn.User user) {
        Map<String, Object> buddy = user(backend, user);
        buddy.put("gender", "1");
        buddy.put("isFollow", follows(me).contains(uid(user)) ? "1" : "0");
        buddy.put("userLevel", "1");
        return buddy;
    }

    /** The member viewing, or null for a visitor without a moments session yet (userID "0"). */
    static BackendStandIn.User viewer(BackendStandIn backend, BackendStandIn.Call call) {
        try {
            return me(backend, call);
        } catch (BackendStandIn.ApiError e) {
            return null;
        }
    }

    static Map<String, Object> circles(BackendStandIn backend, BackendStandIn.User me, List<Object> datas) {
        Map<String, Object> reply = me == null ? map("userID", "0", "headPicPath", "") : user(backend, me);
        reply.put("datas", datas);
        return reply;
    }

    static String uid(BackendStandIn.User user) {
        return String.valueOf(Math.abs(user.loginname.hashCode()));
    }

    static BackendStandIn.User byUid(BackendStandIn backend, String userID) {
        for (BackendStandIn.User user : backend.users.values()) {
            if (uid(user).equals(userID)) {
                return user;
            }
        }
        return null;
    }

    static String speakCode(BackendStandIn.User user) {
        return user == null ? "2200" : String.valueOf(user.data.getOrDefault("momentSpeakCode", "2200"));
    }

    static Map<String, Object> user(BackendStandIn backend, BackendStandIn.User user) {
        return map("userID", uid(user), "nickname", String.valueOf(user.data.getOrDefault("momentNickname", user.aliasName)),
                "headPicPath", String.valueOf(user.data.getOrDefault("momentHeadPic", backend.baseUrl() + "img/head_" + uid(user) + ".png")));
    }

    /** userID, nickname, headPicPath of a member, or of the operator for official posts. */
    static Map<String, Object> author(BackendStandIn backend, String userID) {
        BackendStandIn.User user = byUid(backend, userID);
        return user != null ? user(backend, user)
                : map("userID", userID, "nickname", "官方", "headPicPath", backend.baseUrl() + "img/official.png");
    }

    static Map<String, Object> comment(BackendStandIn backend, Comment comment) {
        Map<String, Object> reply = comment.replyUserID.isEmpty() ? map("userID", "", "nickname", "")
                : author(backend, comment.replyUserID);
        return map("commentID", String.valueOf(comment.id), "userID", comment.userID, "comments", comment.text,
                "replyUserID", comment.replyUserID, "dateDes", ago(comment.time), "cmtUser", author(backend, comment.userID),
                "replyUser", reply);
    }

    /** A post as the member sees it. */
    static Map<String, Object> view(BackendStandIn backend, Post post, BackendStandIn.User me) {
        List<Object> praiseUsers = new ArrayList<>();
        for (String praiser : new ArrayList<>(post.praises)) {
            praiseUsers.add(author(backend, praiser));
        }
        List<Object> cmtUsers = new ArrayList<>();
        for (Comment comment : post.comments) {
            cmtUsers.add(comment(backend, comment));
        }
        Map<String, Object> view = new LinkedHashMap<>(map("id", String.valueOf(post.id), "circleType", post.circleType,
                "userID", post.userID, "official", post.circleType == 0 ? 0 : 1, "title", post.title,
                "content", post.content, "sort", 0, "recommend", 0, "readCount", post.reads,
                "cmtCount", post.comments.size(), "praiseCount", post.praises.size()));
        boolean praised = me != null && post.praises.contains(uid(me));
        view.put("isPraised", praised ? 1 : 0);
        view.put("isParised", praised ? 1 : 0);
        view.put("publishTimeDes", ago(post.time));
        view.put("locationName", post.locationName);
        view.put("publishUser", author(backend, post.userID));
        view.put("fulltext", map("fulltextContent", "<p>" + post.content + "</p>"));
        view.put("pics", post.pics);
        view.put("videos", post.videos);
        view.put("praiseUsers", praiseUsers);
        view.put("cmtUsers", cmtUsers);
        return view;
    }

    static String ago(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        return minutes < 1 ? "刚刚" : minutes + "分钟前";
    }

    static Post post(List<Post> posts, String id) throws BackendStandIn.ApiError {
        for (Post post : posts) {
            if (String.valueOf(post.id).equals(id)) {
                return post;
            }
        }
        throw new BackendStandIn.ApiError(2404, "动态不存在");
    }

    /** The post id: the first path segment, or diveCircleID in the body. */
    static String id(BackendStandIn.Call call) {
        return call.segments.isEmpty() ? call.str("diveCircleID") : call.segments.get(0);
    }

    /** The page number: the path segment at that index, 1 when absent. */
    static int page(BackendStandIn.Call call, int index) {
        return call.segments.size() > index ? Integer.parseInt(call.segments.get(index)) : 1;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

}
