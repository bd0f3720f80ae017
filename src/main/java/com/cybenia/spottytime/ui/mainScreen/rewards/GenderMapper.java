/*
 * Converts between Gender values and their declaration-order positions; fromIndex throws
 * ArrayIndexOutOfBoundsException for an index outside the enum's range.
 */
package com.cybenia.spottytime.ui.mainScreen.rewards;

import kotlin.jvm.internal.Intrinsics;

public final class GenderMapper {

  public final Gender fromIndex(int i) {
    return Gender.values()[i];
  }

  public final int toIndex(Gender gender) {
    Intrinsics.checkNotNullParameter(gender, "gender");
    return gender.ordinal();
  }
}
