package com.briberel.goalalert.data.events.syncEvents;

import l.a.a;

public class OnBoardingUpdateEvent extends BaseEvent {
    public OnBoardingUpdateEvent(Throwable throwable) {
        super(throwable);
    }

    /**
     * Logs the flag on success-path construction only; the Throwable constructor logs through
     * BaseEvent instead.
     */
    public OnBoardingUpdateEvent(boolean success) {
        super(success);
        a.a("onboardingUpdateEvent '%s'", success);
    }


}
