/*
 * Mod-loader initialisation hook that does no work; all timer behaviour is set up by the client
 * classes.
 */
package games.timermod12111;

import net.fabricmc.api.ModInitializer;

public class Timermod12111 implements ModInitializer {
    @Override
    public void onInitialize() {
    }
}
