/*
 * On touch release, the main menu's button opens a new ItemListView for choosing music, through
 * the game that owns the menu.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class MusicSelectButtonListener extends ActorGestureListener {
    final MenuScreen menu;

    MusicSelectButtonListener(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        // 切换到音乐选择屏幕
        this.menu.getGame().switchScreen(new ItemListView(menu.getGame(), "ItemListView"));
    }
}
