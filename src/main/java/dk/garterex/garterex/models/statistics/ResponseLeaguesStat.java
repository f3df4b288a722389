/*
 * Holds the countries of the statistics response and, after init, two views built from them: every
 * league in one flat list, country by country in response order, and a SparseArray of countries
 * keyed by their int id. init must run after Gson parsing and before getLeagues or
 * getCountriesSparse, which return null until then.
 */
package dk.garterex.garterex.models.statistics;

import android.util.SparseArray;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the countries with their leagues. init makes the flat league list, country by
 * country, and the countries by id.
 */
public class ResponseLeaguesStat {
    @SerializedName("complete")
    @Expose
    private int complete;
    @SerializedName("countries")
    @Expose
    private List<Country> countries = new ArrayList<>();

    /**
     * transient keeps Gson from reading or writing these built fields.
     */
    private transient List<League> leagues;
    private transient SparseArray<Country> countriesSparse;

    /**
     * Rebuilds both views from scratch on each call; a repeated country id leaves the later
     * country in the SparseArray, while the leagues of both still join the list.
     */
    public ResponseLeaguesStat init() {
        leagues = new ArrayList<>();
        countriesSparse = new SparseArray<>();
        for (Country country : countries) {
            countriesSparse.put(country.getId(), country);
            for (League league : country.getLeagues()) {
                // Stamps each league with its country's id as text, e.g. country 45 gives "45",
                // which League.getCountryIdInt parses back to 45.
                league.setCountryId(String.valueOf(country.getId()));
                leagues.add(league);
            }
        }
        return this;
    }

    public List<League> getLeagues() {
        return leagues;
    }

    public SparseArray<Country> getCountriesSparse() {
        return countriesSparse;
    }

    public List<Country> getCountries() {
        return countries;
    }
}
