/*
 * Starts itself in the constructor as a minimum-priority daemon thread. It loops until
 * stopRequested is set, taking Runnables from its list and running them.
 */
package unnamed;

import java.util.LinkedList;

public class TaskThread extends Thread 
{
	
	private LinkedList tasks = new LinkedList();
	
	volatile boolean stopRequested = false;
	
	public TaskThread()
	{
		
		super();
		// A helper only: it must not keep the app alive once the game ends.
		setDaemon(true);
		this.start();
		
	}
	
	public void run()
	{
		Thread.currentThread().setPriority( Thread.MIN_PRIORITY);
		
		while( !stopRequested)
		{
			
			// The loop acts only when exactly one task is queued, and it checks again at once
			// without sleeping.
			if( tasks.size() == 1)
			{
				runNextTask();
			}		
			
		}
		
	}
	
	void runNextTask()
	{
		if( tasks.size() > 0)
		{

			Runnable task = null; 
			synchronized( tasks)
			{
				if( tasks.size() == 0) return;

				task = (Runnable) tasks.removeFirst();

			}

			task.run();

			
			synchronized( tasks)
			{

			// After each task, the rest of the queue is drained by recursion while the list lock
			// is held.
			runNextTask();

			}

		}
		
	}
	

	
}
