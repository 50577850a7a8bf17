/*
 * Continuation for DataSource.read. On resume the result goes into settings, bit 31 of resumeFlags
 * is set, and read is called again on the saved DataSource with null and this object.
 */
package app.drawables;

import data.DataSource;

import coroutines.Continuation;

public final class SuspendStateD extends Continuation {
    public DataSource loader;
    public LoadEngine cache;
    public Object settings;
    public final DataSource resumeValue;
    public int resumeFlags;

    public SuspendStateD(DataSource dataSource, Continuation continuation) {
        super(continuation);
        this.resumeValue = dataSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.settings = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.resumeValue.read(null, this);
    }
}
