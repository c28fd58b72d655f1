/*
 * Writes streams to disk and extracts zip archives, returning false on failure after printing the
 * error rather than throwing. writeStreamToFile copies one stream into a file in 2048-byte chunks.
 * unzip creates every entry's folders and files below the target folder. It also records in
 * entryPagePath the last entry whose name contains index.html or default.html.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * utilities for writing InputStreams out to disk as files and for
 * extracting zip files
 * 
 */
public class ZipUtils
{

	public static String zipDirectory = "zip/";

	/**
	 * Creates folderPath and the empty file first. Both streams, including the caller's input
	 * stream, are closed in finally whether or not the copy fails. A failure while closing is only
	 * printed, so the method can still return true.
	 */
	public static boolean writeStreamToFile( InputStream zipStream, String folderPath, String fileName)
	{
		new File(folderPath).mkdirs();
		File file = new File( folderPath + "/" + fileName);
		try
		{
			file.createNewFile();
		} catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}

		byte[] b = new byte[2048];
		int len = 0;
		BufferedOutputStream destination = null;

		try
		{

			destination = new BufferedOutputStream(new FileOutputStream(file), 2048);
			while ((len = zipStream.read(b, 0, 2048)) != -1)
			{
				destination.write(b, 0, len);
			}
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
			return false;
		}
		finally
		{
			try
			{
				if (destination != null)
				{
					destination.flush();
					destination.close();
				}
				if (zipStream != null)
				{
					zipStream.close();
				}
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
			}
		}

		return true;
	}

	/**
	 * Set by unzip as a side effect. It holds an entry name with forward slashes, not a full path,
	 * and keeps its earlier value when no entry matches.
	 */
	public static String entryPagePath;

	// resolves an entry name below the extraction folder, rejecting names that lead outside it
	private static File resolveEntry(String unZipFilePath, String entryName) throws IOException
	{
		// Both paths are compared in canonical form with a trailing separator. With base
		// /data/out/, the entry ../x resolves to /data/x/ and is rejected; a sibling such as
		// /data/outer/ also fails the prefix test.
		File target = new File(unZipFilePath + File.separator + entryName);
		String base = new File(unZipFilePath + File.separator).getCanonicalPath();
		if (!base.endsWith(File.separator))
		{
			base += File.separator;
		}
		if (!(target.getCanonicalPath() + File.separator).startsWith(base))
		{
			throw new IOException("entry outside target folder: " + entryName);
		}
		return target;
	}

	/**
	 * Extracts a zip file into a folder
	 * 
	 * @param file
	 *            : the zip file
	 * @param unZipFilePath
	 *            : the folder to extract into
	 * @return true if the archive was extracted without errors
	 */
	public static boolean unzip(File file, String unZipFilePath)
	{
		boolean hasError = false;

		System.out.println("unZip(File, String) - file=" + file);
		// 根据ZIP文件创建ZipFile对象; it and each entry's streams close on every path
		try (ZipFile zipFile = new ZipFile(file))
		{
			// 创建解压缩文件保存的路径
			new File(unZipFilePath).mkdirs();

			ZipEntry entry = null;
			String entryName = null;
			byte[] buffer = new byte[2048];
			int bytes_read;

			// 获取ZIP文件里所有的entry
			for (@SuppressWarnings("rawtypes")
			Enumeration entries = zipFile.entries(); entries.hasMoreElements();)
			{
				// 获取entry
				entry = (ZipEntry) entries.nextElement();

				// 获取entry名字
				entryName = entry.getName();
				// 如果是windows下的压缩文件,转换
				entryName = entryName.replace('\\', '/');

				System.out.println("--------->" + entryName);
				// Matching is by substring anywhere in the path, so each later matching entry
				// overwrites the one recorded before.
				if( entryName.indexOf( "index.html") != -1 || entryName.indexOf( "default.html") != -1)
				{
					
					entryPagePath = entryName;
				}
				
				if (entry.isDirectory())
				{

					// 创建一个目录
					resolveEntry(unZipFilePath, entryName).mkdirs();

					continue;
				}
				else
				{
					// 如果是文件，将其解压缩，
					int index;
					index = entryName.lastIndexOf("/");

					// Creates the parent folders of each file entry, since an archive need not
					// list its directory entries before the files inside them.
					if (index != -1)
					{
						resolveEntry(unZipFilePath, entryName.substring(0, index)).mkdirs();
					}

					// 往硬盘中写文件
					File outFile = resolveEntry(unZipFilePath, entryName);
					try (InputStream is = zipFile.getInputStream(entry);
						BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outFile), 2048))
					{
						while ((bytes_read = is.read(buffer, 0, 2048)) != -1)
						{
							bos.write(buffer, 0, bytes_read);
						}
					}
				}
			}
		}
		catch (FileNotFoundException e)
		{
			System.out.println("file not found:" + e.getMessage());
			hasError = true;
		}
		catch (IOException e)
		{
			// This branch also catches an entry rejected by resolveEntry. Extraction stops at the
			// failing entry, and files already written stay on disk.
			System.out.println("read or write file failed:" + e.getMessage());
			hasError = true;
		}

		return !hasError;

	}
}
