package dradalin.armyphotosuit.Otherfile;

/**
 * Values shared between the screens.
 */
public class Static_class {

    /** Path of the image that Share_Activity shows and sends. */
    public static String shareuri;

    /** Full-size drawable of the suit picked in Suit_menu_Activity. */
    public static int suitframe;

    public static String app_name = "Army Photo Suit";
    public static String app_link = "https://play.google.com/store/apps/details?id=dradalin.armyphotosuit";
    public static String appId = "dradalin.armyphotosuit";

    /** Where the more-apps list is fetched from: this machine, see README. */
    public static String base_url = "http://127.0.0.1:8000/";
}
