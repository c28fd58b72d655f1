/*
 * Maps int keys to int values in parallel arrays kept sorted by key. put shifts larger keys right
 * to insert, and containsKey scans from a cached cursor that get and set then use as the found
 * slot.
 */
package unnamed;

public class SortedIntMap
{
	private int size = 0;
	private int cursor = 0;

	private int[] keys   = new int[23];
	private int[] values = new int[23];

	private void grow()
	{
		int newSize = keys.length * 2;

		int[] k = new int[newSize];
		int[] v = new int[newSize];

		for (int index = 0; index < keys.length; index++)
		{
			k[index] = this.keys[index];
			v[index] = this.values[index];
		}

		this.keys = k;
		this.values = v;
	}

	public void put(int key, int value)
	{
		if (size == keys.length)
		{
			grow();
		}

		// E.g. with keys 2, 5, 9 and key 6, the 9 shifts right and 6 lands in slot 2; an equal key
		// goes after existing ones.
		int index = size - 1;

		while(index >= 0 && key < keys[index])
		{
			keys[index+1] = keys[index];
			values[index+1] = values[index];
			index--;
		}

		keys[index+1] = key;
		values[index+1] = value;   
		size++;
	}  

	// update or add
	public void set(int key, int value)
	{
		if (containsKey(key))
		{
			keys[cursor] = key;
			values[cursor] = value;
		}
		else
		{
			put(key, value);
		}	
	}

	public boolean containsKey(int key)
	{
		boolean ret = false;

		if (size != 0)
		{
			// Restarts at 0 when the cursor is out of range or past the key, so ascending lookups
			// resume where the last stopped.
			if (cursor < 0 || cursor >= size || key < keys[cursor])
			{
				cursor = 0;
			}

			while (cursor < size && key > keys[cursor])
			{
				cursor++;
			}

			if (cursor < size && key == keys[cursor])
			{
				ret = true;
			}
		}

		return ret;
	}

	int get(int key)
	{
		// A missing key returns 0, the same as a stored 0.
		return containsKey(key) ? values[cursor] : 0;
	}

	int size()
	{
		return size;
	}

	int keyAt(int index)
	{
		return keys[index];
	}
}
