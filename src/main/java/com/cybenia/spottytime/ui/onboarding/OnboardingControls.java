/*
 * Callbacks for the onboarding controls: advance, go back, or skip.
 */
package com.cybenia.spottytime.ui.onboarding;

public interface OnboardingControls {
    void onNext();

    void onPrevious();

    void onSkip();
}
