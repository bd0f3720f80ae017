package com.cybenia.spottytime.ui.base.interfaces;

/** A tab page that can dismiss its overlays when another tab is shown. */
public interface ViewCacheClearable {

    /**
     * Empty default, so pages without overlays need not override it.
     */
    default void dismissOverlay() {
    }
}
