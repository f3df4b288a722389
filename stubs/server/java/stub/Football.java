/*
 * Part of the API server stand-in (see ApiServer): the football data. Matches are placed around
 * the day the server starts (a "day" and "time", or an "offset" in minutes from the start), and
 * each answer is computed from the clock: a match's status, minute, score and incidents follow
 * from its kick-off and its scripted events ([minute, type, side, player, player out]).
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Football {
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String NOT_STARTED = "notstarted", IN_PROGRESS = "inprogress", FINISHED = "finished";

    final Map<String, JsonObject> countries = new LinkedHashMap<>();
    final Map<String, JsonObject> leagues = new LinkedHashMap<>();
    final Map<String, JsonObject> teams = new LinkedHashMap<>();
    final List<JsonObject> matches = new ArrayList<>();
    final Map<String, LocalDateTime> kickoff = new HashMap<>();
    private final LocalDate startDate;

    Football(LocalDateTime start) {
        startDate = start.toLocalDate();
        JsonObject data = ApiServer.object("football.json");
        for (JsonElement e : data.getAsJsonArray("countries")) put(countries, e);
        for (JsonElement e : data.getAsJsonArray("leagues")) put(leagues, e);
        for (JsonElement e : data.getAsJsonArray("teams")) put(teams, e);
        for (JsonElement e : data.getAsJsonArray("matches")) {
            JsonObject match = e.getAsJsonObject();
            matches.add(match);
            kickoff.put(id(match), match.has("offset")
                    ? start.plusMinutes(match.get("offset").getAsInt()).truncatedTo(ChronoUnit.MINUTES)
                    : LocalDateTime.of(start.toLocalDate().plusDays(match.get("day").getAsInt()), LocalTime.parse(match.get("time").getAsString())));
        }
        matches.sort(Comparator.comparing((JsonObject m) -> kickoff.get(id(m))));
    }

    private static void put(Map<String, JsonObject> map, JsonElement e) {
        map.put(id(e.getAsJsonObject()), e.getAsJsonObject());
    }

    static String id(JsonObject o) {
        return o.get("id").getAsString();
    }

    /** Minutes played: -1 before kick-off, 45 in the break, at most 90, then 91 once finished. */
    int minute(JsonObject match) {
        long since = ChronoUnit.MINUTES.between(kickoff.get(id(match)), LocalDateTime.now());
        if (since < 0) return -1;
        if (since <= 45) return (int) since;
        if (since <= 60) return 45;
        if (since <= 105) return (int) since - 15;
        return 91;
    }

    String status(JsonObject match) {
        int minute = minute(match);
        return minute < 0 ? NOT_STARTED : minute > 90 ? FINISHED : IN_PROGRESS;
    }

    /** The scripted events that have happened by now. */
    List<JsonArray> events(JsonObject match) {
        int minute = minute(match);
        List<JsonArray> events = new ArrayList<>();
        for (JsonElement e : match.getAsJsonArray("events")) {
            if (e.getAsJsonArray().get(0).getAsInt() <= minute) events.add(e.getAsJsonArray());
        }
        return events;
    }

    /** Goals so far of side 1 (home) or 2 (away). */
    int score(JsonObject match, int side) {
        int goals = 0;
        for (JsonArray e : events(match)) {
            if (e.get(1).getAsString().equals("goal") && e.get(2).getAsInt() == side) goals++;
        }
        return goals;
    }

    JsonObject team(JsonObject match, int side) {
        return teams.get(match.get(side == 1 ? "home" : "away").getAsString());
    }

    JsonObject league(JsonObject match) {
        return leagues.get(match.get("league").getAsString());
    }

    String player(JsonObject team, int index) {
        return team.getAsJsonArray("players").get(index).getAsString();
    }

    LocalDateTime kickoff(JsonObject match) {
        return kickoff.get(id(match));
    }

    static String image(String base, String name) {
        return base + "images/" + name + ".png";
    }

    String countryImage(String base, JsonObject league) {
        return image(base, "country-" + league.get("country").getAsString());
    }

    JsonObject match(String id) {
        for (JsonObject match : matches) {
            if (id(match).equals(id)) return match;
        }
        return null;
    }

    boolean isCup(JsonObject league) {
        return league.get("cup").getAsBoolean();
    }

    /** One line of the league's table, counted from its finished matches. */
    static class Line {
        final JsonObject team;
        final int[][] counts = new int[3][5]; // total, home, away: games, wins, draws, losses, points
        final int[] goals = new int[2];
        final int[] ranks = new int[3];

        Line(JsonObject team) {
            this.team = team;
        }

        void add(int where, int own, int other) {
            for (int w : new int[]{0, where}) {
                counts[w][0]++;
                counts[w][own > other ? 1 : own == other ? 2 : 3]++;
                counts[w][4] += own > other ? 3 : own == other ? 1 : 0;
            }
            goals[0] += own;
            goals[1] += other;
        }
    }

    /** The table of a league, best first, with each line's total, home and away ranks. */
    List<Line> table(String leagueId) {
        Map<String, Line> lines = new LinkedHashMap<>();
        for (JsonObject team : teams.values()) {
            if (team.get("league").getAsString().equals(leagueId)) lines.put(id(team), new Line(team));
        }
        for (JsonObject match : matches) {
            if (!match.get("league").getAsString().equals(leagueId) || !status(match).equals(FINISHED)) continue;
            int home = score(match, 1), away = score(match, 2);
            lines.get(id(team(match, 1))).add(1, home, away);
            lines.get(id(team(match, 2))).add(2, away, home);
        }
        List<Line> table = new ArrayList<>(lines.values());
        for (int w = 2; w >= 0; w--) {
            final int where = w;
            table.sort(Comparator.comparingInt((Line l) -> -l.counts[where][4])
                    .thenComparingInt(l -> l.goals[1] - l.goals[0])
                    .thenComparing(l -> l.team.get("name").getAsString()));
            for (int i = 0; i < table.size(); i++) table.get(i).ranks[where] = i + 1;
        }
        return table;
    }

    Map<String, Object> standings(String leagueId) {
        List<Map<String, Object>> teamsJson = new ArrayList<>();
        List<Line> table = table(leagueId);
        for (Line line : table) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", id(line.team));
            t.put("name", line.team.get("name").getAsString());
            String[] where = {"total", "home", "away"};
            for (int w = 0; w < 3; w++) {
                t.put(where[w] + "_games_count", line.counts[w][0]);
                t.put(where[w] + "_win_count", line.counts[w][1]);
                t.put(where[w] + "_draw_count", line.counts[w][2]);
                t.put(where[w] + "_lose_count", line.counts[w][3]);
                t.put(where[w] + "_score", line.counts[w][4]);
                t.put(where[w] + "_rank", line.ranks[w]);
            }
            int rank = line.ranks[0];
            // 1: the title, 2: Europe, 3: relegation
            t.put("mark", rank == 1 ? 1 : rank <= 3 ? 2 : rank > table.size() - 2 ? 3 : 0);
            teamsJson.add(t);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("complete", 1);
        body.put("teams", teamsJson);
        return body;
    }

    /** The matches of a day, grouped by league, as the live lists show them. */
    Map<String, Object> livescores(ApiServer.Request request) {
        LocalDate date = LocalDate.parse(request.param("date"));
        boolean live = "1".equals(request.param("live"));
        boolean finished = "1".equals(request.param("finished"));
        boolean notStarted = "1".equals(request.param("master_tab"));
        Map<String, Map<String, Object>> byLeague = new LinkedHashMap<>();
        for (JsonObject match : matches) {
            // the matches placed by offset are the start day's, even when that is near midnight
            LocalDate day = match.has("offset") ? startDate : kickoff(match).toLocalDate();
            if (!day.equals(date)) continue;
            String status = status(match);
            if (live && status.equals(FINISHED) || finished && !status.equals(FINISHED) || notStarted && !status.equals(NOT_STARTED)) continue;
            JsonObject league = league(match);
            Map<String, Object> l = byLeague.computeIfAbsent(id(league), k -> {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("id", id(league));
                json.put("name", league.get("name").getAsString());
                json.put("country_image", countryImage(request.base, league));
                json.put("events", new ArrayList<>());
                return json;
            });
            ((List<Object>) l.get("events")).add(event(match, request.base));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("complete", 1);
        body.put("leagues", new ArrayList<>(byLeague.values()));
        return body;
    }

    /** A match as a row of the live lists. */
    Map<String, Object> event(JsonObject match, String base) {
        Map<String, Object> json = new LinkedHashMap<>();
        int minute = minute(match);
        json.put("id", id(match));
        json.put("league_id", Integer.parseInt(match.get("league").getAsString()));
        json.put("status_type", status(match));
        json.put("minute", minute >= 0 && minute <= 90 ? minute + "'" : null);
        json.put("startdate", kickoff(match).format(DATE_TIME));
        json.put("start_time", kickoff(match).toLocalTime().toString());
        json.put("participants", java.util.Arrays.asList(participant(match, 1, base), participant(match, 2, base)));
        return json;
    }

    /** A match's details: its teams with logos and line-ups, and its overview so far. */
    Map<String, Object> eventInfo(String id, String base) {
        JsonObject match = match(id);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("complete", match == null ? 0 : 1);
        if (match == null) return body;
        JsonObject league = league(match);
        String status = status(match);
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("league_id", id(league));
        event.put("league_name", league.get("name").getAsString());
        event.put("country_image", countryImage(base, league));
        event.put("is_overview_exist", !status.equals(NOT_STARTED));
        event.put("is_lineup_exist", true);
        event.put("lineup_confirmed", match.get("lineup_confirmed").getAsBoolean());
        event.put("cup", isCup(league));
        event.put("started", !status.equals(NOT_STARTED));
        event.put("startdate", kickoff(match).format(DATE_TIME));
        event.put("incidents", incidents(match));
        List<Map<String, Object>> participants = new ArrayList<>();
        for (int side = 1; side <= 2; side++) {
            JsonObject team = team(match, side);
            Map<String, Object> p = participant(match, side, base);
            List<Map<String, Object>> lineup = new ArrayList<>();
            JsonArray players = team.getAsJsonArray("players");
            for (int i = 0; i < players.size(); i++) {
                Map<String, Object> player = new LinkedHashMap<>();
                player.put("number", String.valueOf(i + 1));
                player.put("name", players.get(i).getAsString());
                player.put("starting", i < 11);
                lineup.add(player);
            }
            p.put("lineup", lineup);
            participants.add(p);
        }
        event.put("participants", participants);
        body.put("event", event);
        return body;
    }

    /** A team in a match: "1" home or "2" guest, with its logo and score. */
    Map<String, Object> participant(JsonObject match, int side, String base) {
        JsonObject team = team(match, side);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id(team));
        p.put("name", team.get("name").getAsString());
        p.put("image", image(base, "team-" + id(team)));
        p.put("number", String.valueOf(side));
        p.put("score", score(match, side));
        return p;
    }

    /** The incidents so far, with a header for each half and the result once finished. */
    List<Map<String, Object>> incidents(JsonObject match) {
        List<Map<String, Object>> incidents = new ArrayList<>();
        if (status(match).equals(NOT_STARTED)) return incidents;
        incidents.add(incident("header", 0, "1. halvleg", null, null));
        int[] score = new int[3];
        boolean second = false;
        for (JsonArray e : events(match)) {
            int minute = e.get(0).getAsInt(), side = e.get(2).getAsInt();
            if (minute > 45 && !second) {
                second = true;
                incidents.add(incident("header", 0, "2. halvleg", score[1] + " - " + score[2], null));
            }
            String type = e.get(1).getAsString();
            JsonObject team = team(match, side);
            String subtitle = null;
            if (type.equals("goal")) {
                score[side]++;
                subtitle = score[1] + " - " + score[2];
            } else if (type.equals("subst")) {
                subtitle = "Ud: " + player(team, e.get(4).getAsInt());
            }
            incidents.add(incident(type, side, player(team, e.get(3).getAsInt()), subtitle, minute + "'"));
        }
        if (status(match).equals(FINISHED)) incidents.add(incident("header", 0, "Slut", score[1] + " - " + score[2], null));
        return incidents;
    }

    private static Map<String, Object> incident(String type, int team, String title, String subtitle, String time) {
        Map<String, Object> incident = new LinkedHashMap<>();
        incident.put("type", type);
        incident.put("team", team);
        incident.put("title", title);
        incident.put("subtitle", subtitle);
        incident.put("time", time);
        return incident;
    }

    /**
     * Cards for the started matches of the last week that the user follows: its matches, and the
     * matches of its teams and leagues, newest first. Goals and cards are left out when the user
     * switched them off.
     */
    List<Map<String, Object>> notifications(ApiServer.User user, String base) {
        List<Map<String, Object>> cards = new ArrayList<>();
        LocalDateTime weekAgo = LocalDateTime.now().minusDays(7);
        for (int i = matches.size() - 1; i >= 0; i--) {
            JsonObject match = matches.get(i);
            if (status(match).equals(NOT_STARTED) || kickoff(match).isBefore(weekAgo) || !follows(user, match)) continue;
            Map<String, Object> data = new LinkedHashMap<>();
            JsonObject league = league(match);
            data.put("event_id", id(match));
            data.put("country_image", countryImage(base, league));
            data.put("league_name", league.get("name").getAsString());
            data.put("ongoing", status(match).equals(IN_PROGRESS));
            data.put("participants", java.util.Arrays.asList(participant(match, 1, base), participant(match, 2, base)));
            List<Map<String, Object>> incidents = new ArrayList<>();
            for (Map<String, Object> incident : incidents(match)) {
                String type = (String) incident.get("type");
                if (type.equals("header") || type.equals("goal") && "0".equals(user.notifications.get("goals"))
                        || type.endsWith("_card") && "0".equals(user.notifications.get("cards"))) continue;
                incident.remove("subtitle");
                incidents.add(incident);
            }
            data.put("incidents", incidents);
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("data", data);
            cards.add(card);
        }
        return cards;
    }

    private boolean follows(ApiServer.User user, JsonObject match) {
        return user.favourites("event").contains(Integer.parseInt(id(match)))
                || user.favourites("league").contains(Integer.parseInt(match.get("league").getAsString()))
                || user.favourites("team").contains(Integer.parseInt(match.get("home").getAsString()))
                || user.favourites("team").contains(Integer.parseInt(match.get("away").getAsString()));
    }

    /** The countries with their leagues and cups. */
    Map<String, Object> leaguesByCountry(String base) {
        List<Map<String, Object>> countryList = new ArrayList<>();
        for (JsonObject country : countries.values()) {
            List<Map<String, Object>> leagueList = new ArrayList<>();
            for (JsonObject league : leagues.values()) {
                if (!league.get("country").getAsString().equals(id(country))) continue;
                Map<String, Object> l = new LinkedHashMap<>();
                l.put("id", id(league));
                l.put("name", league.get("name").getAsString());
                l.put("is_cup", isCup(league));
                l.put("country_id", id(country));
                leagueList.add(l);
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", Integer.parseInt(id(country)));
            c.put("name", country.get("name").getAsString());
            c.put("image", image(base, "country-" + id(country)));
            c.put("leagues", leagueList);
            countryList.add(c);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("complete", 1);
        body.put("countries", countryList);
        return body;
    }

    /** A cup's current round, the first not finished, with its matches. */
    Map<String, Object> cup(String leagueId, String base) {
        List<JsonObject> cupMatches = new ArrayList<>();
        for (JsonObject match : matches) {
            if (match.get("league").getAsString().equals(leagueId)) cupMatches.add(match);
        }
        String round = null;
        for (JsonObject match : cupMatches) {
            if (!status(match).equals(FINISHED)) {
                round = match.get("round").getAsString();
                break;
            }
        }
        if (round == null && !cupMatches.isEmpty()) round = cupMatches.get(cupMatches.size() - 1).get("round").getAsString();
        List<Map<String, Object>> events = new ArrayList<>();
        for (JsonObject match : cupMatches) {
            if (!match.get("round").getAsString().equals(round)) continue;
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("id", id(match));
            e.put("participants", java.util.Arrays.asList(participant(match, 1, base), participant(match, 2, base)));
            e.put("status_type", status(match));
            e.put("started", !status(match).equals(NOT_STARTED));
            e.put("ongoing", status(match).equals(IN_PROGRESS));
            e.put("startdate", kickoff(match).format(DATE_TIME));
            events.add(e);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("complete", 1);
        body.put("league_round", round);
        body.put("events", events);
        return body;
    }

    /** A team's statistics in a league: its table line, results, players and coming matches. */
    Map<String, Object> teamStat(String leagueId, String teamId, String base) {
        Map<String, Object> body = new LinkedHashMap<>();
        JsonObject team = teams.get(teamId);
        if (team == null) {
            body.put("complete", 0);
            return body;
        }
        String ownLeague = team.get("league").getAsString();
        List<Line> table = table(ownLeague);
        Line found = null;
        for (Line l : table) {
            if (id(l.team).equals(teamId)) found = l;
        }
        final Line line = found;
        int games = line.counts[0][0];
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", teamId);
        t.put("name", team.get("name").getAsString());
        t.put("league_name", leagues.get(ownLeague).get("name").getAsString());
        t.put("league_position", String.valueOf(line.ranks[0]));
        t.put("goals_diff", String.valueOf(line.goals[0] - line.goals[1]));
        t.put("goals_per_match", perGame(line.goals[0], games));
        t.put("total_possible_score", String.valueOf(games * 3));
        t.put("team_score", String.valueOf(line.counts[0][4]));
        body.put("complete", 1);
        body.put("team", t);

        Map<String, Object> stat = new LinkedHashMap<>();
        String[] names = {"win_rate", "draw_rate", "lose_rate"};
        for (int k = 1; k <= 3; k++) {
            final int result = k;
            stat.put(names[k - 1], data(line, w -> percent(line.counts[w][result], line.counts[w][0])));
        }
        int[][] goals = new int[3][2];
        List<Map<String, Object>> lastEvents = new ArrayList<>();
        List<Map<String, Object>> upcoming = new ArrayList<>();
        List<Map<String, Object>> logos = new ArrayList<>();
        logos.add(logo(teamId));
        Map<String, Integer> scorers = new LinkedHashMap<>();
        for (JsonObject match : matches) {
            int side = id(team(match, 1)).equals(teamId) ? 1 : id(team(match, 2)).equals(teamId) ? 2 : 0;
            if (side == 0) continue;
            String status = status(match);
            if (status.equals(FINISHED) && match.get("league").getAsString().equals(ownLeague)) {
                int own = score(match, side), other = score(match, 3 - side);
                for (int w : new int[]{0, side}) {
                    goals[w][0] += own;
                    goals[w][1] += other;
                }
                Map<String, Object> last = new LinkedHashMap<>();
                last.put("place", side == 1 ? "home" : "away");
                last.put("result", own > other ? "win" : own == other ? "draw" : "lose");
                lastEvents.add(last);
            }
            if (!status.equals(NOT_STARTED)) {
                for (JsonArray e : events(match)) {
                    if (e.get(1).getAsString().equals("goal") && e.get(2).getAsInt() == side) {
                        scorers.merge(player(team, e.get(3).getAsInt()), 1, Integer::sum);
                    }
                }
            } else {
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("id", id(match));
                u.put("startdate", kickoff(match).format(DATE_TIME));
                u.put("participants", java.util.Arrays.asList(participant(match, 1, base), participant(match, 2, base)));
                logos.add(logo(id(team(match, 3 - side))));
                upcoming.add(u);
            }
        }
        stat.put("goals", data(line, w -> String.valueOf(goals[w][0])));
        stat.put("goals_per_match", data(line, w -> perGame(goals[w][0], line.counts[w][0])));
        stat.put("goals_against", data(line, w -> String.valueOf(goals[w][1])));
        stat.put("goals_against_per_match", data(line, w -> perGame(goals[w][1], line.counts[w][0])));
        stat.put("points_per_game", data(line, w -> perGame(line.counts[w][4], line.counts[w][0])));
        body.put("team_stat", stat);
        body.put("last_events", lastEvents.subList(Math.max(0, lastEvents.size() - 5), lastEvents.size()));
        body.put("upcoming_events", upcoming);
        body.put("team_logos", logos);
        Map<String, Object> shirt = new LinkedHashMap<>();
        shirt.put("value", java.util.Base64.getEncoder().encodeToString(Feed.png(("shirt-" + teamId).hashCode())));
        body.put("team_shirt", shirt);
        List<Map<String, Object>> players = new ArrayList<>();
        JsonArray names2 = team.getAsJsonArray("players");
        for (int i = 0; i < names2.size(); i++) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("shirt_number", String.valueOf(i + 1));
            p.put("name", names2.get(i).getAsString());
            p.put("goals", scorers.getOrDefault(names2.get(i).getAsString(), 0));
            players.add(p);
        }
        players.sort(Comparator.comparingInt(p -> -(Integer) p.get("goals")));
        body.put("players", players);
        return body;
    }

    private static Map<String, Object> logo(String teamId) {
        Map<String, Object> logo = new LinkedHashMap<>();
        logo.put("team_id", teamId);
        logo.put("value", java.util.Base64.getEncoder().encodeToString(Feed.png(("team-" + teamId + ".png").hashCode())));
        return logo;
    }

    private static Map<String, Object> data(Line line, java.util.function.IntFunction<String> value) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("home", value.apply(1));
        data.put("away", value.apply(2));
        data.put("total", value.apply(0));
        return data;
    }

    private static String percent(int part, int of) {
        return of == 0 ? "0%" : Math.round(100.0 * part / of) + "%";
    }

    private static String perGame(int amount, int games) {
        return games == 0 ? "0" : String.format(java.util.Locale.US, "%.1f", (double) amount / games);
    }

    /** The leagues, not the cups, with their teams, to pick favourites from. */
    Map<String, Object> leaguesWithTeams(String base) {
        List<Map<String, Object>> leagueList = new ArrayList<>();
        for (JsonObject league : leagues.values()) {
            if (isCup(league)) continue;
            List<Map<String, Object>> teamList = new ArrayList<>();
            for (JsonObject team : teams.values()) {
                if (!team.get("league").getAsString().equals(id(league))) continue;
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("id", id(team));
                t.put("name", team.get("name").getAsString());
                t.put("image", image(base, "team-" + id(team)));
                teamList.add(t);
            }
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("id", id(league));
            l.put("name", league.get("name").getAsString());
            l.put("country_image", countryImage(base, league));
            l.put("teams", teamList);
            leagueList.add(l);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("leagues", leagueList);
        return body;
    }
}
