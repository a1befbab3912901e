/*
 * Handles GameCallback messages locally: the constructor marks the game online, interstitials and
 * rewarded videos play only once per load message, and each played video adds 30 coins, saved
 * under "coins".
 */
package Platform;

import Loader.KeyLoader;

import gms.game.GameCallback;
import gms.game.MyGame;

/**
 * STAND-IN for the platform side behind GameCallback (ad banner, interstitial and rewarded video,
 * store page, sharing). Nothing goes to the network: each message does the platform's part here
 * and prints one line.
 */
public class Desktop_Platform implements GameCallback {

    private boolean interstitial_loaded = false;

    public Desktop_Platform() {
        MyGame.ISONLINE = true;
    }

    @Override
    public void sendMessage(int key) {
        switch (key) {
            case MyGame.SHOW_BANNER: System.out.println("platform: banner shown"); break;
            case MyGame.HIDE_BANNER: System.out.println("platform: banner hidden"); break;
            case MyGame.LOAD_INTERSTITIAL:
                interstitial_loaded = true;
                System.out.println("platform: interstitial loaded");
                break;
            case MyGame.SHOW_INTERSTITIAL:
                if (!interstitial_loaded) { System.out.println("platform: no interstitial loaded"); break; }
                interstitial_loaded = false;
                System.out.println("platform: interstitial shown and closed");
                MyGame.check_resume_inter = true;
                break;
            case MyGame.LOADV:
                MyGame.video_is_loaded = true;
                System.out.println("platform: rewarded video loaded");
                break;
            case MyGame.VIDEO_REWARDED:
                if (!MyGame.video_is_loaded) { System.out.println("platform: no rewarded video loaded"); break; }
                MyGame.video_is_loaded = false;
                MyGame.COINS += 30;
                KeyLoader.set_KEY("coins", MyGame.COINS);
                System.out.println("platform: rewarded video played, 30 coins paid");
                break;
            case MyGame.OPEN_MARKET: System.out.println("platform: would open the game's store page"); break;
            case MyGame.SHARE: System.out.println("platform: would share a link to the game"); break;
            default: System.out.println("platform: message " + key);
        }
    }
}
