/*
 * Returns the shared serializer by reading the lazy value held in SerializableBase.serializerLazy.
 */
package app.model2;

import lazyinit.Lazy;

import org.jetbrains.annotations.NotNull;

import serialization.Serializer;

public final class EntryCompanion {
    @NotNull
    public final Serializer serializer() {
        return (Serializer) ((Lazy) SerializableBase.serializerLazy).getValue();
    }
}
