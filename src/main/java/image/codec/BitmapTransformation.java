package image.codec;

import resource.Resource;

/**
 * Transforms a resource into a new resource of the given size.
 */
public interface BitmapTransformation extends Key {
    /**
     * Because this extends Key, implementations must also feed the disk cache digest.
     */
    Resource transform(com.bumptech.glide.e_2 pool, Resource resource,
                       int outWidth, int outHeight);

}
