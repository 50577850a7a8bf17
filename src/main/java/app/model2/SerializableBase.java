/*
 * Base type for the serializable models here, with a companion for reaching the serializer and
 * that serializer created on demand through ServiceFactory2 under PUBLICATION mode.
 */
package app.model2;

import ads.fullscreen.ServiceFactory2;

import java.io.Serializable;

import lazyinit.LazyFactory;
import lazyinit.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

public abstract class SerializableBase implements Serializable {
    @NotNull
    public static final EntryCompanion Companion = new EntryCompanion();
    public static final Object serializerLazy = LazyFactory.create(LazyThreadSafetyMode.PUBLICATION, new ServiceFactory2(28));
}
