// Stand-in backend (see BackendServer): one incoming request with its method, path variables, query
// and form parameters (urlencoded or multipart, with uploaded files) and JSON body.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendRequest
{
	/** One uploaded file of a multipart request. */
	public static final class Upload
	{
		public final String fileName;
		public final String contentType;
		public final byte[] bytes;

		Upload(String fileName, String contentType, byte[] bytes)
		{
			this.fileName = fileName;
			this.contentType = contentType;
			this.bytes = bytes;
		}
	}

	private final String method;
	private final String path;
	private final Map<String, String> pathVars;
	private final Map<String, String> query = new LinkedHashMap<>();
	private final Map<String, String> form = new LinkedHashMap<>();
	private final Map<String, List<Upload>> files = new LinkedHashMap<>();
	private final Map<String, String> headers = new LinkedHashMap<>();
	private JsonElement json;

	BackendRequest(HttpExchange exchange, Map<String, String> pathVars) throws IOException
	{
		this.method = exchange.getRequestMethod();
		this.path = exchange.getRequestURI().getPath();
		this.pathVars = pathVars;
		for (String name : exchange.getRequestHeaders().keySet())
		{
			headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
		}
		parseUrlEncoded(exchange.getRequestURI().getRawQuery(), query);
		byte[] body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		type = type == null ? "" : type.toLowerCase();
		if (type.contains("json"))
		{
			String text = new String(body, StandardCharsets.UTF_8);
			json = text.trim().isEmpty() ? null : JsonParser.parseString(text);
		} else if (type.startsWith("multipart/"))
		{
			parseMultipart(body, exchange.getRequestHeaders().getFirst("Content-Type"));
		} else if (type.startsWith("application/x-www-form-urlencoded"))
		{
			parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
		}
	}

	public String method()
	{
		return method;
	}

	public String path()
	{
		return path;
	}

	public String pathVar(String name)
	{
		return pathVars.get(name);
	}

	public String query(String name)
	{
		return query.get(name);
	}

	public String form(String name)
	{
		return form.get(name);
	}

	/** A query parameter, else a form parameter. */
	public String param(String name)
	{
		return query.containsKey(name) ? query.get(name) : form.get(name);
	}

	public Map<String, String> queryParams()
	{
		return query;
	}

	public Map<String, String> formParams()
	{
		return form;
	}

	/** The files uploaded under a multipart field name (empty list if none). */
	public List<Upload> files(String name)
	{
		List<Upload> list = files.get(name);
		return list == null ? new ArrayList<Upload>() : list;
	}

	public String header(String name)
	{
		return headers.get(name.toLowerCase());
	}

	/** The JSON body, or null if the request had none. */
	public JsonElement json()
	{
		return json;
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0)
		{
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void parseUrlEncoded(String text, Map<String, String> into) throws UnsupportedEncodingException
	{
		if (text == null || text.isEmpty())
		{
			return;
		}
		for (String pair : text.split("&"))
		{
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	private void parseMultipart(byte[] body, String contentType)
	{
		String boundary = null;
		for (String part : contentType.split(";"))
		{
			part = part.trim();
			if (part.startsWith("boundary="))
			{
				boundary = part.substring("boundary=".length()).replace("\"", "");
			}
		}
		if (boundary == null)
		{
			return;
		}
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0)
		{
			int partStart = start + delimiter.length;
			if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-')
			{
				break; // closing delimiter
			}
			partStart += 2; // CRLF after the delimiter
			int next = indexOf(body, delimiter, partStart);
			if (next < 0)
			{
				break;
			}
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
			String head = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2); // drop CRLF before delimiter
			String name = null;
			String fileName = null;
			String type = null;
			for (String line : head.split("\r\n"))
			{
				String lower = line.toLowerCase();
				if (lower.startsWith("content-disposition:"))
				{
					name = attribute(line, "name");
					fileName = attribute(line, "filename");
				} else if (lower.startsWith("content-type:"))
				{
					type = line.substring("content-type:".length()).trim();
				}
			}
			if (name != null)
			{
				if (fileName != null)
				{
					if (!files.containsKey(name))
					{
						files.put(name, new ArrayList<Upload>());
					}
					files.get(name).add(new Upload(fileName, type, content));
				} else
				{
					form.put(name, new String(content, StandardCharsets.UTF_8));
				}
			}
			start = next;
		}
	}

	private static String attribute(String line, String attr)
	{
		for (String piece : line.split(";"))
		{
			piece = piece.trim();
			if (piece.startsWith(attr + "="))
			{
				return piece.substring(attr.length() + 1).replace("\"", "");
			}
		}
		return null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from)
	{
		outer:
		for (int i = from; i <= data.length - pattern.length; i++)
		{
			for (int j = 0; j < pattern.length; j++)
			{
				if (data[i + j] != pattern[j])
				{
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
