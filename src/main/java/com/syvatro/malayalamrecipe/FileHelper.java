package com.syvatro.malayalamrecipe;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.channels.FileChannel;

/**
 * Stream, file and channel copies, plus a simple SQL script splitter.
 */
public class FileHelper {
	
	/**
	 * Copies the data from the InputStream to the OutputStream and closes both.
	 * 
	 * @param is
	 * @param os
	 * @throws IOException
	 * 
	 */
	public static void copyFile(InputStream is, OutputStream os)
			throws IOException {

		byte[] bytes = new byte[1024];
		int count;

		try {
			// read returns -1 at end of stream. It returns 0 only for a zero-length buffer, so the
			// > 0 test ends the loop at end of data.
			while ((count = is.read(bytes)) > 0) {
				os.write(bytes, 0, count);
			}

		} finally {

			// The nested finally closes the input even if flushing or closing the output throws.
			try {
				if (os != null) {
					os.flush();
					os.close();
				}
			} finally {
				if (is != null) {
					is.close();
				}
			}
		}
	}
	
	/**
	 * Copies the file at path 'in' to path 'out'.
	 * 
	 * @param in
	 * @param out
	 * @throws IOException
	 * 
	 */
	public static void copyFile(String in, String out)
			throws IOException {
		FileInputStream is = new FileInputStream(in);
		FileOutputStream os;
		try {
			os = new FileOutputStream(out);
		} catch (IOException e) {
			is.close();
			throw e;
		}
		// Both arguments are FileInputStream and FileOutputStream, so Java picks the more specific
		// channel overload, not the InputStream/OutputStream one.
		copyFile(is,os);
	}
	
	/**
	 * Copies the file 'in' to the file 'out'.
	 * 
	 * @param in
	 * @param out
	 * @throws IOException
	 * 
	 */
	public static void copyFile(File in, File out)
			throws IOException {
		FileInputStream is = new FileInputStream(in);
		FileOutputStream os;
		try {
			os = new FileOutputStream(out);
		} catch (IOException e) {
			is.close();
			throw e;
		}
		copyFile(is,os);
	}

	
	/**
	 * Copies the file using Channels
	 * @param is
	 * @param os
	 * @throws IOException
	 */
	public static void copyFile(FileInputStream is, FileOutputStream os) throws IOException {
	    FileChannel source=null;
	    FileChannel dest=null;
	    try {
	        source = is.getChannel();
	        dest = os.getChannel();
	        // Copies from position 0 of the source channel regardless of how much of the stream
	        // was already read.
	        source.transferTo(0, source.size(), dest);
	    } finally {
	    	try {
				if (source != null) {
					source.close();
				}
			} finally {
				if (dest != null) {
					dest.close();
				}
			}	
	    }    
	}
	
	/**
	 * Convenience function for when passing in a path String instead of an InputStream.
	 * Parses a file into an array ready for execution
	 * @param path
	 * @return
	 * @throws IOException
	 */
	public static String[] parseSqlFile(String path) throws IOException {
		return parseSqlFile(new BufferedReader(new FileReader(path)));
	}
	
	/**
	 * Convenience function for when passing an InputStream instead of a BufferedReader
	 * Parses an InputStream to a sql file into an array ready for execution
	 * @param stream
	 * @return
	 * @throws IOException
	 */
	public static String[] parseSqlFile(InputStream stream) throws IOException {
		return parseSqlFile(new BufferedReader(new InputStreamReader(stream)));
	}
	
	/**
	 * Convenience function for when passing a Reader instead of a BufferedReader
	 * Parses the given sql file into an array ready for execution
	 * @param reader
	 * @return
	 * @throws IOException
	 */
	public static String[] parseSqlFile(Reader reader) throws IOException {
		return parseSqlFile(new BufferedReader(reader));
	}
	
	/**
	 * Parses the given sql file into an array ready for execution
	 * @param reader
	 * @return
	 * @throws IOException
	 */
	public static String[] parseSqlFile(BufferedReader reader) throws IOException {
		// Lines are trimmed and joined with a line break, so "SELECT a" followed by "FROM t" stays
		// two words and a "--" comment after code ends at its own line. Lines starting with "--"
		// and blank lines are dropped.
		String line = "";
		StringBuilder sb = new StringBuilder();
		String blockStarter = null;
		// first of all reads the lines and edits the comments
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			// deals with the "special" comments
			if (blockStarter == null) {
				if (line.startsWith("/*")) {
					if (!line.endsWith("*/"))
						blockStarter = "/*";
					continue;
				} else if (line.startsWith("{")) {
					if (!line.endsWith("}"))
						blockStarter = "{";
					continue;
				}
				// deals with the normal comments
				if (!line.startsWith("--") && !line.equals("")) {
					if (sb.length() > 0)
						sb.append('\n');
					sb.append(line);
				}
			} else {
				if ((blockStarter.equals("/*") && line.endsWith("*/"))
						|| (blockStarter.equals("{") && line.endsWith("}"))) {
					blockStarter = null;
				}
			}
		}
		// closes the reader
		reader.close();
		// splits and returns the ready to be used array
		return sb.toString().split(";");
	}

}
