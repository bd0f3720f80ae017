/*
 * Drives a settings screen by keeping a SettingsState of observable motto and name fields plus
 * save-button flags, and by reading and writing AppSettings through AppSettingsDao. Most writes
 * hand a small function object from this package to runSettingsUpdate, which loads the record or a
 * default, lets the object mutate it on the io thread and then saves it. The save button is
 * enabled by comparing the fields with cachedMotto and cachedName, which loadCachedSettings and
 * SaveSettings keep current. observeSettings links account changes into the fields, and field
 * edits into the button state and into saving.
 */
package com.cybenia.spottytime.config;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.cybenia.spottytime.App;
import com.cybenia.spottytime.analytics.AccountManager;
import com.cybenia.spottytime.core.billing.BillingCallback;
import com.cybenia.spottytime.core.store.AccessLevel;
import com.cybenia.spottytime.core.store.AppSettings;
import com.cybenia.spottytime.core.store.AppSettingsDao;
import com.cybenia.spottytime.extensions.ImageUtils;
import com.cybenia.spottytime.extensions.ObservableExtensionsKt;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.EmptyCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Implements BillingCallback so that billing can push account type changes through
 * updateAccountType.
 */
public final class SettingsViewModel extends ViewModel implements BillingCallback {
    /**
     * Holds the stored developer-mode flag once loadDeveloperMode delivers it, and holds no value
     * until then.
     */
    private final MutableLiveData<Boolean> developerMode = new MutableLiveData<>();

    /**
     * Resolved on the first getState call through SettingsStateFactory, so every getState caller
     * shares one SettingsState LiveData.
     */
    private final Lazy stateLazy;

    private final AppSettingsDao settingsStore;

    /**
     * Weak, so that a pending image copy doesn't keep a Context alive; handleImagePicked replaces
     * it, and the io task drops the work if the Context has been collected.
     */
    private WeakReference<Context> contextRef;

    /**
     * Collects the subscriptions that onCleared disposes: the developer-mode load, the three field
     * observers, account type writes and timestamp writes.
     */
    private final CompositeDisposable disposables;

    private final AccountManager preferenceHelper;

    /**
     * Account settings from AccountManager, observed forever by settingsObserver from
     * observeSettings until onCleared.
     */
    private final LiveData<AppSettings> accountLiveData;

    /**
     * Motto baseline for the save button, which is enabled only while the motto or name field
     * differs from the cached pair.
     */
    private String cachedMotto;

    /**
     * Name baseline, paired with cachedMotto in updateSaveEnabled.
     */
    private String cachedName;

    /**
     * Copies the account motto and name into the state fields. The anonymous class captures this
     * view model, which is why onCleared has to remove it from accountLiveData.
     */
    private final Observer<AppSettings> settingsObserver;

    public SettingsViewModel() {
        this.stateLazy = LazyKt.lazy(SettingsStateFactory.INSTANCE);
        this.settingsStore = App.companion.getDatabase().appSettingsDao();
        // Starts empty, and only handleImagePicked stores a real Context.
        this.contextRef = new WeakReference<>(null);
        this.disposables = new CompositeDisposable();
        this.preferenceHelper = new AccountManager();
        this.accountLiveData = this.preferenceHelper.getAccountLiveData();
        // Both start as the empty string, so the save button is enabled at first unless both
        // fields also hold exactly the empty string; a null field never matches.
        this.cachedMotto = "";
        this.cachedName = "";
        this.settingsObserver = new Observer<AppSettings>() {
            @Override
            public final void onChanged(AppSettings appSettings) {
                // If the state LiveData holds null, account changes are ignored.
                SettingsViewModel.SettingsState state = getState().getValue();
                if (state != null) {
                    // The field is written only when the text differs, so equal text causes no
                    // write into the fields that BindMotto and BindName watch.
                    if (!Intrinsics.areEqual(appSettings.getMotto(), state.getMotto().get())) {
                        state.getMotto().set(appSettings.getMotto());
                    }
                    if (!Intrinsics.areEqual(appSettings.getName(), state.getName().get())) {
                        state.getName().set(appSettings.getName());
                    }
                }
            }
        };
    }

    private final AppSettings loadOrDefault(AppSettingsDao appSettingsDao) {
        // Falls back to a freshly constructed AppSettings when the store returns null, so updates
        // always get an object to mutate; runSettingsUpdate then saves that default along with the
        // change.
        AppSettings appSettings = appSettingsDao.get();
        return appSettings == null ? new AppSettings(0L, null, null, null, false, false, false, false, 0, false, 0, 0L, 0L, false, 16383, null) : appSettings;
    }

