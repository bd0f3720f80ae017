/*
 * Describes an image built from an ordered list of string parts, where each part after the first
 * is worth a fixed number of minutes, together with a start timestamp and an unlocked timestamp.
 * getTotalDuration works out the minutes for all the layers from the part count and the per-layer
 * weight. The default-arguments constructor lets callers leave out either timestamp, which then
 * holds -1. Equality and hashing cover every field, including the contents of the list.
 */
package com.cybenia.spottytime.core.store.m;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;
import java.util.Objects;

public final class LayeredImageEntity {
    private int id;
    /**
     * The list is kept by reference as given, and getParts returns that same reference.
     */
    private List<String> parts;
    private int oneLayerWeightInMinutes;
    private long startTimestamp;
    private long unlockedTimestamp;

    public final long getTotalDuration() {
        // The first part adds no weight: 5 parts at 10 minutes each give 40, a single part gives
        // 0, and an empty list gives minus the weight. The product is computed as an int before it
        // is widened to long.
        return (this.parts.size() - 1) * this.oneLayerWeightInMinutes;
    }

    public final int getId() {
        return this.id;
    }

    public LayeredImageEntity(int id,
                              List<String> parts,
                              int oneLayerWeightInMinutes,
                              long startTimestamp,
                              long unlockedTimestamp)
    {
        this.parts = parts;
        this.id = id;
        this.oneLayerWeightInMinutes = oneLayerWeightInMinutes;
        this.startTimestamp = startTimestamp;
        this.unlockedTimestamp = unlockedTimestamp;
    }

    public final int getOneLayerWeightInMinutes() {
        return this.oneLayerWeightInMinutes;
    }

    public final List<String> getParts() {
        return this.parts;
    }

    public final long getStartTimestamp() {
        return this.startTimestamp;
    }

    // Default-arguments constructor: bits 3 and 4 of the mask replace the timestamps with -1
    public LayeredImageEntity(int id,
                              List parts,
                              int oneLayerWeightInMinutes,
                              long startTimestamp,
                              long unlockedTimestamp,
                              int mask,
                              DefaultConstructorMarker marker)
    {
        this(id, parts, oneLayerWeightInMinutes,
                (mask & 8) != 0 ? -1L : startTimestamp,
                (mask & 16) != 0 ? -1L : unlockedTimestamp);
    }

    public final long getUnlockedTimestamp() {
        return this.unlockedTimestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LayeredImageEntity) {
                LayeredImageEntity other = (LayeredImageEntity) o;
                // Parts are compared with List.equals, so both order and content matter, and
                // Objects.equals lets two null lists match.
                if (this.id == other.id && Objects.equals(this.parts, other.parts)
                        && this.oneLayerWeightInMinutes == other.oneLayerWeightInMinutes
                        && this.startTimestamp == other.startTimestamp
                        && this.unlockedTimestamp == other.unlockedTimestamp) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.id * 31;
        List<String> parts = this.parts;
        // A null parts list adds 0, matching the null-tolerant comparison in equals.
        return (((result + (parts != null ? parts.hashCode() : 0)) * 31 + this.oneLayerWeightInMinutes) * 31
                + Long.hashCode(this.startTimestamp)) * 31 + Long.hashCode(this.unlockedTimestamp);
    }

    @Override
    public String toString()
    {
        return "LayeredImageEntity(id=" + this.id + ", parts=" + this.parts
                + ", oneLayerWeightInMinutes=" + this.oneLayerWeightInMinutes
                + ", startTimestamp=" + this.startTimestamp
                + ", unlockedTimestamp=" + this.unlockedTimestamp + ")";
    }
}
