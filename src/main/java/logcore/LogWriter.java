package logcore;

/**
 * Where the behaviour logger writes its records: a file writer once logging is enabled, a writer
 * that drops them before.
 */
public interface LogWriter {
}
