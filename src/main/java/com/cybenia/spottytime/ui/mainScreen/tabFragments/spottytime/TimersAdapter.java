/*
 * Feeds the timers RecyclerView with one row per LockPeriod, or with a single placeholder row when
 * there are none. setItems replaces the adapter's own copy and refreshes the whole list.
 * getItemCount and getItemViewType agree: an empty list gives one row of type 0, and any other
 * list gives one row of type 1 per item. onCreateViewHolder inflates the binding for that type,
 * and onBindViewHolder fills timer rows with the period and a text line whose trailing duration is
 * bold.
 */
package com.cybenia.spottytime.ui.mainScreen.tabFragments.spottytime;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.spottytime.R;
import com.cybenia.spottytime.core.store.LockPeriod;
import com.cybenia.spottytime.databinding.ViewHolderNoTimersBinding;
import com.cybenia.spottytime.databinding.ViewHolderTimerBinding;
import com.cybenia.spottytime.ui.base.CustomTypefaceSpan;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the timers list.
 */
public final class TimersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private ArrayList<LockPeriod> items = new ArrayList<>();

    public TimersAdapter(Context context) {
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Reports one row for an empty list so the placeholder has a slot; with 3 items this
        // returns 3.
        return this.items.size() == 0 ? 1 : this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, never on position: 0 for the
        // placeholder, 1 for every timer row.
        return this.items.size() != 0 ? 1 : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            System.out.println("TYPE_NO_TIMERS");
        } else if (itemViewType == 1) {
            // The position is within items because type 1 is returned only when items is
            // non-empty, and then the count equals its size.
            LockPeriod lockPeriod = this.items.get(position);
            TimerViewHolder timerViewHolder = (TimerViewHolder) holder;
            timerViewHolder.getBinding().setStoreEntity(lockPeriod);
            timerViewHolder.getBinding().setFormattedText(buildDurationText(lockPeriod));
        }
    }

    private final SpannableStringBuilder buildDurationText(LockPeriod lockPeriod) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // A null period gives an empty duration, so the bold span below covers zero characters.
        String formatDuration = lockPeriod != null ? lockPeriod.formatDuration(this.context, false) : "";
        spannableStringBuilder.append(this.context.getString(R.string.main_lock_duration_period_template, formatDuration));
        Typeface typeface = ResourcesCompat.getFont(this.context, R.font.montserrat_bold);
        // Throws a NullPointerException if getFont returns null, rather than building the span
        // with no typeface.
        Intrinsics.checkNotNull(typeface);
        // Bold font only for the duration at the end of the text
        spannableStringBuilder.setSpan(new CustomTypefaceSpan(typeface), spannableStringBuilder.length() - formatDuration.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(this.context);
        if (viewType == 0) {
            ViewHolderNoTimersBinding timerViewInflate = ViewHolderNoTimersBinding.inflate(from);
            // Layout params are set by hand because the binding is inflated without a parent; rows
            // fill the list width and wrap their height.
            timerViewInflate.getRoot().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new NoTimersViewHolder(timerViewInflate);
        } else if (viewType == 1) {
            ViewHolderTimerBinding timerViewInflate2 = ViewHolderTimerBinding.inflate(from);
            timerViewInflate2.getRoot().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new TimerViewHolder(timerViewInflate2);
        } else {
            throw new IllegalArgumentException("Wrong type");
        }
    }

    public final void setItems(List<LockPeriod> list) {
        // Copies into the adapter's own list, so later changes to the caller's list are not seen;
        // a null argument fails at addAll.
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }
}
