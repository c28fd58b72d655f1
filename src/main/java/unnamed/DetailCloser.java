/*
 * After the slide-out, removes the detail table from the stage and nulls the screen's reference.
 */
package unnamed;

class DetailCloser implements Runnable {
	final BrowseScreen screen;

	DetailCloser(BrowseScreen b) {
		screen = b;
	}

	@Override
	public void run() {
		// 完全滑出后、从根角色移除详情表
		screen.getStage().getRoot().removeActor(screen.detailTable);
		screen.detailTable = null;
	}
}
