/*
 * Binds the time-period screen: seven day labels, four fast-lock buttons, an addLockPeriod view, a
 * period list, and a scroll view that hosts an included purchase layout. Each setter stores a
 * model, sets a dirty bit and requests a rebind. executeBindings later takes the collected bits
 * under the object's lock and updates only the views that depend on the models that changed.
 * Clicks go through PositionClickListener instances, each tagged with a source id, into
 * onItemClick, which calls the fragment model; addLockPeriod uses a reusable ClickHandler instead.
 * The included emptyState binding is invalidated, checked for pending work and executed together
 * with this one.
 */
package com.cybenia.spottytime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.spottytime.listener.PositionClickListener;
import com.cybenia.spottytime.ui.customViews.RoundBackgroundTextView;
import com.cybenia.spottytime.ui.mainScreen.tabFragments.spottytime.TimePeriodsFragment;

import java.util.ArrayList;

public class FragmentTimePeriodsBindingImpl extends FragmentTimePeriodsBinding implements PositionClickListener.OnItemClickListener {

    /**
     * Layout metadata built once in the static block and handed to mapBindings for every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback1;
    private FragmentTimePeriodsBindingImpl.ClickHandler clickHandler;
    /**
     * Pending-change bits: 0x1 is a field change in emptyState, 0x2 days, 0x4 selectedIndex, 0x8
     * fragment, 0x10 purchased, and 0x20 full invalidation. The initial -1 sets every bit, so the
     * first pass refreshes everything.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout mainLayout;
    private final ScrollView scrollView;

    static {
        // There are nineteen binding slots. Slot 14, the scroll view, includes
        // item_buy_full_version, and that layout's binding lands in slot 15. The ids daysBar,
        // add_icon and fastLocksBar map to slots 16 to 18, so mapBindings also finds those views
        // by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(14, new String[]{"item_buy_full_version"}, new int[]{15}, new int[]{com.cybenia.spottytime.R.layout.item_buy_full_version});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.cybenia.spottytime.R.id.daysBar, 16);
        sViewsWithIds.put(com.cybenia.spottytime.R.id.add_icon, 17);
        sViewsWithIds.put(com.cybenia.spottytime.R.id.fastLocksBar, 18);
    }

    public FragmentTimePeriodsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 19-entry array indexed as in the static
        // block; the private constructor then picks views from it by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentTimePeriodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing emptyState, which is why
        // onFieldChange handles localFieldId 0. Indexes 0 and 14 have no base-constructor
        // parameter, so they are stored below as mainLayout and scrollView.
        super(bindingComponent, root, 1
                , (ImageView) bindings[17]
                , (ConstraintLayout) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[16]
                , (RoundBackgroundTextView) bindings[10]
                , (RoundBackgroundTextView) bindings[11]
                , (RoundBackgroundTextView) bindings[13]
                , (RoundBackgroundTextView) bindings[12]
                , (ConstraintLayout) bindings[18]
                , (RecyclerView) bindings[9]
                , (ItemBuyFullVersionBinding) bindings[15]
        );
        // Clears the tags mapBindings used to locate these views.
        this.addLockPeriod.setTag(null);
        this.startLabel.setTag(null);
        this.endLabel.setTag(null);
        this.dayLabel.setTag(null);
        this.hourLabel.setTag(null);
        this.minuteLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.totalLabel.setTag(null);
        this.startTag.setTag(null);
        this.endTag.setTag(null);
        this.repeatTag.setTag(null);
        this.weekTag.setTag(null);
        this.periodList.setTag(null);
        this.mainLayout = (ConstraintLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[14];
        this.scrollView.setTag(null);
        setContainedBinding(this.emptyState);
        setRootTag(root);
        // One listener per source id, 1 to 11, each forwarding its id to onItemClick. They are
        // created once here and attached in executeBindings only on a full invalidation.
        mCallback6 = new PositionClickListener(this, 6);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback9 = new PositionClickListener(this, 9);
        mCallback7 = new PositionClickListener(this, 7);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback11 = new PositionClickListener(this, 11);
        mCallback10 = new PositionClickListener(this, 10);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback8 = new PositionClickListener(this, 8);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback1 = new PositionClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings pass wires the listeners and
        // applies every model.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock the setters use. The included binding's pending
            // state also counts, so work pending only inside emptyState still reports true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because every mask tested in executeBindings contains
            // 0x20, so this single bit forces a full refresh.
            dirtyFlags = 0x20L;
        }
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelectedGroup((ItemBuyFullVersionBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelectedGroup(ItemBuyFullVersionBinding SelectedGroup, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports the change; any other id returns false and
        // causes no rebind from here.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Callback ids 1-7 are the day labels, 8-11 the fast lock buttons
    @Override
    public final void onItemClick(int sourceId, View view) {
        // The fragment is read at click time, so clicks that arrive before setFragment, or after
        // it is set to null, do nothing.
        TimePeriodsFragment.PeriodSelection fragment = this.fragment;
        if (fragment == null) {
            return;
        }
        // Day ids map to index sourceId - 1; for example, id 3 calls onDayClick(view, 2).
        // Fast-lock ids pass fixed values: 8 gives 2, 9 gives 10, 10 gives 30 and 11 gives 60.
        // executeBindings puts id 10 on weekTag and id 11 on repeatTag.
        switch (sourceId) {
            case 1:
                fragment.onDayClick(view, 0);
                break;
            case 2:
                fragment.onDayClick(view, 1);
                break;
            case 3:
                fragment.onDayClick(view, 2);
                break;
            case 4:
                fragment.onDayClick(view, 3);
                break;
            case 5:
                fragment.onDayClick(view, 4);
                break;
            case 6:
                fragment.onDayClick(view, 5);
                break;
            case 7:
                fragment.onDayClick(view, 6);
                break;
            case 8:
                fragment.onFastLockClick(2);
                break;
            case 9:
                fragment.onFastLockClick(10);
                break;
            case 10:
                fragment.onFastLockClick(30);
                break;
            case 11:
                fragment.onFastLockClick(60);
                break;
            default:
                break;
        }
    }

    @Override
    public void setDays(@Nullable ArrayList<Boolean> Days) {
        // Every setter follows the same order: store the value, set its dirty bit under the lock,
        // notify observers of that property, then request a rebind. Views change only later, in
        // executeBindings. The list reference is kept as given, so later edits to it appear only
        // on the next rebind.
        this.days = Days;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setSelectedIndex(@Nullable Integer SelectedIndex) {
        // A null index later unboxes to 0, which selects the first day.
        this.selectedIndex = SelectedIndex;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable TimePeriodsFragment.PeriodSelection Fragment) {
        // Bit 0x8 drives the label texts and the add handler, while the click callbacks read this
        // field directly when a click happens.
        this.fragment = Fragment;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setPurchased(@Nullable Boolean Purchased) {
        // Bit 0x10 drives list and scroll-view visibility, and the raw value is also passed to
        // every bindDay call.
        this.purchased = Purchased;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared in one locked step, so a setter that runs during
        // this pass leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Models are copied into locals once, so the whole pass works from one set of values even
        // if setters run meanwhile.
        ArrayList<Boolean> days = this.days;
        Integer selectedIndex = this.selectedIndex;
        TimePeriodsFragment.PeriodSelection fragment = this.fragment;
        Boolean purchased = this.purchased;
        Boolean[] dayStates = new Boolean[7];
        boolean[] daySelected = new boolean[7];
        int periodListVisibility = 0;
        int scrollViewVisibility = 0;

        // The mask 0x36 covers days, selectedIndex, purchased and full invalidation. With a null
        // days list, every dayStates entry stays null.
        if ((dirtyFlags & 0x36L) != 0) {
            if (days != null) {
                for (int day = 0; day < dayStates.length; day++) {
                    dayStates[day] = ViewDataBinding.getFromList(days, day);
                }
            }
            // safeUnbox turns null into 0. Example: selectedIndex 3 makes daySelected true only at
            // index 3, and an index outside 0..6 selects no day.
            int selectedDay = ViewDataBinding.safeUnbox(selectedIndex);
            for (int day = 0; day < daySelected.length; day++) {
                daySelected[day] = selectedDay == day;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                // A null purchased value unboxes to false. When purchased, the scroll view is
                // VISIBLE and the list INVISIBLE, still taking space; otherwise the scroll view is
                // GONE and the list VISIBLE.
                boolean isPurchased = ViewDataBinding.safeUnbox(purchased);
                if (isPurchased) {
                    dirtyFlags |= 0x80L | 0x200L;
                } else {
                    dirtyFlags |= 0x40L | 0x100L;
                }
                scrollViewVisibility = isPurchased ? View.VISIBLE : View.GONE;
                periodListVisibility = isPurchased ? View.INVISIBLE : View.VISIBLE;
            }
        }

        String[] dayLabels = new String[7];
        ClickHandler addClickHandler = null;
        // The mask 0x28 means fragment or full invalidation. If the fragment is null, every label
        // and addClickHandler stay null, so the label texts are cleared and addLockPeriod loses
        // its listener.
        if ((dirtyFlags & 0x28L) != 0 && fragment != null) {
            for (int day = 0; day < dayLabels.length; day++) {
                dayLabels[day] = fragment.getLabel(day);
            }
            // A single ClickHandler is kept and rebound to the current fragment on each pass
            // instead of being created again.
            if (clickHandler == null) {
                clickHandler = new ClickHandler();
            }
            addClickHandler = clickHandler.bind(fragment);
        }

        if ((dirtyFlags & 0x28L) != 0) {
            addLockPeriod.setOnClickListener(addClickHandler);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(startLabel, dayLabels[0]);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(endLabel, dayLabels[1]);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(dayLabel, dayLabels[2]);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(hourLabel, dayLabels[3]);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(minuteLabel, dayLabels[4]);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(secondLabel, dayLabels[5]);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(totalLabel, dayLabels[6]);
        }
        // These settings depend on no model, so they are applied only on a full invalidation:
        // fixed callbacks and zero padding on the list.
        if ((dirtyFlags & 0x20L) != 0) {
            startLabel.setOnClickListener(mCallback1);
            endLabel.setOnClickListener(mCallback2);
            dayLabel.setOnClickListener(mCallback3);
            hourLabel.setOnClickListener(mCallback4);
            minuteLabel.setOnClickListener(mCallback5);
            secondLabel.setOnClickListener(mCallback6);
            totalLabel.setOnClickListener(mCallback7);
            // Day labels received ids 1 to 7 in order; the tags get 8 and 9, then repeatTag 11 and
            // weekTag 10.
            startTag.setOnClickListener(mCallback8);
            endTag.setOnClickListener(mCallback9);
            repeatTag.setOnClickListener(mCallback11);
            weekTag.setOnClickListener(mCallback10);
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(periodList, periodList.getResources().getDimension(com.cybenia.spottytime.R.dimen.zero));
        }
        if ((dirtyFlags & 0x36L) != 0) {
            // Each day receives its selection flag, its state from the list (null when days is
            // null) and the raw purchased value, which may be null.
            com.cybenia.spottytime.ui.common.BindingAdapters.bindDay(startLabel, daySelected[0], dayStates[0], purchased);
            com.cybenia.spottytime.ui.common.BindingAdapters.bindDay(endLabel, daySelected[1], dayStates[1], purchased);
            com.cybenia.spottytime.ui.common.BindingAdapters.bindDay(dayLabel, daySelected[2], dayStates[2], purchased);
            com.cybenia.spottytime.ui.common.BindingAdapters.bindDay(hourLabel, daySelected[3], dayStates[3], purchased);
            com.cybenia.spottytime.ui.common.BindingAdapters.bindDay(minuteLabel, daySelected[4], dayStates[4], purchased);
            com.cybenia.spottytime.ui.common.BindingAdapters.bindDay(secondLabel, daySelected[5], dayStates[5], purchased);
            com.cybenia.spottytime.ui.common.BindingAdapters.bindDay(totalLabel, daySelected[6], dayStates[6], purchased);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Applied only when 0x30 is dirty; otherwise the default values of 0 above are never
            // written to the views.
            periodList.setVisibility(periodListVisibility);
            scrollView.setVisibility(scrollViewVisibility);
        }
        // The included binding runs its pending work on every pass, whatever this binding's own
        // flags are.
        ViewDataBinding.executeBindingsOn(emptyState);
    }

    /**
     * Reusable OnClickListener that forwards each click to the onClick of the fragment it is bound
     * to.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {
        private TimePeriodsFragment.PeriodSelection fragment;

        public ClickHandler bind(TimePeriodsFragment.PeriodSelection fragment) {
            this.fragment = fragment;
            // Returning null for a null fragment makes the caller set no listener rather than one
            // with no target.
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onClick(arg0);
        }
    }
}
