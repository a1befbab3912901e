package gms.game;

import Platform.Desktop_Platform;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: a portrait window with the platform stand-in from stubs/ as MyGame.callback.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(480, 720);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new MyGame(new Desktop_Platform()), config);
    }
}
