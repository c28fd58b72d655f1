/*
 * Calls hideHint; HintDelayTask posts it to the render thread.
 */
package unnamed;

class HintDelayCallback implements Runnable
{
	final HintDelayTask task;
	
	HintDelayCallback(HintDelayTask hintDelayTask)
	{
		task = hintDelayTask;
	}

	@Override
	public void run()
	{
		task.screen.hideHint();
	}
	
}
