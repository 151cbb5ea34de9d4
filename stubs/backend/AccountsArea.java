// Stand-in backend (see BackendServer): routes of the Accounts area (consignment settlement bills,
// their details and SKU flow, parts after-sales settlement and the exports), data in seed.json
// section "accounts". Exports are recorded in accounts.exports.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps each route to a handler that reads the accounts section through s.section on every call, so
 * the export records a handler appends are seen by later calls to the same server. List routes
 * keep seed rows whose date strings fall in the range by plain string comparison and order them
 * newest first. Lookups by settleNo, skuCode or corpId return the first matching row, or a 400
 * failure where the route treats a miss as an error. Export routes write no file: export appends a
 * {kind, field} record and puts the same success text in data, message and msg, and
 * exportUnsettledList then adds corpId to that record through last(), so that call must follow
 * export directly.
 */
final class AccountsArea
{
	private AccountsArea()
	{
	}

	static void register(final BackendServer s)
	{
		// GET startTime, endTime (yyyy-MM-dd), productSettleType -> List<SettlementBill> {time, unSettleList}
		s.route("GET", "reconciliation/payableFlow", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				return BackendServer.ok(bills(s.section("accounts").getAsJsonArray("payable"), r, "unSettleList"));
			}
		});
		// GET startTime, endTime, productSettleType -> List<SettlementBill> {time, settleList}
		s.route("GET", "reconciliation/settleFlow", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				return BackendServer.ok(bills(s.section("accounts").getAsJsonArray("settled"), r, "settleList"));
			}
		});
		// POST JSON {settleNo: [...]} -> String; recorded as an export of kind "settleList"
		s.route("POST", "settle/List/exportBatch", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonElement nos = r.json() == null ? null : r.json().getAsJsonObject().get("settleNo");
				if (nos == null || !nos.isJsonArray() || nos.getAsJsonArray().size() == 0)
				{
					return BackendServer.fail(400, "没有可导出的结算单");
				}
				return export(s, "settleList", "settleNo", nos.getAsJsonArray());
			}
		});
		// GET settleNo (comma-joined) -> String; recorded as an export of kind "settleDetail"
		s.route("GET", "settle/detail/exportBatch", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				String nos = r.param("settleNo");
				if (nos == null || nos.trim().isEmpty())
				{
					return BackendServer.fail(400, "没有可导出的结算单");
				}
				JsonArray list = new JsonArray();
				for (String no : nos.split(","))
				{
					list.add(no.trim());
				}
				return export(s, "settleDetail", "settleNo", list);
			}
		});
		// GET date or settleDate, productSettleType, settleNo -> SettlementDetail {goods | purchase}
		s.route("GET", "reconciliation/settleFlow/details", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				String settleNo = r.param("settleNo");
				String type = r.param("productSettleType");
				for (JsonElement e : s.section("accounts").getAsJsonArray("details"))
				{
					JsonObject d = e.getAsJsonObject();
					JsonObject bean = d.has("purchase") ? d.getAsJsonObject("purchase") : d.getAsJsonObject("goods");
					if (bean.get("settleNo").getAsString().equals(settleNo)
							&& (type == null || type.equals(d.get("productSettleType").getAsString())))
					{
						return BackendServer.ok(d);
					}
				}
				return BackendServer.fail(400, "结算单不存在");
			}
		});
		// GET settleNo, skuCode -> SkuDeatali {pic, productName, sku, date, flowList}
		s.route("GET", "reconciliation/skuDetail", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				for (JsonElement e : s.section("accounts").getAsJsonArray("skuFlows"))
				{
					JsonObject f = e.getAsJsonObject();
					if (f.get("settleNo").getAsString().equals(r.param("settleNo"))
							&& f.get("sku").getAsString().equals(r.param("skuCode")))
					{
						return BackendServer.ok(f);
					}
				}
				return BackendServer.fail(400, "没有该商品的流水");
			}
		});
		// GET -> SupplierCorpBean: which trade types the supplier has, with their corps
		s.route("GET", "parts/settlement/getSupplierCorp", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonArray goods = corps(s, 2);
				JsonArray purchase = corps(s, 1);
				JsonObject o = new JsonObject();
				o.addProperty("goods", goods.size() > 0);
				o.addProperty("purchase", purchase.size() > 0);
				o.add("goodsCorp", goods);
				o.add("purchaseCorp", purchase);
				return BackendServer.ok(o);
			}
		});
		// GET tradeType (1 purchase, 2 goods) -> List<PartExporBean>
		s.route("GET", "parts/settlement/getCorp", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				String tradeType = r.param("tradeType");
				if (tradeType == null || !tradeType.matches("[12]"))
				{
					return BackendServer.fail(400, "业务类型错误");
				}
				return BackendServer.ok(corps(s, Integer.parseInt(tradeType)));
			}
		});
		// GET corpId -> PartsSettlementBean {goods | purchase}; a corp without data gets an empty object
		s.route("GET", "parts/settlement/salesPartsSettlement", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject o = byCorp(s, "partsSettlements", r.param("corpId"));
				return BackendServer.ok(o == null ? new JsonObject() : o);
			}
		});
		// GET corpId -> AfterSalesBean {goods | purchase}; a corp without data gets an empty object
		s.route("GET", "parts/settlement/afterSalesPartsSettle", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject o = byCorp(s, "afterSales", r.param("corpId"));
				return BackendServer.ok(o == null ? new JsonObject() : o);
			}
		});
		// GET corpId -> PartSettledBean {corpId, corpName, skuDetail}
		s.route("GET", "parts/settlement/getUnsettledList", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject o = byCorp(s, "unsettledParts", r.param("corpId"));
				return o == null ? BackendServer.fail(400, "请选择服务商") : BackendServer.ok(o);
			}
		});
		// GET corpId -> List<SettlementBill> (only the message is used); recorded as "partsUnsettled"
		s.route("GET", "parts/settlement/exportUnsettledList", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject o = byCorp(s, "unsettledParts", r.param("corpId"));
				if (o == null)
				{
					return BackendServer.fail(400, "请选择服务商");
				}
				JsonArray skus = new JsonArray();
				for (JsonElement e : o.getAsJsonArray("skuDetail"))
				{
					skus.add(e.getAsJsonObject().get("skuCode"));
				}
				JsonObject result = export(s, "partsUnsettled", "skuCode", skus);
				last(s).add("corpId", o.get("corpId"));
				result.add("data", new JsonArray());
				return result;
			}
		});
		// GET startDate, endDate, pageSize, pageIndex (from 1) -> PartSettleYesBean {content}, newest first
		s.route("GET", "parts/settlement/getSettledList", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject o = new JsonObject();
				o.add("content", settledPage(s, r));
				return BackendServer.ok(o);
			}
		});
		// GET startDate, endDate, pageSize, pageIndex -> List<SettlementBill> (only the message is
		// used); the page's settle numbers are recorded as "partsSettled"
		s.route("GET", "parts/settlement/exportSettledList", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonArray nos = new JsonArray();
				for (JsonElement e : settledPage(s, r))
				{
					nos.add(e.getAsJsonObject().get("settleNo"));
				}
				if (nos.size() == 0)
				{
					return BackendServer.fail(400, "所选时间内没有已结算账单");
				}
				JsonObject result = export(s, "partsSettled", "settleNo", nos);
				result.add("data", new JsonArray());
				return result;
			}
		});
		// GET settleNo -> HisTranNewBillBean (header totals and skuDetails)
		s.route("GET", "parts/settlement/getSettledDetail", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject o = settledBill(s, r.param("settleNo"));
				return o == null ? BackendServer.fail(400, "结算单不存在") : BackendServer.ok(o);
			}
		});
		// GET settleNo -> String; recorded as "partsDetail"
		s.route("GET", "parts/settlement/exportSettledDetail", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject o = settledBill(s, r.param("settleNo"));
				if (o == null)
				{
					return BackendServer.fail(400, "结算单不存在");
				}
				JsonArray nos = new JsonArray();
				nos.add(o.get("settleNo"));
				return export(s, "partsDetail", "settleNo", nos);
			}
		});
	}

	/** Rows of the type (if given) with time in [startTime, endTime], grouped by time, newest first. */
	private static List<JsonObject> bills(JsonArray rows, BackendRequest r, String listName)
	{
		String start = r.param("startTime");
		String end = r.param("endTime");
		String type = r.param("productSettleType");
		Map<String, JsonArray> groups = new LinkedHashMap<>();
		for (JsonElement e : rows)
		{
			JsonObject row = e.getAsJsonObject();
			String time = row.get("time").getAsString();
			if ((type != null && !type.equals(row.get("productSettleType").getAsString()))
					|| (start != null && time.compareTo(start) < 0) || (end != null && time.compareTo(end) > 0))
			{
				continue;
			}
			if (!groups.containsKey(time))
			{
				groups.put(time, new JsonArray());
			}
			groups.get(time).add(row);
		}
		List<String> times = new ArrayList<>(groups.keySet());
		Collections.sort(times, Collections.<String>reverseOrder());
		List<JsonObject> result = new ArrayList<>();
		for (String time : times)
		{
			JsonObject bill = new JsonObject();
			bill.addProperty("time", time);
			bill.add(listName, groups.get(time));
			result.add(bill);
		}
		return result;
	}

	private static JsonArray exports(BackendServer s)
	{
		return s.section("accounts").getAsJsonArray("exports");
	}

	private static JsonObject last(BackendServer s)
	{
		return exports(s).get(exports(s).size() - 1).getAsJsonObject();
	}

	/** Records an export {kind, field: [...]} and answers with the message "导出成功". */
	private static JsonObject export(BackendServer s, String kind, String field, JsonArray values)
	{
		JsonObject record = new JsonObject();
		record.addProperty("kind", kind);
		record.add(field, values);
		exports(s).add(record);
		JsonObject result = BackendServer.ok("导出成功");
		result.addProperty("message", "导出成功");
		result.addProperty("msg", "导出成功");
		return result;
	}

	private static JsonArray corps(BackendServer s, int tradeType)
	{
		JsonArray result = new JsonArray();
		for (JsonElement e : s.section("accounts").getAsJsonArray("corps"))
		{
			if (e.getAsJsonObject().get("tradeType").getAsInt() == tradeType)
			{
				result.add(e);
			}
		}
		return result;
	}

	private static JsonObject byCorp(BackendServer s, String list, String corpId)
	{
		for (JsonElement e : s.section("accounts").getAsJsonArray(list))
		{
			if (e.getAsJsonObject().get("corpId").getAsString().equals(corpId))
			{
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject settledBill(BackendServer s, String settleNo)
	{
		for (JsonElement e : s.section("accounts").getAsJsonArray("settledParts"))
		{
			if (e.getAsJsonObject().get("settleNo").getAsString().equals(settleNo))
			{
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Settled parts bills with settleOn in [startDate, endDate], newest first, one page of pageSize. */
	private static JsonArray settledPage(BackendServer s, BackendRequest r)
	{
		String start = r.param("startDate");
		String end = r.param("endDate");
		int size = r.param("pageSize") == null ? 10 : Integer.parseInt(r.param("pageSize"));
		int index = r.param("pageIndex") == null ? 1 : Integer.parseInt(r.param("pageIndex"));
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : s.section("accounts").getAsJsonArray("settledParts"))
		{
			String on = e.getAsJsonObject().get("settleOn").getAsString();
			if ((start == null || on.compareTo(start) >= 0) && (end == null || on.compareTo(end) <= 0))
			{
				rows.add(e.getAsJsonObject());
			}
		}
		Collections.sort(rows, new Comparator<JsonObject>()
		{
			@Override
			public int compare(JsonObject a, JsonObject b)
			{
				return b.get("settleOn").getAsString().compareTo(a.get("settleOn").getAsString());
			}
		});
		JsonArray page = new JsonArray();
		for (int i = Math.max(0, (index - 1) * size); i < rows.size() && i < index * size; i++)
		{
			page.add(rows.get(i));
		}
		return page;
	}
}
