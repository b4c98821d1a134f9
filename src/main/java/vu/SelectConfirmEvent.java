package vu;

/**
 * Statistics event: the recommended strangers picked were confirmed. Sent through Analytics under its class name; it has no properties.
 */
public class SelectConfirmEvent {
}
