package su;

/**
 * Statistics event: an item of a little helper message was tapped. Sent through Analytics under its class name, with the
 * tapped content as its property.
 */
public class HelperItemClickEvent {
    private final String content;

    public HelperItemClickEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
