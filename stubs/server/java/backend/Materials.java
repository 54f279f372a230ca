package backend;

import static backend.BackendServer.absolute;
import static backend.BackendServer.error;
import static backend.BackendServer.form;
import static backend.BackendServer.read;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's material catalogue and tutorials: material types (categories) and
 * materials from data/material_types.json and data/materials.json, answered as the catalogue does
 * (code 0 on success), and courses and course groups from data/courses.json and
 * data/course_groups.json, paged by the request's page and page_limit (code 10000). Views recorded
 * through /api/statistic are added to a course's views; other events (a material's export) are
 * counted by type, id and tag.
 */
public final class Materials {
    private static final String CATALOGUE = "/filemanage2/public/filemanage/file/";
    /** Views recorded since the server started, by course id. */
    private static final Map<Integer, Integer> VIEWS = new ConcurrentHashMap<>();
    /** Other events recorded since the server started, by type/id/tag. */
    private static final Map<String, Integer> EVENTS = new ConcurrentHashMap<>();

    private Materials() {
    }

    static void register(HttpServer server) {
        server.createContext(CATALOGUE + "typeData", Materials::types);
        server.createContext(CATALOGUE + "appData", Materials::materials);
        server.createContext("/api/v4/material/course", Materials::courses);
        server.createContext("/api/v4/material/course-group", Materials::groups);
        server.createContext("/api/statistic", Materials::stat);
    }

    /** The categories of the asked type, each with the number of materials it holds. */
    private static void types(HttpExchange exchange) throws IOException {
        String type = form(exchange).get("type");
        JsonArray materials = read("data/materials.json");
        JsonArray data = new JsonArray();
        for (JsonElement element : read("data/material_types.json")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            if (!category.get("type").getAsString().equals(type)) {
                continue;
            }
            int count = 0;
            for (JsonElement material : materials) {
                if (inCategory(material.getAsJsonObject(), type, category.get("id").getAsString())) {
                    count++;
                }
            }
            String icon = absolute(exchange, category.get("icon_hd").getAsString());
            category.addProperty("icon", icon);
            category.addProperty("icon_hd", icon);
            category.addProperty("icon_checked", icon);
            category.addProperty("icon_unchecked", icon);
            category.addProperty("count", String.valueOf(count));
            // The app's MaterialType has no default for it; 0 means the icon is remote.
            category.addProperty("localCover", 0);
            data.add(category);
        }
        JsonObject body = catalogueOk();
        body.add("data", data);
        BackendServer.send(exchange, 200, body);
    }

