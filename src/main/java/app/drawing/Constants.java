/*
 * Shared AiStyleRepositoryImpl constants that wrap the value 4, a default value and true, all
 * built with the same second argument, 28.
 */
package app.drawing;

import values.Defaults;

import extras.AiStyleRepositoryImpl;

public abstract class Constants {
    public static final AiStyleRepositoryImpl fourValue = new AiStyleRepositoryImpl(Integer.valueOf(4), 28);
    public static final AiStyleRepositoryImpl unitValue = new AiStyleRepositoryImpl(Defaults.DEFAULT_VALUE, 28);
    public static final AiStyleRepositoryImpl trueValue = new AiStyleRepositoryImpl(Boolean.TRUE, 28);
}
