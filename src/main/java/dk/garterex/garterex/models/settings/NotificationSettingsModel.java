package dk.garterex.garterex.models.settings;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

/**
 * One notification setting, stored in Realm. The ids are the row positions: 0 all, 1 news,
 * 2 goals, 3 cards, 4 lineup, 5 time.
 */
public class NotificationSettingsModel extends RealmObject {

    private static final String[] NAMES = {"Alle", "Nyheder", "Mål", "Kort", "Holdopstilling", "Kampstart og slut"};

    @PrimaryKey
    private int id;
    private String name;
    private boolean checked;

    public NotificationSettingsModel() {
    }

    public NotificationSettingsModel(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    /**
     * The defaults, in id order, all switched on.
     */
    public static List<NotificationSettingsModel> init() {
        List<NotificationSettingsModel> models = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            models.add(new NotificationSettingsModel(i, NAMES[i], true));
        }
        return models;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
