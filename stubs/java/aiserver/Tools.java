// Part of the local AI server stand-in: the tools' image operations on plain ARGB pixel arrays.
package aiserver;

import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Each tool's result computed from its input; no model, only pixel arithmetic. */
final class Tools {
    private static final Set<String> TOOLS = Set.of("beauty", "segment", "remove-object", "image-outpainting",
            "image-enhance", "image-restore", "clothes-changing", "fitting", "art-premium", "image-ai", "makeup",
            "remove-background", "body-beautify");

    private Tools() {
    }

    static boolean known(String tool) {
        return TOOLS.contains(tool);
    }

    static BufferedImage apply(String tool, BufferedImage image, BufferedImage second, Map<String, Object> f) {
        int w = image.getWidth(), h = image.getHeight();
        int[] p = image.getRGB(0, 0, w, h, null, 0, w);
        switch (tool) {
            case "image-enhance": return sharpen(scale(p, w, h, 2));
            case "image-outpainting": return pad(p, w, h, num(f, "leftScale"), num(f, "rightScale"), num(f, "upScale"), num(f, "downScale"));
            case "remove-object": return fill(p, w, h, second);
            case "remove-background": return removeBackground(p, w, h);
            case "fitting": return overlay(p, w, h, second);
            case "clothes-changing": return hueShift(p, w, h, 90 + Math.floorMod(String.valueOf(f.get("style")).hashCode(), 180));
            case "image-restore": return autoLevels(p, w, h);
            case "makeup": return map(p, w, h, c -> rgb(a(c), r(c) + 30, g(c) - 5, b(c) + 10));
            case "art-premium": case "image-ai": return poster(p, w, h);
            case "body-beautify": return scale(p, w, h, 0.9, 1);
            default: return blurBlend(p, w, h); // beauty: smoothed skin and a lighter tone
        }
    }

    /** Bounding box and convex outline of each object that is not border background. */
    static List<Map<String, Object>> segment(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight();
        int[] p = image.getRGB(0, 0, w, h, null, 0, w);
        boolean[] bg = background(p, w, h);
        boolean[] seen = new boolean[w * h];
        List<Map<String, Object>> regions = new ArrayList<>();
        for (int start = 0; start < w * h; start++) {
            if (bg[start] || seen[start]) continue;
            List<int[]> pts = new ArrayList<>();
            ArrayDeque<Integer> queue = new ArrayDeque<>();
            queue.add(start);
            seen[start] = true;
            int x0 = w, y0 = h, x1 = 0, y1 = 0;
            while (!queue.isEmpty()) {
                int i = queue.poll(), x = i % w, y = i / w;
                pts.add(new int[]{x, y});
                x0 = Math.min(x0, x); y0 = Math.min(y0, y); x1 = Math.max(x1, x); y1 = Math.max(y1, y);
                for (int n : new int[]{i - 1, i + 1, i - w, i + w}) {
                    if (n < 0 || n >= w * h || bg[n] || seen[n] || (Math.abs(n % w - x) > 1)) continue;
                    seen[n] = true;
                    queue.add(n);
                }
            }
            if (pts.size() * 100 < w * h) continue;
            List<Map<String, Integer>> matrix = new ArrayList<>();
            for (int[] q : hull(pts)) matrix.add(Map.of("x", q[0], "y", q[1]));
            regions.add(Map.of("className", "object_" + (regions.size() + 1), "xLeft", x0, "yTop", y0,
                    "xRight", x1, "yBottom", y1, "matrix", matrix));
        }
        return regions;
    }

