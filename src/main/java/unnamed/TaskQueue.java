package unnamed;

import com.badlogic.gdx.utils.Array;

/**
 * The sheet's scroll listener: the player posts its per-frame step here, and the sheet's render
 * runs the posted steps through tryStart() on the render thread, once a frame.
 */
public class TaskQueue {
	private final Array<Runnable> tasks = new Array<Runnable>();

	void post(Runnable task) {
		tasks.add(task);
	}

	void clear() {
		tasks.clear();
	}

	/**
	 * Runs the tasks posted so far; a task posted while they run waits for the next call. Returns
	 * true when any ran, as they draw the sheet themselves, and false when the sheet must draw.
	 */
	public boolean tryStart() {
		if (tasks.size == 0)
			return false;
		Runnable[] due = tasks.toArray(Runnable.class);
		tasks.clear();
		for (Runnable task : due)
			task.run();
		return true;
	}
}
