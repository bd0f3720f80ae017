/*
 * Gives the history fragment layout's floating action button, its text label and its recycler view
 * as non-null fields, and inflates that layout into a binding through the data binding library.
 */
package com.cybenia.spottytime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.spottytime.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView fabText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass calls this once it has found each view, and the three views are stored exactly as
   * passed.
   */
  protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, TextView fabText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.fabText = fabText;
    this.recyclerView = recyclerView;
  }

  /**
   * Uses the library's default binding component, so callers do not have to supply one.
   */
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentHistoryBinding.inflateViewWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHistoryBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the root of the returned binding is not added to
    // any view group.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_history, null, false, component);
  }
}
