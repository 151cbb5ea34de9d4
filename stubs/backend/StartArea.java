// Stand-in backend (see BackendServer): routes of the Start area (home dashboards, menu, icon counts, version
// check and update package, location upload), data in seed.json section "start"; the icon counts are counted
// from the stored notices (misc), delivery forecast rows (supply) and settlements not yet invoiced (invoice).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StartArea
{
	static final String TOO_OLD = "当前版本过低，请更新至最新版本！";

	private StartArea()
	{
	}

	static void register(final BackendServer s)
	{
		// GET -> HomeCount (noticeUnRead, deliveryPrediction, waitInvoice)
		s.route("GET", "index/iconCount", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				return BackendServer.ok(counts(s));
			}
		});
		// GET -> HomeAmount of the machines page (consignment home, page 0)
		s.route("GET", "reconciliation/indexAmount", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				return BackendServer.ok(s.section("start").get("homeMachine"));
			}
		});
		// GET -> HomeAmount of the parts page (consignment home, page 1)
		s.route("GET", "reconciliation/indexAmount/saleParts", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				return BackendServer.ok(s.section("start").get("homeParts"));
			}
		});
		// GET -> List<HomeMenuBean>; each child's unReadCount follows the icon counts it stands for
		s.route("GET", "snap/menu", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject counts = counts(s);
				JsonArray menu = s.section("start").getAsJsonArray("menu").deepCopy();
				for (JsonElement group : menu)
				{
					for (JsonElement child : group.getAsJsonObject().getAsJsonArray("children"))
					{
						JsonObject c = child.getAsJsonObject();
						String key = c.get("uniquely").getAsString();
						int count = "predict".equals(key) ? counts.get("deliveryPrediction").getAsInt()
								: "invoiced".equals(key) ? counts.get("waitInvoice").getAsInt() : 0;
						c.addProperty("unReadCount", count);
					}
				}
				return BackendServer.ok(menu);
			}
		});
		// GET -> HomeSpotMining (spot-mining home)
		s.route("GET", "index/procure", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				return BackendServer.ok(s.section("start").get("homeProcure"));
			}
		});
		// GET -> String; a forced update is answered with the failure whose message makes the app log out
		s.route("GET", "common/version/checking", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject version = s.section("start").getAsJsonObject("version");
				if (version.get("force").getAsBoolean())
				{
					return BackendServer.fail(400, TOO_OLD);
				}
				return BackendServer.ok(version.get("ver").getAsString());
			}
		});
		// POST form platform -> Ver (the newest published version)
		s.route("POST", "sp_ver", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject ver = new JsonObject();
				ver.add("ver", s.section("start").getAsJsonObject("version").get("ver"));
				return BackendServer.ok(ver);
			}
		});
		// GET the update package supplierappV{ver}.apk: only the published version exists; each download is recorded
		s.route("GET", "apk/supplierapp/{file}", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject start = s.section("start");
				String file = r.pathVar("file");
				if (!file.equals("supplierappV" + start.getAsJsonObject("version").get("ver").getAsString() + ".apk"))
				{
					return BackendServer.fail(404, "no such package");
				}
				start.getAsJsonArray("downloads").add(file);
				return BackendServer.ok(file);
			}
		});
		// POST form user_id, lat, lng, version_code, device_id, mobile_name, mobile_ver, app_name -> String;
		// the fix is recorded in start.traces
		s.route("POST", "user/userTrace", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				if (r.param("user_id") == null || r.param("lat") == null || r.param("lng") == null)
				{
					return BackendServer.fail(400, "参数错误");
				}
				JsonObject trace = new JsonObject();
				for (String key : new String[]{"user_id", "lat", "lng", "version_code", "device_id", "mobile_name",
						"mobile_ver", "app_name"})
				{
					trace.addProperty(key, r.param(key));
				}
				s.section("start").getAsJsonArray("traces").add(trace);
				return BackendServer.ok("success");
			}
		});
	}

	/** HomeCount: unread notices of the message centre, delivery forecast rows, settlements not yet invoiced. */
	private static JsonObject counts(BackendServer s)
	{
		int unread = 0;
		for (JsonElement notice : s.section("misc").getAsJsonArray("notices"))
		{
			if (notice.getAsJsonObject().get("read").getAsInt() == 0)
			{
				unread++;
			}
		}
		JsonObject counts = new JsonObject();
		counts.addProperty("noticeUnRead", unread);
		counts.addProperty("deliveryPrediction", s.section("supply").getAsJsonArray("predictions").size());
		counts.addProperty("waitInvoice", s.section("invoice").getAsJsonArray("uninvoiced").size());
		return counts;
	}
}
