/*
 * Exit icon handler: on touch release it sets the menu's backWasPressed flag, so the menu's next
 * render, seeing the back key up, quits the game.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class IconTouchListener extends ActorGestureListener {
    final MenuScreen menu;

    IconTouchListener(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

        super.touchUp(event, x, y, pointer, button);
        menu.backWasPressed = true;
    }
}
