/*
 * Holds the shared AiStyleRepositoryImpl key wrapping Unit, which ComponentFactory uses as its map
 * key.
 */
package app.drawing;

import extras.AiStyleRepositoryImpl;

import kotlin.Unit;

public abstract class UnitConstants {
    public static final AiStyleRepositoryImpl unitValue = new AiStyleRepositoryImpl(Unit.INSTANCE, 28);

}
