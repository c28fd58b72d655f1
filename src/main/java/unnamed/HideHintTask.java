/*
 * Hides the help hint label; hideHint runs it once the slide-out ends.
 */
package unnamed;

class HideHintTask implements Runnable
{
	final HelpScreen screen;
	
	HideHintTask(HelpScreen helpScreen)
	{
		screen = helpScreen;
	}

	@Override
	public void run()
	{
		screen.hintLabel.setVisible(false);
	}
	
}
