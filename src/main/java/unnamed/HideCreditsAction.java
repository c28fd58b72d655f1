/*
 * Hides the menu's credits label once its slide-off animation has finished.
 */
package unnamed;

class HideCreditsAction implements Runnable {
    final MenuScreen menu;

    HideCreditsAction(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        this.menu.creditsLabel.setVisible(false);
    }
}
