package su;

/**
 * Statistics event: a link in the text of a little helper message was tapped. Sent through Analytics under its class name, with the
 * tapped content as its property.
 */
public class HelperSpanClickEvent {
    private final String content;

    public HelperSpanClickEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
