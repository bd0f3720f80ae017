package com.cybenia.spottytime.ui.base.views;

/** Screen that checks permissions and subscribes to billing. */
public interface Selectable {

    boolean checkPermissions();

    void subscribeToBilling();
}
