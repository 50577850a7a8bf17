/*
 * Registry of JSON encoders keyed by exact class and split into object encoders and value
 * encoders. A class sits in at most one map: registering it in one removes it from the other, so
 * the latest registration wins. The constructor preinstalls value encoders for String, Boolean and
 * Date.
 */
package app.json2;

import config.EncoderRegistry;
import encoders.ObjectEncoder;

import java.util.Date;
import java.util.HashMap;

public final class EncoderConfig implements EncoderRegistry {

    /**
     * Kind 0, which throws EncodingException naming the class. It is used as fallbackEncoder for
     * classes that have no entry.
     */
    public static final TypedEncoder UNSUPPORTED_ENCODER;
    public static final PrimitiveEncoder STRING_ENCODER;
    public static final PrimitiveEncoder BOOLEAN_ENCODER;
    public static final DateEncoder DATE_ENCODER;
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public final TypedEncoder fallbackEncoder = EncoderConfig.UNSUPPORTED_ENCODER;
    /**
     * When true, null fields are left out entirely rather than written as JSON null.
     */
    public boolean ignoreNullValues = false;

    static {
        final int i = 0;
        UNSUPPORTED_ENCODER = new TypedEncoder(i);
        STRING_ENCODER = new PrimitiveEncoder(i);
        // For PrimitiveEncoder, kind 0 writes strings and any other kind writes booleans.
        BOOLEAN_ENCODER = new PrimitiveEncoder(1);
        DATE_ENCODER = new DateEncoder();
    }

    public EncoderConfig() {
        valueEncoders.put(String.class, EncoderConfig.STRING_ENCODER);
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, EncoderConfig.BOOLEAN_ENCODER);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, EncoderConfig.DATE_ENCODER);
        objectEncoders.remove(Date.class);
    }

    public EncoderRegistry registerEncoder(Class type, ObjectEncoder encoder) {
        HashMap encoders = objectEncoders;
        encoders.put(type, encoder);
        // The type is removed from valueEncoders so that an object encoder replaces any earlier
        // value encoder for the same class.
        valueEncoders.remove(type);
        return this;
    }
}
