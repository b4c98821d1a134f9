/*
 * Base for feed card holders that pair one data item with one lazily built view. Callers get the
 * view through getView, which creates it and runs findViews on the first call only, and then call
 * bind. bind stores the data and runs refresh followed by onDataBound. Subclasses touch their
 * views in refresh, so getView has to run before the first bind.
 */
package app.feed.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseCardHolder<T> {
    protected int position;
    public T data;
    public View view;
    public Context context;
    protected LayoutInflater inflater;

    public BaseCardHolder(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    protected abstract void refresh();

    protected abstract View createView(ViewGroup parent);

    protected abstract void onViewCreated();

    protected abstract void findViews();

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * refresh runs before onDataBound, and both see the new data already stored.
     */
    public void bind(T data) {
        this.data = data;
        refresh();
        onDataBound();
    }

    protected abstract void onDataBound();

    // The view is inflated and its children looked up only once
    public View getView(ViewGroup parent) {
        if (this.view == null) {
            this.view = createView(parent);
            findViews();
        }
        // Unlike creation and lookup, onViewCreated runs on every getView call.
        onViewCreated();
        return this.view;
    }

    public void onDetach() {

    }

    <T extends View> T findView(int resId) {
        // Returns null before getView has created the view, and the result is cast to whatever
        // view type the caller assigns.
        if (this.view == null) {
            return null;
        } else {
            return this.view.findViewById(resId);
        }
    }

    /**
     * Subclasses use this to report card events and to ask whether the card at a given position is
     * selected.
     */
    public interface CardEventListener<T> {
        void onEvent(String event, T data);

        boolean isSelected(int position);
    }
}
