// Stand-in backend (see BackendServer): routes of the SpotMining area (spot-mining supply, return and
// exchange orders, payment settlement, procurement invoices, invoice file upload), data in seed.json
// section "spotMining": purchases and changes (orders with their products), paymentSettles (with their
// receipt items and timeline nodes), corps (the buying companies) and uploads (stored files).
// The supplier's one mailbox, its log of e-mail exports and its procurement invoice records are those
// of section "invoice" (InvoiceArea serves procure/email, procure/invoice-record, procure/items and
// procure/invoice-detail from them); the exports here are logged there as {kind, numbers, email}.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class SpotMiningArea
{
	private static final String FILES = "https://snap.shop.example/snap-admin/storage/files/";

	private SpotMiningArea()
	{
	}

	static void register(final BackendServer s)
	{
		// POST form keyword, listType (1 all / 2 unfinished / 3 finished), pageIndex, pageSize, supplierId
		// -> List<SpotMiningForReturn>, newest first
		s.route("POST", "delivery/purchase-list", r -> {
			if (wrongSupplier(s, r.param("supplierId")))
			{
				return BackendServer.fail(400, "供应商不存在");
			}
			String keyword = r.param("keyword") == null ? "" : r.param("keyword").trim();
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject o : sorted(sm(s).getAsJsonArray("purchases")))
			{
				if (listType(o, r.param("listType")) && (keyword.isEmpty() || matches(o, keyword, "orderNumber")))
				{
					JsonObject row = listRow(o);
					row.addProperty("orderNumber", o.get("orderNumber").getAsString());
					rows.add(row);
				}
			}
			return BackendServer.ok(page(rows, r.param("pageIndex"), r.param("pageSize")));
		});
		// POST form id or orderNumber, supplierId -> SMSupplyDetail
		s.route("POST", "delivery/purchase-detail", r -> {
			if (wrongSupplier(s, r.param("supplierId")))
			{
				return BackendServer.fail(400, "供应商不存在");
			}
			JsonObject o = find(sm(s).getAsJsonArray("purchases"), r.param("id"), "orderNumber", r.param("orderNumber"));
			if (o == null)
			{
				return BackendServer.fail(400, "订单不存在");
			}
			JsonObject d = o.deepCopy();
			d.addProperty("instockedRate", instockedRate(o));
			d.add("details", o.get("products"));
			return BackendServer.ok(d);
		});
		// the supply detail and the invoice record detail: POST form orderIds (id or order number) or orderNumbers
		// (JSON list), supplierId, email -> String
		s.route("POST", "delivery/export", r -> export(s, r, "purchases", null));
		// POST form orderType (1 exchange / 2 return), listType, pageIndex, pageSize, supplierId
		s.route("POST", "change/change-list", r -> {
			if (wrongSupplier(s, r.param("supplierId")))
			{
				return BackendServer.fail(400, "供应商不存在");
			}
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject o : sorted(sm(s).getAsJsonArray("changes")))
			{
				if (o.get("orderType").getAsString().equals(r.param("orderType")) && listType(o, r.param("listType")))
				{
					JsonObject row = listRow(o);
					row.addProperty("orderNumber", o.get("changeNumber").getAsString());
					row.addProperty("changeCount", String.valueOf(sum(o, "minUnitQuantity")));
					rows.add(row);
				}
			}
			return BackendServer.ok(page(rows, r.param("pageIndex"), r.param("pageSize")));
		});
		// POST form id or orderNumber (the change number), orderType, supplierId -> SMSupplyDetail,
		// whose orderNumber is the purchase order the change belongs to
		s.route("POST", "change/change-detail", r -> {
			if (wrongSupplier(s, r.param("supplierId")))
			{
				return BackendServer.fail(400, "供应商不存在");
			}
			JsonObject o = find(sm(s).getAsJsonArray("changes"), r.param("id"), "changeNumber", r.param("orderNumber"));
			if (o == null || !o.get("orderType").getAsString().equals(r.param("orderType")))
			{
				return BackendServer.fail(400, "订单不存在");
			}
			JsonObject d = o.deepCopy();
			d.add("orderNumber", o.get("purchaseOrderNumber"));
			d.add("details", o.get("products"));
			return BackendServer.ok(d);
		});
		// POST form orderIds (id) or orderNumber or orderNumbers (JSON list), orderType, supplierId, email
		s.route("POST", "change/export", r -> export(s, r, "changes", r.param("orderType")));
		// GET page, size, startTime, endTime ("yyyy-MM-dd HH:mm:ss" or empty), status (0 all /
		// 1 in progress / 2 done), keyword -> List<LoanSettlement>, newest first
		s.route("GET", "procure/paymentSettles", r -> {
			String keyword = r.param("keyword") == null ? "" : r.param("keyword").trim();
			String start = r.param("startTime") == null ? "" : r.param("startTime");
			String end = r.param("endTime") == null ? "" : r.param("endTime");
			int status = r.param("status") == null || r.param("status").isEmpty() ? 0 : Integer.parseInt(r.param("status"));
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement e : sm(s).getAsJsonArray("paymentSettles"))
			{
				JsonObject o = settle(e.getAsJsonObject());
				String created = o.get("purchaseCreateOn").getAsString();
				if ((status == 0 || o.get("status").getAsInt() == status)
						&& (start.isEmpty() || created.compareTo(start) >= 0) && (end.isEmpty() || created.compareTo(end) <= 0)
						&& (keyword.isEmpty() || matches(o, keyword, "purchaseOrderNo")))
				{
					rows.add(o);
				}
			}
			Collections.sort(rows, new Comparator<JsonObject>()
			{
				@Override
				public int compare(JsonObject a, JsonObject b)
				{
					return b.get("purchaseCreateOn").getAsString().compareTo(a.get("purchaseCreateOn").getAsString());
				}
			});
			return BackendServer.ok(page(rows, r.param("page"), r.param("size")));
		});
		// GET -> String: the number of settlements in progress
		s.route("GET", "procure/paymentSettles/listIngCount", r -> {
			int count = 0;
			for (JsonElement e : sm(s).getAsJsonArray("paymentSettles"))
			{
				count += e.getAsJsonObject().get("status").getAsInt() == 1 ? 1 : 0;
			}
			return BackendServer.ok(String.valueOf(count));
		});
		// GET -> LoanSettlementDetail (amounts received are the paid receipts)
		s.route("GET", "procure/paymentSettles/detail/{purchaseOrderNo}", r -> {
			JsonObject o = find(sm(s).getAsJsonArray("paymentSettles"), null, "purchaseOrderNo", r.pathVar("purchaseOrderNo"));
			if (o == null)
			{
				return BackendServer.fail(400, "结算单不存在");
			}
			double received = 0;
			for (JsonElement e : o.getAsJsonArray("items"))
			{
				JsonObject item = e.getAsJsonObject();
				received += item.get("poStatus").getAsInt() == 5 ? item.get("amount").getAsDouble() : 0;
			}
			JsonObject d = settle(o);
			d.remove("items");
			d.remove("nodes");
			d.addProperty("receivedAmount", received);
			d.addProperty("waitAmount", o.get("totalAmount").getAsDouble() - received);
			return BackendServer.ok(d);
		});
		// GET -> List<LoanSettlementList>: the settlement's timeline
		s.route("GET", "procure/paymentSettles/details/{purchaseOrderNo}", r -> {
			JsonObject o = find(sm(s).getAsJsonArray("paymentSettles"), null, "purchaseOrderNo", r.pathVar("purchaseOrderNo"));
			return o == null ? BackendServer.fail(400, "结算单不存在") : BackendServer.ok(o.get("nodes"));
		});
		// GET supplierId, channel -> List<SMUnInvoice>: per company, the orders waiting for an
		// invoice (status 3): supply orders (blue, positive "1") and returns (red, positive "2")
		s.route("GET", "procure/un-invoices", r -> {
			if (wrongSupplier(s, r.param("supplierId")))
			{
				return BackendServer.fail(400, "供应商不存在");
			}
			JsonArray result = new JsonArray();
			for (String corpId : sm(s).getAsJsonObject("corps").keySet())
			{
				JsonArray items = new JsonArray();
				for (JsonObject o : settleable(s))
				{
					if (o.get("orderStatus").getAsInt() == 3 && o.get("corpId").getAsString().equals(corpId))
					{
						JsonObject item = new JsonObject();
						boolean red = o.has("changeNumber");
						item.addProperty("positive", red ? "2" : "1");
						item.addProperty("invoiceType", red ? "2" : "1");
						item.addProperty("settleNo", settleNo(o));
						item.addProperty("settleAmount", money(o.get("amount").getAsDouble()));
						items.add(item);
					}
				}
				if (items.size() > 0)
				{
					JsonObject corp = new JsonObject();
					corp.addProperty("corpId", corpId);
					corp.add("corpName", corp(s, corpId).get("corpName"));
					corp.add("items", items);
					result.add(corp);
				}
			}
			return BackendServer.ok(result);
		});
		// GET supplierId, channel -> InvoiceQuantity: how many blue and red procurement invoices were issued
		s.route("GET", "procure/size", r -> {
			int blue = 0;
			int red = 0;
			for (JsonElement e : records(s))
			{
				if ("2".equals(e.getAsJsonObject().get("invoiceType").getAsString()))
				{
					red++;
				} else
				{
					blue++;
				}
			}
			JsonObject q = new JsonObject();
			q.addProperty("invoiceQuantity", blue);
			q.addProperty("redInvoiceQuantity", red);
			return BackendServer.ok(q);
		});
		// POST JSON {supplierId, corpId, channel, settleNos} -> InvoiceExportSummary of those orders
		s.route("POST", "procure/email-new", r -> {
			JsonObject body = r.json() == null ? new JsonObject() : r.json().getAsJsonObject();
			String supplierId = body.has("supplierId") ? body.get("supplierId").getAsString() : null;
			if (supplierId == null || wrongSupplier(s, supplierId))
			{
				return BackendServer.fail(400, "供应商不存在");
			}
			String corpId = body.has("corpId") && !body.get("corpId").isJsonNull() ? body.get("corpId").getAsString() : "";
			if (!sm(s).getAsJsonObject("corps").has(corpId))
			{
				return BackendServer.fail(400, "采购公司不存在");
			}
			JsonArray settleNos = body.has("settleNos") ? body.getAsJsonArray("settleNos") : new JsonArray();
			if (settleNos.size() == 0)
			{
				return BackendServer.fail(400, "请选择结算单");
			}
			JsonArray blue = new JsonArray();
			JsonArray red = new JsonArray();
			double blueAmount = 0;
			double redAmount = 0;
			for (JsonElement no : settleNos)
			{
				JsonObject o = order(s, no.getAsString());
				if (o == null || !corpId.equals(o.get("corpId").getAsString()))
				{
					return BackendServer.fail(400, "结算单不存在：" + no.getAsString());
				}
				boolean isRed = o.has("changeNumber");
				double amount = o.get("amount").getAsDouble();
				JsonObject item = new JsonObject();
				item.addProperty("positive", isRed ? "2" : "1");
				item.addProperty("settleNo", no.getAsString());
				item.addProperty("amount", money(amount));
				(isRed ? red : blue).add(item);
				blueAmount += isRed ? 0 : amount;
				redAmount += isRed ? amount : 0;
			}
			JsonObject corp = corp(s, corpId);
			JsonObject summary = new JsonObject();
			summary.addProperty("supplierId", supplierId);
			summary.addProperty("corpId", corpId);
			summary.add("invoiceTitle", corp.get("invoiceTitle"));
			summary.add("creditCode", corp.get("creditCode"));
			summary.addProperty("totalSalesAmount", money(blueAmount));
			summary.addProperty("totalReturnAmount", money(redAmount));
			summary.addProperty("blueAmount", money(blueAmount));
			summary.addProperty("redAmount", money(redAmount));
			summary.add("email", s.section("invoice").get("email"));
			summary.add("blueItems", blue);
			summary.add("redItems", red);
			return BackendServer.ok(summary);
		});
		// POST JSON {supplierId, email, orderNumbers} -> Object; logged as an export of kind "invoice"
		s.route("POST", "procure/invoice-export", r -> {
			JsonObject body = r.json() == null ? new JsonObject() : r.json().getAsJsonObject();
			if (!body.has("email") || body.get("email").isJsonNull() || body.get("email").getAsString().isEmpty())
			{
				return BackendServer.fail(400, "邮箱不能为空");
			}
			if (!body.has("orderNumbers") || body.getAsJsonArray("orderNumbers").size() == 0)
			{
				return BackendServer.fail(400, "请选择结算单");
			}
			return log(s, "invoice", body.getAsJsonArray("orderNumbers"), body.get("email").getAsString());
		});
		// PUT JSON [MergeInvoiceRequest] (one blue and/or one red invoice) -> Object; each becomes a
		// procurement invoice record (with the buying company's tax and bank data), its orders leave "待开票" (3)
		// for "在途票" (4). Nothing changes if one entry fails.
		s.route("PUT", "procure/merge-invoice", r -> {
			if (r.json() == null || !r.json().isJsonArray() || r.json().getAsJsonArray().size() == 0)
			{
				return BackendServer.fail(400, "开票信息不能为空");
			}
			List<List<JsonObject>> orders = new ArrayList<>();
			for (JsonElement e : r.json().getAsJsonArray())
			{
				JsonObject req = e.getAsJsonObject();
				if (text(req, "receiptNo").isEmpty())
				{
					return BackendServer.fail(400, "发票号不能为空");
				}
				if (text(req, "billDate").trim().length() < 10)
				{
					return BackendServer.fail(400, "开票日期不能为空");
				}
				List<JsonObject> list = new ArrayList<>();
				for (String no : text(req, "settleNos").split(","))
				{
					JsonObject o = no.isEmpty() ? null : order(s, no);
					if (o == null || o.get("orderStatus").getAsInt() != 3)
					{
						return BackendServer.fail(400, "结算单不可开票：" + no);
					}
					list.add(o);
				}
				orders.add(list);
			}
			JsonArray records = records(s);
			for (int i = 0; i < orders.size(); i++)
			{
				JsonObject req = r.json().getAsJsonArray().get(i).getAsJsonObject();
				JsonObject rec = new JsonObject();
				int id = 1;
				for (JsonElement e : records)
				{
					id = Math.max(id, Integer.parseInt(e.getAsJsonObject().get("receiptId").getAsString()) + 1);
				}
				String corpId = orders.get(i).get(0).get("corpId").getAsString();
				JsonObject corp = corp(s, corpId);
				rec.addProperty("receiptId", String.valueOf(id));
				rec.addProperty("receiptNo", text(req, "receiptNo"));
				rec.addProperty("billDate", text(req, "billDate"));
				rec.addProperty("channel", "1");
				rec.addProperty("invoiceType", orders.get(i).get(0).has("changeNumber") ? "2" : "1");
				rec.addProperty("corpId", corpId);
				rec.add("corpName", corp.get("corpName"));
				rec.add("taxIdentification", corp.get("creditCode"));
				rec.add("bank", corp.get("bank"));
				rec.add("account", corp.get("account"));
				rec.addProperty("invoiceStatus", 0);
				rec.addProperty("invoiceMethod", text(req, "invoiceMethod"));
				rec.addProperty("deliveryCompany", text(req, "deliveryCompany"));
				rec.addProperty("trackingNumber", text(req, "trackingNumber"));
				rec.addProperty("images", text(req, "images"));
				JsonArray items = new JsonArray();
				double invoice = 0;
				double redFlush = 0;
				for (JsonObject o : orders.get(i))
				{
					boolean red = o.has("changeNumber");
					JsonObject item = new JsonObject();
					item.addProperty("settleNo", settleNo(o));
					item.addProperty("settleDate", o.get("createdOn").getAsString().substring(0, 10));
					item.addProperty("settleAmount", red ? 0 : o.get("amount").getAsDouble());
					item.addProperty("redFlushAmount", red ? o.get("amount").getAsDouble() : 0);
					items.add(item);
					invoice += item.get("settleAmount").getAsDouble();
					redFlush += item.get("redFlushAmount").getAsDouble();
					o.addProperty("orderStatus", 4);
				}
				rec.addProperty("invoiceAmount", invoice);
				rec.addProperty("redFlushAmount", redFlush);
				rec.add("items", items);
				records.add(rec);
			}
			return BackendServer.ok(null);
		});
		// POST multipart dir, files -> List<UpImageResponse> [{url}]; the file is kept in uploads
		s.route("POST", "storage/upload", r -> {
			List<BackendRequest.Upload> files = r.files("files");
			if (files.isEmpty())
			{
				return BackendServer.fail(400, "请选择上传文件");
			}
			JsonArray result = new JsonArray();
			for (BackendRequest.Upload f : files)
			{
				String name = (sm(s).getAsJsonArray("uploads").size() + 1) + "-" + f.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
				JsonObject stored = new JsonObject();
				stored.addProperty("name", name);
				stored.addProperty("size", f.bytes.length);
				stored.addProperty("data", java.util.Base64.getEncoder().encodeToString(f.bytes));
				stored.addProperty("dir", r.param("dir"));
				sm(s).getAsJsonArray("uploads").add(stored);
				JsonObject url = new JsonObject();
				url.addProperty("url", FILES + name);
				result.add(url);
			}
			return BackendServer.ok(result);
		});
		// GET (and HEAD) of an uploaded file's URL -> the stored file's bytes
		s.route("GET", "storage/files/{name}", r -> {
			JsonObject o = find(sm(s).getAsJsonArray("uploads"), null, "name", r.pathVar("name"));
			return o == null ? BackendServer.fail(404, "文件不存在")
					: java.util.Base64.getDecoder().decode(o.get("data").getAsString());
		});
	}

	private static JsonObject sm(BackendServer s)
	{
		return s.section("spotMining");
	}

	private static boolean wrongSupplier(BackendServer s, String supplierId)
	{
		return supplierId != null && !supplierId.equals(sm(s).get("supplierId").getAsString());
	}

	private static JsonObject corp(BackendServer s, String corpId)
	{
		return sm(s).getAsJsonObject("corps").getAsJsonObject(corpId);
	}

	/** By numeric id (when given and not empty), else by the named key. */
	private static JsonObject find(JsonArray list, String id, String key, String value)
	{
		for (JsonElement e : list)
		{
			JsonObject o = e.getAsJsonObject();
			if (id != null && !id.isEmpty() ? o.get("id").getAsString().equals(id)
					: value != null && o.get(key).getAsString().equals(value))
			{
				return o;
			}
		}
		return null;
	}

	/** A supply order by order number or a return order by change number: what a settle number names. */
	private static JsonObject order(BackendServer s, String settleNo)
	{
		JsonObject o = find(sm(s).getAsJsonArray("purchases"), null, "orderNumber", settleNo);
		if (o == null)
		{
			o = find(sm(s).getAsJsonArray("changes"), null, "changeNumber", settleNo);
			o = o != null && o.get("orderType").getAsInt() == 2 ? o : null;
		}
		return o;
	}

	/** Orders an invoice can be issued for: supply orders and returns that need one. */
	private static List<JsonObject> settleable(BackendServer s)
	{
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject o : sorted(sm(s).getAsJsonArray("purchases")))
		{
			if (o.get("invoiceFlag").getAsInt() == 1)
			{
				list.add(o);
			}
		}
		for (JsonObject o : sorted(sm(s).getAsJsonArray("changes")))
		{
			if (o.get("orderType").getAsInt() == 2 && o.get("invoiceFlag").getAsInt() == 1)
			{
				list.add(o);
			}
		}
		return list;
	}

	private static String settleNo(JsonObject o)
	{
		return o.has("changeNumber") ? o.get("changeNumber").getAsString() : o.get("orderNumber").getAsString();
	}

	private static List<JsonObject> sorted(JsonArray list)
	{
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : list)
		{
			rows.add(e.getAsJsonObject());
		}
		Collections.sort(rows, new Comparator<JsonObject>()
		{
			@Override
			public int compare(JsonObject a, JsonObject b)
			{
				return b.get("createdOn").getAsString().compareTo(a.get("createdOn").getAsString());
			}
		});
		return rows;
	}

	/** listType 1 all, 2 not finished, 3 finished (done or cancelled). */
	private static boolean listType(JsonObject o, String listType)
	{
		int status = o.get("orderStatus").getAsInt();
		boolean finished = status == 5 || status == -1;
		return "2".equals(listType) ? !finished : !"3".equals(listType) || finished;
	}

	/** True if the keyword is in the number field or in a product's name or code. */
	private static boolean matches(JsonObject o, String keyword, String numberKey)
	{
		if (o.get(numberKey).getAsString().contains(keyword))
		{
			return true;
		}
		for (String list : new String[]{"products", "items"})
		{
			if (o.has(list))
			{
				for (JsonElement e : o.getAsJsonArray(list))
				{
					for (String key : new String[]{"productName", "productCode", "paymentOrderNo", "returnOrderNo"})
					{
						JsonElement v = e.getAsJsonObject().get(key);
						if (v != null && v.getAsString().contains(keyword))
						{
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/** The list row of an order: SpotMiningForReturn with its products as v2 Detail (picture, count). */
	private static JsonObject listRow(JsonObject o)
	{
		JsonObject row = new JsonObject();
		row.add("id", o.get("id"));
		row.add("createdOn", o.get("createdOn"));
		row.add("orderStatus", o.get("orderStatus"));
		row.add("invoiceFlag", o.get("invoiceFlag"));
		row.addProperty("instockedRate", instockedRate(o));
		JsonArray details = new JsonArray();
		for (JsonElement e : o.getAsJsonArray("products"))
		{
			JsonObject p = e.getAsJsonObject();
			JsonObject d = new JsonObject();
			d.add("productName", p.get("productName"));
			d.add("productCode", p.get("productCode"));
			d.add("i_picture", p.get("imgUrl"));
			d.addProperty("count", p.get("minUnitQuantity").getAsString());
			details.add(d);
		}
		row.add("details", details);
		return row;
	}

	private static int sum(JsonObject o, String key)
	{
		int n = 0;
		for (JsonElement e : o.getAsJsonArray("products"))
		{
			n += e.getAsJsonObject().get(key).getAsInt();
		}
		return n;
	}

	private static String instockedRate(JsonObject o)
	{
		int total = sum(o, "minUnitQuantity");
		return String.valueOf(total == 0 ? 0 : Math.round(sum(o, "instocked") * 100.0 / total));
	}

	/** A settlement with its purchase date: seeded as daysAgo so the default three-month range holds it. */
	private static JsonObject settle(JsonObject o)
	{
		JsonObject d = o.deepCopy();
		if (!d.has("purchaseCreateOn"))
		{
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_MONTH, -o.get("daysAgo").getAsInt());
			c.set(Calendar.HOUR_OF_DAY, 10);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			d.addProperty("purchaseCreateOn", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(c.getTime()));
		}
		return d;
	}

	/** The supplier's procurement invoice records (section "invoice", served there by procure/invoice-record). */
	private static JsonArray records(BackendServer s)
	{
		return s.section("invoice").getAsJsonArray("procureRecords");
	}

	/** Logs an e-mail export in the supplier's export log (section "invoice"), as InvoiceArea does. */
	private static Object log(BackendServer s, String kind, JsonArray numbers, String email)
	{
		JsonObject entry = new JsonObject();
		entry.addProperty("kind", kind);
		entry.add("numbers", numbers);
		entry.addProperty("email", email);
		s.section("invoice").getAsJsonArray("exports").add(entry);
		return BackendServer.ok("已发送至" + email);
	}

	/** One page (1-based index); an empty index or size gives the whole list. */
	private static List<JsonObject> page(List<JsonObject> rows, String index, String size)
	{
		if (index == null || index.isEmpty() || size == null || size.isEmpty())
		{
			return rows;
		}
		int from = (Integer.parseInt(index) - 1) * Integer.parseInt(size);
		return rows.subList(Math.min(Math.max(from, 0), rows.size()), Math.min(Math.max(from, 0) + Integer.parseInt(size), rows.size()));
	}

	private static String money(double v)
	{
		return String.format(Locale.US, "%.2f", v);
	}

	private static String text(JsonObject o, String key)
	{
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	/**
	 * The e-mail export of orders: by orderIds (an id, or an order number in the purchase form) or
	 * orderNumber (SM detail screens), or by orderNumbers (a JSON list of settle numbers, from the
	 * invoice record detail); logged as kind "delivery" or "change".
	 */
	private static Object export(BackendServer s, BackendRequest r, String list, String orderType)
	{
		String kind = "changes".equals(list) ? "change" : "delivery";
		String email = r.param("email");
		if (r.param("orderNumbers") != null)
		{
			if (email == null || email.isEmpty())
			{
				return BackendServer.fail(400, "邮箱和单号不能为空");
			}
			return log(s, kind, JsonParser.parseString(r.param("orderNumbers")).getAsJsonArray(), email);
		}
		if (wrongSupplier(s, r.param("supplierId")))
		{
			return BackendServer.fail(400, "供应商不存在");
		}
		if (email == null || email.isEmpty())
		{
			return BackendServer.fail(400, "邮箱不能为空");
		}
		String key = "changes".equals(list) ? "changeNumber" : "orderNumber";
		String ids = r.param("orderIds");
		boolean byId = ids != null && ids.matches("-?\\d+");
		JsonObject o = find(sm(s).getAsJsonArray(list), byId ? ids : null, key, byId ? null
				: ids != null ? ids : r.param("orderNumber"));
		if (o == null || (orderType != null && !o.get("orderType").getAsString().equals(orderType)))
		{
			return BackendServer.fail(400, "订单不存在");
		}
		JsonArray numbers = new JsonArray();
		numbers.add(o.get(key));
		return log(s, kind, numbers, email);
	}
}
