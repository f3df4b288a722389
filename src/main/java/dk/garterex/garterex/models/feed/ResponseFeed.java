/*
 * Gson-filled article record used across the feed. Defaults for category names, published time,
 * image and category keys let callers skip null checks when those keys are missing. Of the object
 * fields, only id, title and link alias stay null when absent. id is the key under which
 * BaseDataPresenter caches the article.
 */
package dk.garterex.garterex.models.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one news article of the feed.
 */
public class ResponseFeed {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Comma-separated category names; the first is the one shown.
     */
    @SerializedName("category_names")
    @Expose
    private String categoryNames = "";
    /**
     * "yyyy-MM-dd HH:mm:ss", so that text order is time order.
     */
    @SerializedName("published")
    @Expose
    private String published = "";
    @SerializedName("image")
    @Expose
    private FeedImage image = new FeedImage();
    @SerializedName("link_alias")
    @Expose
    private String linkAlias;
    @SerializedName("topstory")
    @Expose
    private boolean topstory;
    @SerializedName("app_category_keys")
    @Expose
    private int[] appCategoryKeys = new int[0];

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryNames() {
        return categoryNames;
    }

    public String getPublished() {
        return published;
    }

    public FeedImage getImage() {
        return image;
    }

    public String getLinkAlias() {
        return linkAlias;
    }

    public boolean isTopstory() {
        return topstory;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller's changes show up in this article.
     */
    public int[] getIntAppCategoryKeys() {
        return appCategoryKeys;
    }
}
