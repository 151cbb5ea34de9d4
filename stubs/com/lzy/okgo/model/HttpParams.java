// Replacement for OkGo's HttpParams written for this app: ordered key/value (and file) parameters.
// Null values are skipped.
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams
{
	private final Map<String, String> values = new LinkedHashMap<>();
	private final Map<String, File> files = new LinkedHashMap<>();

	public void put(String key, String value)
	{
		if (value != null)
		{
			values.put(key, value);
		}
	}

	/** The callers pass an empty array; a value always replaces the previous one under its key. */
	public void put(String key, String value, boolean... isReplace)
	{
		put(key, value);
	}

	public void put(String key, int value)
	{
		values.put(key, String.valueOf(value));
	}

	public void put(String key, int value, boolean... isReplace)
	{
		put(key, value);
	}

	public void put(String key, long value)
	{
		values.put(key, String.valueOf(value));
	}

	public void put(String key, double value)
	{
		values.put(key, String.valueOf(value));
	}

	public void put(String key, File file)
	{
		if (file != null)
		{
			files.put(key, file);
		}
	}

	public void put(HttpParams other)
	{
		values.putAll(other.values);
		files.putAll(other.files);
	}

	public Map<String, String> getValues()
	{
		return values;
	}

	public Map<String, File> getFiles()
	{
		return files;
	}
}
