/*
 * Records a points amount as a double, with its own id and a nullable Integer holding an alarm
 * entity id. The default-arguments constructor can reset the id to 0 and the alarm entity id to
 * null. Equality covers all three fields, comparing the alarm entity id null-safely and the value
 * with Double.compare.
 */
package com.cybenia.spottytime.core.store.m;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Objects;

public final class PointsTransactionEntity{
    private int id;
    /**
     * Boxed so the value can be null, which the default-arguments constructor produces when mask
     * bit 1 is set.
     */
    private Integer alarmEntityId;
    private double value;

    public PointsTransactionEntity(int id,
                                   Integer alarmEntityId,
                                   double value)
    {
        this.id = id;
        this.alarmEntityId = alarmEntityId;
        this.value = value;
    }

    // Default-arguments constructor: bit 0 of the mask resets the id, bit 1 the alarm entity id
    public PointsTransactionEntity(int id,
                                   Integer alarmEntityId,
                                   double value,
                                   int mask,
                                   DefaultConstructorMarker marker)
    {
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? null : alarmEntityId, value);
    }

    public final Integer getAlarmEntityId() {
        return this.alarmEntityId;
    }

    public final int getId() {
        return this.id;
    }

    public final double getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PointsTransactionEntity) {
                PointsTransactionEntity other = (PointsTransactionEntity) o;
                if (this.id == other.id && Objects.equals(this.alarmEntityId, other.alarmEntityId)
                        && Double.compare(this.value, other.value) == 0) {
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
        Integer alarmEntityId = this.alarmEntityId;
        // A null alarm entity id hashes as 0, matching the Objects.equals check in equals.
        return (result + (alarmEntityId != null ? alarmEntityId.hashCode() : 0)) * 31 + Double.hashCode(this.value);
    }

    @Override
    public String toString()
    {
        return "PointsTransactionEntity(id=" + this.id + ", alarmEntityId=" + this.alarmEntityId + ", value=" + this.value + ")";
    }
}
