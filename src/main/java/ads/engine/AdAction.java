/*
 * A no-argument callback that is run only for its side effects.
 */
package ads.engine;

public interface AdAction
{
    void run();
}
