/*
 * Implements an action mode whose title, subtitle and custom view are shown on an
 * ActionBarContextView, while its lifecycle and item clicks go to callbackHost. The menu reports
 * selections here, and they are routed to the host's callback. invalidate asks the host to prepare
 * the menu again. finish reports destruction to the host once, after which the finished flag
 * blocks any repeat. The custom view is held only weakly, so this mode does not decide how long
 * the view lives.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends BaseActionMode implements MenuCallback
{
    /**
     * Used only to resolve string resources for setTitleRes and setSubtitleRes; getMenuInflater
     * uses the context view's context instead.
     */
    public Context context;
    public ActionModeCallbackWrapper callbackHost;
    public ActionBarContextView actionBarView;
    /**
     * Null until setCustomView is given a non-null view, and set back to null when it is given
     * null.
     */
    public WeakReference customViewRef;
    public boolean finished;
    public ActionMenu menu;
    
    @Override
    public final void finish() {
        if (this.finished) {
            return;
        }
        // Set before notifying the host, so a finish call made from inside onDestroy returns at
        // once instead of notifying twice.
        this.finished = true;
        this.callbackHost.onDestroy(this);
    }
    
    @Override
    public final View getCustomView() {
        final Reference customViewRef = this.customViewRef;
        if (customViewRef != null) {
            // Can still be null once the view has been collected, even though the reference itself
            // exists.
            return (View)customViewRef.get();
        }
        return null;
    }
    
    @Override
    public final ActionMenu getMenu() {
        return this.menu;
    }
    
    @Override
    public final MenuInflater getMenuInflater() {
        return new ContextMenuInflater(this.actionBarView.getContext());
    }
    
    @Override
    public final CharSequence getSubtitle() {
        return this.actionBarView.getSubtitle();
    }
    
    @Override
    public final void onMenuModeChange(final ActionMenu actionMenu) {
        // Re-runs the host's prepare step so the menu reflects the change before the overflow is
        // shown.
        this.invalidate();
        final OverflowPresenter presenter = this.actionBarView.f0;
        if (presenter != null) {
            presenter.showOverflowMenu();
        }
    }
    
    @Override
    public final boolean onMenuItemSelected(final ActionMenu actionMenu, final MenuItem menuItem) {
        // Throws ClassCastException if the host's callback is not an ActionItemCallback.
        return ((ActionItemCallback) this.callbackHost.callback).onActionItemClicked(this, menuItem);
    }
    
    @Override
    public final CharSequence getTitle() {
        return this.actionBarView.getTitle();
    }
    
    @Override
    public final void invalidate() {
        this.callbackHost.onPrepare(this, this.menu);
    }
    
    @Override
    public final boolean isTitleOptional() {
        return this.actionBarView.u0;
    }
    
    @Override
    public final void setCustomView(final View view) {
        this.actionBarView.setCustomView(view);
        WeakReference customViewRef;
        if (view != null) {
            customViewRef = new WeakReference<>(view);
        }
        else {
            customViewRef = null;
        }
        this.customViewRef = customViewRef;
    }
    
    @Override
    public final void setSubtitleRes(final int resId) {
        this.setSubtitle(this.context.getString(resId));
    }
    
    @Override
    public final void setSubtitle(final CharSequence subtitle) {
        this.actionBarView.setSubtitle(subtitle);
    }
    
    @Override
    public final void setTitleRes(final int resId) {
        this.setTitle(this.context.getString(resId));
    }
    
    @Override
    public final void setTitle(final CharSequence title) {
        this.actionBarView.setTitle(title);
    }
    
    @Override
    public final void setTitleOptionalHint(final boolean titleOptional) {
        // The hint is stored on this mode as well as being passed to the view.
        this.titleOptionalHint = titleOptional;
        this.actionBarView.setTitleOptional(titleOptional);
    }
}
