/*
 * Mutable value object for one match: league and team names, icon paths, date, time, venue, a
 * stream field, two extra links with titles, two header strings and a live flag. The single
 * constructor sets every field, and each field can later be replaced through its setter. The class
 * and all accessors are final, so no subclass can change that behavior.
 * RecyclerViewHighLightsAdapter reads the names, date, venue and icons, and builds each icon URL
 * by appending the icon value to a string resource.
 */
package com.rallador.sportslive.model;

public final class Game {

    /**
     * Nothing in this class validates input; nulls are stored and returned as given, and the
     * adapter passes names straight to setText.
     */
    private String leagueName;
    /**
     * Not a full URL: the adapter prepends the ffgamepublic string resource before loading it, and
     * team icons are handled the same way.
     */
    private String leagueIcon;
    private String teamOneName;
    private String teamTwoName;
    private String teamOneIcon;
    private String teamTwoIcon;
    /**
     * Date and time are separate free-form strings, and only the date is shown by the adapter.
     */
    private String matchDate;
    private String matchTime;
    private String matchVenue;
    /**
     * matchStream, the extra links and their titles are only stored and returned here, and the
     * adapter reads none of them.
     */
    private String matchStream;
    private String additionLink1;
    private String additionLink2;
    private String additionLink1Title;
    private String additionLink2Title;
    /**
     * Kept as raw strings; this class does no parsing.
     */
    private String primaryHeaders;
    private String otherHeaders;
    /**
     * Unlike the other fields, its getter is named isLive and its setter setLive.
     */
    private boolean isLive;

    public final String getLeagueName() {
        return leagueName;
    }

    public final void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public final String getLeagueIcon() {
        return leagueIcon;
    }

    public final void setLeagueIcon(String leagueIcon) {
        this.leagueIcon = leagueIcon;
    }

    public final String getTeamOneName() {
        return teamOneName;
    }

    public final void setTeamOneName(String teamOneName) {
        this.teamOneName = teamOneName;
    }

    public final String getTeamTwoName() {
        return teamTwoName;
    }

    public final void setTeamTwoName(String teamTwoName) {
        this.teamTwoName = teamTwoName;
    }

    public final String getTeamOneIcon() {
        return teamOneIcon;
    }

    public final void setTeamOneIcon(String teamOneIcon) {
        this.teamOneIcon = teamOneIcon;
    }

    public final String getTeamTwoIcon() {
        return teamTwoIcon;
    }

    public final void setTeamTwoIcon(String teamTwoIcon) {
        this.teamTwoIcon = teamTwoIcon;
    }

    public final String getMatchDate() {
        return matchDate;
    }

    public final void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public final String getMatchTime() {
        return matchTime;
    }

    public final void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public final String getMatchVenue() {
        return matchVenue;
    }

    public final void setMatchVenue(String matchVenue) {
        this.matchVenue = matchVenue;
    }

    public final String getMatchStream() {
        return matchStream;
    }

    public final void setMatchStream(String matchStream) {
        this.matchStream = matchStream;
    }


    public final String getAdditionLink1() {
        return additionLink1;
    }

    public final void setAdditionLink1(String additionLink1) {
        this.additionLink1 = additionLink1;
    }

    public final String getAdditionLink2() {
        return additionLink2;
    }

    public final void setAdditionLink2(String additionLink2) {
        this.additionLink2 = additionLink2;
    }

    public final String getAdditionLink1Title() {
        return additionLink1Title;
    }

    public final void setAdditionLink1Title(String additionLink1Title) {
        this.additionLink1Title = additionLink1Title;
    }

    public final String getAdditionLink2Title() {
        return additionLink2Title;
    }

    public final void setAdditionLink2Title(String additionLink2Title) {
        this.additionLink2Title = additionLink2Title;
    }

    public final String getPrimaryHeaders() {
        return primaryHeaders;
    }

    public final void setPrimaryHeaders(String primaryHeaders) {
        this.primaryHeaders = primaryHeaders;
    }

    public final String getOtherHeaders() {
        return otherHeaders;
    }

    public final void setOtherHeaders(String otherHeaders) {
        this.otherHeaders = otherHeaders;
    }

    /**
     * Arguments follow the field order above; with sixteen adjacent Strings, a swap such as
     * teamOneIcon for teamTwoName compiles without error.
     */
    public Game(String leagueName, String leagueIcon, String teamOneName, String teamTwoName, String teamOneIcon, String teamTwoIcon, String matchDate, String matchTime, String matchVenue, String matchStream,  String additionLink1, String additionLink2, String additionLink1Title, String additionLink2Title, String primaryHeaders, String otherHeaders, boolean isLive) {
        this.leagueName = leagueName;
        this.leagueIcon = leagueIcon;
        this.teamOneName = teamOneName;
        this.teamTwoName = teamTwoName;
        this.teamOneIcon = teamOneIcon;
        this.teamTwoIcon = teamTwoIcon;
        this.matchDate = matchDate;
        this.matchTime = matchTime;
        this.matchVenue = matchVenue;
        this.matchStream = matchStream;
        this.additionLink1 = additionLink1;
        this.additionLink2 = additionLink2;
        this.additionLink1Title = additionLink1Title;
        this.additionLink2Title = additionLink2Title;
        this.primaryHeaders = primaryHeaders;
        this.otherHeaders = otherHeaders;
        this.isLive = isLive;
    }

    public final boolean isLive() {
        return this.isLive;
    }

    public final void setLive(boolean isLive) {
        this.isLive = isLive;
    }
}
