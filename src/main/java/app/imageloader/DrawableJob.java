/*
 * Turns an already decoded payload into a job result, choosing the conversion by kind. A Bitmap is
 * wrapped as a BitmapDrawable. A ByteBuffer is copied into a sink and handed to an ImageLoader
 * backed by the app cache directory. Any other kind expects a Drawable and rasterizes vector and
 * animatable ones at the request's size. Payload, request and kind are fixed at construction, and
 * execute does all its work synchronously without suspending.
 */
package app.imageloader;

import imagesource.FileCacheSource;

import filesystem.BufferSink;

import kotlin.coroutines.Continuation;

import app.load.LoadContext;

import drawables.LocaleContextWrapper;

import vectors.AnimatableDrawable;

import bitmaps.UriUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class DrawableJob implements Job {

    /**
     * Selects the branch in execute: 0 expects a Bitmap, 1 a ByteBuffer, and any other value a
     * Drawable. A payload of the wrong type throws ClassCastException.
     */
    public final int kind;
    public final Object payload;
    public final LoadContext request;

    @Override
    public final Object execute(Continuation continuation) {
        switch (this.kind) {
            case 0: {
                LoadContext loadContext = this.request;
                Resources resources = loadContext.context.getResources();
                Object payload = this.payload;
                BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, (Bitmap) payload);
                return new CacheFailed(bitmapDrawable, false, 2);
            }
            case 1: {
                ByteBuffer byteBuffer = (ByteBuffer) this.payload;
                BufferSink bufferSink;
                // The buffer's position is reset to 0 afterwards, even if writing throws, so the
                // caller can read the same bytes again from the start.
                try {
                    bufferSink = new BufferSink();
                    bufferSink.write(byteBuffer);
                } finally {
                    ((Buffer) byteBuffer).position(0);
                }
                LoadContext loadContext2 = this.request;
                Bitmap.Config[] configs = UriUtils.configs;
                File cacheDir = loadContext2.context.getCacheDir();
                // Creates the cache directory if it is missing, so it exists before
                // FileCacheSource receives it.
                cacheDir.mkdirs();
                return new ImageLoader(new FileCacheSource(bufferSink, cacheDir, null), null, 2);
            }
            default: {
                Drawable drawable = (Drawable) this.payload;
                Bitmap.Config[] configs2 = UriUtils.configs;
                boolean rasterized = false;
                if (drawable instanceof VectorDrawable || drawable instanceof AnimatableDrawable) {
                    rasterized = true;
                }
                if (rasterized) {
                    LoadContext loadContext3 = this.request;
                    Bitmap bitmap = LocaleContextWrapper.toBitmap(drawable, loadContext3.width, loadContext3.height, loadContext3.scale, loadContext3.flags);
                    Context context = loadContext3.context;
                    Resources resources2 = context.getResources();
                    drawable = new BitmapDrawable(resources2, bitmap);
                }
                // The flag is true only when the drawable was replaced by a rasterized copy; other
                // drawables are returned as given.
                return new CacheFailed(drawable, rasterized, 2);
            }
        }
    }

    public DrawableJob(Object obj, LoadContext loadContext, int kind) {
        this.kind = kind;
        this.payload = obj;
        this.request = loadContext;
    }
}
