package vu;

/**
 * Statistics event: the recommended strangers' cards were shown. Sent through Analytics under its class name; it has no properties.
 */
public class ShowCardsEvent {
}
