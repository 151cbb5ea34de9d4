// Stand-in backend (see BackendServer): routes of the Invoice area (consignment invoices, invoice records with the
// procurement blue/red records, one-click bill), data in seed.json section "invoice": settlements not yet invoiced,
// invoice records with their settlement items, procurement records, the supplier's mailbox, monthly supplier records,
// and a log of the exports asked for.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class InvoiceArea
{
	private InvoiceArea()
	{
	}

	static void register(final BackendServer s)
	{
		// GET pageIndex, pageSize (empty: all), productSettleType (empty or "ConMin": all) -> InvoiveList {results}
		s.route("GET", "invoice/un-invoices", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				String type = r.param("productSettleType");
				List<JsonObject> rows = new ArrayList<>();
				for (JsonElement e : data(s).getAsJsonArray("uninvoiced"))
				{
					JsonObject row = e.getAsJsonObject();
					if (type == null || type.isEmpty() || "ConMin".equals(type)
							|| type.equals(row.get("productSettleType").getAsString()))
					{
						rows.add(row);
					}
				}
				return BackendServer.ok(results(page(sorted(rows, "settleDate"), r)));
			}
		});
		// GET settleNo -> SkuSettleTypeBean {settleNo, productSettleType}
		s.route("GET", "reconciliation/settle/product-settle-type", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject row = find(data(s).getAsJsonArray("uninvoiced"), "settleNo", r.param("settleNo"));
				if (row == null)
				{
					return BackendServer.fail(400, "结算单不存在");
				}
				JsonObject o = new JsonObject();
				o.add("settleNo", row.get("settleNo"));
				o.add("productSettleType", row.get("productSettleType"));
				return BackendServer.ok(o);
			}
		});
		// POST JSON {settleNos:[..], receiptNo, billDate, deliveryCompany, trackingNumber, type} -> Object;
		// the settlements leave the un-invoiced list and become one blue invoice record
		s.route("POST", "invoice/invoice", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject body = r.json() == null ? new JsonObject() : r.json().getAsJsonObject();
				String receiptNo = string(body, "receiptNo");
				JsonArray settleNos = body.has("settleNos") ? body.getAsJsonArray("settleNos") : new JsonArray();
				if (receiptNo.isEmpty() || string(body, "billDate").isEmpty() || settleNos.size() == 0)
				{
					return BackendServer.fail(400, "发票号、开票日期和结算单不能为空");
				}
				JsonArray records = data(s).getAsJsonArray("records");
				if (find(records, "receiptNo", receiptNo) != null)
				{
					return BackendServer.fail(400, "发票号" + receiptNo + "已存在");
				}
				JsonArray uninvoiced = data(s).getAsJsonArray("uninvoiced");
				JsonArray items = new JsonArray();
				double amount = 0;
				double red = 0;
				for (JsonElement no : settleNos)
				{
					JsonObject row = find(uninvoiced, "settleNo", no.getAsString());
					if (row == null)
					{
						return BackendServer.fail(400, "结算单" + no.getAsString() + "已开票或不存在");
					}
					JsonObject item = new JsonObject();
					item.add("settleNo", row.get("settleNo"));
					item.add("settleDate", row.get("settleDate"));
					item.add("settleAmount", row.get("settleAmount"));
					item.add("redFlushAmount", row.get("redFlushAmount"));
					items.add(item);
					amount += row.get("settleAmount").getAsDouble();
					red += row.get("redFlushAmount").getAsDouble();
				}
				for (JsonElement no : settleNos)
				{
					uninvoiced.remove(find(uninvoiced, "settleNo", no.getAsString()));
				}
				JsonObject record = data(s).getAsJsonObject("supplier").deepCopy();
				record.addProperty("receiptId", String.valueOf(nextId(records)));
				record.addProperty("receiptNo", receiptNo);
				record.addProperty("billDate", string(body, "billDate"));
				record.addProperty("invoiceType", "1");
				record.addProperty("invoiceAmount", amount);
				record.addProperty("redFlushAmount", red);
				record.addProperty("invoiceStatus", 0);
				record.addProperty("images", "");
				record.addProperty("deliveryCompany", string(body, "deliveryCompany"));
				record.addProperty("trackingNumber", string(body, "trackingNumber"));
				record.addProperty("type", string(body, "type"));
				record.add("items", items);
				records.add(record);
				return BackendServer.ok(null);
			}
		});
		// Consignment invoice records (SMStatus 0): list, a record's settlements, the record's detail
		s.route("GET", "invoice/invoice-record", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				return BackendServer.ok(records(s, "records", r));
			}
		});
		s.route("GET", "invoice/items", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				return items(s, "records", r);
			}
		});
		s.route("GET", "invoice/invoice-detail", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				return detail(s, "records", r);
			}
		});
		// Procurement invoice records (SMStatus != 0): channel, invoiceType (1 blue / 2 red) filter
		s.route("GET", "procure/invoice-record", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				return BackendServer.ok(records(s, "procureRecords", r));
			}
		});
		s.route("GET", "procure/items", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				return items(s, "procureRecords", r);
			}
		});
		s.route("GET", "procure/invoice-detail", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				return detail(s, "procureRecords", r);
			}
		});
		// GET -> Email {email} (empty when the supplier has none)
		s.route("GET", "procure/email", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject o = new JsonObject();
				o.add("email", data(s).get("email"));
				return BackendServer.ok(o);
			}
		});
		// GET month (yyyyMM) -> List<SupplierRecord> of that month
		s.route("GET", "check/getSupplierRecord", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				String month = r.param("month");
				if (month == null || !month.matches("\\d{6}"))
				{
					return BackendServer.fail(400, "月份格式错误");
				}
				return BackendServer.ok(monthRecords(s, month));
			}
		});
		// GET month -> String; a month with no records cannot be exported
		s.route("GET", "check/exportSupplierRecord", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				String month = r.param("month");
				if (month == null || monthRecords(s, month).size() == 0)
				{
					return BackendServer.fail(400, "该月暂无对账记录");
				}
				JsonArray months = new JsonArray();
				months.add(month);
				return export(s, "supplierRecord", months, null);
			}
		});
	}

	private static JsonObject data(BackendServer s)
	{
		return s.section("invoice");
	}

	private static String string(JsonObject o, String name)
	{
		return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString().trim() : "";
	}

	private static JsonObject find(JsonArray array, String field, String value)
	{
		for (JsonElement e : array)
		{
			if (e.getAsJsonObject().get(field).getAsString().equals(value))
			{
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static int nextId(JsonArray records)
	{
		int max = 0;
		for (JsonElement e : records)
		{
			max = Math.max(max, Integer.parseInt(e.getAsJsonObject().get("receiptId").getAsString()));
		}
		return max + 1;
	}

	/** Newest first by the given date field ("yyyy-MM-dd HH:mm:ss" sorts as text). */
	private static List<JsonObject> sorted(List<JsonObject> rows, final String dateField)
	{
		Collections.sort(rows, new Comparator<JsonObject>()
		{
			@Override
			public int compare(JsonObject a, JsonObject b)
			{
				return b.get(dateField).getAsString().compareTo(a.get(dateField).getAsString());
			}
		});
		return rows;
	}

	/** One page when pageIndex (from 1) and pageSize are numbers; empty values mean the whole list. */
	private static List<JsonObject> page(List<JsonObject> rows, BackendRequest r)
	{
		String index = r.param("pageIndex");
		String size = r.param("pageSize");
		if (index == null || size == null || !index.matches("\\d+") || !size.matches("\\d+"))
		{
			return rows;
		}
		int from = Math.min(rows.size(), (Math.max(1, Integer.parseInt(index)) - 1) * Integer.parseInt(size));
		return rows.subList(from, Math.min(rows.size(), from + Integer.parseInt(size)));
	}

	private static JsonObject results(List<JsonObject> rows)
	{
		JsonArray array = new JsonArray();
		for (JsonObject row : rows)
		{
			array.add(row);
		}
		JsonObject o = new JsonObject();
		o.add("results", array);
		return o;
	}

	/** BillingRecord {results}: the list rows of the stored records, filtered by channel and invoiceType if given. */
	private static JsonObject records(BackendServer s, String list, BackendRequest r)
	{
		String channel = r.param("channel");
		String invoiceType = r.param("invoiceType");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : data(s).getAsJsonArray(list))
		{
			JsonObject record = e.getAsJsonObject();
			if ((channel != null && record.has("channel") && !channel.equals(string(record, "channel")))
					|| (invoiceType != null && !invoiceType.equals(string(record, "invoiceType"))))
			{
				continue;
			}
			JsonObject row = new JsonObject();
			for (String field : new String[]{"receiptId", "receiptNo", "billDate", "invoiceAmount", "redFlushAmount",
					"invoiceStatus"})
			{
				row.add(field, record.get(field));
			}
			row.addProperty("quantity", record.getAsJsonArray("items").size());
			rows.add(row);
		}
		return results(page(sorted(rows, "billDate"), r));
	}

	private static Object items(BackendServer s, String list, BackendRequest r)
	{
		JsonObject record = find(data(s).getAsJsonArray(list), "receiptId", String.valueOf(r.param("receiptId")));
		if (record == null)
		{
			return BackendServer.fail(400, "发票不存在");
		}
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : record.getAsJsonArray("items"))
		{
			rows.add(e.getAsJsonObject());
		}
		return BackendServer.ok(results(rows));
	}

	private static Object detail(BackendServer s, String list, BackendRequest r)
	{
		JsonObject record = find(data(s).getAsJsonArray(list), "receiptId", String.valueOf(r.param("receiptId")));
		return record == null ? BackendServer.fail(400, "发票不存在") : BackendServer.ok(record);
	}

	private static JsonArray monthRecords(BackendServer s, String month)
	{
		JsonArray rows = new JsonArray();
		for (JsonElement e : data(s).getAsJsonArray("supplierRecords"))
		{
			if (e.getAsJsonObject().get("month").getAsString().equals(month))
			{
				rows.add(e);
			}
		}
		return rows;
	}

	private static Object export(BackendServer s, String kind, JsonArray numbers, String email)
	{
		JsonObject entry = new JsonObject();
		entry.addProperty("kind", kind);
		entry.add("numbers", numbers);
		entry.addProperty("email", email);
		data(s).getAsJsonArray("exports").add(entry);
		return BackendServer.ok(email == null ? "导出成功" : "已发送至" + email);
	}
}
