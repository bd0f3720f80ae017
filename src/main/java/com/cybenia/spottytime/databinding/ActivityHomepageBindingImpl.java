/*
 * Wires the home screen's three buttons to tabs. A full refresh attaches three click listeners,
 * each tagged with a callback id, and onItemClick turns that id into a MainActivity.Tab for the
 * HomepageViewModel set through setListener. No view shows data, so executeBindings only attaches
 * the listeners, and no fields are observed.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.cybenia.spottytime.listener.OnItemClickListener;
import com.cybenia.spottytime.ui.homepage.HomepageViewModel;
import com.cybenia.spottytime.ui.mainScreen.MainActivity;

public class ActivityHomepageBindingImpl extends ActivityHomepageBinding implements OnItemClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * There are 8 binding slots. Slot 0 is the root layout and slots 1 to 3 are the buttons, all
     * found by tags, while these ids fill slots 4 to 7. So the view with id backgroundView becomes
     * imageSwitcher and modalContainer becomes the fragment view.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(com.cybenia.spottytime.R.id.backgroundView, 4);
        viewsWithIds.put(com.cybenia.spottytime.R.id.settings_text, 5);
        viewsWithIds.put(com.cybenia.spottytime.R.id.statistics_text, 6);
        viewsWithIds.put(com.cybenia.spottytime.R.id.modalContainer, 7);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener settingsClickListener;
    private final View.OnClickListener statisticsClickListener;
    private final View.OnClickListener timersClickListener;
    /**
     * 0x1 marks a listener change and 0x2 a full refresh. Starting at -1 keeps everything pending
     * until invalidateAll runs in the constructor.
     */
    private long dirtyFlags = -1L;

    public ActivityHomepageBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    private ActivityHomepageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is firstButton, slot 3 secondButton and slot 2 thirdButton. The 0 means no fields
        // are observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (ImageSwitcher) bindings[4]
                , (FragmentContainerView) bindings[7]
                , (Button) bindings[1]
                , (TextView) bindings[5]
                , (Button) bindings[3]
                , (TextView) bindings[6]
                , (Button) bindings[2]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        firstButton.setTag(null);
        secondButton.setTag(null);
        thirdButton.setTag(null);
        setRootTag(root);
        // Callback ids are 1 for settings, 2 for timers and 3 for statistics. executeBindings
        // gives settings to firstButton, statistics to secondButton and timers to thirdButton.
        timersClickListener = new OnItemClickListener(this, 2);
        statisticsClickListener = new OnItemClickListener(this, 3);
        settingsClickListener = new OnItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so only this binding's own flags count.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        // mListener is read at tap time. For example, a tap on secondButton arrives with id 3 and
        // opens Tab.STATISTICS, and with no listener set every tap is ignored.
        switch (callbackId) {
            case 1: {
                HomepageViewModel listener = mListener;
                boolean listenerJavaLangObjectNull = false;
                MainActivity.Tab settingsTab = null;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    settingsTab = MainActivity.Tab.SETTINGS;

                    listener.openTab(settingsTab);
                }
                break;
            }
            case 2: {
                HomepageViewModel listener = mListener;
                boolean listenerJavaLangObjectNull = false;
                MainActivity.Tab timersTab = null;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    timersTab = MainActivity.Tab.TIMERS;

                    listener.openTab(timersTab);
                }
                break;
            }
            case 3: {
                HomepageViewModel listener = mListener;
                boolean listenerJavaLangObjectNull = false;
                MainActivity.Tab statisticsTab = null;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    statisticsTab = MainActivity.Tab.STATISTICS;

                    listener.openTab(statisticsTab);
                }
                break;
            }
        }
    }

    @Override
    public void setListener(@Nullable HomepageViewModel HelperListener) {
        this.mListener = HelperListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter running meanwhile marks the
        // next pass instead.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-refresh bit matters here. setListener's 0x1 changes nothing on screen,
        // because the listener is read at tap time.
        if ((dirtyFlags & 0x2L) != 0) {
            firstButton.setOnClickListener(settingsClickListener);
            secondButton.setOnClickListener(statisticsClickListener);
            thirdButton.setOnClickListener(timersClickListener);
        }
    }
}
