/*
 * Supplies the layered image definitions for the progress pictures: one LayeredImageEntity with id
 * 1, the eleven part names in imageNames, and a weight per part.
 */
package com.cybenia.spottytime.history;

import com.cybenia.spottytime.BuildConfig;
import com.cybenia.spottytime.config.AppConfig;
import com.cybenia.spottytime.core.store.m.LayeredImageEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LevelImages {

    public static final class LevelImagesCompanion {
        private LevelImagesCompanion() {
        }

        /**
         * Outside the customer test build, the weight is interval times hours factor divided by
         * the ten steps between the eleven parts, truncated to int; an interval of 100 with a
         * factor of 1 gives 10. Each call builds a new list.
         */
        public final List<LayeredImageEntity> getLevels() {
            // Weight of one image part; fixed to 1 in the customer test build
            return new ArrayList<>(Arrays.asList(
                    new LayeredImageEntity(1,
                            imageNames,
                            BuildConfig.BUILD_TYPE.equals("customerTestVersion") ? 1 :
                                    (int) (AppConfig.INSTANCE.getInterval()
                                            * AppConfig.INSTANCE.getHoursFactor()
                                            / (imageNames.size() - 1)),
                            0L,
                            0L
                    )
            ));
        }

    }

    public static final LevelImagesCompanion companion;

    private static final ArrayList<String> imageNames;

    static {
        // companion is created before imageNames is filled. This is harmless because getLevels
        // reads imageNames only when it is called, after class initialisation has finished.
        companion = new LevelImages.LevelImagesCompanion();
        imageNames = new ArrayList<>(Arrays.asList("im1_part_00",
                "im1_part_01",
                "im1_part_02",
                "im1_part_03",
                "im1_part_04",
                "im1_part_05",
                "im1_part_06",
                "im1_part_07",
                "im1_part_08",
                "im1_part_09",
                "im1_part_10"
        ));
    }
}