    // Loads the stored settings, applies the update and saves the result off the main thread.
    private final void runSettingsUpdate(final Function1<? super AppSettings, AppSettings> update, CompletableObserver onSubscribe) {
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(CompletableEmitter emitter) {
                AppSettingsDao store = getSettingsStore(SettingsViewModel.this);
                // The update mutates the loaded object and whatever it returns is saved. Two calls
                // in flight each do their own load and save, so the one that saves last decides
                // the stored record.
                store.save(update.invoke(loadSettings(SettingsViewModel.this, getSettingsStore(SettingsViewModel.this))));
                // Completion is signalled only after save returns, and observeOn delivers it to
                // the caller's observer on the main thread.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSubscribe);
    }

    private final void updateSaveEnabled(SettingsState settingsState) {
        // The button is enabled when either field differs from its cached value. Example: with the
        // cache holding "hi" and "Ann", fields "hi" and "Ann" give false, while "hi" and "Anna"
        // give true.
        settingsState.getIsSaveButtonEnabled().set((Intrinsics.areEqual(settingsState.getMotto().get(), cachedMotto) && Intrinsics.areEqual(settingsState.getName().get(), cachedName)) ? false : true);
    }

    /**
     * These static accessors let the anonymous subscribers here and the update classes in this
     * package reach private members.
     */
    public static final WeakReference<Context> getContextRef(SettingsViewModel viewModel) {
        return viewModel.contextRef;
    }

    public static final AppSettingsDao getSettingsStore(SettingsViewModel viewModel) {
        return viewModel.settingsStore;
    }

    public static final AppSettings loadSettings(SettingsViewModel viewModel, AppSettingsDao store) {
        return viewModel.loadOrDefault(store);
    }

    public static final AccountManager getPreferenceHelper(SettingsViewModel viewModel) {
        return viewModel.preferenceHelper;
    }

    /**
     * Callers set the cache before applySaveEnabled, so the button is judged against the new
     * baseline.
     */
    public static final void setCachedMotto(SettingsViewModel viewModel, String motto) {
        viewModel.cachedMotto = motto;
    }

    public static final void setCachedName(SettingsViewModel viewModel, String name) {
        viewModel.cachedName = name;
    }

    public static final void applySaveEnabled(SettingsViewModel viewModel, SettingsState state) {
        viewModel.updateSaveEnabled(state);
    }

    /**
     * Default-argument bridge: when bit 1 of mask is set, the observer argument is replaced with
     * an EmptyCompletableObserver before skipTooltips runs.
     */
    public static void skipTooltipsDefault(final SettingsViewModel settingsViewModel, CompletableObserver onSubscribe, int mask, Object marker) {
        if ((mask & 1) != 0) {
            onSubscribe = new EmptyCompletableObserver();
        }
        settingsViewModel.skipTooltips(onSubscribe);
    }

    /**
     * The stored dev-mode flag is posted to developerMode from the main thread.
     */
    public final void loadDeveloperMode() {
        final Disposable disposable = Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public final void subscribe(SingleEmitter<Boolean> emitter) {
                // Reads through loadOrDefault, so with nothing stored the default instance's flag
                // is posted.
                emitter.onSuccess(loadSettings(SettingsViewModel.this, getSettingsStore(SettingsViewModel.this)).getDeveloperMode());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean bool) {
                // setValue is valid here because observeOn has moved delivery onto the main
                // thread.
                SettingsViewModel.this.getDeveloperMode().setValue(bool);
            }
        });
        // Tracking the subscription lets onCleared cancel the delivery if the view model is
        // cleared first.
        this.disposables.add(disposable);
    }

    /**
     * Like the other fire-and-forget updates here, this passes an EmptyCompletableObserver, so
     * callers get no completion signal.
     */
    public final void decrementStep() {
        runSettingsUpdate(DecrementStep.INSTANCE, new EmptyCompletableObserver());
    }

    public final void markFirstLaunchDone() {
        runSettingsUpdate(MarkFirstLaunchDone.INSTANCE, new EmptyCompletableObserver());
    }

    public final void markPermissionGranted() {
        runSettingsUpdate(MarkPermissionGranted.INSTANCE, new EmptyCompletableObserver());
    }

    public final void markTutorialShown() {
        runSettingsUpdate(MarkTutorialShown.INSTANCE, new EmptyCompletableObserver());
    }

    public final int cycleStep(final AppSettings appSettings, final Context context) {
        // At count 3 with a LIMITED account state the count jumps to 7; otherwise it adds one.
        // Example: 3 with LIMITED gives 7, 3 otherwise gives 4, and 5 gives 6.
        final int i = (appSettings.getNumberOfTooltipsShown() == 3 && AppSettings.getAccountState$default(appSettings, context, 0L, 2, null) == AccessLevel.LIMITED) ? 7 : appSettings.getNumberOfTooltipsShown() + 1;
        // The return value comes from the passed object and is returned right away, even though
        // SetStep may skip the stored write once the limit is reached.
        runSettingsUpdate(new SetStep(i), new EmptyCompletableObserver());
        return i;
    }

    public final void markGenderSelected() {
        runSettingsUpdate(MarkGenderSelected.INSTANCE, new EmptyCompletableObserver());
    }

    public final MutableLiveData<Boolean> getDeveloperMode() {
        return this.developerMode;
    }

    public final int getTrialDaysLeft(final Context context) {
        return this.preferenceHelper.getTrialDaysLeft(context);
    }

    /**
     * Returns the store's own LiveData for the settings, which is separate from accountLiveData
     * that feeds the text fields.
     */
    public final LiveData<AppSettings> getSettingsLiveData() {
        return this.settingsStore.observe();
    }

    public final MutableLiveData<SettingsState> getState() {
        // The lazy is built only by SettingsStateFactory, so the value is always that
        // MutableLiveData and the cast holds.
        return (MutableLiveData) this.stateLazy.getValue();
    }

    public final void handleImagePicked(final Intent intent, final Context context) {
        // A null intent returns before the Context is stored.
        if (intent == null) {
            return;
        }
        // Only a weak reference reaches the io task.
        this.contextRef = new WeakReference<>(context);
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(CompletableEmitter emitter) throws IOException {
                Context currentContext = getContextRef(SettingsViewModel.this).get();
                // If the Context was collected before the task ran, the pick is dropped and
                // completion is still signalled.
                if (currentContext == null) {
                    emitter.onComplete();
                    return;
                }
                Uri data = intent.getData();
                // Only the file name is later saved into the settings; the full path under the app
                // files directory is used for copying and rotating.
                String fileName = ImageUtils.createImageFileName() + ".jpg";
                String filePath = ImageUtils.getAppFilesPath(currentContext) + fileName;
                // With no data URI nothing is copied, but the EXIF read below still runs against
                // the new path.
                if (data != null) {
                    ImageUtils.copyUriToFile(data, filePath, currentContext);
                }
                // ExifInterface orientation 3, 6 and 8 mean rotations of 180, 90 and 270 degrees.
                // A value of 0, which is the default when the tag is missing, and every other
                // value leave the image unrotated.
                int attributeInt = new ExifInterface(filePath).getAttributeInt("Orientation", 0);
                if (attributeInt != 3) {
                    if (attributeInt != 6) {
                        if (attributeInt == 8) {
                            ImageUtils.rotateImage(filePath, 270, Bitmap.Config.RGB_565);
                        }
                    } else {
                        ImageUtils.rotateImage(filePath, 90, Bitmap.Config.RGB_565);
                    }
                } else {
                    ImageUtils.rotateImage(filePath, 180, Bitmap.Config.RGB_565);
                }
                // The settings are loaded after the file work and saved with the new image name;
                // if none are stored, the default instance is saved with it.
                AppSettings settings = loadSettings(SettingsViewModel.this, getSettingsStore(SettingsViewModel.this));
                settings.setImagePath(fileName);
                getSettingsStore(SettingsViewModel.this).save(settings);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public final void loadCachedSettings() {
        // Makes the account's motto and name the new baseline through runAsync, then recomputes
        // the save button if a state exists.
        final class loadCachedSettings extends Lambda<Unit> implements Function0<Unit> {
            loadCachedSettings() {
                super(0);
            }

            public final void update() {
                AppSettings account = getPreferenceHelper(SettingsViewModel.this).getAccount();
                String motto = account.getMotto();
                String name = account.getName();
                SettingsViewModel.setCachedMotto(SettingsViewModel.this, motto);
                SettingsViewModel.setCachedName(SettingsViewModel.this, name);
                SettingsViewModel.SettingsState state = SettingsViewModel.this.getState().getValue();
                if (state != null) {
                    SettingsViewModel.applySaveEnabled(SettingsViewModel.this, state);
                }
            }

            @Override
            public Unit invoke() {
                update();
                return Unit.INSTANCE;
            }
        }
        ObservableExtensionsKt.runAsync(this, new loadCachedSettings());
    }

    /**
     * Call once the state exists; if state is null, only the account observer is attached. The
     * account observer and the field subscriptions are released in onCleared.
     */
    public final void observeSettings() {
        // From here on, account changes overwrite the text fields through settingsObserver.
        this.accountLiveData.observeForever(this.settingsObserver);
        SettingsState state = getState().getValue();
        if (state != null) {
            // Each edit to motto or name recomputes the save button state against the cached pair.
            Disposable disposable = ObservableExtensionsKt.observeField(state.getMotto(), new BindMotto(state, this));
            Disposable disposable2 = ObservableExtensionsKt.observeField(state.getName(), new BindName(state, this));
            final class saveOnToggle extends Lambda<Unit> implements Function1<Boolean, Unit> {
                saveOnToggle() {
                    super(1);
                }

                /**
                 * The boolean's value is not read, so any change of saveButtonClick, to true or to
                 * false, triggers saveSettings.
                 */
                public final void handleChange(boolean z) {
                    SettingsViewModel.this.saveSettings();
                }

                @Override
                public Unit invoke(Boolean bool) {
                    handleChange(bool.booleanValue());
                    return Unit.INSTANCE;
                }
            }
            Disposable disposable3 = ObservableExtensionsKt.observeBooleanChanges(state.getSaveButtonClick(), new saveOnToggle());
            CompositeDisposable compositeDisposable = this.disposables;
            // Adding the subscriptions to the composite lets onCleared end all three field
            // subscriptions.
            compositeDisposable.addAll(disposable, disposable2, disposable3);
        }
    }

    @Override
    public void updateAccountType(final int i) {
        final class setAccountType extends Lambda<Unit> implements Function0<Unit> {
            setAccountType() {
                super(0);
            }

            public final void update() {
                getPreferenceHelper(SettingsViewModel.this).setAccountType(i);
            }

            @Override
            public Unit invoke() {
                update();
                return Unit.INSTANCE;
            }
        }
        // The account type write goes through runAsync and is tracked in disposables so that
        // onCleared can cancel it.
        ObservableExtensionsKt.addTo(ObservableExtensionsKt.runAsync(this, new setAccountType()), this.disposables);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // After dispose, CompositeDisposable disposes anything added later, so subscriptions made
        // after clearing are dropped at once.
        this.disposables.dispose();
        // observeForever observers are never removed automatically; without this line the account
        // LiveData would keep settingsObserver, and through it this view model.
        this.accountLiveData.removeObserver(this.settingsObserver);
    }

    public final void refreshSettings() {
        // Identity update: the stored record is rewritten unchanged, or the default AppSettings is
        // saved when none exists.
        runSettingsUpdate(IdentitySettings.INSTANCE, new EmptyCompletableObserver());
    }

    public final void resetStep(CompletableObserver onSubscribe) {
        // The caller's observer receives completion or failure on the main thread.
        runSettingsUpdate(ResetStep.INSTANCE, onSubscribe);
    }

    public final void saveSettings() {
        // With no state there is nothing to save, and the call does nothing.
        SettingsState state = getState().getValue();
        if (state != null) {
            runSettingsUpdate(new SaveSettings(state, this), new EmptyCompletableObserver());
        }
    }

    public final void setDeveloperMode(final boolean enabled) {
        runSettingsUpdate(new SetDeveloperMode(enabled), new EmptyCompletableObserver());
    }

    public final void setStep(int step, CompletableObserver onSubscribe) {
        // SetClampedStep clamps the step to 0..12, so 20 is stored as 12 and -1 as 0.
        runSettingsUpdate(new SetClampedStep(step), onSubscribe);
    }

    public final void skipTooltips(CompletableObserver onSubscribed) {
        // Sets the count to 12, the same upper bound that setStep clamps to.
        runSettingsUpdate(SkipTooltips.INSTANCE, onSubscribed);
    }

    public final void updateLastTimestamp() {
        // Reads the store directly rather than through loadOrDefault, so nothing is written when
        // no settings exist; errors are passed to IgnoreError and discarded.
        this.disposables.addAll(Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(CompletableEmitter emitter) {
                long currentTimeMillis = System.currentTimeMillis();
                AppSettings appSettings = getSettingsStore(SettingsViewModel.this).get();
                if (appSettings != null) {
                    // The stored time only moves forward: with 1000 stored, a current time of 900
                    // leaves it at 1000, while 1500 writes 1500.
                    if (currentTimeMillis < appSettings.getLastActiveTimestamp()) {
                        emitter.onComplete();
                        return;
                    }
                    appSettings.setLastActiveTimestamp(currentTimeMillis);
                    getSettingsStore(SettingsViewModel.this).save(appSettings);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(EmptyAction.INSTANCE, IgnoreError.INSTANCE));
    }

    /**
     * Screen state shared with the view: two text fields, the save-enabled flag set by
     * updateSaveEnabled, and a click flag whose changes trigger saveSettings.
     */
    public static final class SettingsState {
        private final ObservableField<String> motto;

        private final ObservableField<String> name;

        private final ObservableBoolean isSaveButtonEnabled;

        private final ObservableBoolean saveButtonClick;

        public SettingsState() {
            // Mask 15 sets all four low bits, so the defaulting constructor creates every field
            // fresh.
            this(null, null, null, null, 15, null);
        }

        public SettingsState(ObservableField<String> motto, ObservableField<String> name, ObservableBoolean isSaveButtonEnabled, ObservableBoolean saveButtonClick) {
            this.motto = motto;
            this.name = name;
            this.isSaveButtonEnabled = isSaveButtonEnabled;
            this.saveButtonClick = saveButtonClick;
        }

        public SettingsState(ObservableField motto, ObservableField name, ObservableBoolean isSaveButtonEnabled, ObservableBoolean saveButtonClick, int mask, DefaultConstructorMarker marker) {
            // Each mask bit picks a fresh object over the argument: 1 for motto, 2 for name, 4 for
            // save-enabled and 8 for click. Example: mask 5 creates a new motto and a new
            // save-enabled flag, and keeps the given name and click.
            this((mask & 1) != 0 ? new ObservableField() : motto, (mask & 2) != 0 ? new ObservableField() : name, (mask & 4) != 0 ? new ObservableBoolean() : isSaveButtonEnabled, (mask & 8) != 0 ? new ObservableBoolean() : saveButtonClick);
        }

        @Override
        public final boolean equals(Object obj) {
            // The same instance is equal at once; otherwise all four fields must match under
            // Intrinsics.areEqual, which treats two nulls as equal.
            if (this != obj) {
                if (!(obj instanceof SettingsState)) {
                    return false;
                }
                SettingsState settingsState = (SettingsState) obj;
                if (!Intrinsics.areEqual(this.motto, settingsState.motto) || !Intrinsics.areEqual(this.name, settingsState.name) || !Intrinsics.areEqual(this.isSaveButtonEnabled, settingsState.isSaveButtonEnabled) || !Intrinsics.areEqual(this.saveButtonClick, settingsState.saveButtonClick)) {
                    return false;
                }
            }
            return true;
        }

        public final ObservableField<String> getMotto() {
            return this.motto;
        }

        public final ObservableField<String> getName() {
            return this.name;
        }

        public final ObservableBoolean getSaveButtonClick() {
            return this.saveButtonClick;
        }

        public final ObservableBoolean getIsSaveButtonEnabled() {
            return this.isSaveButtonEnabled;
        }

        @Override
        public final int hashCode() {
            ObservableField<String> mottoField = this.motto;
            // Folds the four fields with the 31 multiplier, counting a null field as 0, over the
            // same fields that equals compares.
            int hashCode = (mottoField != null ? mottoField.hashCode() : 0) * 31;
            ObservableField<String> nameField = this.name;
            int hashCode2 = (hashCode + (nameField != null ? nameField.hashCode() : 0)) * 31;
            ObservableBoolean saveEnabled = this.isSaveButtonEnabled;
            int hashCode3 = (hashCode2 + (saveEnabled != null ? saveEnabled.hashCode() : 0)) * 31;
            ObservableBoolean saveClick = this.saveButtonClick;
            return hashCode3 + (saveClick != null ? saveClick.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "State(motto=" + this.motto + ", name=" + this.name + ", isSaveButtonEnabled=" + this.isSaveButtonEnabled + ", saveButtonClick=" + this.saveButtonClick + ")";
        }
    }
}
