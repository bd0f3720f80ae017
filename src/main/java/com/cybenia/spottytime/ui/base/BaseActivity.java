/*
 * Base activity that inflates a data-bound layout and shares one settings view model. The
 * constructor takes the layout id and prepares a lazy view model lookup. onCreate inflates the
 * layout through DataBindingUtil and stores the binding, which getBinding then returns. onPause
 * asks the view model to update its last timestamp, and onDestroy disposes the composite
 * disposable. Subclasses decide how a modal dialog is shown, while closeAllModals removes the ones
 * that are BaseDialogFragment instances.
 */
package com.cybenia.spottytime.ui.base;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.cybenia.spottytime.config.SettingsViewModel;
import com.cybenia.spottytime.databinding.MainActivityBinding;
import com.cybenia.spottytime.ui.dialogs.BaseDialogFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Iterator;

import timber.log.Timber;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Layout resource that onCreate passes to DataBindingUtil.setContentView.
     */
    private final int layoutResId;
    private final CompositeDisposable disposables;

    /**
     * Built in the constructor but resolved only on the first getViewModel call; ViewModelLazy
     * then caches the instance.
     */
    private final Lazy viewModel$delegate;

    /**
     * Null until onCreate runs, so getBinding throws if it is read before then.
     */
    private T binding;

    public final T getBinding() {
        T binding = this.binding;
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        return binding;
    }

    protected final SettingsViewModel getViewModel() {
        Lazy lazy = this.viewModel$delegate;
        return (SettingsViewModel) lazy.getValue();
    }

    public BaseActivity(int layoutResId) {
        this.layoutResId = layoutResId;
        this.disposables = new CompositeDisposable();
        // The store and factory are fetched from this activity only when the view model is first
        // requested, so it lives in the activity's own ViewModelStore and is kept across
        // configuration changes.
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
                (Function0) (new Function0() {
                    public final ViewModelStore invoke() {
                        ViewModelStore store = BaseActivity.this.getViewModelStore();
                        Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
                        return store;
                    }
                }), (Function0) (new Function0() {
                    public final ViewModelProvider.Factory invoke() {
                        ViewModelProvider.Factory factory = BaseActivity.this.getDefaultViewModelProviderFactory();
                        Intrinsics.checkExpressionValueIsNotNull(factory, "defaultViewModelProviderFactory");
                        return factory;
                    }
                }));
    }

    /**
     * The modals' back stack entries are popped first, so Back doesn't bring a closed one back.
     * Each dialog is removed in its own transaction; commit is asynchronous, so the fragment list
     * being iterated is not changed during the loop.
     */
    protected final void closeAllModals() {
        Timber.d("closeAllModals");

        FragmentManager fm = this.getSupportFragmentManager();
        // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack, and does
        // so before this call returns.
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        Iterable fragments = fm.getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "fm.fragments");
        Iterator iterator = fragments.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            Fragment it = (Fragment) element;
            // Only BaseDialogFragment instances are removed; other fragments stay attached.
            if (it instanceof BaseDialogFragment) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(it);
                ft.commit();
            }
        }

    }

    public abstract void addModalFragment(BaseDialogFragment fragment, boolean skipBackStack);

    // skipBackStack defaults to false.
    public final void addModalFragment(BaseDialogFragment fragment) {
        addModalFragment(fragment, false);
    }

    /**
     * Valid only when T is MainActivityBinding; for any other binding type the cast throws
     * ClassCastException.
     */
    public MainActivityBinding getActivityBinding() {
        Object binding = this.getBinding();
        return (MainActivityBinding) binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView inflates the layout, makes it the content view and returns its binding;
        // the unchecked cast relies on layoutResId matching T.
        ViewDataBinding binding = DataBindingUtil.setContentView(this, this.layoutResId);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.setConte\u2026iew(this, layoutResource)");
        this.binding = (T) binding;
    }

    @Override
    protected void onDestroy() {
        this.disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including one that comes before destruction; if nothing asked for
        // the view model earlier, this call creates it.
        this.getViewModel().updateLastTimestamp();
    }
}
