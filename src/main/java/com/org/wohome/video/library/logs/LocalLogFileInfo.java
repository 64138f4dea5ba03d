/*
 * Mutable holder for one log File, which is null until setlogFile sets it.
 */
package com.org.wohome.video.library.logs;

import java.io.File;

public class LocalLogFileInfo
{	
	File file = null;
	
	public LocalLogFileInfo()
	{
			file = null;
	}
	
	public void setlogFile(File f)
	{
			file = f;
	}
	
	public File getLogFile()
	{
			return file;
	}
	
}
