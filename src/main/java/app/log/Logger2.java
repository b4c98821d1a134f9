package app.log;

/**
 * All three methods have empty bodies, so every message is dropped.
 */
public class Logger2
{
    public static void logInfo(String msg)
    {
    }

    public static void logWarning(String msg)
    {
    }

    public static void logError(String msg)
    {
    }
}
