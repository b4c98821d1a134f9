/*
 * Gives typed access to the seven TextViews of the activity_crash_info_layout layout, held under a
 * NestedScrollView root that scrolls its content. bind checks each required child in a fixed order
 * and throws a NullPointerException naming the first one it cannot find. inflate creates the
 * layout, optionally adds it to a parent, and passes its root to bind. Once built, an instance
 * only hands out the views it found, and its fields never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import yx.glo.pala.R;
import binding.ViewFinder;

public final class CrashInfoBinding implements ViewBinding {
    /**
     * Typed as NestedScrollView so getRoot can return it without a cast; bind casts the root view
     * to this type.
     */
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final TextView cause;

    @NonNull
    public final TextView className;

    @NonNull
    public final TextView lineNumber;

    @NonNull
    public final TextView methodName;

    @NonNull
    public final TextView stackTrace;

    @NonNull
    public final TextView thread;

    @NonNull
    public final TextView type;

    /**
     * Private, so an instance can come only from bind, which passes only non-null views, in the
     * same order as the parameters.
     */
    private CrashInfoBinding(@NonNull NestedScrollView root, @NonNull TextView cause,
            @NonNull TextView className, @NonNull TextView lineNumber,
            @NonNull TextView methodName, @NonNull TextView stackTrace, @NonNull TextView thread,
            @NonNull TextView type) {
        this.root = root;
        this.cause = cause;
        this.className = className;
        this.lineNumber = lineNumber;
        this.methodName = methodName;
        this.stackTrace = stackTrace;
        this.thread = thread;
        this.type = type;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static CrashInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A break from any failed lookup jumps past the return to the throw below. For example, if
        // the first four views exist but tv_stack_trace does not, tv_thread and tv_type are never
        // looked up, and the message names tv_stack_trace.
        missingId: {
            id = R.id.tv_cause;
            TextView cause = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_cause);
            if (cause == null) {
                break missingId;
            }
            id = R.id.tv_class_name;
            TextView className = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_class_name);
            if (className == null) {
                break missingId;
            }
            id = R.id.tv_line_number;
            TextView lineNumber = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_line_number);
            if (lineNumber == null) {
                break missingId;
            }
            id = R.id.tv_method_name;
            TextView methodName = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_method_name);
            if (methodName == null) {
                break missingId;
            }
            id = R.id.tv_stack_trace;
            TextView stackTrace = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_stack_trace);
            if (stackTrace == null) {
                break missingId;
            }
            id = R.id.tv_thread;
            TextView thread = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_thread);
            if (thread == null) {
                break missingId;
            }
            id = R.id.tv_type;
            TextView type = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_type);
            if (type == null) {
                break missingId;
            }
            // All seven lookups passed. The cast throws ClassCastException if the layout's top
            // view is not a NestedScrollView.
            return new CrashInfoBinding((NestedScrollView) rootView, cause, className, lineNumber,
                    methodName, stackTrace, thread, type
            );
        }
        // id still holds the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Overload with no parent and no attaching; without a parent, the layout attributes on the
     * root are not turned into layout params until the caller adds the view somewhere.
     */
    @NonNull
    public static CrashInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CrashInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the new root rather than the parent, so bind
        // receives the layout's own top view.
        View root = inflater.inflate(R.layout.activity_crash_info_layout, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it with no
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
