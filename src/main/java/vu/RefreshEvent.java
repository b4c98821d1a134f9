package vu;

/**
 * Statistics event: the recommended strangers were asked for again (the refresh button). Sent through Analytics under its class name; it has no properties.
 */
public class RefreshEvent {
}
