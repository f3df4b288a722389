/*
 * Part of the API server stand-in (see ApiServer): the news feed. Pages of articles newest first,
 * by category, the top stories, the categories, and each article as a web page with its picture.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

class Feed {
    static final int PAGE_SIZE = 10;
    /** The category that holds every article. */
    static final String LATEST = "1";

    private final JsonArray categories = ApiServer.data("categories.json");
    private final List<JsonObject> articles = new ArrayList<>();

    Feed() {
        for (JsonElement article : ApiServer.data("articles.json")) articles.add(article.getAsJsonObject());
        articles.sort(Comparator.comparing((JsonObject a) -> a.get("published").getAsString()).reversed());
    }

    ApiServer.Answer route(ApiServer.Request request) {
        String[] path = request.path;
        if (path[0].equals("feed")) {
            if (path.length == 1) return new ApiServer.Answer(200, page(request));
            if (path[1].equals("top")) return new ApiServer.Answer(200, top(request.base));
            if (path[1].equals("categories")) return new ApiServer.Answer(200, categories);
        } else if (path[0].equals("articles") && path.length > 1) {
            JsonObject article = find(path[1]);
            if (article != null) return new ApiServer.Answer(200, page(article), "text/html; charset=utf-8");
        } else if (path[0].equals("images") && path.length > 1) {
            return new ApiServer.Answer(200, png(path[1].hashCode()), "image/png");
        }
        return new ApiServer.Answer(404, ApiServer.error("Not found"));
    }

    /** The page of articles in any of the asked categories, newest first. */
    private List<Map<String, Object>> page(ApiServer.Request request) {
        int page = request.intParam("page", 0);
        List<String> asked = request.params("category");
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonObject article : articles) {
            if (asked.isEmpty() || asked.contains(LATEST) || intersects(article, asked)) found.add(json(article, request.base));
        }
        int from = Math.min(page * PAGE_SIZE, found.size());
        return found.subList(from, Math.min(from + PAGE_SIZE, found.size()));
    }

    private List<Map<String, Object>> top(String base) {
        List<Map<String, Object>> top = new ArrayList<>();
        for (JsonObject article : articles) {
            if (article.get("topstory").getAsBoolean()) top.add(json(article, base));
        }
        return top;
    }

    private static boolean intersects(JsonObject article, List<String> categories) {
        for (JsonElement category : article.getAsJsonArray("categories")) {
            if (categories.contains(category.getAsString())) return true;
        }
        return false;
    }

    private JsonObject find(String id) {
        for (JsonObject article : articles) {
            if (article.get("id").getAsString().equals(id)) return article;
        }
        return null;
    }

    private Map<String, Object> json(JsonObject article, String base) {
        String id = article.get("id").getAsString();
        List<String> names = new ArrayList<>();
        List<Integer> keys = new ArrayList<>();
        for (JsonElement category : article.getAsJsonArray("categories")) {
            keys.add(category.getAsInt());
            for (JsonElement known : categories) {
                if (known.getAsJsonObject().get("id").getAsString().equals(category.getAsString())) {
                    names.add(known.getAsJsonObject().get("title").getAsString());
                }
            }
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", id);
        json.put("title", article.get("title").getAsString());
        json.put("category_names", String.join(",", names));
        json.put("published", article.get("published").getAsString());
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("urlimage", base + "images/" + id + ".png");
        json.put("image", image);
        json.put("link_alias", base + "articles/" + id + "/" + id + ".png");
        json.put("topstory", article.get("topstory").getAsBoolean());
        json.put("app_category_keys", keys);
        return json;
    }

    private static String page(JsonObject article) {
        return "<html><head><meta charset=\"utf-8\"><title>" + article.get("title").getAsString() + "</title></head><body><h1>"
                + article.get("title").getAsString() + "</h1><p>" + article.get("published").getAsString() + "</p><p>"
                + article.get("body").getAsString() + "</p></body></html>";
    }

    /** A 64x40 picture in one colour chosen by the seed. */
    static byte[] png(int seed) {
        int width = 64, height = 40;
        int rgb = 0x404040 | (seed & 0xBFBFBF);
        byte[] raw = new byte[height * (width * 3 + 1)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) compressed.write(buffer, 0, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(type.getBytes(java.nio.charset.StandardCharsets.US_ASCII), 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
