/*
 * Holds an article's picture URL in its own object to mirror the JSON nesting; the URL is null
 * when the key is absent.
 */
package dk.garterex.garterex.models.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an article's picture.
 */
public class FeedImage {
    @SerializedName("urlimage")
    @Expose
    private String urlimage;

    public String getUrlimage() {
        return urlimage;
    }
}
