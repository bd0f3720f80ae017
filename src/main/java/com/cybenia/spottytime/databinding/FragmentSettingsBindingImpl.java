/*
 * Binds the settings screen to a SettingsViewModel's state LiveData and to a presenter, with
 * two-way text for the name and motto fields and two included tooltip bindings. Setters and
 * observable callbacks only set bits in dirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, refreshes only the views whose mask overlaps them, and
 * re-registers each observable it read so later changes come back through onFieldChange. Typing in
 * either EditText runs an inverse listener that writes the text into the matching ObservableField.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.listener.PositionClickListener;
import com.cybenia.spottytime.config.SettingsViewModel;
import com.cybenia.spottytime.ui.common.BindingAdapters;
import com.cybenia.spottytime.ui.common.screen.ScreenPresenter;
import com.cybenia.spottytime.ui.mainScreen.contract.MainScreenContract;

/**
 * Binding for the settings screen, with two tooltip includes. Each pending rebind is one bit in
 * dirtyFlags: bits 0x1 to 0x40 match local field ids 0 to 6, 0x80 is presenter, 0x100 is
 * settings, and 0x200 is the full first bind.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding implements PositionClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 19 matches the count of 19 passed to mapBindings, so binding slots 0 to 18 all exist.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Slot 1 contains the two view_tooltip includes. mapBindings stores their bindings, not
        // plain views, in slots 7 and 8, which is why those slots are cast to ViewTooltipBinding
        // below.
        sIncludes.setIncludes(1,
                new String[]{"view_tooltip", "view_tooltip"},
                new int[]{7, 8},
                new int[]{R.layout.view_tooltip, R.layout.view_tooltip});
        // Views found by id take slots 9 to 18. Slots 0 to 6 come from layout tags, and slots 7
        // and 8 from the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_guideline, 9);
        sViewsWithIds.put(R.id.end_guideline, 10);
        sViewsWithIds.put(R.id.avatar_image_view, 11);
        sViewsWithIds.put(R.id.border_name, 12);
        sViewsWithIds.put(R.id.name_title, 13);
        sViewsWithIds.put(R.id.nameTooltipClickableArea, 14);
        sViewsWithIds.put(R.id.border_motto, 15);
        sViewsWithIds.put(R.id.motto_title, 16);
        sViewsWithIds.put(R.id.mottoTooltipClickableArea, 17);
        sViewsWithIds.put(R.id.helper, 18);
    }

    private final ScrollView scrollView;

    private final View.OnClickListener iconClickListener;
    private final View.OnClickListener titleClickListener;
    /**
     * Inverse binding for mottoEditText: on each text change it reads the current text and sets it
     * into the state's motto field. A null anywhere along view model, state LiveData, its value or
     * the field stops it without writing, so edits made before the state exists are not stored.
     */
    private androidx.databinding.InverseBindingListener firstNameCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String firstNameValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mottoEditText);
            SettingsViewModel viewModel = FragmentSettingsBindingImpl.this.settings;
            if (viewModel != null) {
                LiveData<SettingsViewModel.SettingsState> settingsState = viewModel.getState();
                if (settingsState != null) {
                    final SettingsViewModel.SettingsState state = settingsState.getValue();
                    if (state != null) {
                        final androidx.databinding.ObservableField<String> motto = state.getMotto();
                        if (motto != null) {
                            motto.set(firstNameValue);
                        }
                    }
                }
            }
        }
    };

    /**
     * Same chain for nameEditText, writing into the state's name field. It is also a silent no-op
     * while any link is null.
     */
    private androidx.databinding.InverseBindingListener lastNameCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String lastNameValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEditText);
            SettingsViewModel viewModel = FragmentSettingsBindingImpl.this.settings;
            if (viewModel != null) {
                LiveData<SettingsViewModel.SettingsState> settingsState = viewModel.getState();
                if (settingsState != null) {
                    final SettingsViewModel.SettingsState state = settingsState.getValue();
                    if (state != null) {
                        final androidx.databinding.ObservableField<String> name = state.getName();
                        if (name != null) {
                            name.set(lastNameValue);
                        }
                    }
                }
            }
        }
    };
    /**
     * Starts as all bits set, so any check before the first invalidateAll() sees pending work.
     */
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the inflated tree once and fills a 19-slot array, which the private
     * constructor splits into typed fields.
     */
    public FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 here is the number of observed local fields, ids 0 to 6, which onFieldChange
        // switches on. The binding slot order does not follow the parameter order, so each index
        // must still match the layout.
        super(bindingComponent, root, 7
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (android.view.View) bindings[18]
                , (com.cybenia.spottytime.databinding.ViewTooltipBinding) bindings[8]
                , (android.widget.EditText) bindings[5]
                , (android.widget.TextView) bindings[16]
                , (android.view.View) bindings[17]
                , (android.widget.EditText) bindings[4]
                , (com.cybenia.spottytime.databinding.ViewTooltipBinding) bindings[7]
                , (android.widget.TextView) bindings[13]
                , (android.view.View) bindings[14]
                , (android.widget.Button) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
        );

        // Clears the binding tags that mapBindings matched these views by.
        titleText.setTag(null);
        iconImage.setTag(null);
        contentLayout.setTag(null);

        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);

        // Makes this binding the include's container, so a rebind the tooltip requests is routed
        // here and run through executeBindingsOn.
        setContainedBinding(mottoTooltip);

        mottoEditText.setTag(null);
        nameEditText.setTag(null);
        setContainedBinding(nameTooltip);

        saveButton.setTag(null);

        setRootTag(root);

        // Id 2 goes to the icon and id 1 to the title, but they are attached only on the full
        // bind. onItemClick switches on exactly these numbers.
        iconClickListener = new PositionClickListener(this, 2);
        titleClickListener = new PositionClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assigns the flags instead of OR-ing them, so invalidateAll() throws away any partial
            // flags and keeps only the full-bind bit. The includes are reset too, so they rebind
            // with it.
            dirtyFlags = 0x200L;
        }
        nameTooltip.invalidateAll();
        mottoTooltip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The includes count too: the screen is still pending while either tooltip has dirty bits,
        // even when this binding's own flags are clear.
        if (nameTooltip.hasPendingBindings()) {
            return true;
        }
        if (mottoTooltip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id is cast to the type registered under it and turned into that id's bit. Only
        // fieldId 0, which ObservableField and ObservableBoolean send on set() and LiveData on a
        // new value, marks anything; other property ids return false.
        switch (localFieldId) {
            case 0:
                return onLastNameChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onFirstNameChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onMottoChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onTooltipNameChanged((ViewTooltipBinding) object, fieldId);
            case 4:
                return onPresenterChanged((androidx.lifecycle.MutableLiveData<SettingsViewModel.SettingsState>) object, fieldId);
            case 5:
                return onSaveEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6:
                return onTooltipMottoChanged((ViewTooltipBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTooltipNameChanged(ViewTooltipBinding TooltipName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onTooltipMottoChanged(ViewTooltipBinding TooltipMotto, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 4 is the state LiveData. A new value sets 0x10, which is in all four field masks in
     * executeBindings, so name, motto, save state and enabled flag are all re-read.
     */
    private boolean onPresenterChanged(androidx.lifecycle.MutableLiveData<SettingsViewModel.SettingsState> Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onSaveEnabledChanged(androidx.databinding.ObservableBoolean SaveEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onFirstNameChanged(androidx.databinding.ObservableField<String> FirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLastNameChanged(androidx.databinding.ObservableField<String> LastName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onMottoChanged(androidx.databinding.ObservableBoolean Motto, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a change arriving while views are
        // being set adds a fresh bit for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // These keep their null or false defaults when the model chain is broken, so the text
        // fields are then cleared and the save button disabled.
        java.lang.String androidhelpersStringValueJavaLangStringFirstNameJavaLangStringNull = null;
        MainScreenContract presenter = this.presenter;
        java.lang.String androidhelpersStringValueJavaLangStringLastNameJavaLangStringNull = null;
        SettingsViewModel viewModel = this.settings;
        boolean saveEnabledBoolean = false;
        androidx.databinding.ObservableField<String> LastName = null;
        androidx.databinding.ObservableField<String> FirstName = null;
        androidx.databinding.ObservableBoolean Motto = null;


        // Bits 0x80 (presenter) and 0x200 (full bind).
        long dirtyFlagsTooltip = dirtyFlags & 0x280L;

        // 0x337 is the union of the four field masks below, so the LiveData lookup is skipped when
        // only presenter or tooltip bits are set. Example: setPresenter alone gives 0x80, which
        // fails 0x337 and reaches only the tooltip block.
        if ((dirtyFlags & 0x337L) != 0) {

            LiveData<SettingsViewModel.SettingsState> PresenterState = null;
            if (viewModel != null) {
                PresenterState = viewModel.getState();
            }
            // Points observation at the current state LiveData, or drops it when settings is null,
            // so a later value arrives as local field id 4.
            updateLiveDataRegistration(4, PresenterState);
            SettingsViewModel.SettingsState state = null;
            if (PresenterState != null) {
                state = PresenterState.getValue();
            }
            // Name branch, run on its own bit 0x1, the state bit 0x10, settings 0x100 or the full
            // bind 0x200. Example: set() on the name field alone gives 0x1, so this branch and the
            // nameEditText update run while the other three branches do not.
            if ((dirtyFlags & 0x311L) != 0) {
                if (state != null) {
                    LastName = state.getName();
                }
                // Registration moves to the current field, and a null releases the old one, so
                // switching state stops updates from the previous field.
                updateRegistration(0, LastName);
                if (LastName != null) {
                    androidhelpersStringValueJavaLangStringLastNameJavaLangStringNull = LastName.get();
                }
            }
            if ((dirtyFlags & 0x312L) != 0) {
                if (state != null) {
                    FirstName = state.getMotto();
                }
                updateRegistration(1, FirstName);
                if (FirstName != null) {
                    androidhelpersStringValueJavaLangStringFirstNameJavaLangStringNull = FirstName.get();
                }
            }
            // The state's save-click flag is observed under id 2, and its object is later handed
            // to BindingAdapters.setSaving.
            if ((dirtyFlags & 0x314L) != 0) {
                if (state != null) {
                    Motto = state.getSaveButtonClick();
                }
                updateRegistration(2, Motto);
                if (Motto != null) {
                    Motto.get();
                }
            }
            // 0x330 includes bit 0x20, so toggling only the enabled flag skips all the text
            // branches.
            if ((dirtyFlags & 0x330L) != 0) {
                androidx.databinding.ObservableBoolean saveEnabled = null;
                if (state != null) {
                    saveEnabled = state.getIsSaveButtonEnabled();
                }
                updateRegistration(5, saveEnabled);
                if (saveEnabled != null) {
                    saveEnabledBoolean = saveEnabled.get();
                }
            }
        }

        // Work that depends on no model: drawable, click listeners, tooltip offsets and titles,
        // and the text watchers. It runs only after invalidateAll, never on later partial rebinds.
        if ((dirtyFlags & 0x200L) != 0) {
            BindingAdapters.setDrawable(titleText, androidx.appcompat.content.res.AppCompatResources.getDrawable(titleText.getContext(), R.drawable.ic_about));
            this.titleText.setOnClickListener(titleClickListener);
            this.iconImage.setOnClickListener(iconClickListener);
            mottoTooltip.setOffset(3);
            mottoTooltip.setTitle(getRoot().getResources().getString(R.string.tooltip_3));
            // Hooks the inverse listeners. After each edit they write into the model, whose change
            // sets a bit and reaches setText below again; TextViewBindingAdapter skips setting
            // text that is unchanged, so typing does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(mottoEditText, null, null, null, firstNameCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(nameEditText, null, null, null, lastNameCallback);

            nameTooltip.setOffset(3);
            nameTooltip.setTitle(getRoot().getResources().getString(R.string.tooltip_2));
        }
        // The tooltips get the presenter on the first bind and again each time setPresenter runs.
        if ((dirtyFlagsTooltip) != 0) {
            mottoTooltip.setTooltipModel(presenter);
            nameTooltip.setTooltipModel(presenter);
        }
        if ((dirtyFlags & 0x312L) != 0) {

            // Shows the value that firstNameCallback writes back, closing the two-way loop for the
            // motto.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mottoEditText, androidhelpersStringValueJavaLangStringFirstNameJavaLangStringNull);
        }
        if ((dirtyFlags & 0x311L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameEditText, androidhelpersStringValueJavaLangStringLastNameJavaLangStringNull);
        }
        if ((dirtyFlags & 0x330L) != 0) {
            saveButton.setEnabled(saveEnabledBoolean);
        }
        if ((dirtyFlags & 0x314L) != 0) {
            BindingAdapters.setSaving(saveButton, Motto);
        }
        // Runs the included bindings after this one, so they see the presenter set on them in the
        // same pass.
        executeBindingsOn(nameTooltip);
        executeBindingsOn(mottoTooltip);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Only ids 1 and 2 are handled. Each case reads the presenter once into a local, so the
        // null check and the call see the same object, and a null presenter makes the click a
        // no-op.
        switch (sourceId) {
            case 1: {

                ScreenPresenter presenter = this.presenter;
                boolean androidxDatabindingViewDataBindingSafeUnboxPresenterNull = presenter != null;
                if (androidxDatabindingViewDataBindingSafeUnboxPresenterNull) {
                    presenter.onTitleClick();
                }
                break;
            }
            case 2: {

                MainScreenContract contract = presenter;
                boolean androidxDatabindingViewDataBindingSafeUnboxContractNull = contract != null;
                if (androidxDatabindingViewDataBindingSafeUnboxContractNull) {
                    contract.onHistoryRequested();
                }
                break;
            }
        }
    }

    /**
     * Sets 0x80, which only the tooltip block checks. The click listeners pick up the new
     * presenter at click time without rebinding.
     */
    @Override
    public void setPresenter(MainScreenContract Tooltip) {
        this.presenter = Tooltip;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Sets 0x100, which is in every model mask, so the next pass re-reads the state LiveData and
     * all four fields from the new view model.
     */
    @Override
    public void setSettings(SettingsViewModel viewModel) {
        this.settings = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
}
