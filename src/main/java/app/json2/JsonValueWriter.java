/*
 * Writes objects as JSON through Android's JsonWriter, acting both as the field context for object
 * encoders and as the value context for value encoders. appendValue dispatches on the runtime
 * type. Nulls, numbers, arrays, collections and String-keyed maps are written directly. Anything
 * else is looked up by exact class in the object-encoder map, then the value-encoder map, then
 * handled as an enum, and finally passed to the fallback encoder. Encoders call back into the addX
 * and writeX methods, which feed nested values back into appendValue through appendNamedField.
 */
package app.json2;

import android.util.Base64;
import android.util.JsonWriter;

import encoders.Encoder;
import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final JsonWriter jsonWriter;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final TypedEncoder fallbackEncoder;
    public final boolean ignoreNullValues;
    /**
     * Final and true, so ensureOpen cannot throw as written. Every write still calls it first.
     */
    public final boolean active = true;

    public JsonValueWriter(
            Writer writer, HashMap objectEncoders, HashMap valueEncoders, TypedEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public ValueEncoderContext writeString(String value) throws IOException {
        this.ensureOpen();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public ObjectEncoderContext addObject(FieldDescriptor field, Object value) throws IOException {
        // Goes through appendNamedField, so the null-skipping rule and nested encoding apply here
        // as they do for map entries.
        this.appendNamedField(value, field.name);
        return this;
    }

    @Override
    public ObjectEncoderContext addBoolean(FieldDescriptor field, boolean value) throws IOException {
        this.ensureOpen();
        // Inside an object, JsonWriter needs the name before its value. Primitives can never be
        // null, so these methods need no skip check.
        this.jsonWriter.name(field.name);
        this.ensureOpen();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public ObjectEncoderContext addInt(FieldDescriptor field, int value) throws IOException {
        this.ensureOpen();
        this.jsonWriter.name(field.name);
        this.ensureOpen();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public ObjectEncoderContext addLong(FieldDescriptor field, long value) throws IOException {
        this.ensureOpen();
        this.jsonWriter.name(field.name);
        this.ensureOpen();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public ObjectEncoderContext addDouble(FieldDescriptor field, double value) throws IOException {
        this.ensureOpen();
        this.jsonWriter.name(field.name);
        this.ensureOpen();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext writeBoolean(boolean value) throws IOException {
        this.ensureOpen();
        this.jsonWriter.value(value);
        return this;
    }

    /**
     * The order of the checks matters. Number comes first, so boxed numbers never reach an encoder
     * lookup. Arrays are tested before Collection and Map. Lookups use the exact runtime class, so
     * a subclass of a registered type misses its entry and falls through to the enum and fallback
     * steps.
     */
    public JsonValueWriter appendValue(Object obj) {
        try {
            JsonWriter writer = this.jsonWriter;
            if (obj == null) {
                writer.nullValue();
                return this;
            }
            if (obj instanceof Number) {
                writer.value((Number) obj);
                return this;
            }
            if (obj.getClass().isArray()) {
                // A byte array becomes one Base64 string, not a JSON array. Flag 2 is
                // Base64.NO_WRAP, so the string has no line breaks. Example: new byte[]{1, 2, 3}
                // is written as "AQID".
                if (obj instanceof byte[]) {
                    byte[] bytes = (byte[]) obj;
                    this.ensureOpen();
                    writer.value(Base64.encodeToString(bytes, 2));
                    return this;
                }
                writer.beginArray();
                if (obj instanceof int[]) {
                    int[] ints = (int[]) obj;
                    for (int i = 0; i < ints.length; i++) {
                        writer.value(ints[i]);
                    }
                } else if (obj instanceof long[]) {
                    long[] longs = (long[]) obj;
                    for (int i = 0; i < longs.length; i++) {
                        long value = longs[i];
                        this.ensureOpen();
                        writer.value(value);
                    }
                } else if (obj instanceof double[]) {
                    double[] doubles = (double[]) obj;
                    for (int i = 0; i < doubles.length; i++) {
                        writer.value(doubles[i]);
                    }
                } else if (obj instanceof boolean[]) {
                    boolean[] booleans = (boolean[]) obj;
                    for (int i = 0; i < booleans.length; i++) {
                        writer.value(booleans[i]);
                    }
                } else if (obj instanceof Number[]) {
                    Number[] numbers = (Number[]) obj;
                    for (int i = 0; i < numbers.length; i++) {
                        this.appendValue(numbers[i]);
                    }
                } else {
                    // Every other array is expected to be an array of references, such as String[]
                    // or nested arrays. Each element is encoded recursively.
                    Object[] objArr = (Object[]) obj;
                    for (int i = 0; i < objArr.length; i++) {
                        this.appendValue(objArr[i]);
                    }
                }
                writer.endArray();
                return this;
            }
            // Elements are written in the collection's iteration order.
            if (obj instanceof Collection) {
                Collection collection = (Collection) obj;
                writer.beginArray();
                for (Object element : collection) {
                    appendValue(element);
                }
                writer.endArray();
                return this;
            }
            if (obj instanceof Map) {
                Map map = (Map) obj;
                writer.beginObject();
                // Each entry goes through appendNamedField, so ignoreNullValues also drops
                // null-valued entries. Example: a map with "a" mapped to null gives {} when the
                // flag is true and {"a":null} when it is false. A key that is not a String stops
                // encoding with an EncodingException that names the key and its class.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Object key = entry.getKey();
                    try {
                        String name = (String) key;
                        appendNamedField(entry.getValue(), name);
                    } catch (ClassCastException castException) {
                        throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), castException);
                    }
                }
                writer.endObject();
                return this;
            }
            // An object encoder gets a surrounding { } here, so it only adds fields. A value
            // encoder gets no wrapper and must write exactly one value.
            Encoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                writer.beginObject();
                objectEncoder.encode(obj, this);
                writer.endObject();
            } else {
                Encoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
                if (valueEncoder != null) {
                    valueEncoder.encode(obj, this);
                } else {
                    // This path is for enums registered in neither map. An enum that implements
                    // HasNumber writes its number; any other enum writes its name().
                    if (obj instanceof Enum) {
                        if (obj instanceof HasNumber) {
                            int number = ((HasNumber) obj).getNumber();
                            this.ensureOpen();
                            writer.value(number);
                        } else {
                            String name = ((Enum) obj).name();
                            this.ensureOpen();
                            writer.value(name);
                        }
                    } else {
                        // Last resort for a non-enum class with no encoder. With kind 0,
                        // fallbackEncoder throws an EncodingException naming the class.
                        writer.beginObject();
                        this.fallbackEncoder.encode(obj, this);
                        throw null;
                    }
                }
            }
            return this;
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }


    /**
     * With ignoreNullValues set, a null value writes neither the name nor the value, so the field
     * is left out. Otherwise the name is written, followed by null. Example: a field size that is
     * null gives nothing in the first case and "size":null in the second.
     */
    public final JsonValueWriter appendNamedField(Object value, String name) throws IOException {
        if (this.ignoreNullValues) {
            if (value != null) {
                this.ensureOpen();
                this.jsonWriter.name(name);
                return this.appendValue(value);
            }
        } else {
            this.ensureOpen();
            this.jsonWriter.name(name);
            if (value == null) {
                this.jsonWriter.nullValue();
                return this;
            }
            return this.appendValue(value);
        }
        return this;
    }

    public final void ensureOpen() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as it is. The
        // RuntimeException return type lets callers write throw sneakyRethrow(...).
        throw (T) thrown;
    }
}