    /** The materials of a type in one category, or in all of them for category 0. */
    private static void materials(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        String type = form.get("type");
        String category = form.get("category");
        String categoryName = "";
        if (!"0".equals(category)) {
            JsonObject found = null;
            for (JsonElement element : read("data/material_types.json")) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("type").getAsString().equals(type) && item.get("id").getAsString().equals(category)) {
                    found = item;
                }
            }
            if (found == null) {
                BackendServer.send(exchange, 200, error(1, "no such category: " + type + "/" + category));
                return;
            }
            categoryName = found.get("name").getAsString();
        }
        JsonArray data = new JsonArray();
        for (JsonElement element : read("data/materials.json")) {
            JsonObject material = element.getAsJsonObject().deepCopy();
            if (!inCategory(material, type, category)) {
                continue;
            }
            material.remove("type");
            material.addProperty("categoryname", categoryName);
            // A time effect's cover is a picture of the app's own, named by its resource id.
            String cover = material.get("cover").getAsString();
            material.addProperty("cover", cover.matches("\\d+") ? cover : absolute(exchange, cover));
            String file = material.get("file").getAsString();
            material.addProperty("file", file.isEmpty() ? "" : absolute(exchange, file));
            data.add(material);
        }
        JsonObject body = catalogueOk();
        body.add("data", data);
        BackendServer.send(exchange, 200, body);
    }

    /** One page of the courses of a category (0: all categories). */
    private static void courses(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        int category = Integer.parseInt(form.get("category_id"));
        if (category != 0 && group(category) == null) {
            BackendServer.send(exchange, 200, error(40004, "no such category: " + category));
            return;
        }
        JsonArray all = new JsonArray();
        for (JsonElement element : read("data/courses.json")) {
            JsonObject course = element.getAsJsonObject();
            if (category == 0 || course.get("category_id").getAsInt() == category) {
                all.add(withAddresses(exchange, course));
            }
        }
        BackendServer.send(exchange, 200, page(all, form));
    }

    /** One page of the course groups, each with its courses. */
    private static void groups(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        JsonArray courses = read("data/courses.json");
        JsonArray all = new JsonArray();
        for (JsonElement element : read("data/course_groups.json")) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            JsonArray own = new JsonArray();
            for (JsonElement course : courses) {
                if (course.getAsJsonObject().get("category_id").getAsInt() == group.get("id").getAsInt()) {
                    own.add(withAddresses(exchange, course.getAsJsonObject()));
                }
            }
            for (String key : new String[]{"cover", "image_head", "image_desc"}) {
                group.addProperty(key, absolute(exchange, group.get(key).getAsString()));
            }
            group.addProperty("course_count", own.size());
            group.add("courses", own);
            all.add(group);
        }
        BackendServer.send(exchange, 200, page(all, form));
    }

    /** Records one event; a course's "views" adds to its view count. */
    private static void stat(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        if ("course".equals(form.get("type")) && "views".equals(form.get("tag"))) {
            int id = Integer.parseInt(form.get("id"));
            boolean known = false;
            for (JsonElement course : read("data/courses.json")) {
                known |= course.getAsJsonObject().get("id").getAsInt() == id;
            }
            if (!known) {
                BackendServer.send(exchange, 200, error(40004, "no such course: " + id));
                return;
            }
            VIEWS.merge(id, 1, Integer::sum);
        } else {
            EVENTS.merge(form.get("type") + "/" + form.get("id") + "/" + form.get("tag"), 1, Integer::sum);
        }
        BackendServer.send(exchange, 200, BackendServer.ok());
    }

    /** How often an event other than a course's views has been recorded. */
    public static int events(String type, String id, String tag) {
        return EVENTS.getOrDefault(type + "/" + id + "/" + tag, 0);
    }

    private static boolean inCategory(JsonObject material, String type, String category) {
        return material.get("type").getAsString().equals(type)
                && ("0".equals(category) || material.get("category").getAsString().equals(category));
    }

    private static JsonObject group(int id) throws IOException {
        for (JsonElement element : read("data/course_groups.json")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject withAddresses(HttpExchange exchange, JsonObject source) {
        JsonObject course = source.deepCopy();
        for (String key : new String[]{"cover_android", "cover_ios", "cover_share", "video_thumb", "url"}) {
            course.addProperty(key, absolute(exchange, course.get(key).getAsString()));
        }
        course.addProperty("views", course.get("views").getAsInt() + VIEWS.getOrDefault(course.get("id").getAsInt(), 0));
        return course;
    }

    /** The page the form asks for (page from 1, page_limit items each) with the paging fields. */
    private static JsonObject page(JsonArray all, Map<String, String> form) {
        int page = Math.max(1, Integer.parseInt(form.getOrDefault("page", "1")));
        int limit = Math.max(1, Integer.parseInt(form.getOrDefault("page_limit", "20")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            data.add(all.get(i));
        }
        JsonObject body = BackendServer.ok();
        body.add("data", data);
        body.addProperty("data_total", all.size());
        body.addProperty("page", page);
        body.addProperty("page_total", Math.max(1, (all.size() + limit - 1) / limit));
        return body;
    }

    private static JsonObject catalogueOk() {
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("message", "ok");
        return body;
    }
}
