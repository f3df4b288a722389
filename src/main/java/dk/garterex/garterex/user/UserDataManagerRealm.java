package dk.garterex.garterex.user;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Pair;

import dk.garterex.garterex.models.filter.ResponseFilterCategories;
import dk.garterex.garterex.models.settings.NotificationSettingsModel;
import dk.garterex.garterex.user.core.UserPresenter;
import dk.garterex.garterex.user.models.FavouriteCategory;
import dk.garterex.garterex.user.models.FavouriteEvent;
import dk.garterex.garterex.user.models.FavouriteLeague;
import dk.garterex.garterex.user.models.FavouriteTeam;
import dk.garterex.garterex.utils.Logger;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manage user data includes favourite filter, favourite team event, league notification
 * Manage notification user settings
 * Sync favourites and notification settings with the server through the presenter
 */
public class UserDataManagerRealm {
    private Realm mRealm;
    private UserPresenter mUserPresenter;

    /**
     * Holder idiom: the instance is created on first call, and class loading makes that creation
     * thread-safe.
     */
    public static UserDataManagerRealm getInstance() {
        return UserDataManagerRealm.SingletonHelper.INSTANCE;
    }

    public UserPresenter getPresenter() {
        return mUserPresenter;
    }

    public void setPresenter(UserPresenter presenter) {
        this.mUserPresenter = presenter;
    }

    /**
     * Init start config
     */
    public void startConfig(@NonNull Context context) {
        // Must run before any presenter-based method, because getPresenter returns null until
        // setPresenter is called.
        mRealm = Realm.getDefaultInstance();
        setPresenter(new UserPresenter());
        checkForOldData(context);
    }

    /**
     * Check for old data and migrate it
     */
    public void checkForOldData(Context context) {
        UserDataManagerOld oldUserDataManager = UserDataManagerOld.getInstance();
        oldUserDataManager.startConfig(context);
        User user = getUser();
        // Migration runs only when the old store has a user id (its default is "-1") and this one
        // has none. Once the id is copied over, later calls skip this block, so it runs once per
        // install.
        if (!"-1".equals(oldUserDataManager.getUserId()) && user.getMUserId() == null) {
            UserOld oldUser = oldUserDataManager.getUser();
            // All migrated writes share this one transaction. attachFavourite relies on it being
            // open, since its copyToRealm calls need an active transaction.
            getRealm().beginTransaction();
            user.setMUserId(oldUserDataManager.getUserId());
            user.setMSecureTokenString(oldUserDataManager.getSecureTokenString());
            user.setMFirebaseTokenString(oldUserDataManager.getFirebaseTokenString());
            // Any favourite category in the old data counts as the user having already added
            // favourites.
            user.setMAddedFav(!oldUser.getFavouriteCategories().isEmpty());
            attachFavourite(oldUser, oldUserDataManager);
            getRealm().copyToRealmOrUpdate(oldUser.getNotificationSettingsModels());
            user.setMWatchingTutorialNews(oldUserDataManager.getWatchingTutorialNews());
            user.setMWatchingTutorialSwipe(oldUserDataManager.getWatchingTutorialSwipe());
            getRealm().commitTransaction();
        }
    }

