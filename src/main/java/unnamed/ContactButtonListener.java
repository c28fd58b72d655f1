package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ContactButtonListener extends ActorGestureListener {
    final MenuScreen menu;

    ContactButtonListener(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        // The feedback mail is written on the phone; the desktop has no activity to send it.
        if (menu.getGame().activity != null)
            menu.getGame().activity.handler.sendEmptyMessage(14);
    }
}
