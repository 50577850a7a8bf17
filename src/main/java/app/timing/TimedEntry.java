/*
 * Abstract ConfigKeyType that adds a mutable timestamp to the name and id passed to its parent.
 */
package app.timing;

public abstract class TimedEntry extends ConfigKeyType {
    public long timestamp;

    public TimedEntry(String name, int id) {
        super(name, id);
    }
}
