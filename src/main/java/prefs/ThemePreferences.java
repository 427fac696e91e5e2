package prefs;

/**
 * Version of the stored theme preferences ("App_Controller_New").
 */
public class ThemePreferences {
    public static int version = 1;
}
