package listener;

/**
 * Hears a two-button dialog: its left button, its right button (with the text entered, if any)
 * and its dismissal.
 */
public interface DismissListener {
    void onDismiss();

    void onLeftClick();

    void onRightClick(String input);
}
