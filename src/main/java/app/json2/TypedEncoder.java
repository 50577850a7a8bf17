/*
 * Object encoder whose behavior is picked by kind. Kind 1 writes a Map.Entry as two fields, the
 * key under MAP_KEY and the value under MAP_VALUE. Both go through addObject, so nested values are
 * encoded in turn. Kind 0 and every other kind throw EncodingException naming the object's
 * canonical class name.
 */
package app.json2;

import descriptors.MapEntryDescriptors;
import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

public final class TypedEncoder implements ObjectEncoder {
    public final int kind;

    public TypedEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (kind) {
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                ObjectEncoderContext context = (ObjectEncoderContext) obj2;
                FieldDescriptor keyField = MapEntryDescriptors.MAP_KEY;
                Object key = entry.getKey();
                context.addObject(keyField, key);
                context.addObject(MapEntryDescriptors.MAP_VALUE, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
