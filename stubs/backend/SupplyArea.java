// Stand-in backend (see BackendServer): routes of the Supply area (consignment supply orders, their
// delivery with a warehouse unloading booking, shipment history, delivery forecast, image upload),
// data in seed.json section "supply":
//   orders      supply orders; each carries the list fields of Supply and the fields of SupplyDetail,
//               with its product lines in "detail"
//   carTypes    car types of whole-car bookings (enable "1" = offered)
//   warehouses  per warehouse the unloading hours and the capacity (tons) of a half day
//   bookings    unloading bookings (TimeAppointmentListBean); a confirmed delivery adds to one or makes one
//   confirms    shipment history (Confrim) by "kind" ("Supply" for supply orders, "Change" for exchange
//               orders) and "orderId"
//   uploads     uploaded images (imgId, url)
//   predictions delivery forecast rows (DeliveryForecas)
// The old UI's calls carry no token: they serve the one supplier of the data file.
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
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SupplyArea
{
	/** Days offered in the booking slot grid, starting tomorrow. */
	private static final int SLOT_DAYS = 7;

	private SupplyArea()
	{
	}

	static void register(final BackendServer s)
	{
		// POST page, pagesize, keyword, sort codes created / count / order_status ("1" down, "2" up,
		// "" unused) -> List<Supply>. The 状态 tab sends "order_status" and has no direction; the 总量
		// tab sends "count".
		s.route("POST", "internal_get_purchasing_order_list", r -> {
			List<JsonObject> orders = new ArrayList<>();
			String keyword = str(r.param("keyword"));
			for (JsonElement e : s.section("supply").getAsJsonArray("orders"))
			{
				JsonObject o = e.getAsJsonObject();
				if (keyword.isEmpty() || o.get("order_number").getAsString().contains(keyword))
				{
					orders.add(o);
				}
			}
			Comparator<JsonObject> sort;
			String direction;
			if (!str(r.param("order_status")).isEmpty())
			{
				sort = Comparator.comparing(o -> o.get("order_status").getAsString());
				direction = "2";
			} else if (!str(r.param("count")).isEmpty())
			{
				sort = Comparator.comparing(o -> Integer.parseInt(o.get("count").getAsString()));
				direction = r.param("count");
			} else
			{
				sort = Comparator.comparing(o -> o.get("createdOn").getAsString());
				direction = str(r.param("created")).isEmpty() ? "1" : r.param("created");
			}
			orders.sort("2".equals(direction) ? sort : sort.reversed());
			return BackendServer.ok(page(orders, r.param("page"), r.param("pagesize")));
		});
		// POST id, order_number -> SupplyDetail
		s.route("POST", "internal_get_purchasing_order_detail", r -> {
			JsonObject order = order(s, r.param("id"), r.param("order_number"));
			return order == null ? BackendServer.fail(400, "供货单不存在") : BackendServer.ok(order);
		});
		// GET transportType, warehouseCode -> Integer: the number of future bookings to choose from
		s.route("GET", "subscribe/check", r -> {
			if (str(r.param("warehouseCode")).isEmpty() || str(r.param("transportType")).isEmpty())
			{
				return BackendServer.fail(400, "缺少运输方式或仓库");
			}
			return BackendServer.ok(futureBookings(s, "", r.param("transportType"), r.param("warehouseCode")).size());
		});
		// POST id, delivery_time, delivery_remark, bill_no, img_ids, dr.*, products -> String: keeps the
		// draft of the next shipment (quantities to send, date, remark, waybill, photos)
		s.route("POST", "internal_set_purchasing_order_delivery", r -> {
			JsonObject order = order(s, r.param("id"), null);
			if (order == null)
			{
				return BackendServer.fail(400, "供货单不存在");
			}
			Map<String, Integer> counts = new LinkedHashMap<>();
			String error = products(order, r.param("products"), counts);
			if (error != null)
			{
				return BackendServer.fail(400, error);
			}
			for (JsonElement e : order.getAsJsonArray("detail"))
			{
				JsonObject d = e.getAsJsonObject();
				Integer count = counts.get(d.get("product_id").getAsString());
				d.addProperty("delivery_count", String.valueOf(count == null ? 0 : count));
			}
			order.addProperty("delivery_time", str(r.param("delivery_time")));
			order.addProperty("delivery_remark", str(r.param("delivery_remark")));
			order.addProperty("bill_no", str(r.param("bill_no")));
			JsonArray imgs = new JsonArray();
			for (String imgId : str(r.param("img_ids")).split(","))
			{
				for (JsonElement u : s.section("supply").getAsJsonArray("uploads"))
				{
					if (!imgId.isEmpty() && u.getAsJsonObject().get("imgId").getAsString().equals(imgId))
					{
						JsonObject img = new JsonObject();
						img.addProperty("img_id", imgId);
						img.addProperty("img_url", u.getAsJsonObject().get("url").getAsString());
						imgs.add(img);
					}
				}
			}
			order.add("delivery_imgs", imgs);
			order.addProperty("modifiedOn", now("yyyy-MM-dd HH:mm:ss"));
			return BackendServer.ok("保存成功");
		});
		// POST id, user_id, dr.* (booking), products -> String: ships the quantities, books the
		// unloading (dr.subscribeOrderNo joins an existing booking) and records the shipment
		s.route("POST", "internal_confrim_purchasing_order_delivery", r -> {
			JsonObject data = s.section("supply");
			JsonObject order = order(s, r.param("id"), null);
			if (order == null)
			{
				return BackendServer.fail(400, "供货单不存在");
			}
			Map<String, Integer> counts = new LinkedHashMap<>();
			String error = products(order, r.param("products"), counts);
			int total = 0;
			for (int c : counts.values())
			{
				total += c;
			}
			if (error == null && total == 0)
			{
				error = "请填写发货数量";
			}
			String transportType = str(r.param("dr.transportType"));
			if (error == null && (transportType.isEmpty() || str(r.param("dr.arriveDate")).isEmpty()))
			{
				error = "请选择运输方式和预约时间";
			}
			JsonObject booking = null;
			String subscribeOrderNo = str(r.param("dr.subscribeOrderNo"));
			if (error == null && !subscribeOrderNo.isEmpty())
			{
				booking = find(data.getAsJsonArray("bookings"), "subscribeOrderNo", subscribeOrderNo);
				error = booking == null ? "预约单不存在" : null;
			}
			if (error != null)
			{
				return BackendServer.fail(400, error);
			}
			JsonObject car = find(data.getAsJsonArray("carTypes"), "carInfoId", str(r.param("dr.carInfoId")));
			if (booking == null)
			{
				booking = new JsonObject();
				booking.addProperty("subscribeOrderNo", "YY" + now("yyyyMMdd") + (data.getAsJsonArray("bookings").size() + 1));
				booking.addProperty("arriveDate", r.param("dr.arriveDate"));
				booking.addProperty("arriveTimeAbbreviation", str(r.param("dr.arriveTimeAbbreviation")));
				booking.addProperty("transportType", transportType);
				booking.addProperty("transportTypeDesc", "whole_car".equals(transportType) ? "整车" : "物流");
				booking.addProperty("warehouseCode", str(r.param("dr.warehouseCode")));
				JsonObject warehouse = find(data.getAsJsonArray("warehouses"), "warehouseCode", str(r.param("dr.warehouseCode")));
				booking.addProperty("warehouseName", warehouse == null ? "" : warehouse.get("warehouseName").getAsString());
				booking.addProperty("carType", car == null ? "" : car.get("carType").getAsString());
				booking.addProperty("capacity", car != null ? Integer.parseInt(car.get("carCapacity").getAsString())
						: (int) Math.ceil(number(r.param("dr.logisticsTonnage"))));
				booking.addProperty("boxNum", str(r.param("dr.boxNum")));
				booking.addProperty("supplierCode", "34");
				booking.addProperty("supplierName", str(r.param("dr.supplierName")));
				booking.addProperty("supplierOrderCreatedAt", now("yyyy-MM-dd HH:mm:ss"));
				booking.addProperty("subscribeOrderStatus", 0);
				booking.addProperty("supplyNumCount", 0);
				booking.addProperty("deliveryQuantity", 0);
				booking.add("subscribeRecordDetail", new JsonArray());
				data.getAsJsonArray("bookings").add(booking);
			}
			JsonArray skus = new JsonArray();
			JsonArray shipped = new JsonArray();
			boolean all = true;
			for (JsonElement e : order.getAsJsonArray("detail"))
			{
				JsonObject d = e.getAsJsonObject();
				Integer count = counts.get(d.get("product_id").getAsString());
				int sent = Integer.parseInt(d.get("has_send_count").getAsString()) + (count == null ? 0 : count);
				d.addProperty("has_send_count", String.valueOf(sent));
				d.addProperty("delivery_count", "0");
				all &= sent >= Integer.parseInt(d.get("count").getAsString());
				if (count != null && count > 0)
				{
					JsonObject sku = new JsonObject();
					sku.addProperty("skuCode", d.get("bianma").getAsString());
					sku.addProperty("skuName", d.get("name").getAsString());
					sku.addProperty("shippedCount", count);
					skus.add(sku);
					JsonObject line = d.deepCopy();
					line.addProperty("actual_send_count", String.valueOf(count));
					shipped.add(line);
				}
			}
			order.addProperty("all_delivery_count",
					String.valueOf(Integer.parseInt(order.get("all_delivery_count").getAsString()) + total));
			order.addProperty("order_status", all ? "2" : "1");
			order.addProperty("modifiedOn", now("yyyy-MM-dd HH:mm:ss"));
			JsonObject record = new JsonObject();
			record.addProperty("inStockNum", "RK" + order.get("order_number").getAsString() + "-" + (booking.getAsJsonArray("subscribeRecordDetail").size() + 1));
			record.addProperty("supplyNum", order.get("order_number").getAsString());
			record.add("skuDetails", skus);
			booking.getAsJsonArray("subscribeRecordDetail").add(record);
			booking.addProperty("supplyNumCount", booking.get("supplyNumCount").getAsInt() + 1);
			booking.addProperty("deliveryQuantity", booking.get("deliveryQuantity").getAsInt() + total);
			JsonObject confirm = new JsonObject();
			confirm.addProperty("delivery_time", str(order.get("delivery_time").getAsString()).isEmpty()
					? now("yyyy-MM-dd") : order.get("delivery_time").getAsString());
			confirm.addProperty("send_count", String.valueOf(total));
			confirm.addProperty("transportType", booking.get("transportType").getAsString());
			confirm.addProperty("transportTypeDesc", booking.get("transportTypeDesc").getAsString());
			confirm.addProperty("arriveDate", booking.get("arriveDate").getAsString());
			confirm.addProperty("arriveTimeAbbreviation", booking.get("arriveTimeAbbreviation").getAsString());
			confirm.addProperty("carType", booking.get("carType").getAsString());
			confirm.addProperty("boxNum", str(r.param("dr.boxNum")));
			confirm.add("detail", shipped);
			recordShipment(s, "Supply", order.get("id").getAsString(), confirm);
			return BackendServer.ok("发货成功");
		});
		// POST id -> List<Confrim>: shipments of a supply order
		s.route("POST", "internal_get_confrim_list", r -> BackendServer.ok(shipments(s, "Supply", r.param("id"))));
		// POST id -> List<Confrim>: shipments of an exchange order (rows recorded with kind "Change")
		s.route("POST", "internal_hostory_change_order_delivery", r -> BackendServer.ok(shipments(s, "Change", r.param("id"))));
		// GET -> List<TimeAppointmentCarTypeBean>: the car types on offer
		s.route("GET", "car/searchAllCarInfoEnable", r -> {
			JsonArray cars = new JsonArray();
			for (JsonElement e : s.section("supply").getAsJsonArray("carTypes"))
			{
				if ("1".equals(e.getAsJsonObject().get("enable").getAsString()))
				{
					cars.add(e);
				}
			}
			return BackendServer.ok(cars);
		});
		// POST JSON TimeAppointmentPostListBean -> List<TimeAppointmentTimeBean>, am and pm of each day
		s.route("POST", "warehouse/searchWarehouseSubscribeInfo", r -> {
			JsonObject body = r.json() == null ? new JsonObject() : r.json().getAsJsonObject();
			JsonObject warehouse = find(s.section("supply").getAsJsonArray("warehouses"), "warehouseCode", text(body, "warehouseCode"));
			if (warehouse == null)
			{
				return BackendServer.fail(400, "仓库不存在");
			}
			double need = 0;
			if ("whole_car".equals(text(body, "transportType")) && body.has("carInfo"))
			{
				need = number(text(body.getAsJsonObject("carInfo"), "carCapacity"));
			}
			return BackendServer.ok(slots(s, warehouse, need));
		});
		// POST JSON TimeAppointmentCheckBean -> the slots of that day; fails when the chosen half day
		// has not room for the chosen car
		s.route("POST", "subscribe/checkWarehouseCapacityPlenty", r -> {
			JsonObject body = r.json() == null ? new JsonObject() : r.json().getAsJsonObject();
			JsonObject warehouse = find(s.section("supply").getAsJsonArray("warehouses"), "warehouseCode", text(body, "warehouseCode"));
			JsonObject car = find(s.section("supply").getAsJsonArray("carTypes"), "carInfoId", text(body, "carInfoId"));
			if (warehouse == null)
			{
				return BackendServer.fail(400, "仓库不存在");
			}
			double need = car != null ? number(car.get("carCapacity").getAsString()) : number(text(body, "logisticsTonnage"));
			JsonArray day = new JsonArray();
			boolean room = false;
			for (JsonElement e : slots(s, warehouse, need))
			{
				JsonObject slot = e.getAsJsonObject();
				if (slot.get("arriveDate").getAsString().equals(text(body, "arriveDate")))
				{
					day.add(slot);
					room |= slot.get("arriveTimeAbbreviation").getAsString().equals(text(body, "arriveTimeAbbreviation"))
							&& slot.get("reservation").getAsBoolean();
				}
			}
			return room ? BackendServer.ok(day) : BackendServer.fail(400, "所选时段仓库剩余容量不足，请重新选择");
		});
		// GET orderByType, supplierCode, supplierName, transportType, warehouseCode -> List<TimeAppointmentListBean>
		s.route("GET", "subscribe/searchFutureArriveOrder", r -> BackendServer.ok(
				futureBookings(s, str(r.param("supplierName")), str(r.param("transportType")), str(r.param("warehouseCode")))));
		// GET -> List<DeliveryForecas>
		s.route("GET", "predictions", r -> BackendServer.ok(s.section("supply").getAsJsonArray("predictions")));
		// POST multipart user_id, token, imgtype, file upfile -> ImgPath {url, imgId} (also used by the
		// exchange area's DeliverGoods screens)
		s.route("POST", "upload/uploadImg", r -> {
			if (r.files("upfile").isEmpty() || r.files("upfile").get(0).bytes.length == 0)
			{
				return BackendServer.fail(400, "请选择图片");
			}
			JsonArray uploads = s.section("supply").getAsJsonArray("uploads");
			JsonObject img = new JsonObject();
			img.addProperty("imgId", String.valueOf(9001 + uploads.size()));
			img.addProperty("url", "https://img.shop.example/upload/" + (9001 + uploads.size()) + ".jpg");
			img.addProperty("imgtype", str(r.param("imgtype")));
			img.addProperty("fileName", r.files("upfile").get(0).fileName);
			uploads.add(img);
			return BackendServer.ok(img);
		});
	}

	/**
	 * Adds a row to the shipment history that ConfrimListActivity shows: kind "Supply" for a supply
	 * order, "Change" for an exchange order (for the exchange area's delivery). The row carries the
	 * Confrim fields (delivery_time, send_count, transportTypeDesc, arriveDate, arriveTimeAbbreviation,
	 * carType, boxNum, detail).
	 */
	static void recordShipment(BackendServer s, String kind, String orderId, JsonObject row)
	{
		row.addProperty("kind", kind);
		row.addProperty("orderId", orderId);
		s.section("supply").getAsJsonArray("confirms").add(row);
	}

	private static JsonArray shipments(BackendServer s, String kind, String orderId)
	{
		JsonArray rows = new JsonArray();
		for (JsonElement e : s.section("supply").getAsJsonArray("confirms"))
		{
			JsonObject row = e.getAsJsonObject();
			if (row.get("kind").getAsString().equals(kind) && row.get("orderId").getAsString().equals(orderId))
			{
				rows.add(row);
			}
		}
		return rows;
	}

	/** An order by its number when that is given and known (message links), else by its id. */
	private static JsonObject order(BackendServer s, String id, String orderNumber)
	{
		JsonArray orders = s.section("supply").getAsJsonArray("orders");
		JsonObject byNumber = orderNumber == null || orderNumber.isEmpty() ? null : find(orders, "order_number", orderNumber);
		return byNumber != null ? byNumber : find(orders, "id", str(id));
	}

	/**
	 * Reads the products JSON ([{product_id, count}]) into counts; answers the error message when a
	 * product is not on the order, a count is not a number, or a count is more than is left to send.
	 */
	private static String products(JsonObject order, String json, Map<String, Integer> counts)
	{
		if (!"0".equals(order.get("order_status").getAsString()) && !"1".equals(order.get("order_status").getAsString()))
		{
			return "该供货单已发货完成";
		}
		if (json == null || json.isEmpty())
		{
			return "缺少发货商品";
		}
		for (JsonElement e : JsonParser.parseString(json).getAsJsonArray())
		{
			JsonObject p = e.getAsJsonObject();
			JsonObject d = find(order.getAsJsonArray("detail"), "product_id", text(p, "product_id"));
			int count;
			try
			{
				count = Integer.parseInt(text(p, "count"));
			} catch (NumberFormatException ex)
			{
				return "发货数量不正确";
			}
			if (d == null)
			{
				return "商品不在供货单内";
			}
			int left = Integer.parseInt(d.get("count").getAsString()) - Integer.parseInt(d.get("has_send_count").getAsString());
			if (count < 0 || count > left)
			{
				return d.get("name").getAsString() + "发货数量大于可发数量" + left;
			}
			counts.put(text(p, "product_id"), count);
		}
		return null;
	}

	/** Bookings from today on, filtered by the non-empty arguments, by date and half day. */
	private static List<JsonObject> futureBookings(BackendServer s, String supplierName, String transportType, String warehouseCode)
	{
		String today = now("yyyy-MM-dd");
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : s.section("supply").getAsJsonArray("bookings"))
		{
			JsonObject b = e.getAsJsonObject();
			if (b.get("arriveDate").getAsString().compareTo(today) >= 0
					&& (supplierName.isEmpty() || supplierName.equals(b.get("supplierName").getAsString()))
					&& (transportType.isEmpty() || transportType.equals(b.get("transportType").getAsString()))
					&& (warehouseCode.isEmpty() || warehouseCode.equals(b.get("warehouseCode").getAsString())))
			{
				list.add(b);
			}
		}
		Collections.sort(list, Comparator.comparing(b -> b.get("arriveDate").getAsString() + b.get("arriveTimeAbbreviation").getAsString()));
		return list;
	}

	/**
	 * Slot grid of a warehouse: am then pm of each of the next days, with the capacity left after the
	 * bookings of that half day; a slot can be booked when more than need (and more than 0) is left.
	 */
	private static JsonArray slots(BackendServer s, JsonObject warehouse, double need)
	{
		JsonArray slots = new JsonArray();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar day = Calendar.getInstance();
		for (int i = 0; i < SLOT_DAYS; i++)
		{
			day.add(Calendar.DAY_OF_MONTH, 1);
			String date = format.format(day.getTime());
			for (String half : new String[]{"am", "pm"})
			{
				double max = warehouse.get("capacity").getAsDouble();
				double used = 0;
				for (JsonElement e : s.section("supply").getAsJsonArray("bookings"))
				{
					JsonObject b = e.getAsJsonObject();
					if (b.get("warehouseCode").getAsString().equals(warehouse.get("warehouseCode").getAsString())
							&& b.get("arriveDate").getAsString().equals(date) && b.get("arriveTimeAbbreviation").getAsString().equals(half))
					{
						used += b.get("capacity").getAsDouble();
					}
				}
				JsonObject slot = new JsonObject();
				slot.addProperty("warehouseCode", warehouse.get("warehouseCode").getAsString());
				slot.addProperty("warehouseName", warehouse.get("warehouseName").getAsString());
				slot.addProperty("arriveDate", date);
				slot.addProperty("arriveTimeAbbreviation", half);
				slot.addProperty("unloadStartTime", warehouse.get(half + "Start").getAsString());
				slot.addProperty("unloadEndTime", warehouse.get(half + "End").getAsString());
				slot.addProperty("maxCapacity", max);
				slot.addProperty("usedCapacity", used);
				slot.addProperty("residueCapacity", max - used);
				slot.addProperty("reservation", max - used > 0 && max - used >= need);
				slots.add(slot);
			}
		}
		return slots;
	}

	private static List<JsonObject> page(List<JsonObject> all, String page, String pageSize)
	{
		int size = pageSize == null || pageSize.isEmpty() ? 10 : Integer.parseInt(pageSize);
		int from = Math.max(0, ((page == null || page.isEmpty() ? 1 : Integer.parseInt(page)) - 1) * size);
		return from >= all.size() ? new ArrayList<JsonObject>() : all.subList(from, Math.min(all.size(), from + size));
	}

	private static JsonObject find(JsonArray array, String key, String value)
	{
		for (JsonElement e : array)
		{
			JsonObject o = e.getAsJsonObject();
			if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value))
			{
				return o;
			}
		}
		return null;
	}

	private static String text(JsonObject o, String key)
	{
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static double number(String text)
	{
		try
		{
			return Double.parseDouble(text);
		} catch (RuntimeException e)
		{
			return 0;
		}
	}

	private static String str(String s)
	{
		return s == null ? "" : s;
	}

	private static String now(String pattern)
	{
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
