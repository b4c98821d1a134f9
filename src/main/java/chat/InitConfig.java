package chat;

/**
 * How the chat kit is set up when the app starts it: the IM app key, whether this is the process
 * that only keeps the IM connection (then no chat screens' helpers are made), and whether the
 * caches are restored in the background instead of loaded at once.
 */
public class InitConfig {

    public String appKey;

    public boolean mainProcess;

    public boolean restoreCache;
}
