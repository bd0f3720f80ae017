package com.cybenia.spottytime.ui.base.views;

import com.cybenia.spottytime.databinding.MainActivityBinding;

/** Screen that exposes its binding. */
public interface Described {

    MainActivityBinding getBinding();
}
