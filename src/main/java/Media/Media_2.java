/*
 * Plays and stops sounds and music through a shared AssetManager, adding the Sounds/ or Music/
 * folder to each file name. addMusic only queues a track, and update loads it step by step; play,
 * stop and get need the asset already loaded, because AssetManager.get throws for one that is not.
 */
package Media;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class Media_2 {
    private AssetManager assetManager;

    public Media_2(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    public void playSound(String sound) {

        assetManager.get("Sounds/" + sound, Sound.class).play();
    }

    public void playMusic(String sound, boolean looped) {
        Music music = assetManager.get("Music/" + sound, Music.class);
        music.setLooping(looped);
        music.play();
    }

    public void stopMusic(String sound) {
        assetManager.get("Music/" + sound, Music.class).stop();
    }

    public void addMusic(String sound) {
        assetManager.load("Music/" + sound, Music.class);
    }

    public void removeMusic(String sound) {
        assetManager.unload("Music/" + sound);
    }

    public boolean update() {
        // True once every queued asset has finished loading; call it each frame until then.
        return assetManager.update();
    }

    public void stopSound(String sound) {
        // Stops every playing instance of that sound.
        assetManager.get("Sounds/" + sound, Sound.class).stop();
    }


}
