/*
 * Contract for a team shown in lists and tables: name, caption, logo, league and team id,
 * onboarding and ranking order numbers, table figures (points, wins, played, against) and a
 * checked selection flag. The *_FIELD constants hold field names for code that refers to
 * implementations' fields by name.
 */
package com.briberel.goalalert.data.local;

public interface TeamModel {

    String ID_FIELD = "id";
    String ONBOARDING_SEQ_FIELD = "onboardingSeq";
    String TEAM_ID_FIELD = "team_id";
    String LEAGUE_FIELD = "league";

    String getCaption();

    void setCaption(String caption);

    int getOnboardingSeq();

    void setOnboardingSeq(int onBoardingSeq);

    long getTeamId();

    boolean isChecked();

    void setChecked(boolean checked);

    /**
     * Interface fields are implicitly public static final, so this is one shared constant false
     * and not per-team state; each team's checked state goes through isChecked and setChecked.
     */
    boolean checked = false;

    String getHeader();

    String getName();

    void setName(String name);

    String getLogo();

    void setLogo(String logoUrl);

    String getLeague();

    void setTeamId(long teamId);

    void setLeague(String league);

    int getRankingNumber();

    void setRankingNumber(int ranking);

    int getPoints();

    void setPoints(int points);

    int getWins();

    void setWins(int wins);

    int getPlayed();

    void setPlayed(int played);

    int getAgainst();

    void setAgainst(int against);

    int getRankingSeq();

    void setRankingSeq(int ranking);
}
