// Stand-in backend (see BackendServer): routes of the Misc area (J-order prepayment and its rules, the sales
// report, the SKU price export, stock list and SKU stock detail, the message centre, user info, account
// cancellation, device unbinding at logout, the operation log), data in seed.json section "misc" (unbinding
// removes the id from the "users" section's devices). Prepayment records carry "daysAgo" instead of a date:
// their date is that many days before today, so the seeded rows stay inside the list's default range.
package backend;

import static backend.BackendServer.all;
import static backend.BackendServer.find;
import static backend.BackendServer.nz;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MiscArea
{
	private MiscArea()
	{
	}

	static void register(final BackendServer s)
	{
		// ---- J-order prepayment ----
		// GET page, size, startTime, endTime ("yyyy-MM-dd HH:mm:ss" or ""), keyword -> List<JSingle>, newest first
		s.route("GET", "pre-settle", r -> {
			String start = day(r.param("startTime"));
			String end = day(r.param("endTime"));
			String keyword = nz(r.param("keyword"));
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject o : all(m(s), "preSettles"))
			{
				String date = LocalDate.now().minusDays(o.get("daysAgo").getAsLong()).toString();
				if ((start.isEmpty() || date.compareTo(start) >= 0) && (end.isEmpty() || date.compareTo(end) <= 0)
						&& (str(o, "prepaidOrderNo").contains(keyword) || str(o, "deliveryOrderNo").contains(keyword)))
				{
					JsonObject row = new JsonObject();
					row.addProperty("prepaymentDate", date);
					for (String k : new String[]{"prepaidOrderNo", "prepaymentAmount", "deliveryOrderNo", "hasArrived"})
					{
						row.add(k, o.get(k));
					}
					rows.add(row);
				}
			}
			rows.sort(Comparator.comparing((JsonObject o) -> str(o, "prepaymentDate")).reversed());
			return BackendServer.ok(page(rows, r.param("page"), r.param("size")));
		});

		// ---- prepayment rules ----
		// GET -> PrepaidRule (skuCount is the number of rule SKUs)
		s.route("GET", "pre-settle/prepaid-rule", r -> {
			JsonObject rule = m(s).getAsJsonObject("prepaidRule").deepCopy();
			rule.addProperty("skuCount", String.valueOf(m(s).getAsJsonArray("ruleSkus").size()));
			return BackendServer.ok(rule);
		});
		// GET page, size -> RuleList {content}
		s.route("GET", "pre-settle/prepaid-rule-skus", r -> {
			JsonObject out = new JsonObject();
			out.add("content", page(all(m(s), "ruleSkus"), r.param("page"), r.param("size")));
			return BackendServer.ok(out);
		});

		// ---- sales report ----
		s.route("GET", "sales/report", r -> BackendServer.ok(m(s).get("salesReport")));

		// ---- SKU price export (its e-mail comes from procure/email, served by InvoiceArea) ----
		// GET dimension -> String; the export is recorded in misc.exports (fails when no e-mail is on file)
		s.route("GET", "snap/export-sku-data", r -> {
			if (str(m(s), "email").isEmpty())
			{
				return BackendServer.fail(400, "未配置邮箱，无法导出");
			}
			JsonObject export = new JsonObject();
			export.add("email", m(s).get("email"));
			export.addProperty("dimension", r.param("dimension"));
			m(s).getAsJsonArray("exports").add(export);
			return BackendServer.ok("已发送至邮箱");
		});

		// ---- stock ----
		// GET tab (inventoryCode, 0 = all warehouses), type (4 quantity / 5 amount), page, size, productSettleType
		// -> List<StockNewBean>: the requested tab's warehouse first (its SKU page sorted by the type), then the
		// other warehouses (their totals only), so the list of every warehouse also gives the tab titles.
		s.route("GET", "repertory/info/dynamic", r -> {
			String tab = r.param("tab") == null ? "0" : r.param("tab");
			if (find(m(s), "warehouses", "inventoryCode", tab) == null)
			{
				return BackendServer.fail(400, "仓库不存在");
			}
			JsonArray out = new JsonArray();
			for (JsonObject w : all(m(s), "warehouses"))
			{
				if (str(w, "inventoryCode").equals(tab))
				{
					out.add(stockBean(s, w, r.param("productSettleType"), "5".equals(r.param("type")), r.param("page"),
							r.param("size")));
				}
			}
			for (JsonObject w : all(m(s), "warehouses"))
			{
				if (!str(w, "inventoryCode").equals(tab))
				{
					out.add(stockBean(s, w, r.param("productSettleType"), false, "1", "0"));
				}
			}
			return BackendServer.ok(out);
		});
		// GET sku, productSettleType -> StockDetailNewBean (one entry per warehouse holding the SKU)
		s.route("GET", "repertory/sku/detail/dynamic", r -> {
			JsonObject sku = find(m(s), "stockSkus", "sku", nz(r.param("sku")));
			String type = r.param("productSettleType");
			if (sku == null || type != null && !type.isEmpty() && !str(sku, "productSettleType").equals(type))
			{
				return BackendServer.fail(400, "未找到该SKU的库存");
			}
			JsonObject out = new JsonObject();
			for (String k : new String[]{"sku", "nowPrice", "skuUrl"})
			{
				out.add(k, sku.get(k));
			}
			out.add("skuName", sku.get("productName"));
			JsonArray list = new JsonArray();
			for (JsonObject st : all(sku, "stock"))
			{
				JsonObject entry = new JsonObject();
				entry.add("inventoryName", find(m(s), "warehouses", "inventoryCode", str(st, "inventoryCode")).get("inventoryName"));
				entry.add("vmiPrice", st.get("vmiPrice"));
				entry.add("repertoryDetail", st.get("deliveries"));
				list.add(entry);
			}
			out.add("skuDetailList", list);
			return BackendServer.ok(out);
		});

		// ---- message centre ----
		// GET page, size, group (group id or "") -> MessageListBean {pageInfo {content}}, newest first
		s.route("GET", "notice", r -> {
			String group = nz(r.param("group"));
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject n : all(m(s), "notices"))
			{
				if (group.isEmpty() || str(n, "groupId").equals(group))
				{
					JsonObject row = n.deepCopy();
					JsonObject g = find(m(s), "noticeGroups", "groupId", str(n, "groupId"));
					JsonObject groupDto = new JsonObject();
					groupDto.add("id", g.get("groupId"));
					groupDto.add("forwardDisplayName", g.get("forwardDisplayName"));
					row.add("group", groupDto);
					rows.add(row);
				}
			}
			rows.sort(Comparator.comparing((JsonObject o) -> str(o, "createdAt")).reversed());
			JsonObject pageInfo = new JsonObject();
			pageInfo.add("content", page(rows, r.param("page"), r.param("size")));
			JsonObject out = new JsonObject();
			out.add("pageInfo", pageInfo);
			return BackendServer.ok(out);
		});
		// GET -> MessageTitleBean: unread counts overall and per group (groups in sort order)
		s.route("GET", "notice/group/unRead/count", r -> {
			int all = 0;
			JsonArray groups = new JsonArray();
			for (JsonObject g : all(m(s), "noticeGroups"))
			{
				int unread = 0;
				for (JsonObject n : all(m(s), "notices"))
				{
					if (str(n, "groupId").equals(str(g, "groupId")) && n.get("read").getAsInt() == 0)
					{
						unread++;
					}
				}
				all += unread;
				JsonObject c = new JsonObject();
				c.add("sort", g.get("sort"));
				c.add("groupName", g.get("groupName"));
				c.addProperty("unReadCount", unread);
				c.add("groupId", g.get("groupId"));
				groups.add(c);
			}
			JsonObject out = new JsonObject();
			out.addProperty("unReadCountAll", all);
			out.addProperty("weakGroupName", "");
			out.add("groupUnReadCounts", groups);
			return BackendServer.ok(out);
		});
		// PUT JSON [id, ...] -> String; those messages become read
		s.route("PUT", "notice/read", r -> {
			if (r.json() == null || !r.json().isJsonArray())
			{
				return BackendServer.fail(400, "参数错误");
			}
			for (JsonElement id : r.json().getAsJsonArray())
			{
				JsonObject n = find(m(s), "notices", "id", id.getAsString());
				if (n != null)
				{
					n.addProperty("read", 1);
				}
			}
			return BackendServer.ok(null);
		});

		// ---- user info, logout ----
		// GET -> CompanyInfo of the consignment supplier
		s.route("GET", "reconciliation/supplierInfo", r -> BackendServer.ok(m(s).get("supplierInfo")));
		// POST form supplierId -> CompanyInfo of the spot-mining supplier
		s.route("POST", "procure/supplierBaseInfo", r -> {
			JsonObject info = m(s).getAsJsonObject("supplierBaseInfo");
			String id = nz(r.param("supplierId"));
			return info.has(id) ? BackendServer.ok(info.get(id)) : BackendServer.fail(400, "供应商不存在");
		});
		// POST JSON {driverId} -> String; the id is removed from users.devices
		s.route("POST", "common/supplier/device/unbinding", r -> {
			String driverId = str(body(r), "driverId");
			JsonArray devices = s.section("users").getAsJsonArray("devices");
			for (int i = 0; i < devices.size(); i++)
			{
				if (!devices.get(i).isJsonNull() && devices.get(i).getAsString().equals(driverId))
				{
					devices.remove(i);
					return BackendServer.ok(null);
				}
			}
			return BackendServer.fail(400, "设备未绑定");
		});

		// ---- account cancellation ----
		// POST JSON {cancelReason} -> String (the envelope's message is shown); kept in misc.cancelRequests
		s.route("POST", "snap/cancel", r -> {
			String reason = str(body(r), "cancelReason").trim();
			if (reason.isEmpty())
			{
				return BackendServer.fail(400, "注销原因不能为空");
			}
			for (JsonObject c : all(m(s), "cancelRequests"))
			{
				if (str(c, "status").equals("pending"))
				{
					return BackendServer.fail(400, "注销申请审核中，请勿重复提交");
				}
			}
			JsonObject request = new JsonObject();
			request.addProperty("cancelReason", reason);
			request.addProperty("status", "pending");
			m(s).getAsJsonArray("cancelRequests").add(request);
			JsonObject out = BackendServer.ok(null);
			out.addProperty("message", "注销申请已提交，请等待审核");
			return out;
		});
	}

	/**
	 * The operation log: RemarkLogListActivity posts form smi_id to the login URL, so LoginArea hands such posts
	 * here. -> List<Remarklog>
	 */
	static JsonObject remarkLog(BackendServer s, BackendRequest r)
	{
		String smiId = r.param("smi_id");
		if (smiId == null || smiId.isEmpty())
		{
			return BackendServer.fail(400, "缺少单据编号");
		}
		JsonArray out = new JsonArray();
		for (JsonObject log : all(m(s), "remarkLogs"))
		{
			if (str(log, "smiId").equals(smiId))
			{
				out.add(log);
			}
		}
		return BackendServer.ok(out);
	}

	/**
	 * One StockNewBean for a warehouse (code 0 sums all warehouses): totals over the SKUs of the settle type
	 * (all SKUs when none is given) and one page of those SKUs, by quantity or by amount, largest first.
	 */
	private static JsonObject stockBean(BackendServer s, JsonObject warehouse, String settleType, boolean byAmount,
			String page, String size)
	{
		String code = str(warehouse, "inventoryCode");
		int num = 0;
		BigDecimal amount = BigDecimal.ZERO;
		BigDecimal sales = BigDecimal.ZERO;
		List<JsonObject> skus = new ArrayList<>();
		for (JsonObject sku : all(m(s), "stockSkus"))
		{
			if (settleType != null && !settleType.isEmpty() && !str(sku, "productSettleType").equals(settleType))
			{
				continue;
			}
			int skuNum = 0;
			boolean held = false;
			for (JsonObject st : all(sku, "stock"))
			{
				if (code.equals("0") || str(st, "inventoryCode").equals(code))
				{
					held = true;
					sales = sales.add(new BigDecimal(str(st, "salesAmount")));
					for (JsonObject d : all(st, "deliveries"))
					{
						skuNum += d.get("quantity").getAsInt();
					}
				}
			}
			if (!held)
			{
				continue;
			}
			BigDecimal skuAmount = new BigDecimal(str(sku, "nowPrice")).multiply(BigDecimal.valueOf(skuNum));
			num += skuNum;
			amount = amount.add(skuAmount);
			JsonObject row = new JsonObject();
			row.add("sku", sku.get("sku"));
			row.add("productName", sku.get("productName"));
			row.addProperty("skuRepertoryNum", skuNum);
			row.addProperty("skuRepertoryAmount", money(skuAmount));
			skus.add(row);
		}
		skus.sort(Comparator.comparing((JsonObject o) -> new BigDecimal(str(o, byAmount ? "skuRepertoryAmount" : "skuRepertoryNum")))
				.reversed());
		JsonObject detail = new JsonObject();
		detail.addProperty("salesAmount", money(sales));
		detail.addProperty("repertoryNum", num);
		detail.addProperty("repertoryAmount", money(amount));
		detail.add("skuLists", page(skus, page, size));
		JsonObject bean = new JsonObject();
		bean.add("inventoryCode", warehouse.get("inventoryCode"));
		bean.add("inventoryName", warehouse.get("inventoryName"));
		bean.add("repertoryDetail", detail);
		return bean;
	}

	private static JsonObject m(BackendServer s)
	{
		return s.section("misc");
	}

	/** The day part "yyyy-MM-dd" of a request time, or "" when none is given. */
	private static String day(String time)
	{
		return time == null || time.trim().isEmpty() ? "" : time.trim().substring(0, 10);
	}

	private static String money(BigDecimal v)
	{
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static JsonObject body(BackendRequest r)
	{
		return r.json() != null && r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
	}

	private static JsonArray page(List<JsonObject> rows, String page, String size)
	{
		int p = page == null ? 1 : Integer.parseInt(page);
		int n = size == null ? 10 : Integer.parseInt(size);
		JsonArray out = new JsonArray();
		for (int i = (p - 1) * n; i < Math.min(rows.size(), p * n); i++)
		{
			out.add(rows.get(i));
		}
		return out;
	}
}