    /**
     * Get the Realm instance, reopening it if closed
     */
    private Realm getRealm() {
        // Reopens after close() or before startConfig. Realm instances are bound to the thread
        // that opened them, so callers must stay on that thread.
        if (mRealm == null || mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        return mRealm;
    }

    /**
     * Convert data from old user data manager
     */
    private void attachFavourite(UserOld oldUser, UserDataManagerOld oldUserDataManager) {
        /* Insert favourite category */
        List<String> categories = oldUser.getFavouriteCategories();
        List<FavouriteCategory> favouriteCategories = new ArrayList<>();
        for (String categoryId : categories) {
            FavouriteCategory favouriteCategory = new FavouriteCategory();
            // A non-numeric id makes parseInt throw NumberFormatException mid-transaction, which
            // ends the whole migration.
            favouriteCategory.setId(Integer.parseInt(categoryId));
            favouriteCategory.setFavourite(true);
            favouriteCategories.add(favouriteCategory);
        }
        getRealm().copyToRealmOrUpdate(favouriteCategories);
        /* Insert favourite event */
        List<Integer> favouriteEvents = oldUserDataManager.getFavouriteEvents();
        for (Integer eventId : favouriteEvents) {
            FavouriteEvent event = new FavouriteEvent();
            event.setId(eventId);
            getRealm().copyToRealmOrUpdate(event);
        }
        /* Insert favourite leagues */
        Map<Integer, String> favouriteLeagues = oldUserDataManager.getFavouriteLeagues();
        for (Map.Entry<Integer, String> leagueEntry : favouriteLeagues.entrySet()) {
            FavouriteLeague league = new FavouriteLeague();
            league.setId(leagueEntry.getKey());
            league.setName(leagueEntry.getValue());
            getRealm().copyToRealm(league);
        }
        /* Insert favourite teams */
        Map<Integer, String> favouriteTeams = oldUserDataManager.getFavouriteTeams();
        for (Map.Entry<Integer, String> teamEntry : favouriteTeams.entrySet()) {
            FavouriteTeam team = new FavouriteTeam();
            team.setId(teamEntry.getKey());
            team.setName(teamEntry.getValue());
            getRealm().copyToRealm(team);
        }
    }

    /**
     * Is swipe watching tutorial showed
     */
    public boolean getWatchingTutorialSwipe() {
        return getUser().getMWatchingTutorialSwipe();
    }

    /**
     * Set watching tutorial swipe
     */
    public void setWatchingTutorialSwipe(Boolean watchingTutorialSwipe) {
        User user = getUser();
        getRealm().beginTransaction();
        user.setMWatchingTutorialSwipe(watchingTutorialSwipe);
        getRealm().commitTransaction();
    }


    /**
     * Is news watching tutorial showed
     */
    public boolean getWatchingTutorialNews() {
        return getUser().getMWatchingTutorialNews();
    }

    /**
     * Set watching tutorial news
     */
    public void setWatchingTutorialNews(Boolean watchingTutorialNews) {
        User user = getUser();
        getRealm().beginTransaction();
        user.setMWatchingTutorialNews(watchingTutorialNews);
        getRealm().commitTransaction();
    }

    public boolean getAddedFav() {
        return getUser().getMAddedFav();
    }

    public void setAddedFav(Boolean addedFav) {
        getRealm().beginTransaction();
        User user = getUser();
        user.setMAddedFav(addedFav);
        getRealm().commitTransaction();
    }

    public boolean isAdsEnabled() {
        return getUser().getMAdsEnabled();
    }

    /**
     * User data manager instance
     */
    private static class SingletonHelper {
        private static final UserDataManagerRealm INSTANCE = new UserDataManagerRealm();
    }

    /**
     * Get current app-user
     *
     * @param realm Realm instance
     * @return User data object
     */
    private User getUser(Realm realm) {
        // Only one User row is ever kept, so findFirst is the current app-user.
        User user = realm.where(User.class).findFirst();
        // The single User row is created on first access. This opens its own transaction, so when
        // no User exists yet the caller must not already be inside a transaction on this Realm.
        if (user == null) {
            realm.beginTransaction();
            user = realm.copyToRealmOrUpdate(new User());
            realm.commitTransaction();
        }
        return user;
    }

    /**
     * Get current app-user
     *
     * @return User data object
     */
    public User getUser() {
        return getUser(getRealm());
    }

    /**
     * Get user's favourite leagues
     *
     * @return List <FavouriteLeague> Favourite leagues
     */
    public List<FavouriteLeague> getFavouriteLeagues() {
        return getRealm().where(FavouriteLeague.class).findAll();
    }

    /**
     * Get user's favourite leagues ids
     *
     * @return List <Integer> Favourite leagues ids
     */
    public List<Integer> getFavouriteLeaguesIds() {
        List<Integer> ids = new ArrayList<>();
        for (FavouriteLeague league : getFavouriteLeagues()) {
            ids.add(league.getId());
        }
        return ids;
    }

    public boolean isFavouriteLeague(int id) {
        return getRealm().where(FavouriteLeague.class).equalTo("id", id).findFirst() != null;
    }

    /**
     * Get user's favourite teams
     *
     * @return List <FavouriteTeam> Favourite teams
     */
    public List<FavouriteTeam> getFavouriteTeams() {
        return getRealm().where(FavouriteTeam.class).findAll();
    }

    public boolean isFavouriteTeam(int id) {
        return getRealm().where(FavouriteTeam.class).equalTo("id", id).findFirst() != null;
    }

    public boolean isFavouriteEvent(int id) {
        return getRealm().where(FavouriteEvent.class).equalTo("id", id).findFirst() != null;
    }

    /**
     * Get user's favourite events
     *
     * @return List <FavouriteEvent> Favourite events
     */
    public List<FavouriteEvent> getFavouriteEvents() {
        return getRealm().where(FavouriteEvent.class).findAll();
    }

    /**
     * Get user's firebase token string
     *
     * @return String
     */
    public String getFirebaseTokenString() {
        return getUser().getMFirebaseTokenString();
    }

    /**
     * Set user's firebase token string
     *
     * @param firebaseTokenString Firebase token string
     */
    public void setFirebaseTokenString(String firebaseTokenString) {
        // Uses its own short-lived instance instead of the shared mRealm, so it does not depend on
        // the thread mRealm was opened on.
        Realm realm = Realm.getDefaultInstance();
        User user = getUser(realm);
        realm.beginTransaction();
        user.setMFirebaseTokenString(firebaseTokenString);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Toggle favourite state of the cached category with id
     *
     * @param id Category id
     */
    public void addFilterCategory(int id) {
        FavouriteCategory category = getFavouriteCategoryById(id);
        boolean isCached = category != null;

        // Only categories already cached can be toggled. An unknown id is ignored and logged as
        // false.
        if (isCached) {
            getRealm().beginTransaction();
            category.setFavourite(!category.isFavourite());
            getRealm().commitTransaction();
        }

        Logger.reportDebug("User: addFilterCategory", isCached);
    }

    /**
     * Add team to user's favourite teams, or remove it if already there
     *
     * @param team Pair with team data
     */
    public void addFavTeam(Pair<Integer, String> team) {
        // True when the team is not yet a favourite, so the call adds it; otherwise it removes it.
        boolean isNew = getFavouriteTeamById(team.first) == null;
        if (isNew) {
            FavouriteTeam teamItem = new FavouriteTeam();
            teamItem.setId(team.first);
            teamItem.setName(team.second);
            // The local write happens only in the presenter callback, so local state follows the
            // server call.
            getPresenter().addFavTeam(team.first, () -> {
                getRealm().beginTransaction();
                getRealm().copyToRealmOrUpdate(teamItem);
                getRealm().commitTransaction();
            });
        } else {
            getPresenter().removeFavTeam(team.first, () -> {
                // Fetched again inside the callback because the row may have been removed between
                // the request and its completion.
                FavouriteTeam item = getFavouriteTeamById(team.first);
                if (item == null) return;

                getRealm().beginTransaction();
                item.deleteFromRealm();
                getRealm().commitTransaction();
            });
        }
        Logger.reportDebug("User: addFavTeam", isNew);
    }


    /**
     * Add league to user's favourite leagues, or remove it if already there
     *
     * @param league Pair with league data
     */
    public void addFavLeague(Pair<Integer, String> league) {
        // True when the league is not yet a favourite, so the call adds it; otherwise it removes
        // it.
        boolean isNew = getFavouriteLeagueById(league.first) == null;
        if (isNew) {
            FavouriteLeague item = new FavouriteLeague();
            item.setId(league.first);
            item.setName(league.second);
            getPresenter().addFavLeague(league.first, () -> {
                getRealm().beginTransaction();
                getRealm().copyToRealmOrUpdate(item);
                getRealm().commitTransaction();
            });
        } else {
            getPresenter().removeFavLeague(league.first, () -> {
                // Fetched again inside the callback because the row may have been removed between
                // the request and its completion.
                FavouriteLeague item = getFavouriteLeagueById(league.first);
                if (item == null) return;

                getRealm().beginTransaction();
                item.deleteFromRealm();
                getRealm().commitTransaction();
            });
        }
        Logger.reportDebug("User: addFavLeague", isNew);
    }

    /**
     * Get user favourite league item with id
     *
     * @param id The league item id
     * @return FavouriteLeague data object
     */
    private FavouriteLeague getFavouriteLeagueById(int id) {
        return getRealm().where(FavouriteLeague.class).equalTo("id", id).findFirst();
    }

    /**
     * Get user favourite event item with id
     *
     * @param id The event item id
     * @return FavouriteEvent data object
     */
    private FavouriteEvent getFavouriteEventById(int id) {
        return getRealm().where(FavouriteEvent.class).equalTo("id", id).findFirst();
    }

    /**
     * Get user favourite team item with id
     *
     * @param id The team item id
     * @return FavouriteTeam data object
     */
    private FavouriteTeam getFavouriteTeamById(int id) {
        return getRealm().where(FavouriteTeam.class).equalTo("id", id).findFirst();
    }

    /**
     * Get cached category item with id
     *
     * @param id The category item id
     * @return FavouriteCategory data object
     */
    private FavouriteCategory getFavouriteCategoryById(int id) {
        return getRealm().where(FavouriteCategory.class).equalTo("id", id).findFirst();
    }

    /**
     * Add event to user's favourite events, or remove it if already there
     *
     * @param favId Event id
     */
    public void addFavEventItem(Integer favId) {
        // True when the event is not yet a favourite, so the call adds it; otherwise it removes
        // it.
        boolean isNew = getFavouriteEventById(favId) == null;
        if (isNew) {
            FavouriteEvent item = new FavouriteEvent();
            item.setId(favId);
            getPresenter().addFavEvent(favId, () -> {
                getRealm().beginTransaction();
                getRealm().copyToRealmOrUpdate(item);
                getRealm().commitTransaction();
            });
        } else {
            getPresenter().removeFavEvent(favId, () -> {
                // Fetched again inside the callback because the row may have been removed between
                // the request and its completion.
                FavouriteEvent itemToRemove = getFavouriteEventById(favId);
                if (itemToRemove == null) return;

                getRealm().beginTransaction();
                itemToRemove.deleteFromRealm();
                getRealm().commitTransaction();
            });
        }
        Logger.reportDebug("User: addFavEventItem", isNew);
    }

    /**
     * Get user's secure token string
     *
     * @return String token string
     */
    public String getSecureTokenString() {
        Realm realm = Realm.getDefaultInstance();
        User user = getUser(realm);
        // The value is read before close, because managed objects cannot be accessed once their
        // Realm is closed.
        String secureTokenString = user.getMSecureTokenString();
        realm.close();
        return secureTokenString;
    }

    /**
     * Set user's secure token string
     *
     * @param secureTokenString String token string
     */
    public void setSecureTokenString(String secureTokenString) {
        Realm realm = Realm.getDefaultInstance();
        User user = getUser(realm);
        realm.beginTransaction();
        user.setMSecureTokenString(secureTokenString);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Get user's app id
     *
     * @return String user's app id
     */
    public String getUserId() {
        Realm realm = Realm.getDefaultInstance();
        User user = getUser(realm);
        String userId = user.getMUserId();
        realm.close();
        return userId;
    }

    /**
     * Set user's app id
     *
     * @param userId String user's app id
     */
    public void setUserId(String userId) {
        Realm realm = Realm.getDefaultInstance();
        User user = getUser(realm);
        realm.beginTransaction();
        user.setMUserId(userId);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Save all notification models to notification API
     */
    public void saveNotifications() {
        List<NotificationSettingsModel> settings = getNotificationSettingsModels();
        Map<String, Object> data = new HashMap<>();
        data.put("user_id", getUserId());
        data.put("token", getSecureTokenString());

        // Positions are fixed. Index 0 is "all", and 1 to 5 are news, goals, cards, lineup and
        // time. When "all" is unchecked, at least six models are required, or get throws
        // IndexOutOfBoundsException.
        if (settings.size() > 0) {
            // With "all" checked, only all_notifications is sent and the five specific keys are
            // left out.
            if (settings.get(0).isChecked()) {
                data.put("all_notifications", getNotificationValue(true));
            } else {
                // For example, with checked states [false, true, false, false, true, false], this
                // sends news "1", goals "0", cards "0", lineup "1" and time "0".
                data.put("news_notifications", getNotificationValue(settings.get(1).isChecked()));
                data.put("goals_notifications", getNotificationValue(settings.get(2).isChecked()));
                data.put("cards_notifications", getNotificationValue(settings.get(3).isChecked()));
                data.put("lineup_notifications", getNotificationValue(settings.get(4).isChecked()));
                data.put("time_notifications", getNotificationValue(settings.get(5).isChecked()));
            }
            getPresenter().setNotifications(data, null);
        }
    }

    /**
     * Get user's favourite filter categories, or all cached categories if none is favourite
     *
     * @return User's favourite filter categories list
     */
    public List<FavouriteCategory> getFavouriteCategories() {
        // Returns live results tied to mRealm, which become unusable after close().
        RealmResults<FavouriteCategory> selectedCategories = getRealm().where(FavouriteCategory.class).equalTo("isFavourite", true).findAll();
        // Falls back to every cached category when none is favourite. An empty result therefore
        // means the cache itself is empty.
        if (selectedCategories.isEmpty()) {
            selectedCategories = getRealm().where(FavouriteCategory.class).findAll();
        }
        return selectedCategories;
    }

    /**
     * Save list categories
     */
    public void setFavouriteCategories(List<FavouriteCategory> categories) {
        getRealm().beginTransaction();
        getRealm().copyToRealmOrUpdate(categories);
        getRealm().commitTransaction();
    }

    /**
     * Get cached filter categories
     *
     * @return User's cached filter categories list
     */
    public List<FavouriteCategory> getCachedCategories() {
        return getRealm().where(FavouriteCategory.class).findAll();
    }

    /**
     * Get an unmanaged copy of cached filter categories
     *
     * @return User's cached filter categories list
     */
    public List<FavouriteCategory> getCachedCategoriesCopy() {
        // The detached copy can be edited outside a transaction and stays valid after the Realm
        // closes.
        return getRealm().copyFromRealm(getRealm().where(FavouriteCategory.class).findAll());
    }

    /**
     * Get user's notification settings models, creating defaults if none are stored
     *
     * @return List<NotificationSettingsModel> Notification settings models
     */
    public List<NotificationSettingsModel> getNotificationSettingsModels() {
        RealmQuery<NotificationSettingsModel> query = getRealm().where(NotificationSettingsModel.class);
        // Defaults are stored on first access, so callers normally get a filled list.
        if (query.count() == 0) {
            getRealm().beginTransaction();
            getRealm().copyToRealmOrUpdate(NotificationSettingsModel.init());
            getRealm().commitTransaction();
        }
        // Returns unmanaged copies. Changing them does not persist anything; use
        // setNotificationChecked to store a state.
        return getRealm().copyFromRealm(query.findAll());
    }

    /**
     * Set user's notification settings models
     *
     * @param settings List<NotificationSettingsModel> Notification settings models
     */
    private void setNotificationSettingsModels(List<NotificationSettingsModel> settings) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(settings);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Cache categories
     */
    public void cacheCategories(Collection<ResponseFilterCategories> items) {
        List<FavouriteCategory> categories = new ArrayList<>();
        // Ids are parsed before the transaction opens, so a non-numeric id throws before any
        // write.
        for (ResponseFilterCategories item : items) {
            FavouriteCategory category = new FavouriteCategory();
            category.setId(Integer.parseInt(item.getId()));
            category.setName(item.getTitle());
            categories.add(category);
        }

        getRealm().beginTransaction();
        // Categories missing from the response are never deleted here and stay cached.
        for (FavouriteCategory category : categories) {
            /* Categories already added to favourite keep their state, only the name is refreshed */
            RealmQuery<FavouriteCategory> query = getRealm().where(FavouriteCategory.class)
                    .equalTo("id", category.getId())
                    .equalTo("isFavourite", true);
            // A non-favourite or new category is replaced by the fresh object from the response.
            if (query.count() == 0) {
                getRealm().copyToRealmOrUpdate(category);
            } else {
                // A favourite category keeps its favourite flag, and only its name is refreshed.
                FavouriteCategory data = query.findFirst();
                if (data != null) {
                    data.setName(category.getName());
                    getRealm().copyToRealmOrUpdate(data);
                }
            }
        }
        getRealm().commitTransaction();
    }

    /**
     * Close realm instance
     */
    public void close() {
        // getRealm reopens a closed instance, so this always ends with mRealm closed. Any later
        // call opens a new one, and results returned earlier become invalid.
        if (!getRealm().isClosed()) {
            getRealm().close();
        }
    }

    /**
     * Set notification model checked state by its id
     *
     * @param id    Notification model unique id
     * @param checked Notification model checked state
     */
    public void setNotificationChecked(int id, boolean checked) {
        // An unknown id is silently ignored.
        NotificationSettingsModel model = getRealm().where(NotificationSettingsModel.class).equalTo("id", id).findFirst();
        if (model != null) {
            getRealm().beginTransaction();
            model.setChecked(checked);
            getRealm().commitTransaction();
        }
    }

    /**
     * Get notification model by unique id
     *
     * @param id Notification model unique id
     * @return NotificationSettingsModel Notification model object
     */
    public NotificationSettingsModel getNotificationModel(int id) {
        // Returns null for an unknown id. The result is managed and live, tied to mRealm.
        return getRealm().where(NotificationSettingsModel.class).equalTo("id", id).findFirst();
    }


    /**
     * Get notification API value for a checked state
     *
     * @param checked Notification model checked state
     * @return String response value 1 = checked || 0 = not checked
     */
    private String getNotificationValue(boolean checked) {
        // The notification API expects "1" for checked and "0" for unchecked.
        return checked ? "1" : "0";
    }
}
