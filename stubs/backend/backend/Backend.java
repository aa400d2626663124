// Replacement for the coaching backend that the app calls (network/Network.java,
// network/api/*.java), which can't be had here. A small in-memory HTTP server: it loads its members,
// blogs, logs, check-ins, photos, messages and notifications from stubs/backend/seed.json, answers
// every endpoint of the app from that state and each request, and keeps every change in memory.
// Start it alone with: mvn -B test-compile exec:java -Dexec.mainClass=backend.Backend
//   -Dexec.classpathScope=test -Dexec.args=8080   (see README.md)
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {
    static final String SEED = "stubs/backend/seed.json";
    static final int PAGE_SIZE = 5;
    static final int MESSAGE_PAGE_SIZE = 10;
    static final int WEIGHT_PAGE_SIZE = 4;
    static final String[] SLOTS = {"Front", "Side", "Back", "Option 1", "Option 2", "Option 3", "Option 4", "Option 5"};
    static final String[] DAILY_FIELDS = {"weight", "water", "protein", "carbs", "fat", "fibre", "sugar", "bedtime", "waketime", "bedtime_text", "training_text", "notes"};
    static final Pattern TODAY = Pattern.compile("\\{today([+-]\\d+)?\\}");

    private final HttpServer server;
    private final String base;
    private JsonObject state;
    private final Map<String, byte[]> files = new HashMap<>();
    private volatile int delayMillis;

    /** Raised by a handler to answer with an error status and {"error":[message]}. */
    static class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: method, path parts, query, form or multipart fields, files and the member. */
    class Call {
        final HttpExchange exchange;
        final String method;
        final String[] path;
        final Map<String, String> query;
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> uploads = new HashMap<>();
        JsonObject json;
        final Map<String, String> headers = new HashMap<>();

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().replaceAll("^/+", "").split("/");
            query = parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                fields.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (type.startsWith("application/json")) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }

        String field(String name) {
            return fields.containsKey(name) ? fields.get(name) : query.get(name);
        }

        /** The member named by the session headers. */
        JsonObject member() {
            String id = exchange.getRequestHeaders().getFirst("X-USER-ID");
            String token = exchange.getRequestHeaders().getFirst("X-USER-ACCESS-TOKEN");
            for (JsonElement m : state.getAsJsonArray("members")) {
                JsonObject user = m.getAsJsonObject().getAsJsonObject("user");
                if (user.get("id").getAsString().equals(id) && m.getAsJsonObject().getAsJsonArray("tokens").contains(JsonParser.parseString("\"" + token + "\""))) {
                    return m.getAsJsonObject();
                }
            }
            throw new Failure(401, "Please sign in again");
        }

        /** The member, who must hold an active membership for this request. */
        JsonObject activeMember() {
            JsonObject member = member();
            JsonObject user = member.getAsJsonObject("user");
            if ("cancel".equals(text(user, "current_step"))) throw new Failure(423, "Your membership has been cancelled");
            if (user.get("is_archived").getAsBoolean()) throw new Failure(410, "Your account has been suspended");
            if (user.get("is_subscription_expired").getAsBoolean()) throw new Failure(401, "Your subscription has expired");
            return member;
        }

        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4, part.length() - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    uploads.put(name.group(1), bytes);
                } else {
                    fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
    }

    public Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        reset();
        server.createContext("/", exchange -> {
            try {
                Call call = new Call(exchange);
                Object reply;
                synchronized (this) {
                    reply = route(call);
                }
                byte[] bytes = reply instanceof byte[] ? (byte[]) reply : new Gson().toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
                sleep(delayMillis);
                call.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
                exchange.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "text/html" : "application/json");
                send(exchange, 200, bytes);
            } catch (Failure f) {
                JsonObject error = new JsonObject();
                JsonArray list = new JsonArray();
                list.add(f.getMessage());
                error.add("error", list);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                send(exchange, f.status, error.toString().getBytes(StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                send(exchange, 500, ("{\"error\":[\"" + e + "\"]}").getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend listening on " + backend.baseUrl());
    }

    public String baseUrl() {
        return base;
    }

    /** Holds every reply this long after the request is done, as a slow network would. */
    public void delay(int millis) {
        delayMillis = millis;
    }

    private static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Loads the seed again, dropping every change; {today-N} becomes a date N days ago. */
    public synchronized void reset() throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed", SEED))), StandardCharsets.UTF_8);
        Matcher m = TODAY.matcher(seed);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))).toString());
        }
        m.appendTail(out);
        state = JsonParser.parseString(out.toString().replace("{base}", base)).getAsJsonObject();
        files.clear();
        delayMillis = 0;
    }

    /** The coach of the member with this email writes to them, as the coach's side of the chat does. */
    public synchronized void coachSays(String email, String content) {
        addMessage(memberByEmail(email), "CoachMessage", content, "");
    }

    /** The stored state of the member with this email, to read what requests left or to change it. */
    public synchronized JsonObject member(String email) {
        return memberByEmail(email);
    }

    private JsonObject memberByEmail(String email) {
        for (JsonElement m : state.getAsJsonArray("members")) {
            if (text(m.getAsJsonObject().getAsJsonObject("user"), "email").equalsIgnoreCase(email)) return m.getAsJsonObject();
        }
        throw new Failure(422, "Invalid email");
    }

    private Object route(Call c) {
        String p = String.join("/", c.path);
        String m = c.method;
        if (p.startsWith("files/")) return file(p.substring(6));
        if (p.startsWith("pages/")) return page(c.path[1], c.path[2]);
        switch (m + " " + p) {
            case "POST api/v1/users/sign-in": return signIn(c.field("email"), c.field("password"));
            case "GET api/v1/users": return user(c.member());
            case "POST api/v1/users/update": return updateUser(c, c.member());
            case "GET api/v1/users/forget-password": return forgetPassword(c.field("email"));
            case "POST api/v1/user-devices": return device(c, c.member(), true);
            case "DELETE api/v1/user-devices": return device(c, c.member(), false);
            case "GET api/v2/user-request": return userRequests(c.member());
            case "PUT api/v2/user-request": return createUserRequest(c, c.member());
            case "GET api/v1/blogs": return blogs(c.member(), null, null, 0);
            case "GET api/v1/blogs/search": return blogs(c.member(), "keyword", c.field("keyword"), page(c));
            case "GET api/v1/blogs/search_by_category": return blogs(c.member(), "category", c.field("category"), page(c));
            case "GET api/v1/bookmark_blogs": return blogs(c.member(), "bookmarks", null, page(c));
            case "GET api/v1/bookmark_blogs/search": return blogs(c.member(), "bookmarks", c.field("keyword"), page(c));
            case "GET api/v1/blog_categories": return categories();
            case "GET api/v1/weekly_checkins": return checkins(c.activeMember());
            case "GET api/v1/checkin_feedbacks": return feedbacks(c.activeMember());
            case "GET api/v1/daily": return daily(c.activeMember(), date(c.field("date")));
            case "PUT api/v1/daily": return updateDaily(c, c.activeMember());
            case "GET api/v1/targets": return c.activeMember().get("targets");
            case "GET api/v1/notifications": return notifications(c.activeMember());
            case "GET api/v1/coach_messages": return messages(c.activeMember(), Integer.parseInt(c.field("id")), page(c));
            case "GET api/v1/coach_messages/get_new_message": return newMessages(c.activeMember(), Integer.parseInt(c.field("id")));
            case "POST api/v1/coach_messages": return reply(c, c.activeMember());
            case "POST api/v1/coach_messages/read": return readMessages(c.activeMember());
            case "GET api/v1/unread_count": return unreadCount(c.activeMember());
            case "GET api/v1/progress/images": return libraries(c.activeMember(), page(c));
            case "GET api/v1/progress/images/week": return weekImages(c);
            case "POST api/v1/progress/images": return upload(c, c.activeMember());
            case "DELETE api/v1/progress/images": return deleteImage(c, c.activeMember());
            case "GET api/v1/weeks_weight": return weekWeights(c, c.member());
            default:
        }
        if (m.equals("GET") && p.startsWith("api/v1/weekly/")) {
            JsonObject member = c.activeMember();
            return weekly(member, week(member, c.path[3]));
        }
        if (m.equals("PUT") && p.startsWith("api/v2/weekly/")) return updateWeekly(c, c.activeMember());
        if (m.equals("POST") && p.startsWith("api/v1/bookmark_blogs/")) return bookmark(c.member(), c.path[3], true);
        if (m.equals("DELETE") && p.startsWith("api/v1/bookmark_blogs/")) return bookmark(c.member(), c.path[3], false);
        if (m.equals("PUT") && p.startsWith("api/v1/notifications/")) return readNotification(c.activeMember(), c.path[3]);
        if (m.equals("GET") && p.startsWith("api/v2/analytics/")) return analytics(c, c.path[3]);
        throw new Failure(404, "No such endpoint: " + m + " " + p);
    }

    // ---- account ----

    private JsonObject signIn(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new Failure(422, "Email or password can not be blank");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Failure(422, "Invalid email");
        JsonObject member = memberByEmail(email);
        if (!member.get("password").getAsString().equals(password)) throw new Failure(422, "Invalid password");
        String token = UUID.randomUUID().toString();
        member.getAsJsonArray("tokens").add(token);
        member.getAsJsonObject("user").addProperty("access_token", token);
        return user(member);
    }

    private JsonObject user(JsonObject member) {
        JsonObject user = member.getAsJsonObject("user").deepCopy();
        String coach = text(user, "coach");
        user.add("coach", coach == null ? JsonNull.INSTANCE : state.getAsJsonObject("coaches").get(coach));
        return user;
    }

    private JsonObject updateUser(Call c, JsonObject member) {
        JsonObject user = member.getAsJsonObject("user");
        String current = c.field("user[current_password]");
        if (current != null) {
            if (!current.equals(member.get("password").getAsString())) throw new Failure(422, "Current password is incorrect");
            String password = c.field("user[password]");
            if (password == null || password.length() < 6) throw new Failure(422, "Password is too short (minimum is 6 characters)");
            member.addProperty("password", password);
        }
        String unit = c.field("user[metric_unit]");
        if (unit != null) {
            if (!unit.equals("metric") && !unit.equals("imperial")) throw new Failure(422, "Unit must be metric or imperial");
            user.addProperty("metric_unit", unit);
        }
        for (String key : new String[]{"first_name", "last_name", "gender", "dob", "email"}) {
            String value = c.field("user[" + key + "]");
            if (value == null) continue;
            if (value.trim().isEmpty()) throw new Failure(422, key.replace('_', ' ') + " can not be blank");
            if (key.equals("dob")) date(value);
            if (key.equals("email") && !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Failure(422, "Invalid email");
            user.addProperty(key, value.trim());
        }
        byte[] image = c.uploads.get("user[body_image]");
        if (image != null) user.addProperty("body_image", store(image));
        return user(member);
    }

    private JsonObject forgetPassword(String email) {
        JsonObject member = memberByEmail(email == null ? "" : email);
        member.addProperty("reset_requested", true);
        return new JsonObject();
    }

    private JsonObject device(Call c, JsonObject member, boolean register) {
        String token = c.field("user_device[device_token]");
        if (token == null || token.isEmpty()) throw new Failure(422, "Device token can not be blank");
        JsonArray devices = member.getAsJsonArray("devices");
        devices.remove(JsonParser.parseString("\"" + token + "\""));
        if (register) {
            devices.add(token);
        } else {
            member.getAsJsonArray("tokens").remove(JsonParser.parseString("\"" + c.exchange.getRequestHeaders().getFirst("X-USER-ACCESS-TOKEN") + "\""));
        }
        return new JsonObject();
    }

    // ---- membership requests ----

    private JsonObject userRequests(JsonObject member) {
        JsonObject reply = new JsonObject();
        JsonArray cards = new JsonArray();
        String[][] kinds = {{"Change Membership", "change_membership"}, {"Cancel Membership", "cancel"}, {"Pause Membership", "pause"}, {"Change Coach", "change_coach"}};
        boolean cancelling = false;
        for (String[] kind : kinds) {
            JsonObject card = new JsonObject();
            card.addProperty("title", kind[0]);
            boolean pending = pendingRequest(member, kind[1]);
            cancelling |= pending && kind[1].equals("cancel");
            card.addProperty("deactive", pending);
            card.addProperty("deactive_message", pending ? "Your request is being processed" : null);
            if (kind[1].equals("change_membership")) {
                card.add("checkin_frequency_list", state.get("checkin_frequencies"));
                card.add("next_checkin_date", member.get("next_checkin_date"));
                card.add("next_payment_date", member.get("next_payment_date"));
            }
            cards.add(card);
        }
        reply.add("requests", cards);
        reply.addProperty("disable", cancelling);
        reply.addProperty("disable_message", cancelling ? "Your membership is being cancelled" : null);
        return reply;
    }

    private boolean pendingRequest(JsonObject member, String kind) {
        for (JsonElement r : member.getAsJsonArray("requests")) {
            if (text(r.getAsJsonObject(), "request").equals(kind)) return true;
        }
        return false;
    }

    private JsonObject createUserRequest(Call c, JsonObject member) {
        String kind = c.field("user_request[request]");
        JsonObject request = new JsonObject();
        request.addProperty("request", kind);
        if ("change_membership".equals(kind)) {
            String membership = c.field("user_request[membership]");
            if (membership == null || !state.getAsJsonArray("checkin_frequencies").contains(JsonParser.parseString("\"" + membership + "\""))) {
                throw new Failure(422, "Choose a check-in frequency");
            }
            request.addProperty("membership", membership);
        } else if ("cancel".equals(kind) || "change_coach".equals(kind)) {
            String feedback = c.field("user_request[feedback]");
            if (feedback == null || feedback.trim().isEmpty()) throw new Failure(422, "Please tell us why");
            request.addProperty("feedback", feedback);
        } else if ("pause".equals(kind)) {
            LocalDate start = date(c.field("user_request[start_at]"));
            LocalDate reactivate = date(c.field("user_request[reactivate_at]"));
            if (start.isBefore(LocalDate.now()) || reactivate.isBefore(start)) throw new Failure(422, "The pause must start today or later and end after it starts");
            request.addProperty("start_at", start.toString());
            request.addProperty("reactivate_at", reactivate.toString());
        } else {
            throw new Failure(422, "Unknown request");
        }
        if (pendingRequest(member, kind)) throw new Failure(422, "This request is already being processed");
        member.getAsJsonArray("requests").add(request);
        return new JsonObject();
    }

    // ---- blogs ----

    private JsonArray blogs(JsonObject member, String filter, String value, int page) {
        JsonArray bookmarks = member.getAsJsonArray("bookmarks");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement b : state.getAsJsonArray("blogs")) {
            JsonObject blog = b.getAsJsonObject().deepCopy();
            boolean marked = bookmarks.contains(blog.get("id"));
            blog.addProperty("marked", marked);
            String needle = value == null ? null : value.trim().toLowerCase(Locale.ENGLISH);
            boolean keep = filter == null
                    || filter.equals("category") && blog.getAsJsonArray("categories").contains(JsonParser.parseString("\"" + value.trim() + "\""))
                    || filter.equals("keyword") && (text(blog, "name") + " " + text(blog, "text_body")).toLowerCase(Locale.ENGLISH).contains(needle)
                    || filter.equals("bookmarks") && marked && (needle == null || (text(blog, "name") + " " + text(blog, "text_body") + " " + blog.get("categories")).toLowerCase(Locale.ENGLISH).contains(needle));
            if (keep) found.add(blog);
        }
        return pageOf(found, page, PAGE_SIZE);
    }

    private JsonObject categories() {
        JsonObject reply = new JsonObject();
        reply.add("categories", state.get("categories"));
        return reply;
    }

    private JsonObject bookmark(JsonObject member, String blogId, boolean add) {
        boolean exists = false;
        for (JsonElement b : state.getAsJsonArray("blogs")) exists |= text(b.getAsJsonObject(), "id").equals(blogId);
        if (!exists) throw new Failure(404, "No such blog");
        JsonArray bookmarks = member.getAsJsonArray("bookmarks");
        bookmarks.remove(JsonParser.parseString("\"" + blogId + "\""));
        if (add) bookmarks.add(blogId);
        return new JsonObject();
    }

    /** A blog or a week's feedback as a plain web page, the pages the app's web views load. */
    private byte[] page(String kind, String id) {
        for (JsonElement b : state.getAsJsonArray("blogs")) {
            JsonObject blog = b.getAsJsonObject();
            if (kind.equals("blogs") && text(blog, "id").equals(id)) {
                return ("<html><body><h1>" + text(blog, "name") + "</h1><p>" + text(blog, "text_body") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            }
        }
        for (JsonElement m : state.getAsJsonArray("members")) {
            for (JsonElement w : m.getAsJsonObject().getAsJsonArray("weeks")) {
                JsonElement feedback = w.getAsJsonObject().get("feedback");
                if (kind.equals("feedback") && feedback.isJsonObject() && text(feedback.getAsJsonObject(), "id").equals(id)) {
                    return ("<html><body><p>" + text(feedback.getAsJsonObject(), "text") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        throw new Failure(404, "No such page");
    }

    // ---- daily log ----

    private JsonObject daily(JsonObject member, LocalDate date) {
        if (date.isAfter(LocalDate.now()) || date.isBefore(LocalDate.parse(text(member.getAsJsonObject("user"), "start_at")))) {
            throw new Failure(400, "You can only log days from your start date to today");
        }
        JsonObject logs = member.getAsJsonObject("daily");
        if (!logs.has(date.toString())) {
            JsonObject log = new JsonObject();
            for (String f : DAILY_FIELDS) log.add(f, JsonNull.INSTANCE);
            logs.add(date.toString(), log);
        }
        return logs.getAsJsonObject(date.toString());
    }

    private JsonObject updateDaily(Call c, JsonObject member) {
        JsonObject log = daily(member, date(c.field("date")));
        for (String f : DAILY_FIELDS) {
            String value = c.field("daily_log[" + f + "]");
            if (value == null) continue;
            if (f.equals("bedtime") || f.equals("waketime")) {
                value = time(value);
            } else if (!f.endsWith("text") && !f.equals("notes")) {
                value = number(value);
            }
            log.addProperty(f, value);
        }
        return log;
    }

    /** "H:m" (24 h) as the app sends it, back as "h:mmAM" as the app reads it. */
    private static String time(String value) {
        try {
            LocalTime time = LocalTime.parse(value, DateTimeFormatter.ofPattern("H:m"));
            return time.format(DateTimeFormatter.ofPattern("h:mma", Locale.ENGLISH));
        } catch (DateTimeParseException e) {
            throw new Failure(422, "Invalid time: " + value);
        }
    }

    private static String number(String value) {
        try {
            double d = Double.parseDouble(value.trim());
            if (d < 0) throw new Failure(422, "A value can't be negative");
            return String.valueOf(d);
        } catch (NumberFormatException e) {
            throw new Failure(422, "Not a number: " + value);
        }
    }

    // ---- weekly check-ins ----

    private JsonArray checkins(JsonObject member) {
        JsonArray list = new JsonArray();
        for (JsonElement w : member.getAsJsonArray("weeks")) {
            JsonObject week = w.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("week", week.get("week"));
            row.addProperty("checkin", !LocalDate.parse(text(week, "checkin_date")).isAfter(LocalDate.now()));
            row.add("checkin_date", week.get("checkin_date"));
            list.add(row);
        }
        return list;
    }

    private JsonArray feedbacks(JsonObject member) {
        JsonArray list = new JsonArray();
        for (JsonElement w : member.getAsJsonArray("weeks")) {
            JsonElement feedback = w.getAsJsonObject().get("feedback");
            if (feedback.isJsonObject()) list.add(feedbackOf(feedback.getAsJsonObject()));
        }
        return list;
    }

    private JsonObject feedbackOf(JsonObject feedback) {
        JsonObject reply = new JsonObject();
        reply.addProperty("feedback_url", base + "pages/feedback/" + text(feedback, "id"));
        reply.add("coach_name", feedback.get("coach_name"));
        reply.add("created", feedback.get("created"));
        reply.add("img", feedback.get("img"));
        return reply;
    }

    private JsonObject week(JsonObject member, String number) {
        for (JsonElement w : member.getAsJsonArray("weeks")) {
            JsonObject week = w.getAsJsonObject();
            if (text(week, "week").equals(number) || text(week, "week_id").equals(number)) {
                if (LocalDate.parse(text(week, "checkin_date")).isAfter(LocalDate.now())) throw new Failure(400, "This check-in is not open yet");
                return week;
            }
        }
        throw new Failure(404, "No such week");
    }

    private JsonObject weekly(JsonObject member, JsonObject week) {
        JsonObject reply = new JsonObject();
        for (String key : new String[]{"week", "week_id", "chest", "hips", "waist", "thigh", "bicep",
                "energy_rate", "energy_text", "stress_rate", "stress_text", "mood_rate", "mood_text",
                "effort_rate", "effort_text", "hunger_rate", "hunger_text", "submitted"}) {
            reply.add(key, week.get(key));
        }
        reply.addProperty("id", text(week, "week_id"));
        reply.addProperty("user_week_id", text(week, "week_id"));
        reply.addProperty("image_library_id", text(week, "library_id"));
        reply.add("metric_unit", member.getAsJsonObject("user").get("metric_unit"));
        JsonElement feedback = week.get("feedback");
        reply.add("feedback", feedback.isJsonObject() ? feedbackOf(feedback.getAsJsonObject()) : JsonNull.INSTANCE);
        return reply;
    }

    private JsonObject updateWeekly(Call c, JsonObject member) {
        JsonObject week = week(member, c.path[3]);
        if (week.get("feedback").isJsonObject()) throw new Failure(422, "Your coach has already reviewed this week");
        for (Map.Entry<String, String> field : c.fields.entrySet()) {
            Matcher m = Pattern.compile("weekly_checkin\\[(\\w+)]").matcher(field.getKey());
            if (!m.matches() || !week.has(m.group(1))) throw new Failure(422, "Unknown field: " + field.getKey());
            String key = m.group(1);
            String value = field.getValue();
            if (key.endsWith("_rate")) {
                if (!value.matches("[1-5]")) throw new Failure(422, "A rating goes from 1 to 5");
            } else if (key.equals("submitted")) {
                week.addProperty(key, Boolean.parseBoolean(value));
                continue;
            } else if (!key.endsWith("_text")) {
                value = number(value);
            }
            week.addProperty(key, value);
        }
        return weekly(member, week);
    }

    // ---- progress ----

    private JsonObject library(JsonObject member, String key, String value) {
        for (JsonElement l : member.getAsJsonArray("libraries")) {
            if (text(l.getAsJsonObject(), key).equals(value)) return l.getAsJsonObject();
        }
        throw new Failure(404, "No such image library");
    }

    private JsonObject libraries(JsonObject member, int page) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement l : member.getAsJsonArray("libraries")) {
            JsonObject library = l.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("id", library.get("id"));
            row.add("week_id", library.get("week_id"));
            row.add("week_name", library.get("week_name"));
            String cover = "http:";
            for (String slot : SLOTS) {
                if (library.getAsJsonObject("photos").has(slot) && cover.equals("http:")) cover = text(library.getAsJsonObject("photos"), slot);
            }
            row.addProperty("url", cover);
            list.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("image_libraries", pageOf(list, page, PAGE_SIZE));
        return reply;
    }

    /** The eight slots of one week, in the order the app expects; by week number or by week_id. */
    private JsonObject weekImages(Call c) {
        JsonObject member;
        JsonObject library;
        if (c.field("week_id") != null) {
            member = c.member();
            JsonObject user = member.getAsJsonObject("user");
            c.headers.put("CANCELED", String.valueOf("cancel".equals(text(user, "current_step"))));
            c.headers.put("ARCHIVED", user.get("is_archived").toString());
            c.headers.put("EXPIRED", user.get("is_subscription_expired").toString());
            library = library(member, "week_id", c.field("week_id"));
        } else {
            member = c.activeMember();
            library = library(member, "id", text(week(member, c.field("week")), "library_id"));
        }
        JsonArray images = new JsonArray();
        for (String slot : SLOTS) {
            JsonObject image = new JsonObject();
            boolean filled = library.getAsJsonObject("photos").has(slot);
            image.addProperty("url", filled ? text(library.getAsJsonObject("photos"), slot) : "");
            image.addProperty("edit", filled);
            images.add(image);
        }
        JsonObject reply = new JsonObject();
        reply.add("progress_images", images);
        return reply;
    }

    private JsonObject upload(Call c, JsonObject member) {
        JsonObject library = library(member, "id", String.valueOf(c.field("library_id")));
        String slot = slot(c.field("name"));
        byte[] file = c.uploads.get("file");
        if (file == null || file.length == 0) throw new Failure(422, "No photo was sent");
        String url = store(file);
        library.getAsJsonObject("photos").addProperty(slot, url);
        JsonObject reply = new JsonObject();
        reply.addProperty("name", slot);
        reply.addProperty("url", url);
        return reply;
    }

    private JsonObject deleteImage(Call c, JsonObject member) {
        JsonObject library = library(member, "id", text(c.json, "library_id"));
        if (library.getAsJsonObject("photos").remove(slot(text(c.json, "name"))) == null) throw new Failure(404, "There is no photo in this slot");
        return new JsonObject();
    }

    private static String slot(String name) {
        for (String slot : SLOTS) if (slot.equals(name)) return slot;
        throw new Failure(422, "Unknown photo slot: " + name);
    }

    /** Average weight of each programme week (7 days from start_at), newest pages last. */
    private JsonArray weekWeights(Call c, JsonObject member) {
        JsonObject user = member.getAsJsonObject("user");
        if ("cancel".equals(text(user, "current_step"))) throw new Failure(423, "Your membership has been cancelled");
        List<JsonObject> weeks = new ArrayList<>();
        LocalDate start = LocalDate.parse(text(user, "start_at"));
        for (int w = 0; !start.plusDays(7L * w).isAfter(LocalDate.now()); w++) {
            Float average = average(member, start.plusDays(7L * w), 7, "weight");
            if (average == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("week", w + 1);
            row.addProperty("weight", average);
            weeks.add(row);
        }
        c.headers.put("TOTAL_PAGE", String.valueOf(Math.max(1, (weeks.size() + WEIGHT_PAGE_SIZE - 1) / WEIGHT_PAGE_SIZE)));
        return pageOf(weeks, page(c), WEIGHT_PAGE_SIZE);
    }

    /** The seven days that end weeksAgo weeks ago ("1" is the last 7 days), read from the daily logs. */
    private JsonObject analytics(Call c, String weekId) {
        JsonObject member = c.member();
        JsonObject user = member.getAsJsonObject("user");
        c.headers.put("CANCELED", String.valueOf("cancel".equals(text(user, "current_step"))));
        c.headers.put("ARCHIVED", user.get("is_archived").toString());
        c.headers.put("EXPIRED", user.get("is_subscription_expired").toString());
        int weeksAgo = Integer.parseInt(weekId);
        LocalDate first = LocalDate.now().minusDays(7L * weeksAgo - 1);
        JsonArray weeks = new JsonArray();
        LocalDate start = LocalDate.parse(text(user, "start_at"));
        for (int w = 1; !LocalDate.now().minusDays(7L * (w - 1)).isBefore(start); w++) {
            JsonObject page = new JsonObject();
            page.addProperty("page", w);
            weeks.add(page);
        }
        JsonArray day = new JsonArray();
        JsonArray weight = new JsonArray();
        JsonArray calories = new JsonArray();
        for (int i = 0; i < 7; i++) {
            LocalDate d = first.plusDays(i);
            day.add(d.getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, Locale.ENGLISH));
            Float w = average(member, d, 1, "weight");
            weight.add(w == null ? "" : String.valueOf(w));
            Float protein = average(member, d, 1, "protein");
            Float carbs = average(member, d, 1, "carbs");
            Float fat = average(member, d, 1, "fat");
            calories.add(protein == null && carbs == null && fat == null ? "" : String.valueOf(4 * nz(protein) + 4 * nz(carbs) + 9 * nz(fat)));
        }
        JsonArray macros = new JsonArray();
        for (String macro : new String[]{"protein", "carbs", "fat", "sugar", "fibre", "water"}) {
            Float average = average(member, first, 7, macro);
            macros.add(average == null ? "" : String.valueOf(average));
        }
        JsonObject reply = new JsonObject();
        reply.add("weeks", weeks);
        reply.add("day", day);
        reply.add("weight", weight);
        reply.add("calories", calories);
        reply.add("macros", macros);
        reply.add("feedback", JsonNull.INSTANCE);
        for (JsonElement w : member.getAsJsonArray("weeks")) {
            LocalDate checkin = LocalDate.parse(text(w.getAsJsonObject(), "checkin_date"));
            JsonElement feedback = w.getAsJsonObject().get("feedback");
            if (feedback.isJsonObject() && !checkin.isBefore(first) && !checkin.isAfter(first.plusDays(6))) {
                reply.add("feedback", feedbackOf(feedback.getAsJsonObject()));
            }
        }
        return reply;
    }

    private static float nz(Float value) {
        return value == null ? 0 : value;
    }

    /** Average of a daily-log value over days from first, or null when none is logged. */
    private static Float average(JsonObject member, LocalDate first, int days, String field) {
        float sum = 0;
        int count = 0;
        for (int i = 0; i < days; i++) {
            JsonElement log = member.getAsJsonObject("daily").get(first.plusDays(i).toString());
            if (log != null && log.getAsJsonObject().get(field) != null && !log.getAsJsonObject().get(field).isJsonNull()) {
                sum += log.getAsJsonObject().get(field).getAsFloat();
                count++;
            }
        }
        return count == 0 ? null : Math.round(sum / count * 10) / 10f;
    }

    // ---- messages and notifications ----

    private void addMessage(JsonObject member, String type, String content, String image) {
        JsonArray messages = member.getAsJsonArray("messages");
        int id = messages.size() == 0 ? 1 : messages.get(messages.size() - 1).getAsJsonObject().get("id").getAsInt() + 1;
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("type", type);
        message.addProperty("content", content);
        message.addProperty("image", image);
        message.addProperty("created", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
        message.addProperty("read", !type.equals("CoachMessage"));
        messages.add(message);
    }

    /** Newest first; anchor (the newest id the app holds, 0 at first) keeps pages steady. */
    private JsonObject messages(JsonObject member, int anchor, int page) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray messages = member.getAsJsonArray("messages");
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject message = messages.get(i).getAsJsonObject();
            if (anchor == 0 || message.get("id").getAsInt() <= anchor) list.add(message);
        }
        JsonObject reply = new JsonObject();
        reply.add("msgs", pageOf(list, page, MESSAGE_PAGE_SIZE));
        reply.add("coach", user(member).get("coach"));
        reply.addProperty("page_count", Math.max(1, (list.size() + MESSAGE_PAGE_SIZE - 1) / MESSAGE_PAGE_SIZE));
        return reply;
    }

    private JsonObject newMessages(JsonObject member, int newestId) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray messages = member.getAsJsonArray("messages");
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject message = messages.get(i).getAsJsonObject();
            if (message.get("id").getAsInt() > newestId) list.add(message);
        }
        JsonObject reply = new JsonObject();
        reply.add("msgs", pageOf(list, 0, list.size()));
        reply.add("coach", user(member).get("coach"));
        reply.addProperty("page_count", 1);
        return reply;
    }

    private JsonObject reply(Call c, JsonObject member) {
        String content = c.field("user_message[content]");
        byte[] image = c.uploads.get("user_message[image]");
        if ((content == null || content.trim().isEmpty()) && image == null) throw new Failure(422, "A message needs text or a photo");
        addMessage(member, "UserMessage", content == null ? "" : content.trim(), image == null ? "" : store(image));
        return new JsonObject();
    }

    private JsonObject readMessages(JsonObject member) {
        for (JsonElement m : member.getAsJsonArray("messages")) m.getAsJsonObject().addProperty("read", true);
        return new JsonObject();
    }

    private JsonObject unreadCount(JsonObject member) {
        int notifications = 0;
        int messages = 0;
        for (JsonElement n : member.getAsJsonArray("notifications")) if (!n.getAsJsonObject().get("read").getAsBoolean()) notifications++;
        for (JsonElement m : member.getAsJsonArray("messages")) if (!m.getAsJsonObject().get("read").getAsBoolean()) messages++;
        JsonObject reply = new JsonObject();
        reply.addProperty("unread_notification", notifications);
        reply.addProperty("unread_message", messages);
        return reply;
    }

    private JsonObject notifications(JsonObject member) {
        JsonObject reply = new JsonObject();
        reply.add("notifications", member.getAsJsonArray("notifications"));
        return reply;
    }

    private JsonObject readNotification(JsonObject member, String id) {
        for (JsonElement n : member.getAsJsonArray("notifications")) {
            if (text(n.getAsJsonObject(), "id").equals(id)) {
                n.getAsJsonObject().addProperty("read", true);
                return new JsonObject();
            }
        }
        throw new Failure(404, "No such notification");
    }

    // ---- helpers ----

    private String store(byte[] bytes) {
        String name = String.valueOf(files.size() + 1);
        files.put(name, bytes);
        return base + "files/" + name;
    }

    private byte[] file(String name) {
        if (!files.containsKey(name)) throw new Failure(404, "No such file");
        return files.get(name);
    }

    private static int page(Call c) {
        String page = c.field("page");
        int n = page == null ? 1 : Integer.parseInt(page);
        if (n < 1) throw new Failure(422, "Pages start at 1");
        return n;
    }

    /** Page n (from 1) of a list; 0 means the whole list. */
    private static JsonArray pageOf(List<JsonObject> list, int page, int size) {
        JsonArray out = new JsonArray();
        int from = page == 0 ? 0 : (page - 1) * size;
        int to = page == 0 ? list.size() : Math.min(list.size(), from + size);
        for (int i = from; i < to; i++) out.add(list.get(i));
        return out;
    }

    private static LocalDate date(String value) {
        try {
            return LocalDate.parse(String.valueOf(value));
        } catch (DateTimeParseException e) {
            throw new Failure(400, "Invalid date: " + value);
        }
    }

    static String text(JsonObject object, String key) {
        JsonElement e = object == null ? null : object.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
