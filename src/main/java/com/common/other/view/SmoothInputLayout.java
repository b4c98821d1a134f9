package com.common.other.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Holds an input row above the soft keyboard. It watches its window for the keyboard coming and
 * going and tells the listener. When the keyboard is closed for a panel (emoji, gifts) instead of
 * for good, the keyboard's height stays reserved at the bottom as the input pane, so the input row
 * does not jump while the panel takes the keyboard's place.
 */
public class SmoothInputLayout extends LinearLayout {

    public interface OnKeyboardChangeListener {
        void onKeyboardChanged(boolean show);
    }

    private OnKeyboardChangeListener onKeyboardChangeListener;
    private boolean keyboardOpen;
    private boolean inputPaneOpen;
    private int keyboardHeight;
    private final int basePaddingBottom;
    private final Rect visibleFrame = new Rect();
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::checkKeyboard;

    public SmoothInputLayout(Context context) {
        this(context, null);
    }

    public SmoothInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        basePaddingBottom = getPaddingBottom();
    }

    public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
        onKeyboardChangeListener = listener;
    }

    public boolean isKeyBoardOpen() {
        return keyboardOpen;
    }

    /** True while the keyboard's space is kept for a panel after the keyboard went away. */
    public boolean isInputPaneOpen() {
        return inputPaneOpen;
    }

    /** Focuses the input of this layout and asks for the soft keyboard. */
    public void showKeyboard() {
        EditText input = findInput(this);
        if (input == null) {
            return;
        }
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the soft keyboard. With closeInputPane false an open keyboard leaves its space as the
     * input pane; with true the pane closes too and the input row goes down.
     */
    public void closeKeyboard(boolean closeInputPane) {
        if (closeInputPane) {
            closeInputPane();
        } else if (keyboardOpen) {
            openInputPane();
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private void openInputPane() {
        inputPaneOpen = true;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), basePaddingBottom + keyboardHeight);
    }

    private void closeInputPane() {
        inputPaneOpen = false;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), basePaddingBottom);
    }

    private EditText findInput(ViewGroup group) {
        View focused = group.findFocus();
        if (focused instanceof EditText) {
            return (EditText) focused;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup) {
                EditText input = findInput((ViewGroup) child);
                if (input != null) {
                    return input;
                }
            }
        }
        return null;
    }

    /** The keyboard is taken as open when it covers more than a quarter of the window. */
    private void checkKeyboard() {
        View root = getRootView();
        root.getWindowVisibleDisplayFrame(visibleFrame);
        int covered = root.getHeight() - visibleFrame.bottom;
        boolean open = covered > root.getHeight() / 4;
        if (open) {
            keyboardHeight = covered;
        }
        if (open == keyboardOpen) {
            return;
        }
        keyboardOpen = open;
        if (open && inputPaneOpen) {
            // the keyboard takes the pane's place again
            closeInputPane();
        }
        if (onKeyboardChangeListener != null) {
            onKeyboardChangeListener.onKeyboardChanged(open);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }
}
