/*
 * Static getters that find one setting entry by section and key through the SettingsRegistry
 * singleton and return a single field of it. When the section or key is unknown, they return a
 * fixed default instead.
 */
package unnamed;

public abstract class SettingsLookup {
    public static String getName(String section, String key) {
        SettingEntry entry = findEntry(section, key);
        // A miss returns an empty string, so a missing entry and an entry with an empty name look
        // the same.
        return entry != null ? entry.getName() : "";
    }

    /**
     * Returns null when either the category or the entry is absent; each getter calls this again,
     * so reading several fields repeats the lookup.
     */
    public static SettingEntry findEntry(String section, String key) {
        SettingCategory category = SettingsRegistry.getInstance().getCategory(section);
        return category != null ? category.getEntry(key) : null;
    }

    public static String getDescription(String section, String key) {
        SettingEntry entry = findEntry(section, key);
        return entry != null ? entry.getDescription() : "";
    }

    public static String getIcon(String section, String key) {
        SettingEntry entry = findEntry(section, key);
        return entry != null ? entry.getIcon() : "";
    }

    public static int getLevel(String section, String key) {
        SettingEntry entry = findEntry(section, key);
        // Each getter has its own fallback: 7 here, true for isEnabled, 10 for getCount.
        return entry != null ? entry.getLevel() : 7;
    }

    public static boolean isEnabled(String section, String key) {
        SettingEntry entry = findEntry(section, key);
        return entry != null ? entry.isEnabled() : true;
    }

    public static int getCount(String section, String key) {
        SettingEntry entry = findEntry(section, key);
        return entry != null ? entry.getCount() : 10;
    }

    public static String getLabel(String section, String key) {
        SettingEntry entry = findEntry(section, key);
        return entry != null ? entry.getLabel() : "" ;
    }

    public static String getSummary(String section, String key) {
        SettingEntry entry = findEntry(section, key);
        return entry != null ? entry.getSummary() : "" ;
    }

    public static String getValue(String section, String key) {
        SettingEntry entry = findEntry(section, key);
        return entry != null ? entry.getValue() : "" ;
    }
}
