package su;

/**
 * Statistics event: the top card of a little helper message was tapped. Sent through Analytics
 * under its class name; it has no properties.
 */
public class HelperTopClickEvent {
}
