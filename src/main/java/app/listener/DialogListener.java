package app.listener;

/**
 * What a dialog tells the screen that opened it. Each dialog calls the answers it has (confirm,
 * cancel, an action, a typed text ...); a screen overrides those it cares about.
 */
public interface DialogListener {

    default void onConfirm() {
    }

    default void onConfirm(String content) {
    }

    default void onCancel() {
    }

    default void onCancel(String from) {
    }

    default void onDismiss() {
    }

    default void onClose() {
    }

    default void onClosed() {
    }

    default void onAction(String action) {
    }

    default void onSure(String content) {
    }

    default void onSkip() {
    }

    default void onRate(String rate) {
    }

    default void onResult(String result) {
    }

    default void onInput(String input) {
    }

    default void onInputConfirmed(String input) {
    }

    default void onSubmit(String input) {
    }

    default void onPositive(String content) {
    }

    default void onNegative() {
    }

    default void onDenied() {
    }

    default void onAccepeted(String content) {
    }
}
