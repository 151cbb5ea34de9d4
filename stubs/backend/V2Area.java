// Stand-in backend (see BackendServer): routes of the new interface (com.elvatro.supplier2version), data
// in seed.json section "v2": home amounts, version, company info, supply orders and their shipments,
// exchange orders, return orders, stock, settlements and SKU flows. The photo upload (upload/uploadImg) is
// the supply area's route, shared by both trees. The factory_entry calls carry
// user_id and token, checked against the 2.0 accounts of section "users" (a mismatch answers 40101);
// the snap/ calls carry only the supplier id.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class V2Area
{
	private V2Area()
	{
	}

	/** A factory_entry call made by the logged-in 2.0 user. */
	private interface UserHandler
	{
		Object handle(BackendRequest r, JsonObject user);
	}

	static void register(final BackendServer s)
	{
		// home: GET -> HomeAmount of the supplier
		s.route("GET", "snap/index/amount/{supplierId}", r -> {
			JsonElement home = v2(s).getAsJsonObject("home").get(r.pathVar("supplierId"));
			return home == null ? BackendServer.fail(400, "供应商不存在") : BackendServer.ok(home);
		});
		// company info of the logged-in user
		user(s, "factory_entry/get_user_info", (r, u) -> {
			JsonElement info = v2(s).getAsJsonObject("companies").get(u.get("id").getAsString());
			return info == null ? BackendServer.fail(400, "没有公司信息") : BackendServer.ok(info);
		});
		// page, pagesize, keyword; created / count / order_status name the sort key ("1" down, "2" up)
		user(s, "factory_entry/get_purchasing_order_list", (r, u) -> {
			List<JsonObject> rows = new ArrayList<>();
			String keyword = value(r, "keyword");
			for (JsonObject o : ofSupplier(v2(s).getAsJsonArray("supplies"), u))
			{
				if (keyword.isEmpty() || o.get("order_number").getAsString().contains(keyword))
				{
					rows.add(o);
				}
			}
			sort(rows, "createdOn", value(r, "created"), false);
			sort(rows, "count", value(r, "count"), true);
			sort(rows, "order_status", value(r, "order_status"), true);
			return BackendServer.ok(page(rows, value(r, "page"), value(r, "pagesize")));
		});
		// id -> SupplyDetail
		user(s, "factory_entry/get_purchasing_order_detail", (r, u) -> {
			JsonObject o = find(ofSupplier(v2(s).getAsJsonArray("supplies"), u), "id", r.param("id"));
			return o == null ? BackendServer.fail(400, "供货单不存在") : BackendServer.ok(o);
		});
		// Keep: saves the header fields and the quantities typed per line, nothing is shipped
		user(s, "factory_entry/set_purchasing_order_delivery", (r, u) -> {
			JsonObject o = find(ofSupplier(v2(s).getAsJsonArray("supplies"), u), "id", r.param("id"));
			if (o == null)
			{
				return BackendServer.fail(400, "供货单不存在");
			}
			saveHeader(s, r, o);
			for (JsonElement p : products(r))
			{
				JsonObject line = find(o.getAsJsonArray("detail"), "product_id", str(p, "product_id"));
				if (line != null)
				{
					line.addProperty("delivery_count", str(p, "count"));
				}
			}
			return BackendServer.ok("保存成功");
		});
		// Confrim: ships the quantities, records the shipment and moves the status
		user(s, "factory_entry/confrim_purchasing_order_delivery", (r, u) -> {
			JsonObject o = find(ofSupplier(v2(s).getAsJsonArray("supplies"), u), "id", r.param("id"));
			if (o == null || !("0".equals(str(o, "order_status")) || "1".equals(str(o, "order_status"))))
			{
				return BackendServer.fail(400, "该供货单不能发货");
			}
			JsonArray lines = new JsonArray();
			int total = 0;
			for (JsonElement p : products(r))
			{
				JsonObject line = find(o.getAsJsonArray("detail"), "product_id", str(p, "product_id"));
				int n = num(str(p, "count"));
				if (line == null || n < 0 || n > num(str(line, "count")) - num(str(line, "has_send_count")))
				{
					return BackendServer.fail(400, "发货数量超出可发数量");
				}
				if (n > 0)
				{
					JsonObject sent = line.deepCopy();
					sent.addProperty("actual_send_count", String.valueOf(n));
					lines.add(sent);
					total += n;
				}
			}
			if (total == 0)
			{
				return BackendServer.fail(400, "请填写发货数量");
			}
			saveHeader(s, r, o);
			boolean all = true;
			for (JsonElement e : o.getAsJsonArray("detail"))
			{
				JsonObject line = e.getAsJsonObject();
				JsonObject sent = find(lines, "product_id", str(line, "product_id"));
				int has = num(str(line, "has_send_count")) + (sent == null ? 0 : num(str(sent, "actual_send_count")));
				line.addProperty("has_send_count", String.valueOf(has));
				line.addProperty("delivery_count", "0");
				all &= has >= num(str(line, "count"));
			}
			o.addProperty("all_delivery_count", String.valueOf(num(str(o, "all_delivery_count")) + total));
			o.addProperty("order_status", all ? "2" : "1");
			o.addProperty("actual_consign_time", str(o, "delivery_time"));
			v2(s).getAsJsonArray("supplyDeliveries").add(shipment(o, total, lines));
			return BackendServer.ok("发货成功");
		});
		// shipments of a supply order, or of an exchange order
		user(s, "factory_entry/get_confrim_list", (r, u) -> BackendServer.ok(
				filter(v2(s).getAsJsonArray("supplyDeliveries"), "order_id", r.param("id"))));
		user(s, "factory_entry/hostory_change_order_delivery", (r, u) -> BackendServer.ok(
				filter(v2(s).getAsJsonArray("changeDeliveries"), "order_id", r.param("id"))));
		// page, pagesize, order_status ("" all, else equal), newest first
		user(s, "factory_entry/get_change_order_list", (r, u) -> {
			List<JsonObject> rows = new ArrayList<>();
			String status = value(r, "order_status");
			for (JsonObject o : ofSupplier(v2(s).getAsJsonArray("changes"), u))
			{
				if (status.isEmpty() || status.equals(str(o, "order_status")))
				{
					rows.add(o);
				}
			}
			sort(rows, "order_time", "1", false);
			return BackendServer.ok(page(rows, value(r, "page"), value(r, "pagesize")));
		});
		// id -> ChangeDetail, also the DeliverGoods shipping page
		UserHandler change = (r, u) -> {
			JsonObject o = find(ofSupplier(v2(s).getAsJsonArray("changes"), u), "id", r.param("id"));
			return o == null ? BackendServer.fail(400, "换货单不存在") : BackendServer.ok(o);
		};
		user(s, "factory_entry/change_order_item", change);
		user(s, "factory_entry/change_order_shipping_page", change);
		// Sign: receipt of the returned goods, 待签收 -> 待发货
		user(s, "factory_entry/edit_change_order", (r, u) -> {
			JsonObject o = find(ofSupplier(v2(s).getAsJsonArray("changes"), u), "id", r.param("id"));
			if (o == null || !"2".equals(str(o, "order_status_word")))
			{
				return BackendServer.fail(400, "该换货单不能签收");
			}
			changeStatus(o, "7", "3", "待发货");
			return BackendServer.ok("签收成功");
		});
		// type 1 saves the draft, type 2 ships (counts per line are bounded by 换货数 - 已发)
		user(s, "factory_entry/save_change_order", (r, u) -> {
			JsonObject o = find(ofSupplier(v2(s).getAsJsonArray("changes"), u), "id", r.param("id"));
			if (o == null || !"7".equals(str(o, "order_status")))
			{
				return BackendServer.fail(400, "该换货单不能发货");
			}
			JsonArray lines = new JsonArray();
			int total = 0;
			for (JsonElement p : products(r))
			{
				JsonObject line = find(o.getAsJsonArray("detail"), "product_id", str(p, "product_id"));
				int n = num(str(p, "count"));
				if (line == null || n < 0 || n > num(str(line, "minunitQuantity")) - num(str(line, "return_num")))
				{
					return BackendServer.fail(400, "发货数量超出可发数量");
				}
				line.addProperty("my_return_num", String.valueOf(n));
				if (n > 0)
				{
					JsonObject sent = line.deepCopy();
					sent.addProperty("actual_send_count", String.valueOf(n));
					lines.add(sent);
					total += n;
				}
			}
			saveHeader(s, r, o);
			if (!"2".equals(r.param("type")))
			{
				return BackendServer.ok("保存成功");
			}
			if (total == 0)
			{
				return BackendServer.fail(400, "请填写发货数量");
			}
			boolean all = true;
			for (JsonElement e : o.getAsJsonArray("detail"))
			{
				JsonObject line = e.getAsJsonObject();
				JsonObject sent = find(lines, "product_id", str(line, "product_id"));
				int done = num(str(line, "return_num")) + (sent == null ? 0 : num(str(sent, "actual_send_count")));
				line.addProperty("return_num", String.valueOf(done));
				line.addProperty("my_return_num", "0");
				all &= done >= num(str(line, "minunitQuantity"));
			}
			o.addProperty("historical", String.valueOf(num(str(o, "historical")) + total));
			if (all)
			{
				changeStatus(o, "8", "5", "已发货");
			} else
			{
				changeStatus(o, "7", "4", "部分发货");
			}
			v2(s).getAsJsonArray("changeDeliveries").add(shipment(o, total, lines));
			return BackendServer.ok("发货成功");
		});
		// page, pagesize, order_status ("" all, else equal), newest first
		user(s, "factory_entry/get_return_order_list_now", (r, u) -> {
			List<JsonObject> rows = new ArrayList<>();
			String status = value(r, "order_status");
			for (JsonObject o : ofSupplier(v2(s).getAsJsonArray("returns"), u))
			{
				if (status.isEmpty() || status.equals(str(o, "order_status")))
				{
					rows.add(o);
				}
			}
			sort(rows, "order_time", "1", false);
			return BackendServer.ok(page(rows, value(r, "page"), value(r, "pagesize")));
		});
		// return_id -> ReturnDetail
		user(s, "factory_entry/get_return_order_detail_now", (r, u) -> {
			JsonObject o = find(ofSupplier(v2(s).getAsJsonArray("returns"), u), "id", r.param("return_id"));
			return o == null ? BackendServer.fail(400, "退货单不存在") : BackendServer.ok(o);
		});
		// Sign: 已收货 (2) -> 已完成 (3)
		user(s, "factory_entry/sign_return_order_now", (r, u) -> {
			JsonObject o = find(ofSupplier(v2(s).getAsJsonArray("returns"), u), "id", r.param("return_id"));
			if (o == null || !"2".equals(str(o, "order_status")))
			{
				return BackendServer.fail(400, "该退货单不能签收");
			}
			o.addProperty("order_status", "3");
			o.addProperty("order_status_word", "已完成");
			return BackendServer.ok("签收成功");
		});
		// supplierId, tab (1 all, 2 华东, 3 华中, 4 华南), type (4 by quantity, 5 by amount), page, size
		s.route("GET", "snap/repertory/info", r -> {
			JsonObject stock = v2(s).getAsJsonObject("stock").getAsJsonObject(value(r, "supplierId"));
			if (stock == null)
			{
				return BackendServer.fail(400, "供应商不存在");
			}
			String[] regions = {"east", "middle", "south"};
			int tab = num(value(r, "tab"));
			List<JsonObject> rows = new ArrayList<>();
			int totalNum = 0;
			double totalAmount = 0;
			for (JsonElement e : stock.getAsJsonArray("skus"))
			{
				JsonObject sku = e.getAsJsonObject();
				int n = 0;
				double amount = 0;
				for (int i = 0; i < regions.length; i++)
				{
					if (tab <= 1 || tab == i + 2)
					{
						n += sku.getAsJsonObject(regions[i]).get("num").getAsInt();
						amount += sku.getAsJsonObject(regions[i]).get("amount").getAsDouble();
					}
				}
				JsonObject row = new JsonObject();
				row.addProperty("productName", str(sku, "productName"));
				row.addProperty("sku", str(sku, "sku"));
				row.addProperty("skuRepertoryNum", n);
				row.addProperty("skuRepertoryAmount", amount);
				rows.add(row);
				totalNum += n;
				totalAmount += amount;
			}
			sort(rows, "5".equals(value(r, "type")) ? "skuRepertoryAmount" : "skuRepertoryNum", "1", true);
			JsonObject out = new JsonObject();
			out.add("salesAmount", stock.get("salesAmount"));
			out.addProperty("repertoryNum", totalNum);
			out.addProperty("repertoryAmount", totalAmount);
			out.add("skuLists", BackendServer.GSON.toJsonTree(page(rows, value(r, "page"), value(r, "size"))));
			return BackendServer.ok(out);
		});
		// current settlement of the supplier, or the one of cycleNumber
		s.route("GET", "snap/reconciliation/settlement/{supId}", r -> {
			JsonObject o = settlement(s, r.pathVar("supId"), value(r, "cycleNumber"));
			return o == null ? BackendServer.fail(400, "没有结算单") : BackendServer.ok(o);
		});
		// tv_confirm: form supId, cycleNumber; an unconfirmed settlement (progressMark 0) becomes confirmed (1)
		s.route("PUT", "snap/reconciliation/settlement/finish", r -> {
			JsonObject o = settlement(s, value(r, "supId"), value(r, "cycleNumber"));
			if (o == null || o.get("progressMark").getAsInt() != 0)
			{
				return BackendServer.fail(400, "该结算单不能确认");
			}
			o.addProperty("progressMark", 1);
			JsonObject answer = BackendServer.ok("确认成功");
			answer.addProperty("message", "确认成功");
			answer.addProperty("msg", "确认成功");
			return answer;
		});
		// tv_export: the settlement is marked exported
		s.route("GET", "snap/reconciliation/export/{supId}", r -> {
			JsonObject o = settlement(s, r.pathVar("supId"), value(r, "cycleNumber"));
			if (o == null || value(r, "cycleNumber").isEmpty())
			{
				return BackendServer.fail(400, "没有结算单");
			}
			o.addProperty("exported", true);
			return BackendServer.ok("导出成功");
		});
		// history: the supplier's past settlements overlapping start..end (yyyy-MM-dd), newest first, pageIndex, size
		s.route("GET", "snap/reconciliation/settlementHistory/{supId}", r -> {
			String start = value(r, "start");
			String end = value(r, "end");
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement e : v2(s).getAsJsonArray("settlements"))
			{
				JsonObject o = e.getAsJsonObject();
				if (r.pathVar("supId").equals(str(o, "supplierId")) && !o.get("current").getAsBoolean()
						&& (end.isEmpty() || str(o, "startTime").compareTo(end) <= 0)
						&& (start.isEmpty() || str(o, "endTime").compareTo(start) >= 0))
				{
					rows.add(o);
				}
			}
			sort(rows, "startTime", "1", false);
			JsonObject out = new JsonObject();
			out.addProperty("totalElements", rows.size());
			out.add("content", BackendServer.GSON.toJsonTree(page(rows, value(r, "pageIndex"), value(r, "size"))));
			return BackendServer.ok(out);
		});
		// unsettled tab
		s.route("GET", "snap/reconciliation/unSettlement/{supId}", r -> {
			JsonElement o = v2(s).getAsJsonObject("unsettlement").get(r.pathVar("supId"));
			return o == null ? BackendServer.fail(400, "供应商不存在") : BackendServer.ok(o);
		});
		// SKU flow: sup, cycleNumber ("" for unsettled), sku
		s.route("GET", "snap/reconciliation/detail/sku", r -> {
			for (JsonElement e : v2(s).getAsJsonArray("skuFlows"))
			{
				JsonObject o = e.getAsJsonObject();
				if (value(r, "sup").equals(str(o, "supplierId")) && value(r, "sku").equals(str(o, "sku"))
						&& value(r, "cycleNumber").equals(str(o, "cycleNumber")))
				{
					return BackendServer.ok(o);
				}
			}
			return BackendServer.fail(400, "没有该SKU的明细");
		});
	}

	private static JsonObject v2(BackendServer s)
	{
		return s.section("v2");
	}

	/** A POST factory_entry route answered only for the 2.0 account whose id and token are sent. */
	private static void user(final BackendServer s, String path, final UserHandler h)
	{
		s.route("POST", path, r -> {
			for (JsonElement e : s.section("users").getAsJsonArray("accounts"))
			{
				JsonObject account = e.getAsJsonObject();
				JsonObject u = account.has("user") ? account.getAsJsonObject("user") : null;
				if (!account.get("v3").getAsBoolean() && u != null && u.has("token")
						&& str(u, "id").equals(r.param("user_id")) && str(u, "token").equals(r.param("token")))
				{
					return h.handle(r, u);
				}
			}
			return BackendServer.fail(40101, "您的账号在其他地方登录，请重新登录");
		});
	}

	private static List<JsonObject> ofSupplier(JsonArray array, JsonObject user)
	{
		return filter(array, "supplier_id", str(user, "supplier_id"));
	}

	private static List<JsonObject> filter(JsonArray array, String key, String value)
	{
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : array)
		{
			if (e.getAsJsonObject().has(key) && str(e.getAsJsonObject(), key).equals(value))
			{
				out.add(e.getAsJsonObject());
			}
		}
		return out;
	}

	private static JsonObject find(Iterable<? extends JsonElement> items, String key, String value)
	{
		for (JsonElement e : items)
		{
			if (e.getAsJsonObject().has(key) && str(e.getAsJsonObject(), key).equals(value))
			{
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject settlement(BackendServer s, String supId, String cycleNumber)
	{
		for (JsonElement e : v2(s).getAsJsonArray("settlements"))
		{
			JsonObject o = e.getAsJsonObject();
			if (str(o, "supplierId").equals(supId)
					&& (cycleNumber.isEmpty() ? o.get("current").getAsBoolean() : cycleNumber.equals(str(o, "cycleNumber"))))
			{
				return o;
			}
		}
		return null;
	}

	/** Delivery time, remark, waybill and the photos named by img_ids ("a,b,") of a save or shipment. */
	private static void saveHeader(BackendServer s, BackendRequest r, JsonObject o)
	{
		o.addProperty("delivery_time", value(r, "delivery_time"));
		o.addProperty("delivery_remark", value(r, "delivery_remark"));
		o.addProperty("bill_no", value(r, "bill_no"));
		JsonArray imgs = new JsonArray();
		for (String id : value(r, "img_ids").split(","))
		{
			if (id.isEmpty())
			{
				continue;
			}
			JsonObject known = find(o.getAsJsonArray("delivery_imgs"), "img_id", id);
			JsonObject uploaded = find(uploads(s), "imgId", id);
			JsonObject img = new JsonObject();
			img.addProperty("img_id", id);
			img.addProperty("img_url", known != null ? str(known, "img_url") : uploaded != null ? str(uploaded, "url") : "");
			imgs.add(img);
		}
		o.add("delivery_imgs", imgs);
	}

	/** Photos uploaded through upload/uploadImg, which the supply area serves for both trees (section "supply"). */
	private static JsonArray uploads(BackendServer s)
	{
		JsonObject supply = s.section("supply");
		return supply != null && supply.has("uploads") ? supply.getAsJsonArray("uploads") : new JsonArray();
	}

	/** One shipment as the Confrim list shows it. */
	static JsonObject shipment(JsonObject o, int total, JsonArray lines)
	{
		JsonObject d = new JsonObject();
		d.addProperty("order_id", str(o, "id"));
		d.addProperty("delivery_time", str(o, "delivery_time"));
		d.addProperty("send_count", String.valueOf(total));
		d.addProperty("delivery_remark", str(o, "delivery_remark"));
		d.addProperty("bill_no", str(o, "bill_no"));
		JsonArray urls = new JsonArray();
		for (JsonElement img : o.getAsJsonArray("delivery_imgs"))
		{
			urls.add(str(img.getAsJsonObject(), "img_url"));
		}
		d.add("delivery_imgs", urls);
		d.add("detail", lines);
		return d;
	}

	private static void changeStatus(JsonObject o, String status, String word, String wordCh)
	{
		o.addProperty("order_status", status);
		o.addProperty("order_status_word", word);
		o.addProperty("order_status_word_ch", wordCh);
	}

	/** The products form field: a JSON array of {product_id, count}. */
	private static JsonArray products(BackendRequest r)
	{
		String json = value(r, "products");
		return json.isEmpty() ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
	}

	/** Sorts by key when direction is "1" (descending) or "2" (ascending); any other direction keeps the order. */
	private static void sort(List<JsonObject> rows, final String key, String direction, final boolean numeric)
	{
		if (!"1".equals(direction) && !"2".equals(direction))
		{
			return;
		}
		Comparator<JsonObject> c = numeric
				? Comparator.comparingDouble((JsonObject o) -> o.get(key).getAsDouble())
				: Comparator.comparing((JsonObject o) -> str(o, key));
		rows.sort("1".equals(direction) ? c.reversed() : c);
	}

	/** Page (1-based) of size rows; a missing size means all rows. */
	private static List<JsonObject> page(List<JsonObject> rows, String page, String size)
	{
		int n = size.isEmpty() ? rows.size() : num(size);
		int from = Math.max(num(page) - 1, 0) * n;
		return from >= rows.size() ? new ArrayList<JsonObject>() : rows.subList(from, Math.min(from + n, rows.size()));
	}

	private static String value(BackendRequest r, String name)
	{
		String v = r.param(name);
		return v == null ? "" : v;
	}

	private static String str(JsonElement o, String key)
	{
		JsonElement e = o.getAsJsonObject().get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static int num(String text)
	{
		try
		{
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
