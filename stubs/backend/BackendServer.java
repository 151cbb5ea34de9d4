// Stand-in for the app's real backend: a small in-process HTTP server (JDK HttpServer on 127.0.0.1)
// that answers the app's calls from in-memory JSON data seeded from stubs/backend/seed.json.
// Routes are matched by method and URL path only (any host), on the path's suffix, so a route is
// registered by the path the app's URL constant ends with, e.g. "user/isV3Switch".
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer
{
	/** Answers one request; the result (usually ok(..) or fail(..)) is written as JSON. */
	public interface Handler
	{
		Object handle(BackendRequest request) throws Exception;
	}

	private static final class Route
	{
		final String method;
		final String[] segments;
		final Handler handler;

		Route(String method, String path, Handler handler)
		{
			this.method = method;
			this.segments = split(path);
			this.handler = handler;
		}
	}

	static final Gson GSON = new GsonBuilder().serializeNulls().create();

	private final List<Route> routes = new ArrayList<>();
	private final HttpServer server;
	private JsonObject data;

	private BackendServer(int port) throws IOException
	{
		reset();
		LoginArea.register(this);
		StartArea.register(this);
		SupplyArea.register(this);
		ExchangeArea.register(this);
		SpotMiningArea.register(this);
		AccountsArea.register(this);
		InvoiceArea.register(this);
		WalletArea.register(this);
		AutonomyArea.register(this);
		MiscArea.register(this);
		V2Area.register(this);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				serve(exchange);
			}
		});
		server.start();
	}

	public static BackendServer start(int port)
	{
		try
		{
			return new BackendServer(port);
		} catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public int port()
	{
		return server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	/** Reloads the seed data (file from system property backend.seed, default stubs/backend/seed.json). */
	public synchronized void reset()
	{
		String seed = System.getProperty("backend.seed", "stubs/backend/seed.json");
		try (Reader reader = Files.newBufferedReader(Paths.get(seed), StandardCharsets.UTF_8))
		{
			data = JsonParser.parseReader(reader).getAsJsonObject();
		} catch (IOException e)
		{
			throw new IllegalStateException("cannot read seed " + seed, e);
		}
	}

	/** The whole data tree; handlers read and change it (call again after a reset). */
	public synchronized JsonObject data()
	{
		return data;
	}

	/** One top-level section of the data, e.g. "users". */
	public synchronized JsonObject section(String name)
	{
		return data.getAsJsonObject(name);
	}

	/** Registers a route; path segments written {name} are path variables. */
	public void route(String method, String path, Handler handler)
	{
		routes.add(new Route(method, path, handler));
	}

	public static JsonObject ok(Object data)
	{
		return envelope(200, "success", true, GSON.toJsonTree(data));
	}

	public static JsonObject fail(int code, String message)
	{
		return envelope(code, message, false, null);
	}

	/** The objects of a section's list. */
	static List<JsonObject> all(JsonObject section, String list)
	{
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : section.getAsJsonArray(list))
		{
			out.add(e.getAsJsonObject());
		}
		return out;
	}

	/** The first object of a section's list whose field has the value as text, or null. */
	static JsonObject find(JsonObject section, String list, String key, String value)
	{
		for (JsonObject o : all(section, list))
		{
			if (str(o, key).equals(value))
			{
				return o;
			}
		}
		return null;
	}

	/** A field as text ("" when missing or null); numbers come out as written, e.g. 101. */
	static String str(JsonObject o, String key)
	{
		return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
	}

	static String nz(String v)
	{
		return v == null ? "" : v;
	}

	private static JsonObject envelope(int code, String message, boolean result, JsonElement data)
	{
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("message", message);
		o.addProperty("msg", message);
		o.addProperty("result", result);
		o.add("data", data);
		return o;
	}

	private static String[] split(String path)
	{
		List<String> parts = new ArrayList<>();
		for (String s : path.split("/"))
		{
			if (!s.isEmpty())
			{
				parts.add(s);
			}
		}
		return parts.toArray(new String[0]);
	}

	/** Longest matching route wins. */
	private Route find(String method, String[] path, Map<String, String> vars)
	{
		Route best = null;
		for (Route r : routes)
		{
			if (!r.method.equals(method) || r.segments.length > path.length
					|| (best != null && best.segments.length >= r.segments.length))
			{
				continue;
			}
			Map<String, String> found = new LinkedHashMap<>();
			int offset = path.length - r.segments.length;
			boolean match = true;
			for (int i = 0; i < r.segments.length && match; i++)
			{
				String seg = r.segments[i];
				if (seg.startsWith("{") && seg.endsWith("}"))
				{
					found.put(seg.substring(1, seg.length() - 1), path[offset + i]);
				} else
				{
					match = seg.equals(path[offset + i]);
				}
			}
			if (match)
			{
				best = r;
				vars.clear();
				vars.putAll(found);
			}
		}
		return best;
	}

	private void serve(HttpExchange exchange) throws IOException
	{
		int status = 200;
		Object result;
		try
		{
			String method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().getPath();
			Map<String, String> vars = new LinkedHashMap<>();
			Route route = find(method, split(path), vars);
			if (route == null && "HEAD".equals(method))
			{
				route = find("GET", split(path), vars);
			}
			if (route == null)
			{
				System.err.println("backend: no route for " + method + " " + path);
				status = 404;
				result = fail(404, "no route for " + method + " " + path);
			} else
			{
				BackendRequest request = new BackendRequest(exchange, vars);
				synchronized (this)
				{
					result = route.handler.handle(request);
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			status = 500;
			result = fail(500, String.valueOf(e));
		}
		byte[] bytes;
		if (result instanceof byte[])
		{
			// a stored file, sent as it was uploaded
			bytes = (byte[]) result;
			exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		} else
		{
			bytes = GSON.toJson(result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result))
					.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		}
		if ("HEAD".equals(exchange.getRequestMethod()))
		{
			exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
			exchange.sendResponseHeaders(status, -1);
		} else
		{
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(bytes);
			}
		}
		exchange.close();
	}

	public static void main(String[] args)
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		BackendServer s = start(port);
		System.out.println("backend listening on http://127.0.0.1:" + s.port());
	}
}
