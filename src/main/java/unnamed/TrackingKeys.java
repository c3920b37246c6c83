/*
 * String keys and preference-file names for navigation, Hume channel data, click-id tracking,
 * intent extras and client parameters, plus one int flag. Several constants hold identical
 * strings, so they address the same stored entry.
 */
package unnamed;

public class TrackingKeys {

    // 跳转相关
    public static final String OPEN_URL_KEY = "open_url";

    // 跳转activity相关
    public static final String TRANSITION_ACTIVITY_OPEN_KEY = "transition_activity_open";

    // Hume SDK渠道参数的key
    public static final String HUME_CHANNEL_ID_KEY = "hume_channel_id";
    /**
     * Same string as HUME_CHANNEL_ID_KEY, so either constant reads and writes one entry.
     */
    public static final String HUME_CHANNEL_ID_LEGACY_KEY = "hume_channel_id";

    public static final String CLICK_ID_SOURCE_ALT_KEY = "click_id_source";

    public static final String CLICK_ID_NATURE_EXTRA_KEY = "click_id_nature";

    public static final String HAS_CLICK_ID_FLAG = "has_clickid";

    public static final String CLICK_ID_KEY = "click_id";

    /**
     * "clickid_source" without the underscore is a different key from CLICK_ID_SOURCE_KEY and
     * CLICK_ID_SOURCE_ALT_KEY.
     */
    public static final String CLICKID_SOURCE_KEY = "clickid_source";

    /**
     * This constant and CLICK_ID_LEGACY_KEY both equal CLICK_ID_KEY.
     */
    public static final String CLICK_ID_PLAIN_KEY = "click_id";
    public static final String CLICK_ID_LEGACY_KEY = "click_id";

    /**
     * Equal to CLICK_ID_SOURCE_ALT_KEY, and this constant's sibling equals
     * CLICK_ID_NATURE_EXTRA_KEY.
     */
    public static final String CLICK_ID_SOURCE_KEY = "click_id_source";
    public static final String CLICK_ID_NATURE_KEY = "click_id_nature";

    public static final String HAS_READ_FLAG = "has_read";

    /**
     * The only int constant here.
     */
    public static final int ENABLED_FLAG = 1;

    // 内部意图相关
    public static final String INTENT_EXTRA_NAME = "intent_extra";
    /**
     * Same value as INTENT_EXTRA_NAME.
     */
    public static final String INTENT_EXTRA_KEY = "intent_extra";

    // SP 名称
    public static final String BD_CONVERT_CLICK_ID_PREF = "sp_name_bd_convert_click_id";

    // SP 名称
    public static final String BD_CONVERT_HUME_PREF = "sp_name_bd_convert_hume_sdk";

    // Anpi 参数
    public static final String CLIENT_ANPI_KEY = "client_anpi";

    // Tun 参数
    public static final String CLIENT_TUN_KEY = "client_tun";
}
