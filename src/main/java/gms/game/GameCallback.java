/*
 * Contract through which the game sends integer requests to its host.
 */
package gms.game;

    public interface GameCallback {
        void sendMessage(int key);
    }
