/*
 * Creates a Job from a payload and the load request it serves.
 */
package app.imageloader;

import app.load.LoadContext;

public interface JobFactory {
    Job createJob(Object payload, LoadContext request);
}
