/*
 * Binds the error bottom sheet layout's views to typed fields. inflate expands the layout without
 * attaching it, adds the root to the parent only on request, and then hands the root to bind. bind
 * looks up each required child by id and builds the holder. The root must be a ConstraintLayout,
 * and the private constructor sets the five view fields once.
 */
package net.belrivex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import net.belrivex.common.R;

/**
 * Holds the references found at bind time, so callers read fields instead of repeating view
 * lookups.
 */
public final class BottomsheetErrorBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView mainText;

    @NonNull
    public final ImageButton shareButton;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private BottomsheetErrorBinding(
            @NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
            @NonNull TextView detailText, @NonNull Guideline guideline,
            @NonNull TextView mainText, @NonNull ImageButton shareButton
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.detailText = detailText;
        this.guideline = guideline;
        this.mainText = mainText;
        this.shareButton = shareButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomsheetErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated without layout params from a
        // parent and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomsheetErrorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates with attachToRoot set to false even when attaching is requested, then adds the
        // view below. parent must be non-null when attachToParent is true, or the addView call
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.bottomsheet_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomsheetErrorBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup fails the error names the first
        // missing view; the nested checks stop at that first null.
        int id;
        id = R.id.closeButton;
        ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText != null) {
                id = R.id.guideline;
                Guideline guideline = ViewBindings.findChildViewById(rootView, id);
                if (guideline != null) {
                    id = R.id.mainText;
                    TextView mainText = ViewBindings.findChildViewById(rootView, id);
                    if (mainText != null) {
                        id = R.id.shareButton;
                        ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
                        if (shareButton != null) {
                            // The cast throws ClassCastException if the root is not a
                            // ConstraintLayout.
                            return new BottomsheetErrorBinding(
                                    (ConstraintLayout) rootView,
                                    closeButton,
                                    detailText,
                                    guideline,
                                    mainText,
                                    shareButton
                            );
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the integer id into its
        // resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
        );
    }
}
