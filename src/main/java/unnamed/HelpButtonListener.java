/*
 * Touch listener for the menu's help button: each release switches the game to a new HelpScreen
 * built on the menu's game.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class HelpButtonListener extends ActorGestureListener {
    final MenuScreen menu;

    HelpButtonListener(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        // A fresh help screen is made on every tap, not reused.
        menu.getGame().switchScreen(new HelpScreen(menu.getGame(), "HelpScreen"));
    }
}