    /** Blocks and a gradient whose colours and places come from the prompt's words. */
    static BufferedImage textToImage(String prompt, int w, int h) {
        int[] p = new int[w * h];
        int seed = prompt.hashCode();
        int top = 0xFF000000 | (seed & 0xFFFFFF), bottom = 0xFF000000 | ((seed >>> 8) ^ 0x5A5A5A) & 0xFFFFFF;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) p[y * w + x] = mix(top, bottom, y / (double) h);
        }
        String[] words = prompt.trim().split("\\s+");
        for (int k = 0; k < words.length; k++) {
            int hash = words[k].hashCode(), color = 0xFF000000 | (hash & 0xFFFFFF);
            int cx = Math.floorMod(hash, w), cy = (int) ((k + 0.5) * h / words.length), rad = Math.max(4, w / (words.length + 3));
            for (int y = Math.max(0, cy - rad); y < Math.min(h, cy + rad); y++) {
                for (int x = Math.max(0, cx - rad); x < Math.min(w, cx + rad); x++) {
                    if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= rad * rad) p[y * w + x] = color;
                }
            }
        }
        return image(p, w, h, false);
    }

    private static BufferedImage sharpen(BufferedImage src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] p = src.getRGB(0, 0, w, h, null, 0, w), out = p.clone();
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                int[] n = {p[i - 1], p[i + 1], p[i - w], p[i + w]};
                int r = 5 * r(p[i]), g = 5 * g(p[i]), b = 5 * b(p[i]);
                for (int c : n) { r -= r(c); g -= g(c); b -= b(c); }
                out[i] = rgb(a(p[i]), r, g, b);
            }
        }
        return image(out, w, h, true);
    }

    private static BufferedImage scale(int[] p, int w, int h, double s) {
        return scale(p, w, h, s, s);
    }

    /** Bilinear resize by sx, sy. */
    private static BufferedImage scale(int[] p, int w, int h, double sx, double sy) {
        int nw = Math.max(1, (int) (w * sx)), nh = Math.max(1, (int) (h * sy));
        int[] out = new int[nw * nh];
        for (int y = 0; y < nh; y++) {
            double fy = Math.min(h - 1, y / sy);
            int y0 = (int) fy, y1 = Math.min(h - 1, y0 + 1);
            for (int x = 0; x < nw; x++) {
                double fx = Math.min(w - 1, x / sx);
                int x0 = (int) fx, x1 = Math.min(w - 1, x0 + 1);
                int top = mix(p[y0 * w + x0], p[y0 * w + x1], fx - x0), bot = mix(p[y1 * w + x0], p[y1 * w + x1], fx - x0);
                out[y * nw + x] = mix(top, bot, fy - y0);
            }
        }
        return image(out, nw, nh, true);
    }

    /** Grows each side by its share of the size, continuing the edge pixels outwards. */
    private static BufferedImage pad(int[] p, int w, int h, double l, double r, double u, double d) {
        int left = (int) (w * l), right = (int) (w * r), up = (int) (h * u), down = (int) (h * d);
        int nw = w + left + right, nh = h + up + down;
        int[] out = new int[nw * nh];
        for (int y = 0; y < nh; y++) {
            for (int x = 0; x < nw; x++) {
                int sx = clamp(x - left, 0, w - 1), sy = clamp(y - up, 0, h - 1);
                boolean inside = x >= left && x < left + w && y >= up && y < up + h;
                int c = p[sy * w + sx];
                out[y * nw + x] = inside ? c : mix(c, 0xFF808080, 0.25);
            }
        }
        return image(out, nw, nh, true);
    }

    /** Fills the mask's white area, grown by two pixels, ring by ring with the mean of its known neighbours. */
    private static BufferedImage fill(int[] p, int w, int h, BufferedImage mask) {
        int[] out = p.clone();
        boolean[] hole = new boolean[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int m = mask.getRGB(x * mask.getWidth() / w, y * mask.getHeight() / h);
                hole[y * w + x] = (r(m) + g(m) + b(m)) / 3 > 127;
            }
        }
        // A mask drawn from outline points leaves the object's last column and row out: grow it by two pixels.
        for (int pass = 0; pass < 2; pass++) {
            boolean[] grown = hole.clone();
            for (int i = 0; i < w * h; i++) {
                int x = i % w;
                grown[i] |= x > 0 && hole[i - 1] || x < w - 1 && hole[i + 1] || i >= w && hole[i - w] || i + w < w * h && hole[i + w];
            }
            hole = grown;
        }
        boolean changed = true;
        while (changed) {
            changed = false;
            boolean[] next = hole.clone();
            for (int i = 0; i < w * h; i++) {
                if (!hole[i]) continue;
                int x = i % w, y = i / w, n = 0, r = 0, g = 0, b = 0;
                for (int[] dd : new int[][]{{-1, 0}, {1, 0}, {0, -1}, {0, 1}}) {
                    int nx = x + dd[0], ny = y + dd[1];
                    if (nx < 0 || ny < 0 || nx >= w || ny >= h || hole[ny * w + nx]) continue;
                    int c = out[ny * w + nx];
                    r += r(c); g += g(c); b += b(c); n++;
                }
                if (n > 0) {
                    out[i] = rgb(255, r / n, g / n, b / n);
                    next[i] = false;
                    changed = true;
                }
            }
            hole = next;
        }
        return image(out, w, h, false);
    }

    private static BufferedImage removeBackground(int[] p, int w, int h) {
        boolean[] bg = background(p, w, h);
        int[] out = p.clone();
        for (int i = 0; i < out.length; i++) if (bg[i]) out[i] = 0;
        return image(out, w, h, true);
    }

    /** Pixels joined to the border through near colours of the border pixel they start from. */
    private static boolean[] background(int[] p, int w, int h) {
        boolean[] bg = new boolean[w * h];
        ArrayDeque<int[]> queue = new ArrayDeque<>();
        for (int x = 0; x < w; x++) { queue.add(new int[]{x, p[x]}); queue.add(new int[]{(h - 1) * w + x, p[(h - 1) * w + x]}); }
        for (int y = 0; y < h; y++) { queue.add(new int[]{y * w, p[y * w]}); queue.add(new int[]{y * w + w - 1, p[y * w + w - 1]}); }
        while (!queue.isEmpty()) {
            int[] q = queue.poll();
            int i = q[0];
            if (bg[i] || dist(p[i], q[1]) > 40) continue;
            bg[i] = true;
            int x = i % w;
            if (x > 0) queue.add(new int[]{i - 1, q[1]});
            if (x < w - 1) queue.add(new int[]{i + 1, q[1]});
            if (i >= w) queue.add(new int[]{i - w, q[1]});
            if (i + w < w * h) queue.add(new int[]{i + w, q[1]});
        }
        return bg;
    }

    /** The cloth, without its border background, laid on the person's middle. */
    private static BufferedImage overlay(int[] p, int w, int h, BufferedImage cloth) {
        int[] out = p.clone();
        int cw = cloth.getWidth(), ch = cloth.getHeight();
        int[] c = cloth.getRGB(0, 0, cw, ch, null, 0, cw);
        boolean[] bg = background(c, cw, ch);
        int tw = Math.max(1, w / 2), th = Math.max(1, tw * ch / cw), left = (w - tw) / 2, top = Math.max(0, h * 2 / 5 - th / 2);
        for (int y = 0; y < th && top + y < h; y++) {
            for (int x = 0; x < tw; x++) {
                int src = (y * ch / th) * cw + x * cw / tw;
                if (!bg[src]) out[(top + y) * w + left + x] = c[src] | 0xFF000000;
            }
        }
        return image(out, w, h, false);
    }

    private static BufferedImage hueShift(int[] p, int w, int h, int degrees) {
        int[] out = p.clone();
        double a = Math.toRadians(degrees), cos = Math.cos(a), sin = Math.sin(a), k = (1 - cos) / 3, s = Math.sqrt(1 / 3.0) * sin;
        for (int i = w * h * 2 / 5; i < out.length; i++) {
            int c = p[i], r = r(c), g = g(c), b = b(c);
            out[i] = rgb(a(c), (int) (r * (cos + k) + g * (k - s) + b * (k + s)),
                    (int) (r * (k + s) + g * (cos + k) + b * (k - s)), (int) (r * (k - s) + g * (k + s) + b * (cos + k)));
        }
        return image(out, w, h, true);
    }

    private static BufferedImage autoLevels(int[] p, int w, int h) {
        int lo = 255, hi = 0;
        for (int c : p) { int v = (r(c) + g(c) + b(c)) / 3; lo = Math.min(lo, v); hi = Math.max(hi, v); }
        double f = 255.0 / Math.max(1, hi - lo);
        final int low = lo;
        return map(p, w, h, c -> rgb(a(c), (int) ((r(c) - low) * f), (int) ((g(c) - low) * f), (int) ((b(c) - low) * f)));
    }

    private static BufferedImage poster(int[] p, int w, int h) {
        int[] out = new int[p.length];
        for (int i = 0; i < p.length; i++) {
            int c = p[i], x = i % w;
            boolean edge = x + 1 < w && i + w < p.length && dist(c, p[i + 1]) + dist(c, p[i + w]) > 120;
            out[i] = edge ? 0xFF000000 : rgb(a(c), r(c) / 64 * 85, g(c) / 64 * 85, b(c) / 64 * 85);
        }
        return image(out, w, h, true);
    }

    private static BufferedImage blurBlend(int[] p, int w, int h) {
        int[] out = new int[p.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int c = p[clamp(y + dy, 0, h - 1) * w + clamp(x + dx, 0, w - 1)];
                        r += r(c); g += g(c); b += b(c); n++;
                    }
                }
                int c = p[y * w + x];
                out[y * w + x] = rgb(a(c), (r(c) + r / n) / 2 + 12, (g(c) + g / n) / 2 + 12, (b(c) + b / n) / 2 + 12);
            }
        }
        return image(out, w, h, true);
    }

    private interface PixelOp {
        int apply(int c);
    }

    private static BufferedImage map(int[] p, int w, int h, PixelOp op) {
        int[] out = new int[p.length];
        for (int i = 0; i < p.length; i++) out[i] = op.apply(p[i]);
        return image(out, w, h, true);
    }

    /** Monotone-chain convex hull of the points. */
    private static List<int[]> hull(List<int[]> pts) {
        pts.sort((a, b) -> a[0] != b[0] ? a[0] - b[0] : a[1] - b[1]);
        int[][] hull = new int[2 * pts.size()][];
        int k = 0;
        for (int pass = 0; pass < 2; pass++) {
            int start = k;
            for (int j = 0; j < pts.size(); j++) {
                int[] q = pts.get(pass == 0 ? j : pts.size() - 1 - j);
                while (k >= start + 2 && cross(hull[k - 2], hull[k - 1], q) <= 0) k--;
                hull[k++] = q;
            }
            k--;
        }
        return new ArrayList<>(java.util.Arrays.asList(hull).subList(0, Math.max(1, k)));
    }

    private static long cross(int[] o, int[] a, int[] b) {
        return (long) (a[0] - o[0]) * (b[1] - o[1]) - (long) (a[1] - o[1]) * (b[0] - o[0]);
    }

    private static double num(Map<String, Object> f, String key) {
        Object v = f.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : 0.2;
    }

    private static BufferedImage image(int[] p, int w, int h, boolean alpha) {
        BufferedImage out = new BufferedImage(w, h, alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        out.setRGB(0, 0, w, h, p, 0, w);
        return out;
    }

    private static int mix(int c1, int c2, double t) {
        return (int) (a(c1) + (a(c2) - a(c1)) * t) << 24 | (int) (r(c1) + (r(c2) - r(c1)) * t) << 16
                | (int) (g(c1) + (g(c2) - g(c1)) * t) << 8 | (int) (b(c1) + (b(c2) - b(c1)) * t);
    }

    private static int dist(int c1, int c2) {
        return Math.abs(r(c1) - r(c2)) + Math.abs(g(c1) - g(c2)) + Math.abs(b(c1) - b(c2));
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private static int rgb(int a, int r, int g, int b) {
        return a << 24 | clamp(r, 0, 255) << 16 | clamp(g, 0, 255) << 8 | clamp(b, 0, 255);
    }

    private static int a(int c) { return c >>> 24; }
    private static int r(int c) { return c >> 16 & 0xFF; }
    private static int g(int c) { return c >> 8 & 0xFF; }
    private static int b(int c) { return c & 0xFF; }
}
