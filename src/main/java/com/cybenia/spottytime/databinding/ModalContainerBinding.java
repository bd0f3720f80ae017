package com.cybenia.spottytime.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a modal container with an included trial block whose visibility depends on
 * trialVisible.
 */
public abstract class ModalContainerBinding extends ViewDataBinding {
    public final TitleBlockBinding trialBinding;

    /**
     * When true the trial block is made invisible, not shown; see executeBindings.
     */
    protected boolean trialVisible;

    protected ModalContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    FrameLayout container, FrameLayout modalContainer,
                                    Toolbar toolbar, Guideline trialGuideline, TitleBlockBinding trial) {
        super(_bindingComponent, _root, _localFieldCount);
        this.trialBinding = trial;
    }
}
