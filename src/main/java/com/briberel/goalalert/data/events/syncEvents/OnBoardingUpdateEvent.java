/*
 * Success or failure result with no payload; the boolean constructor also writes a debug log line
 * with the flag.
 */
package com.briberel.goalalert.data.events.syncEvents;

import timber.log.Timber;

public class OnBoardingUpdateEvent extends BaseEvent {
    public OnBoardingUpdateEvent(Throwable throwable) {
        super(throwable);
    }

    public OnBoardingUpdateEvent(boolean success) {
        super(success);
        Timber.d("onboardingUpdateEvent '%s'", success);
    }


}
