/*
 * Holds one team's statistics as they are read from or written to JSON through Gson: an id and a
 * name, then win, lose and draw counts, games counts, scores and ranks, each kept as total, home
 * and away, plus a mark. Every field is tied to a snake_case JSON key by @SerializedName and
 * flagged by @Expose, which matters for Gson instances built to skip fields without that flag. The
 * class computes nothing itself and only stores and returns values through paired getters and
 * setters.
 */
package dk.garterex.garterex.models.statistics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Team {
    /**
     * Left null until JSON or setId supplies it, unlike the Integer fields, which all start at 0.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The Integer defaults of 0 mean a team made with new, or parsed from JSON that omits a key,
     * reads 0 rather than null. Gson keeps these defaults because the class has a no-argument
     * constructor, but a key sent as an explicit JSON null overwrites the 0 with null.
     */
    @SerializedName("total_win_count")
    @Expose
    private Integer totalWinCount = 0;
    @SerializedName("total_lose_count")
    @Expose
    private Integer totalLoseCount = 0;
    @SerializedName("total_draw_count")
    @Expose
    private Integer totalDrawCount = 0;
    @SerializedName("home_win_count")
    @Expose
    private Integer homeWinCount = 0;
    @SerializedName("home_lose_count")
    @Expose
    private Integer homeLoseCount = 0;
    @SerializedName("home_draw_count")
    @Expose
    private Integer homeDrawCount = 0;
    @SerializedName("away_win_count")
    @Expose
    private Integer awayWinCount = 0;
    @SerializedName("away_lose_count")
    @Expose
    private Integer awayLoseCount = 0;
    @SerializedName("away_draw_count")
    @Expose
    private Integer awayDrawCount = 0;
    /**
     * Games counts are stored as given and are neither derived from nor checked against the win,
     * lose and draw counts. For example, 3 wins, 1 loss and 2 draws need not come with a total of
     * 6.
     */
    @SerializedName("total_games_count")
    @Expose
    private Integer totalGamesCount = 0;
    @SerializedName("total_score")
    @Expose
    private Integer totalScore = 0;
    @SerializedName("home_games_count")
    @Expose
    private Integer homeGamesCount = 0;
    @SerializedName("home_score")
    @Expose
    private Integer homeScore = 0;
    @SerializedName("away_games_count")
    @Expose
    private Integer awayGamesCount = 0;
    @SerializedName("away_score")
    @Expose
    private Integer awayScore = 0;
    /**
     * The three ranks are independent values, and nothing here ties total_rank to home_rank or
     * away_rank.
     */
    @SerializedName("home_rank")
    @Expose
    private Integer homeRank = 0;
    @SerializedName("away_rank")
    @Expose
    private Integer awayRank = 0;
    @SerializedName("total_rank")
    @Expose
    private Integer totalRank = 0;
    /**
     * Kept as an Integer defaulting to 0 like the counts; the class gives it no further meaning.
     */
    @SerializedName("mark")
    @Expose
    private Integer mark = 0;

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The totalWinCount
     */
    public Integer getTotalWinCount() {
        // Returns the boxed value, which can be null after a JSON null or a null passed to the
        // setter, so unboxing it to int in a caller can throw NullPointerException.
        return totalWinCount;
    }

    /**
     * 
     * @param totalWinCount
     *     The total_win_count
     */
    public void setTotalWinCount(Integer totalWinCount) {
        // Stores the value as is, null or negative included; nothing updates totalGamesCount or
        // the home and away counts to match.
        this.totalWinCount = totalWinCount;
    }

    /**
     * 
     * @return
     *     The totalLoseCount
     */
    public Integer getTotalLoseCount() {
        return totalLoseCount;
    }

    /**
     * 
     * @param totalLoseCount
     *     The total_lose_count
     */
    public void setTotalLoseCount(Integer totalLoseCount) {
        this.totalLoseCount = totalLoseCount;
    }

    /**
     * 
     * @return
     *     The totalDrawCount
     */
    public Integer getTotalDrawCount() {
        return totalDrawCount;
    }

    /**
     * 
     * @param totalDrawCount
     *     The total_draw_count
     */
    public void setTotalDrawCount(Integer totalDrawCount) {
        this.totalDrawCount = totalDrawCount;
    }

    /**
     * 
     * @return
     *     The homeWinCount
     */
    public Integer getHomeWinCount() {
        return homeWinCount;
    }

    /**
     * 
     * @param homeWinCount
     *     The home_win_count
     */
    public void setHomeWinCount(Integer homeWinCount) {
        this.homeWinCount = homeWinCount;
    }

    /**
     * 
     * @return
     *     The homeLoseCount
     */
    public Integer getHomeLoseCount() {
        return homeLoseCount;
    }

    /**
     * 
     * @param homeLoseCount
     *     The home_lose_count
     */
    public void setHomeLoseCount(Integer homeLoseCount) {
        this.homeLoseCount = homeLoseCount;
    }

    /**
     * 
     * @return
     *     The homeDrawCount
     */
    public Integer getHomeDrawCount() {
        return homeDrawCount;
    }

    /**
     * 
     * @param homeDrawCount
     *     The home_draw_count
     */
    public void setHomeDrawCount(Integer homeDrawCount) {
        this.homeDrawCount = homeDrawCount;
    }

    /**
     * 
     * @return
     *     The awayWinCount
     */
    public Integer getAwayWinCount() {
        return awayWinCount;
    }

    /**
     * 
     * @param awayWinCount
     *     The away_win_count
     */
    public void setAwayWinCount(Integer awayWinCount) {
        this.awayWinCount = awayWinCount;
    }

    /**
     * 
     * @return
     *     The awayLoseCount
     */
    public Integer getAwayLoseCount() {
        return awayLoseCount;
    }

    /**
     * 
     * @param awayLoseCount
     *     The away_lose_count
     */
    public void setAwayLoseCount(Integer awayLoseCount) {
        this.awayLoseCount = awayLoseCount;
    }

    /**
     * 
     * @return
     *     The awayDrawCount
     */
    public Integer getAwayDrawCount() {
        return awayDrawCount;
    }

    /**
     * 
     * @param awayDrawCount
     *     The away_draw_count
     */
    public void setAwayDrawCount(Integer awayDrawCount) {
        this.awayDrawCount = awayDrawCount;
    }

    /**
     * 
     * @return
     *     The totalGamesCount
     */
    public Integer getTotalGamesCount() {
        return totalGamesCount;
    }

    /**
     * 
     * @param totalGamesCount
     *     The total_games_count
     */
    public void setTotalGamesCount(Integer totalGamesCount) {
        // Setting the total does not split it into home and away games, which are set on their
        // own.
        this.totalGamesCount = totalGamesCount;
    }

    /**
     * 
     * @return
     *     The totalScore
     */
    public Integer getTotalScore() {
        return totalScore;
    }

    /**
     * 
     * @param totalScore
     *     The total_score
     */
    public void setTotalScore(Integer totalScore) {
        // The total score is likewise independent of homeScore and awayScore, which are stored
        // separately.
        this.totalScore = totalScore;
    }

    /**
     * 
     * @return
     *     The homeGamesCount
     */
    public Integer getHomeGamesCount() {
        return homeGamesCount;
    }

    /**
     * 
     * @param homeGamesCount
     *     The home_games_count
     */
    public void setHomeGamesCount(Integer homeGamesCount) {
        this.homeGamesCount = homeGamesCount;
    }

    /**
     * 
     * @return
     *     The homeScore
     */
    public Integer getHomeScore() {
        return homeScore;
    }

    /**
     * 
     * @param homeScore
     *     The home_score
     */
    public void setHomeScore(Integer homeScore) {
        this.homeScore = homeScore;
    }

    /**
     * 
     * @return
     *     The awayGamesCount
     */
    public Integer getAwayGamesCount() {
        return awayGamesCount;
    }

    /**
     * 
     * @param awayGamesCount
     *     The away_games_count
     */
    public void setAwayGamesCount(Integer awayGamesCount) {
        this.awayGamesCount = awayGamesCount;
    }

    /**
     * 
     * @return
     *     The awayScore
     */
    public Integer getAwayScore() {
        return awayScore;
    }

    /**
     * 
     * @param awayScore
     *     The away_score
     */
    public void setAwayScore(Integer awayScore) {
        this.awayScore = awayScore;
    }

    /**
     * 
     * @return
     *     The homeRank
     */
    public Integer getHomeRank() {
        return homeRank;
    }

    /**
     * 
     * @param homeRank
     *     The home_rank
     */
    public void setHomeRank(Integer homeRank) {
        this.homeRank = homeRank;
    }

    /**
     * 
     * @return
     *     The awayRank
     */
    public Integer getAwayRank() {
        return awayRank;
    }

    /**
     * 
     * @param awayRank
     *     The away_rank
     */
    public void setAwayRank(Integer awayRank) {
        this.awayRank = awayRank;
    }

    /**
     * 
     * @return
     *     The totalRank
     */
    public Integer getTotalRank() {
        return totalRank;
    }

    /**
     * 
     * @param totalRank
     *     The total_rank
     */
    public void setTotalRank(Integer totalRank) {
        this.totalRank = totalRank;
    }

    /**
     * 
     * @return
     *     The mark
     */
    public Integer getMark() {
        return mark;
    }

    /**
     * 
     * @param mark
     *     The mark
     */
    public void setMark(Integer mark) {
        this.mark = mark;
    }

}
