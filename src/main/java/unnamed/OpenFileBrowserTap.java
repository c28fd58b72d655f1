/*
 * On touch release from the sheet music screen, stops the sheet view if there is one, then
 * switches the game to a new item list view.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class OpenFileBrowserTap extends ActorGestureListener {
    final SheetMusicScreen screen;

    OpenFileBrowserTap(SheetMusicScreen screen) {
        this.screen = screen;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        // 先停止播放, 再进入选择界面
        if (screen.sheetView != null)
            screen.sheetView.shutdown();
        screen.getGame().switchScreen(new ItemListView(screen.getGame(), "ItemListView"));
    }
}
