// Stand-in for the AI service backends (the *.example hosts can't be reached): a local server computing each tool's image with plain pixel operations.
package aiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Serves the AI service API on localhost: GET /api/v5/TOOL/presigned-link, PUT /upload/NAME,
 * POST /api/v5/TOOL (result url under /files/), GET /timestamp, and the style manager's
 * GET /category and GET /style-external/styles read from a JSON data file. Every /api and style
 * request needs the x-api-key header. Error bodies carry the codes the client uses: 1004 link,
 * 1003 upload, 9999 other.
 * Start: java -cp target/classes:GSON_JAR aiserver.AiServer [port] [styles.json]
 */
public final class AiServer {
    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final Path stylesFile;
    private final Set<String> links = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, byte[]> results = new ConcurrentHashMap<>();

    private AiServer(int port, Path stylesFile) throws IOException {
        this.stylesFile = stylesFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Starts on localhost; port 0 picks a free one. */
    public static AiServer start(int port, Path stylesFile) throws IOException {
        return new AiServer(port, stylesFile);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path styles = Paths.get(args.length > 1 ? args[1] : "stubs/aiserver/styles.json");
        AiServer s = start(port, styles);
        System.out.println("AI server on " + s.baseUrl() + " (set -Daiservice.server=" + s.baseUrl() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (method.equals("PUT") && path.startsWith("/upload/")) {
                upload(ex, path.substring(8));
            } else if (method.equals("GET") && path.startsWith("/files/")) {
                byte[] image = results.get(path.substring(7));
                if (image == null) error(ex, 404, 9999, "no such file");
                else send(ex, 200, "image/png", image);
            } else if (ex.getRequestHeaders().getFirst("x-api-key") == null
                    || ex.getRequestHeaders().getFirst("x-api-key").isEmpty()) {
                error(ex, 401, path.endsWith("/presigned-link") ? 1004 : 9999, "missing api key");
            } else if (method.equals("GET") && path.equals("/timestamp")) {
                long now = System.currentTimeMillis();
                json(ex, 200, Map.of("data", Map.of("timestamp", now, "timestring", java.time.Instant.ofEpochMilli(now).toString())));
            } else if (method.equals("GET") && path.endsWith("/category")) {
                List<?> items = (List<?>) styles().getOrDefault("categories", List.of());
                json(ex, 200, Map.of("statusCode", 200, "message", "success", "data", Map.of("items", items, "total", items.size())));
            } else if (method.equals("GET") && path.endsWith("/style-external/styles")) {
                Object sheet = styles().get(query(ex).getOrDefault("sheet", ""));
                json(ex, 200, sheet == null ? List.of() : sheet);
            } else if (method.equals("GET") && path.startsWith("/api/v5/") && path.endsWith("/presigned-link")) {
                String tool = path.substring(8, path.length() - 15);
                if (!Tools.known(tool)) {
                    error(ex, 404, 1004, "unknown tool " + tool);
                    return;
                }
                String name = tool + "-" + UUID.randomUUID() + ".img";
                links.add(name);
                json(ex, 200, Map.of("statusCode", 200, "message", "success", "timestamp", System.currentTimeMillis(),
                        "data", Map.of("url", baseUrl() + "/upload/" + name, "path", name)));
            } else if (method.equals("POST") && path.startsWith("/api/v5/")) {
                generate(ex, path.substring(8));
            } else {
                error(ex, 404, 9999, "not found");
            }
        } catch (Exception e) {
            error(ex, 400, 9999, String.valueOf(e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private void upload(HttpExchange ex, String name) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        if (!links.remove(name) || body.length == 0) {
            error(ex, 403, 1003, "upload link not valid");
            return;
        }
        uploads.put(name, body);
        send(ex, 200, "text/plain", new byte[0]);
    }

    private void generate(HttpExchange ex, String tool) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            // Form tools answer with the image itself.
            Map<String, byte[]> parts = Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9));
            byte[] file = parts.get("file");
            if (file == null) {
                error(ex, 400, 9999, "file missing");
                return;
            }
            Map<String, Object> fields = new HashMap<>();
            parts.forEach((k, v) -> fields.put(k, new String(v, StandardCharsets.UTF_8)));
            send(ex, 200, "image/png", png(Tools.apply(tool, read(file), null, fields)));
            return;
        }
        JsonObject request = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        Map<String, Object> fields = GSON.fromJson(request, Map.class);
        BufferedImage result;
        if (tool.equals("premium/text-2-image")) {
            result = Tools.textToImage(String.valueOf(fields.get("positivePrompt")),
                    num(fields.get("width"), 512), num(fields.get("height"), 512));
        } else {
            if (!Tools.known(tool)) {
                error(ex, 404, 9999, "unknown tool " + tool);
                return;
            }
            List<BufferedImage> images = new ArrayList<>();
            for (String key : List.of("file", "personImageUrl", "inputImage", "modelImage", "faceImage", "makeupImage",
                    "clothImageUrl", "clothImage")) {
                Object name = fields.get(key);
                if (name == null) continue;
                byte[] uploaded = uploads.get(name.toString());
                if (uploaded == null && tool.equals("makeup") && key.equals("file")) continue; // a template style name
                if (uploaded == null) {
                    error(ex, 400, 1003, "image " + name + " was not uploaded");
                    return;
                }
                images.add(read(uploaded));
            }
            if (images.isEmpty()) {
                error(ex, 400, 9999, "file missing");
                return;
            }
            if (tool.equals("segment")) {
                json(ex, 200, Map.of("statusCode", 200, "message", "success", "data", Tools.segment(images.get(0))));
                return;
            }
            BufferedImage second = images.size() > 1 ? images.get(1) : null;
            Object mask = fields.get("mask");
            if (mask != null) {
                if (!uploads.containsKey(mask.toString())) {
                    error(ex, 400, 1003, "mask was not uploaded");
                    return;
                }
                second = read(uploads.get(mask.toString()));
            }
            result = Tools.apply(tool, images.get(0), second, fields);
        }
        String name = UUID.randomUUID() + ".png";
        results.put(name, png(result));
        Map<String, Object> data = Map.of("url", baseUrl() + "/files/" + name, "path", "files/" + name);
        json(ex, 200, Map.of("statusCode", 200, "status", "200", "message", "success", "data", data));
    }

    private Map<String, Object> styles() throws IOException {
        return GSON.fromJson(Files.readString(stylesFile), Map.class);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    private static int num(Object o, int def) {
        return o instanceof Number ? ((Number) o).intValue() : def;
    }

    private static BufferedImage read(byte[] bytes) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) throw new IOException("not an image");
        return image;
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void error(HttpExchange ex, int status, int code, String message) throws IOException {
        json(ex, status, Map.of("statusCode", code, "message", message));
    }

    private static void json(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
