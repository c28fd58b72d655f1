/*
 * Opens the sound settings when a menu button is released, handing the menu's game a newly built
 * SoundSettingsScreen each time.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class SettingsButtonListener extends ActorGestureListener {
    final MenuScreen menu;

    SettingsButtonListener(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // The base class handles the release before the screen is switched.
        super.touchUp(event, x, y, pointer, button);
        menu.getGame().switchScreen(new SoundSettingsScreen(menu.getGame(), "SoundSettingsScreen"));
    }
}
