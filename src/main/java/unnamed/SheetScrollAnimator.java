/*
 * One fling step: moves the sheet's scroll offset on its scroll axis by the velocity, clamps it,
 * requests a redraw, and decays the velocity.
 */
package unnamed;

class SheetScrollAnimator implements Runnable {
	final SheetMusic sheet;

	SheetScrollAnimator(SheetMusic sheet) {
		this.sheet = sheet;
	}

	public void run() {

		if (sheet.vertical
				&& Math.abs(sheet.verticalVelocity) >= 5f) {
			sheet.scrollY += (int) sheet.verticalVelocity;
			sheet.clampScroll();
			sheet.requestRedraw();
			// Keeps 92% per step, so 10 becomes 9.2, then 8.46; once below 5 in magnitude,
			// scrolling stops.
			sheet.verticalVelocity = 9.2f
					* sheet.verticalVelocity / 10f;
		} else if (!sheet.vertical
				&& Math.abs(sheet.horizontalVelocity) >= 5f) {
			sheet.scrollX += (int) sheet.horizontalVelocity;
			sheet.clampScroll();
			sheet.requestRedraw();
			sheet.horizontalVelocity = 9.2f
					* sheet.horizontalVelocity / 10f;
		}

	}
}
