/*
 * Start button handler: on touch release it reads the last played file path from Settings and
 * opens a SheetMusicScreen through the game's switchScreen. An existing file is passed with true.
 * A null path, or a path with no file on disk, gives an empty path and false instead.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import java.io.File;

class OpenSheetMusicListener extends ActorGestureListener {
    final MenuScreen menu;

    OpenSheetMusicListener(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        Settings.getPreferences();//设置首选项
        String lastFile = Settings.getLastPlaySound();//获取上次打开的sound

        if (lastFile != null) {
            // Checks the local file system, so a path stored earlier that no longer points to a
            // file falls back to the empty screen.
            if (new File(lastFile).exists()) {//文件是否存在
                SheetMusicScreen sheetMusicScreen = new SheetMusicScreen(menu.getGame(),
                        "SheetMusicActivity", lastFile, true);
                this.menu.getGame().switchScreen(sheetMusicScreen);//切换乐谱屏幕

            } else {
                SheetMusicScreen sheetMusicScreen = new SheetMusicScreen(menu.getGame(),
                        "SheetMusicActivity", "", false);
                this.menu.getGame().switchScreen(sheetMusicScreen);//切换乐谱屏幕
            }

        } else {
            SheetMusicScreen sheetMusicScreen = new SheetMusicScreen(menu.getGame(),
                    "SheetMusicActivity", "", false);
            this.menu.getGame().switchScreen(sheetMusicScreen);//切换乐谱屏幕
        }

    }
}
