/*
 * Keeps the game's settings and progress in a libGDX Preferences store. Load opens the store and
 * writes a default only for each key that is not yet saved, so existing progress survives.
 * NULL_ALL overwrites progress keys with their starting values, and the typed set_KEY and get
 * methods read or write single keys. Load must run before anything else, because every other
 * method uses the static preferences field it assigns, and each setter flushes at once so a value
 * reaches storage as soon as it is set.
 */
package Loader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class KeyLoader {

    /**
     * Stays null until Load runs.
     */
    public static Preferences preferences;

    public static void Load() {
        preferences = Gdx.app.getPreferences("Junglenoid");

        // Each default is written only when its key is absent; on a fresh store only the jungle
        // entries, coins and L get non-zero numbers.
        if (!preferences.contains("EndZone")) {
            preferences.putInteger("EndZone",0);
        }
        if (!preferences.contains("JungleZone")) {
            preferences.putInteger("JungleZone",1);
        }
        if (!preferences.contains("SavannaZone")) {
            preferences.putInteger("SavannaZone",0);
        }
        if (!preferences.contains("SnakesZone")) {
            preferences.putInteger("SnakesZone",0);
        }
        if (!preferences.contains("SwampZone")) {
            preferences.putInteger("SwampZone",0);
        }
        if (!preferences.contains("MonkeyZone")) {
            preferences.putInteger("MonkeyZone",0);
        }

        if (!preferences.contains("Sounds")) {
            preferences.putBoolean("Sounds",true);
        }
        if (!preferences.contains("Music")) {
            preferences.putBoolean("Music",true);
        }
        if (!preferences.contains("coins")) {
            // Coins start at 10 on first run, while NULL_ALL resets them to 50.
            preferences.putInteger("coins",10);
        }
        if (!preferences.contains("junlev")) {
            preferences.putInteger("junlev",1);
        }
        if (!preferences.contains("savlev")) {
            preferences.putInteger("savlev",0);
        }
        if (!preferences.contains("snakelev")) {
            preferences.putInteger("snakelev",0);
        }
        if (!preferences.contains("swamplev")) {
            preferences.putInteger("swamplev",0);
        }
        if (!preferences.contains("monklev")) {
            preferences.putInteger("monklev",0);
        }
        if (!preferences.contains("goldm")) {
            preferences.putInteger("goldm",0);
        }
        if (!preferences.contains("silverm")) {
            preferences.putInteger("silverm",0);
        }
        if (!preferences.contains("bronzem")) {
            preferences.putInteger("bronzem",0);
        }
        if (!preferences.contains("games")) {
            preferences.putInteger("games",0);
        }
        if (!preferences.contains("FirstTime")) {
            preferences.putBoolean("FirstTime",true);
        }
        if (!preferences.contains("Lang")) {
            preferences.putString("Lang","en");
        }
        if (!preferences.contains("lang_selected")) {
            preferences.putBoolean("lang_selected",false);
        }
        if (!preferences.contains("L")) {
            preferences.putInteger("L",2);
        }
        // A single flush writes every default added above in one go.
        preferences.flush();
    }

    /**
     * Resets progress, medals, coins, sound switches and the language-selected flag, and leaves
     * Lang and FirstTime as saved. Each set_KEY call flushes by itself, so the keys are written
     * one at a time.
     */
    public static void NULL_ALL() {
        set_KEY("games",0);
        set_KEY("goldm",0);
        set_KEY("silverm",0);
        set_KEY("bronzem",0);
        set_KEY("savlev",0);
        set_KEY("junlev",1);
        set_KEY("snakelev",0);
        set_KEY("swamplev",0);
        set_KEY("monklev",0);
        set_KEY("coins",50);
        set_KEY("EndZone",0);
        set_KEY("MonkeyZone",0);
        set_KEY("SwampZone",0);
        set_KEY("SnakesZone",0);
        set_KEY("SavannaZone",0);
        set_KEY("JungleZone",1);
        set_KEY("Sounds",true);
        set_KEY("Music",true);
        set_KEY("lang_selected",false);
        set_KEY("L",2);
        preferences.flush();
    }


    //BOLEAN
    public static void set_KEY(String key, boolean boo) {
        preferences.putBoolean(key,boo);
        preferences.flush();
    }

    public static boolean get_bolean_KEY(String key) {
        // libGDX returns false for a missing key; after Load, every key it sets up is present.
        return preferences.getBoolean(key);
    }

    //INT
    public static void set_KEY(String key, int k) {
        preferences.putInteger(key,k);
        preferences.flush();
    }

    public static int get_KEY(String key) {
        // Returns 0 for a key that has never been set.
        return preferences.getInteger(key);
    }

    //String
    public static void set_KEY(String key, String s) {
        preferences.putString(key,s);
        preferences.flush();
    }

    public static String get_String_KEY(String key) {
        return preferences.getString(key);
    }
}
