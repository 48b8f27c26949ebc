/*
 * Success or failure result that can name the league it concerns; the one-argument constructors
 * leave league null.
 */
package com.briberel.goalalert.data.events.syncEvents;

public class MatchUpdateEvent extends BaseEvent {

    private String league;


    public MatchUpdateEvent(Throwable throwable, String league) {
        super(throwable);
        this.setLeague(league);
    }

    public MatchUpdateEvent(boolean success, String league) {
        super(success);
        this.setLeague(league);
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    /**
     * Without a league argument, getLeague returns null, so readers must handle that case.
     */
    public MatchUpdateEvent(boolean success) {
        super(success);
    }

    public MatchUpdateEvent(Throwable throwable) {
        super(throwable);
    }
}
