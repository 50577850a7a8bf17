/*
 * Math and path helpers for the drawing code. createPath carries the previous vertex between loop
 * steps in the shared static tempPoint, which the other helpers do not touch.
 */
package l6;

import android.graphics.Path;
import android.graphics.PointF;

import b6.NamedContent;

import com.google.android.gms.internal.ads.ZB;

import g6.ShapePath;

import java.util.ArrayList;

public abstract class LottieUtils {
    public static final PointF tempPoint = new PointF();

    public static float clamp(float f, float f2, float f3) {
        // If f2 exceeds f3, the result is f2.
        return Math.max(f2, Math.min(f3, f));
    }

    public static void createPath(ShapePath shapeData, Path outPath) {
        outPath.reset();
        PointF pointF = shapeData.startPoint;
        outPath.moveTo(pointF.x, pointF.y);
        PointF pointF2 = tempPoint;
        pointF2.set(pointF.x, pointF.y);
        for (int i = 0; i < shapeData.curves.size(); i++) {
            e6.CubicCurve curve = (e6.CubicCurve) shapeData.curves.get(i);
            PointF controlPoint1 = curve.controlPoint1;
            PointF controlPoint2 = curve.controlPoint2;
            PointF vertex = curve.vertex;
            // A curve whose first control point equals the previous vertex and whose second equals
            // its own vertex has no bend, so it is drawn as a straight line.
            if (!controlPoint1.equals(pointF2) || !controlPoint2.equals(vertex)) {
                outPath.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, vertex.x, vertex.y);
            } else {
                outPath.lineTo(vertex.x, vertex.y);
            }
            pointF2.set(vertex.x, vertex.y);
        }
        if (shapeData.closed) {
            outPath.close();
        }
    }

    public static PointF addPoints(PointF pointF, PointF pointF2) {
        return new PointF(pointF.x + pointF2.x, pointF.y + pointF2.y);
    }

    /**
     * Both arguments are cast to int first. The quotient is stepped down by one when the signs
     * differ and the division is inexact, so the result takes the divisor's sign: f -10 and f2 100
     * give quotient 0, stepped to -1, result 90. A divisor whose int value is 0 throws
     * ArithmeticException.
     */
    public static int floorMod(float f, float f2) {
        int i = (int) f2;
        int i2 = (int) f;
        int i3 = i2 / i;
        return i2 - i * (((i2 ^ i) >= 0 || i3 * i == i2) ? i3 : i3 - 1);
    }

    public static float lerp(float f, float f2, float f3) {
        return ZB.e(f2, f, f3, f);
    }

    public static void addKeyPath(e6.ContentPath keyPath, int depth, ArrayList<e6.ContentPath> keyPathElements, e6.ContentPath currentPartialKeyPath, NamedContent content) {
        // On a match, the partial path is extended by the content's name, wrapped in another
        // ContentPath with resolvedContent set, and appended to keyPathElements. Otherwise the
        // list is unchanged.
        if (keyPath.matches(depth, content.getName())) {
            String name = content.getName();
            e6.ContentPath newKeyPath = new e6.ContentPath(currentPartialKeyPath);
            newKeyPath.keys.add(name);
            e6.ContentPath obj = new e6.ContentPath(newKeyPath);
            obj.resolvedContent = content;
            keyPathElements.add(obj);
        }
    }
}
