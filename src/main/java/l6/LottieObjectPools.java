/*
 * Geometry and bitmap helpers for drawing: trimming a path to a fractional window, measuring a
 * matrix's scale, resizing bitmaps, closing streams quietly and reading display density. trimPath
 * and getScale get their scratch PathMeasure, Paths and float array from the static ExifTag fields
 * via get().
 */
package l6;

import Eg.ExifTag;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.io.Closeable;

public abstract class LottieObjectPools {
    public static final float SQRT_2_OVER_2;
    public static final ExifTag measurePool;
    public static final ExifTag path1Pool;
    public static final ExifTag path2Pool;
    public static final ExifTag pointPool;

    static {
        measurePool = new ExifTag(16);
        path1Pool = new ExifTag(17);
        path2Pool = new ExifTag(18);
        pointPool = new ExifTag(19);
        SQRT_2_OVER_2 = (float) (Math.sqrt(2.0d) / 2.0d);
    }

    /**
     * f and f2 are the start and end fractions of the path length and f3 is an offset fraction;
     * the result replaces path in place. With length 100, f 0.2, f2 0.6 and f3 0.5, the ends 20
     * and 60 shift to 70 and 110, so the segment from 70 to 100 is joined with 0 to 10 from the
     * wrap branch.
     */
    public static void trimPath(Path path, float f, float f2, float f3) {
        PathMeasure pathMeasure = (PathMeasure) measurePool.get();
        Path path2 = (Path) path1Pool.get();
        Path path3 = (Path) path2Pool.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        if (f == 1.0f && f2 == 0.0f) {
            return;
        }
        // Paths shorter than 1, and windows spanning the whole length to within 0.01, are left
        // unchanged.
        if (length >= 1.0f && Math.abs((f2 - f) - 1.0f) >= 0.01d) {
            float f4 = f * length;
            float f5 = f2 * length;
            float min = Math.min(f4, f5);
            float max = Math.max(f4, f5);
            float f6 = f3 * length;
            float f7 = min + f6;
            float f8 = max + f6;
            // Both ends past the length wrap back into range together. A single end past the
            // length stays as it is and is handled by the f8 > length branch.
            if (f7 >= length && f8 >= length) {
                f7 = LottieUtils.floorMod(f7, length);
                f8 = LottieUtils.floorMod(f8, length);
            }
            if (f7 < 0.0f) {
                f7 = LottieUtils.floorMod(f7, length);
            }
            if (f8 < 0.0f) {
                f8 = LottieUtils.floorMod(f8, length);
            }
            if (f7 == f8) {
                path.reset();
                return;
            }
            // A window whose start now lies after its end is shifted to start below 0. With length
            // 100, ends of 90 and 30 become -10 and 30, and the part from 90 to 100 is appended
            // below.
            if (f7 >= f8) {
                f7 -= length;
            }
            path2.reset();
            // getSegment clamps distances to [0, length], so only the in-range part is taken here;
            // the overflow is added from the start or the end below.
            pathMeasure.getSegment(f7, f8, path2, true);
            if (f8 > length) {
                path3.reset();
                pathMeasure.getSegment(0.0f, f8 % length, path3, true);
                path2.addPath(path3);
            } else if (f7 < 0.0f) {
                path3.reset();
                pathMeasure.getSegment(f7 + length, length, path3, true);
                path2.addPath(path3);
            }
            path.set(path2);
        }
    }

    /**
     * Checked exceptions from close are swallowed. Runtime exceptions, including a
     * NullPointerException from a null stream, propagate.
     */
    public static void closeQuietly(Closeable stream) {
        try {
            stream.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Maps a diagonal vector of length 1 and returns its mapped length, with the mapped origin
     * subtracted so translation cancels; a uniform scale of 3 gives 3.
     */
    public static float getScale(Matrix matrix) {
        float[] points = (float[]) pointPool.get();
        points[0] = 0.0f;
        points[1] = 0.0f;
        points[2] = SQRT_2_OVER_2;
        points[3] = SQRT_2_OVER_2;
        matrix.mapPoints(points);
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    /**
     * When the sizes differ, the original is recycled, so callers must not use it afterwards. When
     * they match, the same object is returned.
     */
    public static Bitmap resizeBitmap(Bitmap originalBitmap, int width, int height) {
        if (originalBitmap.getWidth() == width && originalBitmap.getHeight() == height) {
            return originalBitmap;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, true);
        originalBitmap.recycle();
        return scaledBitmap;
    }
}
