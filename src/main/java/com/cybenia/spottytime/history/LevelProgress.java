/*
 * Places a points total on the level ladder defined by AppConfig's step values and records how far
 * into that level it is. forPoints chooses the level from the threshold ranges, then converts the
 * progress within the level and the level's width into hours-factor units. getPercent divides the
 * two and getPercentText formats the result. Instances cannot change after construction.
 */
package com.cybenia.spottytime.history;

import com.cybenia.spottytime.config.AppConfig;

import java.io.Serializable;
import java.util.Arrays;

public final class LevelProgress implements Serializable {

    public static final LevelProgressCompanion companion = new LevelProgressCompanion();
    private final int level;
    private final long span;
    private final long start;

    public final int getLevel() {
        return this.level;
    }

    private LevelProgress(long start, long span, int level) {
        this.start = start;
        this.span = span;
        this.level = level;
    }

    /**
     * Example: with steps starting 0, 10, 30, a factor of 1 and 20 points, the level is 1,
     * progress 10 and width 20, giving 50. The float result is truncated, not rounded.
     */
    public final int getPercent() {
        // The last level is always shown as complete
        return this.level == AppConfig.INSTANCE.getStepValues().length - 1
                ? 100
                : (int) ((float) start / (float) this.span * 100);
    }

    public final String getPercentText() {
        String format;
        {
            String format2 = "%d%%";
            Object[] formatArgs = new Object[]{getPercent()};
            format = String.format(format2, Arrays.copyOf(formatArgs, formatArgs.length));
        }

        return format;
    }

    public static final class LevelProgressCompanion {
        private LevelProgressCompanion() {
        }

        /**
         * Level i is chosen when step[i] <= points < step[i+1], for i from 0 to 3; points outside
         * all four ranges get level 4. Reading step[4] requires stepValues to have at least five
         * entries.
         */
        public final LevelProgress forPoints(long points) {
            int level;
            {
                if (companion.reachedFastlevel(points)) {
                    level = 0;
                } else {
                    if (companion.reachedLevel(points, 1)) {
                        level = 1;
                    } else {
                        if (companion.reachedLevel(points, 2)) {
                            level = 2;
                        } else {
                            if (companion.reachedLevel(points, 3)) {
                                level = 3;
                            } else {
                                level = 4;
                            }
                        }
                    }
                }
            }
            long start;
            {
                // Progress within the level is the number of points above the level's threshold,
                // scaled by the hours factor and truncated to long.
                start =
                        (long) ((points - AppConfig.INSTANCE.getStepValues()[level])
                                * AppConfig.INSTANCE.getHoursFactor());
            }

            long span;
            {
                // For the last step, the width is set equal to the progress; getPercent does not
                // divide for that level and returns 100.
                span =
                        level == AppConfig.INSTANCE.getStepValues().length - 1
                                ? start
                                : (long) ((AppConfig.INSTANCE.getStepValues()[level + 1]
                                - AppConfig.INSTANCE.getStepValues()[level])
                                * AppConfig.INSTANCE.getHoursFactor());
            }

            return new LevelProgress(start, span, level);
        }

        /**
         * Same test as reachedLevel(points, 0).
         */
        private boolean reachedFastlevel(long points) {
            return AppConfig.INSTANCE.getStepValues()[0] <= points
                    && points < AppConfig.INSTANCE.getStepValues()[1];
        }

        private boolean reachedLevel(long points, int level) {
            return AppConfig.INSTANCE.getStepValues()[level] <= points
                    && points < AppConfig.INSTANCE.getStepValues()[level + 1];
        }
    }
}
