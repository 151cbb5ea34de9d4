// Stand-in backend (see BackendServer): consignment exchange orders (list, detail, sign for receipt,
// shipping page, save/ship) and return orders (list, detail, sign) of the old UI, data in seed.json
// section "exchange" (changeOrders, returnOrders; each record holds every field the screens read). A shipment
// joins the supply area's shipment history (confirms, kind "Change"); photos come from its uploads.
// Exchange status word: 1 to review, 2 to receive (sign), 3 to ship, 4 shipping (saved or partly
// shipped), 5 shipped, 6 done; order_status is the list filter: 4 to receive, 7 to ship, 8 shipped.
// Return status: 1 not yet out, 2 to sign, 3 signed.
package backend;

import static backend.BackendServer.nz;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class ExchangeArea
{
	private ExchangeArea()
	{
	}

	static void register(final BackendServer s)
	{
		// POST form page, created (order date prefix, "" = any), pagesize, order_status ("" = any) -> List<Change>
		s.route("POST", "internal_get_change_order_list", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				List<JsonObject> rows = new ArrayList<>();
				for (JsonElement e : s.section("exchange").getAsJsonArray("changeOrders"))
				{
					JsonObject o = e.getAsJsonObject();
					if (matches(o, "order_status", r.param("order_status"))
							&& str(o, "order_time").startsWith(nz(r.param("created"))))
					{
						rows.add(o);
					}
				}
				return page(rows, r.param("page"), r.param("pagesize"));
			}
		});
		// POST form id -> ChangeDetail
		s.route("POST", "internal_change_order_item", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject o = find(s, "changeOrders", r.param("id"));
				return o == null ? BackendServer.fail(400, "换货单不存在") : BackendServer.ok(o);
			}
		});
		// POST form id: sign for receipt of an order in status word 2 -> status word 3 (to ship)
		s.route("POST", "internal_edit_change_order", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject o = find(s, "changeOrders", r.param("id"));
				if (o == null)
				{
					return BackendServer.fail(400, "换货单不存在");
				}
				if (!"2".equals(str(o, "order_status_word")))
				{
					return BackendServer.fail(400, "该换货单当前不可签收");
				}
				setStatus(o, "3", "7", "待发货");
				return BackendServer.ok("签收成功");
			}
		});
		// POST form id -> DeliverGoods (only orders to ship)
		s.route("POST", "internal_change_order_shipping_page", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject o = find(s, "changeOrders", r.param("id"));
				if (o == null)
				{
					return BackendServer.fail(400, "换货单不存在");
				}
				return shippable(o) ? BackendServer.ok(o) : BackendServer.fail(400, "该换货单当前不可发货");
			}
		});
		// POST form id, delivery_time, delivery_remark, bill_no, img_ids ("a,b,"), type (1 save, 2 ship),
		// products (JSON [{product_id, count}]); each count lies within 0 .. minunitQuantity - return_num
		s.route("POST", "internal_save_change_order", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				return save(s, r);
			}
		});
		// POST form page, pagesize -> List<Return>
		s.route("POST", "internal_get_return_order_list_now", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				List<JsonObject> rows = new ArrayList<>();
				for (JsonElement e : s.section("exchange").getAsJsonArray("returnOrders"))
				{
					rows.add(e.getAsJsonObject());
				}
				return page(rows, r.param("page"), r.param("pagesize"));
			}
		});
		// POST form return_id -> ReturnDetail
		s.route("POST", "internal_get_return_order_detail_now", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject o = find(s, "returnOrders", r.param("return_id"));
				return o == null ? BackendServer.fail(400, "退货单不存在") : BackendServer.ok(o);
			}
		});
		// POST form return_id: sign a return in status 2 -> status 3
		s.route("POST", "internal_sign_return_order_now", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject o = find(s, "returnOrders", r.param("return_id"));
				if (o == null)
				{
					return BackendServer.fail(400, "退货单不存在");
				}
				if (!"2".equals(str(o, "order_status")))
				{
					return BackendServer.fail(400, "该退货单当前不可签收");
				}
				o.addProperty("order_status", "3");
				o.addProperty("order_status_word", "已签收");
				o.addProperty("modifiedOn", now());
				return BackendServer.ok(new JsonArray());
			}
		});
	}

	private static Object save(BackendServer s, BackendRequest r)
	{
		JsonObject o = find(s, "changeOrders", r.param("id"));
		if (o == null)
		{
			return BackendServer.fail(400, "换货单不存在");
		}
		if (!shippable(o))
		{
			return BackendServer.fail(400, "该换货单当前不可发货");
		}
		String type = nz(r.param("type"));
		if (!type.equals("1") && !type.equals("2"))
		{
			return BackendServer.fail(400, "参数错误");
		}
		JsonArray products;
		try
		{
			products = JsonParser.parseString(nz(r.param("products"))).getAsJsonArray();
		} catch (RuntimeException e)
		{
			return BackendServer.fail(400, "商品数据错误");
		}
		// product line -> count, checked before anything changes
		List<JsonObject> lines = new ArrayList<>();
		List<Integer> counts = new ArrayList<>();
		int total = 0;
		for (JsonElement e : products)
		{
			JsonObject p = e.getAsJsonObject();
			JsonObject line = null;
			for (JsonElement d : o.getAsJsonArray("detail"))
			{
				if (str(d.getAsJsonObject(), "product_id").equals(str(p, "product_id")))
				{
					line = d.getAsJsonObject();
				}
			}
			int count;
			try
			{
				count = Integer.parseInt(str(p, "count"));
			} catch (NumberFormatException ex)
			{
				return BackendServer.fail(400, "发货数量错误");
			}
			if (line == null)
			{
				return BackendServer.fail(400, "商品不在该换货单中");
			}
			if (count < 0 || count > num(line, "minunitQuantity") - num(line, "return_num"))
			{
				return BackendServer.fail(400, "发货数量超出可发数量");
			}
			lines.add(line);
			counts.add(count);
			total += count;
		}
		String billNo = nz(r.param("bill_no")).trim();
		String time = nz(r.param("delivery_time")).trim();
		if (type.equals("2"))
		{
			if (total == 0)
			{
				return BackendServer.fail(400, "请填写发货数量");
			}
			if (time.isEmpty())
			{
				return BackendServer.fail(400, "请选择发货日期");
			}
			if (billNo.isEmpty())
			{
				return BackendServer.fail(400, "请填写运单号");
			}
		}
		o.addProperty("delivery_time", time);
		o.addProperty("delivery_remark", nz(r.param("delivery_remark")));
		o.addProperty("bill_no", billNo);
		o.add("delivery_imgs", images(s, o, nz(r.param("img_ids"))));
		JsonArray shipped = new JsonArray();
		for (int i = 0; i < lines.size(); i++)
		{
			JsonObject line = lines.get(i);
			if (type.equals("1"))
			{
				line.addProperty("my_return_num", String.valueOf(counts.get(i)));
			} else
			{
				line.addProperty("return_num", String.valueOf(num(line, "return_num") + counts.get(i)));
				line.addProperty("my_return_num", "0");
				if (counts.get(i) > 0)
				{
					JsonObject sent = line.deepCopy();
					sent.addProperty("actual_send_count", String.valueOf(counts.get(i)));
					shipped.add(sent);
				}
			}
		}
		if (type.equals("2"))
		{
			int sent = 0;
			int left = 0;
			for (JsonElement d : o.getAsJsonArray("detail"))
			{
				sent += num(d.getAsJsonObject(), "return_num");
				left += num(d.getAsJsonObject(), "minunitQuantity") - num(d.getAsJsonObject(), "return_num");
			}
			o.addProperty("changes_num", String.valueOf(sent));
			o.addProperty("resnum", String.valueOf(left));
			o.addProperty("historical", String.valueOf(num(o, "historical") + 1));
			o.addProperty("way_bill", billNo);
			SupplyArea.recordShipment(s, "Change", str(o, "id"), shipment(o, total, shipped));
			if (left == 0)
			{
				setStatus(o, "5", "8", "已发货");
				return BackendServer.ok("发货成功");
			}
		}
		setStatus(o, "4", "7", "待发货");
		return BackendServer.ok(type.equals("1") ? "保存成功" : "发货成功");
	}

	/**
	 * One shipment as ConfrimListActivity shows it. An exchange goes by carrier under its waybill and books
	 * no unloading: 物流, the pieces sent, and its delivery date as the arrival date with no half day.
	 */
	private static JsonObject shipment(JsonObject o, int total, JsonArray shipped)
	{
		JsonObject row = V2Area.shipment(o, total, shipped);
		row.addProperty("transportType", "logistics");
		row.addProperty("transportTypeDesc", "物流");
		row.addProperty("arriveDate", str(o, "delivery_time"));
		row.addProperty("arriveTimeAbbreviation", "");
		row.addProperty("carType", "");
		row.addProperty("boxNum", String.valueOf(total));
		return row;
	}

	/** The images named by ids "a,b,": their urls as uploaded (upload/uploadImg) or known on any order, else empty. */
	private static JsonArray images(BackendServer s, JsonObject order, String ids)
	{
		JsonArray result = new JsonArray();
		for (String id : ids.split(","))
		{
			if (id.trim().isEmpty())
			{
				continue;
			}
			String url = "";
			for (JsonElement u : s.section("supply").getAsJsonArray("uploads"))
			{
				if (str(u.getAsJsonObject(), "imgId").equals(id.trim()))
				{
					url = str(u.getAsJsonObject(), "url");
				}
			}
			for (JsonElement e : s.section("exchange").getAsJsonArray("changeOrders"))
			{
				for (JsonElement img : e.getAsJsonObject().getAsJsonArray("delivery_imgs"))
				{
					if (str(img.getAsJsonObject(), "img_id").equals(id.trim()))
					{
						url = str(img.getAsJsonObject(), "img_url");
					}
				}
			}
			JsonObject img = new JsonObject();
			img.addProperty("img_id", id.trim());
			img.addProperty("img_url", url);
			result.add(img);
		}
		return result;
	}

	private static boolean shippable(JsonObject o)
	{
		return "3".equals(str(o, "order_status_word")) || "4".equals(str(o, "order_status_word"));
	}

	private static void setStatus(JsonObject o, String word, String status, String text)
	{
		o.addProperty("order_status_word", word);
		o.addProperty("order_status", status);
		o.addProperty("order_status_word_ch", text);
		o.addProperty("modifiedOn", now());
	}

	/** Newest first, then one page (page from 1). */
	private static Object page(List<JsonObject> rows, String page, String pagesize)
	{
		int p;
		int size;
		try
		{
			p = Integer.parseInt(nz(page));
			size = Integer.parseInt(nz(pagesize));
		} catch (NumberFormatException e)
		{
			return BackendServer.fail(400, "分页参数错误");
		}
		if (p < 1 || size < 1)
		{
			return BackendServer.fail(400, "分页参数错误");
		}
		Collections.sort(rows, new Comparator<JsonObject>()
		{
			@Override
			public int compare(JsonObject a, JsonObject b)
			{
				return str(b, "order_time").compareTo(str(a, "order_time"));
			}
		});
		JsonArray result = new JsonArray();
		for (int i = (p - 1) * size; i < rows.size() && i < p * size; i++)
		{
			result.add(rows.get(i));
		}
		return BackendServer.ok(result);
	}

	private static JsonObject find(BackendServer s, String list, String id)
	{
		for (JsonElement e : s.section("exchange").getAsJsonArray(list))
		{
			if (str(e.getAsJsonObject(), "id").equals(id))
			{
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static boolean matches(JsonObject o, String field, String wanted)
	{
		return wanted == null || wanted.isEmpty() || wanted.equals(str(o, field));
	}

	private static int num(JsonObject o, String field)
	{
		String v = str(o, field);
		return v.isEmpty() ? 0 : Integer.parseInt(v);
	}

	private static String now()
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
