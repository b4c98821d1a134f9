/*
 * Declares a single process step that subclasses apply to a supplied state object.
 */
package app.crypto.keys;

public abstract class AbstractKeyProcessor {
    public abstract void process(lg.a_2 state);
}
