package unnamed;

import com.badlogic.gdx.utils.StreamUtils;
import com.stein.drumkit.midisheetmusic.MidiFileException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Comparator;

/**
 * Compares its two arguments by title; this instance's own fields play no part.
 */
public class MidiFileEntry implements Comparator
{

	private String path;
	private String title;

	public MidiFileEntry(String file)
	{
		path = file;
		title = new File(file).getName();
		// "__" must become ": " before single underscores become spaces. For example,
		// Rock__Live_Set.mid gives "Rock: Live Set".
		title = title.replace("__", ": ");
		title = title.replace("_", " ");
		title = title.replace(".mid", "");
	}

	public String toString()
	{
		return title;
	}

	public String getPath()
	{
		return path;
	}

	/** Compare two songs by their title */
	public int compareTitles(MidiFileEntry x, MidiFileEntry y)
	{
		return x.title.compareToIgnoreCase(y.title);
	}

	/**
	 * Compare two songs by their title.
	 */
	public int compare(Object o1, Object o2)
	{
		return compareTitles((MidiFileEntry)o1, (MidiFileEntry)o2);
	}

	/**
	 * Read the entire midi file data, and return it as an array of bytes.
	 * Returns null if the file cannot be read completely.
	 */
	public byte[] readBytes()
	{
		byte[] data;
		InputStream file = null;
		try
		{
			// The first pass only counts bytes, so the second pass can fill an array of exact
			// size.
			byte[] buffer = new byte[4096];
			file = new FileInputStream(path);
			int len = file.read(buffer, 0, buffer.length);
			int size = 0;
			while (len > 0)
			{
				size += len;
				len = file.read(buffer, 0, buffer.length);
			}
			file.close();

			data = new byte[size];
			file = new FileInputStream(path);
			int offset = 0;
			while (offset < size)
			{
				len = file.read(data, offset, size - offset);
				// If the file now yields fewer bytes than counted, this throws, and the method
				// returns null.
				if (len <= 0)
					throw new MidiFileException("Error reading midi file", offset);
				offset += len;
			}
			file.close();
			return data;
		}
		catch (java.lang.Exception ex)
		{
			data = null;
		}
		finally
		{
			// The stream open when a read failed is closed too.
			StreamUtils.closeQuietly(file);
		}
		return data;
	}
}
