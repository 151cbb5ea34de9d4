// Stand-in backend (see BackendServer): routes of the Autonomy area (replenishment plans of the old UI's
// origin-warehouse calls), data in seed.json section "autonomy": warehouses, the tag and sort conditions,
// the products of each warehouse and the plans (lines = current quantities per SKU, positive to replenish,
// negative to return; original = the plan as first proposed; stockQuantity of a line = what was taken in
// or out). A warehouse's current plan is its plan with status 1 (待补货) or 2 (待确认, delivered).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class AutonomyArea
{
	private AutonomyArea()
	{
	}

	static void register(final BackendServer s)
	{
		// GET warehouseId -> AutonomyHeaderBean of the warehouse and its current plan
		s.route("GET", "origin-warehouse/inventory-amount", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject warehouse = warehouse(s, r.param("warehouseId"));
				if (warehouse == null)
				{
					return BackendServer.fail(400, "仓库不存在");
				}
				return BackendServer.ok(header(s, warehouse, null, 0));
			}
		});
		// GET -> AutonomyTagTypeBean (tagTypeList, sortTypeList)
		s.route("GET", "origin-warehouse/query-condition", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject o = new JsonObject();
				o.add("tagTypeList", area(s).get("tagTypeList"));
				o.add("sortTypeList", area(s).get("sortTypeList"));
				return BackendServer.ok(o);
			}
		});
		// GET size, page, sortDirection, sortType, tagType, supplierId, warehouseId -> {content: [ContentDTO]}
		// (the data file holds one supplier's products: another supplierId gets an empty page)
		s.route("GET", "origin-warehouse/inventory-product-query", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject warehouse = warehouse(s, r.param("warehouseId"));
				if (warehouse == null)
				{
					return BackendServer.fail(400, "仓库不存在");
				}
				final JsonObject plan = currentPlan(s, warehouse);
				String tagType = r.param("tagType");
				final List<JsonObject> rows = new ArrayList<>();
				boolean ownSupplier = area(s).get("supplierId").getAsString().equals(r.param("supplierId"));
				for (JsonObject p : products(s, warehouse))
				{
					if (ownSupplier && (tagType == null || tagType.equals("0") || hasTag(p, tagType)))
					{
						rows.add(p);
					}
				}
				final String sortType = r.param("sortType") == null ? "1" : r.param("sortType");
				Collections.sort(rows, new Comparator<JsonObject>()
				{
					@Override
					public int compare(JsonObject a, JsonObject b)
					{
						return Double.compare(sortValue(a, plan, sortType), sortValue(b, plan, sortType));
					}
				});
				if ("DESC".equals(r.param("sortDirection")))
				{
					Collections.reverse(rows);
				}
				int size = Integer.parseInt(r.param("size") == null ? "20" : r.param("size"));
				int page = Integer.parseInt(r.param("page") == null ? "1" : r.param("page"));
				JsonArray content = new JsonArray();
				for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++)
				{
					content.add(row(rows.get(i), planQuantity(plan, rows.get(i))));
				}
				JsonObject o = new JsonObject();
				o.add("content", content);
				return BackendServer.ok(o);
			}
		});
		// GET skuCode, warehouseId -> AutonomyAddPlanBean with the SKU's current plan quantity
		s.route("GET", "origin-warehouse/inventory-product", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject warehouse = warehouse(s, r.param("warehouseId"));
				JsonObject product = warehouse == null ? null : product(s, warehouse, r.param("skuCode"));
				if (product == null)
				{
					return BackendServer.fail(400, "商品不存在");
				}
				JsonObject plan = currentPlan(s, warehouse);
				JsonObject bean = addPlanBean(product, planQuantity(plan, product));
				bean.addProperty("planLotSn", plan == null ? "" : plan.get("planLotSn").getAsString());
				bean.addProperty("canModify", plan != null && plan.get("status").getAsInt() == 2 ? 0 : 1);
				return BackendServer.ok(bean);
			}
		});
		// GET type, skuCode, quantity -> AutonomyAddPlanBean as if the SKU's plan quantity were changed (not stored)
		s.route("GET", "origin-warehouse/recalculate-inventory-sku-ratio/{warehouseId}", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject warehouse = warehouse(s, r.pathVar("warehouseId"));
				JsonObject product = warehouse == null ? null : product(s, warehouse, r.param("skuCode"));
				if (product == null)
				{
					return BackendServer.fail(400, "商品不存在");
				}
				Integer quantity = signedQuantity(r.param("type"), r.param("quantity"));
				if (quantity == null)
				{
					return BackendServer.fail(400, "请输入正确的数量");
				}
				return BackendServer.ok(addPlanBean(product, quantity));
			}
		});
		// GET quantity, skuCode, type -> AutonomyHeaderBean as if the SKU's plan quantity were changed (not stored)
		s.route("GET", "origin-warehouse/recalculate-inventory-amount/{warehouseId}", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject warehouse = warehouse(s, r.pathVar("warehouseId"));
				JsonObject product = warehouse == null ? null : product(s, warehouse, r.param("skuCode"));
				if (product == null)
				{
					return BackendServer.fail(400, "商品不存在");
				}
				Integer quantity = signedQuantity(r.param("type"), r.param("quantity"));
				if (quantity == null)
				{
					return BackendServer.fail(400, "请输入正确的数量");
				}
				return BackendServer.ok(header(s, warehouse, product.get("skuCode").getAsString(), quantity));
			}
		});
		// POST JSON {quantity, skuCode, type, warehouseId} -> sets the SKU's line of the current plan
		// (a new plan is opened if the warehouse has none; quantity 0 drops the line)
		s.route("POST", "origin-warehouse/confirm-plan-sku", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject body = r.json() == null ? new JsonObject() : r.json().getAsJsonObject();
				JsonObject warehouse = warehouse(s, text(body, "warehouseId"));
				JsonObject product = warehouse == null ? null : product(s, warehouse, text(body, "skuCode"));
				if (product == null)
				{
					return BackendServer.fail(400, "商品不存在");
				}
				Integer quantity = signedQuantity(text(body, "type"), text(body, "quantity"));
				if (quantity == null)
				{
					return BackendServer.fail(400, "请输入正确的数量");
				}
				if (-quantity > product.get("availableStockQuantity").getAsInt())
				{
					return BackendServer.fail(400, "退货数量不能大于可售库存");
				}
				JsonObject plan = currentPlan(s, warehouse);
				if (plan != null && plan.get("status").getAsInt() == 2)
				{
					return BackendServer.fail(400, "计划已确认，不能修改");
				}
				if (plan == null)
				{
					plan = newPlan(s, warehouse);
				}
				setLine(plan, product.get("skuCode").getAsString(), quantity);
				return BackendServer.ok("操作成功");
			}
		});
		// DELETE -> cancels the warehouse's current plan
		s.route("DELETE", "origin-warehouse/cancel-plan/{warehouseId}", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject warehouse = warehouse(s, r.pathVar("warehouseId"));
				JsonObject plan = warehouse == null ? null : currentPlan(s, warehouse);
				if (plan == null)
				{
					return BackendServer.fail(400, "暂无可取消的计划");
				}
				plan.addProperty("status", -1);
				return BackendServer.ok("操作成功");
			}
		});
		// GET planLotSn -> AutonomyPickingListBean (replenish and return sections)
		s.route("GET", "origin-warehouse/plan-detail", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject plan = plan(s, r.param("planLotSn"));
				if (plan == null)
				{
					return BackendServer.fail(400, "计划不存在");
				}
				return BackendServer.ok(pickingList(s, plan));
			}
		});
		// GET planLotSn -> AutonomyPickingListBean with stock order numbers (the voucher of a delivered plan)
		s.route("GET", "origin-warehouse/plan-list", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject plan = plan(s, r.param("planLotSn"));
				if (plan == null)
				{
					return BackendServer.fail(400, "计划不存在");
				}
				int status = plan.get("status").getAsInt();
				if (status != 2 && status != 3)
				{
					return BackendServer.fail(400, "计划尚未发货，暂无配货凭证");
				}
				return BackendServer.ok(pickingList(s, plan));
			}
		});
		// GET warehouseId -> AutonomyPickingToDeliverBean; the current plan goes to status 2 (delivered)
		s.route("GET", "origin-warehouse/plan-to-deliver", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject warehouse = warehouse(s, r.param("warehouseId"));
				JsonObject plan = warehouse == null ? null : currentPlan(s, warehouse);
				if (plan == null || plan.getAsJsonArray("lines").size() == 0)
				{
					return BackendServer.fail(400, "暂无需要发货的计划");
				}
				plan.addProperty("status", 2);
				plan.addProperty("confirmed", "1");
				JsonObject o = new JsonObject();
				o.add("replenishInfo", deliverInfo(s, warehouse, plan, true));
				o.add("returnInfo", deliverInfo(s, warehouse, plan, false));
				return BackendServer.ok(o);
			}
		});
		// DELETE -> cancels the plan (only a current one)
		s.route("DELETE", "origin-warehouse/cancel-plan-by-sn/{planLotSn}", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject plan = plan(s, r.pathVar("planLotSn"));
				if (plan == null)
				{
					return BackendServer.fail(400, "计划不存在");
				}
				int status = plan.get("status").getAsInt();
				if (status != 1 && status != 2)
				{
					return BackendServer.fail(400, "该计划不能取消");
				}
				plan.addProperty("status", -1);
				return BackendServer.ok("操作成功");
			}
		});
		// PUT -> the plan's lines go back to the original plan (only before delivery)
		s.route("PUT", "origin-warehouse/plan/{planLotSn}", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject plan = plan(s, r.pathVar("planLotSn"));
				if (plan == null)
				{
					return BackendServer.fail(400, "计划不存在");
				}
				if (plan.get("status").getAsInt() != 1)
				{
					return BackendServer.fail(400, "计划已确认，不能恢复原计划");
				}
				plan.add("lines", plan.getAsJsonArray("original").deepCopy());
				return BackendServer.ok("操作成功");
			}
		});
		// PUT -> the replenish part with this sn is taken into stock
		s.route("PUT", "origin-warehouse/confirm-in-stock/{replenishSn}", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				String sn = r.pathVar("replenishSn");
				for (JsonElement e : area(s).getAsJsonArray("plans"))
				{
					JsonObject plan = e.getAsJsonObject();
					if (sn.equals("RS" + plan.get("planLotSn").getAsString()))
					{
						return confirmPart(s, plan, true);
					}
				}
				return BackendServer.fail(400, "入库单不存在");
			}
		});
		// GET planLotSn, type (1 replenish, 2 return) -> confirms that part of a delivered plan
		s.route("GET", "origin-warehouse/plan-list-share", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject plan = plan(s, r.param("planLotSn"));
				if (plan == null)
				{
					return BackendServer.fail(400, "计划不存在");
				}
				if (!"1".equals(r.param("type")) && !"2".equals(r.param("type")))
				{
					return BackendServer.fail(400, "类型错误");
				}
				return confirmPart(s, plan, "1".equals(r.param("type")));
			}
		});
		// GET startTime, endTime (yyyy-MM-dd, inclusive) -> AutonomyReplenListBean of the plans created then
		s.route("GET", "origin-warehouse/history-plan-record", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				String start = r.param("startTime");
				String end = r.param("endTime");
				if (start == null || start.isEmpty() || end == null || end.isEmpty())
				{
					return BackendServer.fail(400, "请选择时间");
				}
				List<JsonObject> plans = new ArrayList<>();
				for (JsonElement e : area(s).getAsJsonArray("plans"))
				{
					String day = e.getAsJsonObject().get("createdAt").getAsString().substring(0, 10);
					if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0)
					{
						plans.add(e.getAsJsonObject());
					}
				}
				Collections.sort(plans, new Comparator<JsonObject>()
				{
					@Override
					public int compare(JsonObject a, JsonObject b)
					{
						return b.get("createdAt").getAsString().compareTo(a.get("createdAt").getAsString());
					}
				});
				BigDecimal replenish = BigDecimal.ZERO;
				BigDecimal ret = BigDecimal.ZERO;
				JsonArray items = new JsonArray();
				for (JsonObject plan : plans)
				{
					JsonObject item = new JsonObject();
					item.add("planLotSn", plan.get("planLotSn"));
					item.add("createdAt", plan.get("createdAt"));
					item.add("remark", plan.get("remark"));
					item.add("status", plan.get("status"));
					JsonObject replenishInfo = historyInfo(s, plan, true);
					JsonObject returnInfo = historyInfo(s, plan, false);
					item.add("replenishInfo", replenishInfo);
					item.add("returnInfo", returnInfo);
					items.add(item);
					if (plan.get("status").getAsInt() != -1)
					{
						replenish = replenish.add(replenishInfo == null ? BigDecimal.ZERO : replenishInfo.get("totalAmount").getAsBigDecimal());
						ret = ret.add(returnInfo == null ? BigDecimal.ZERO : returnInfo.get("totalAmount").getAsBigDecimal());
					}
				}
				JsonObject o = new JsonObject();
				o.addProperty("replenishAmount", money(replenish));
				o.addProperty("returnAmount", money(ret));
				o.add("items", items);
				return BackendServer.ok(o);
			}
		});
	}

	private static JsonObject area(BackendServer s)
	{
		return s.section("autonomy");
	}

	private static String text(JsonObject o, String name)
	{
		return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
	}

	/** The record of the area's list whose field has the value, or null. */
	private static JsonObject find(BackendServer s, String list, String field, String value)
	{
		for (JsonElement e : area(s).getAsJsonArray(list))
		{
			if (e.getAsJsonObject().get(field).getAsString().equals(value))
			{
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject warehouse(BackendServer s, String id)
	{
		return find(s, "warehouses", "warehouseId", id);
	}

	private static List<JsonObject> products(BackendServer s, JsonObject warehouse)
	{
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : area(s).getAsJsonArray("products"))
		{
			if (e.getAsJsonObject().get("warehouseId").equals(warehouse.get("warehouseId")))
			{
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	private static JsonObject product(BackendServer s, JsonObject warehouse, String skuCode)
	{
		for (JsonObject p : products(s, warehouse))
		{
			if (p.get("skuCode").getAsString().equals(skuCode))
			{
				return p;
			}
		}
		return null;
	}

	private static JsonObject productAnywhere(BackendServer s, String skuCode)
	{
		return find(s, "products", "skuCode", skuCode);
	}

	private static boolean hasTag(JsonObject product, String tag)
	{
		for (JsonElement e : product.getAsJsonArray("tags"))
		{
			if (e.getAsString().equals(tag))
			{
				return true;
			}
		}
		return false;
	}

	private static JsonObject plan(BackendServer s, String planLotSn)
	{
		return find(s, "plans", "planLotSn", planLotSn);
	}

	private static JsonObject currentPlan(BackendServer s, JsonObject warehouse)
	{
		for (JsonElement e : area(s).getAsJsonArray("plans"))
		{
			JsonObject plan = e.getAsJsonObject();
			int status = plan.get("status").getAsInt();
			if (plan.get("warehouseId").equals(warehouse.get("warehouseId")) && (status == 1 || status == 2))
			{
				return plan;
			}
		}
		return null;
	}

	private static JsonObject newPlan(BackendServer s, JsonObject warehouse)
	{
		JsonArray plans = area(s).getAsJsonArray("plans");
		JsonObject plan = new JsonObject();
		plan.addProperty("planLotSn", "PL" + new SimpleDateFormat("yyyyMMdd").format(new Date())
				+ String.format("%04d", plans.size() + 1));
		plan.add("warehouseId", warehouse.get("warehouseId"));
		plan.addProperty("status", 1);
		plan.addProperty("confirmed", "0");
		plan.addProperty("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		plan.addProperty("remark", "");
		plan.add("lines", new JsonArray());
		plan.add("original", new JsonArray());
		plans.add(plan);
		return plan;
	}

	private static int planQuantity(JsonObject plan, JsonObject product)
	{
		if (plan != null)
		{
			for (JsonElement e : plan.getAsJsonArray("lines"))
			{
				if (e.getAsJsonObject().get("skuCode").equals(product.get("skuCode")))
				{
					return e.getAsJsonObject().get("quantity").getAsInt();
				}
			}
		}
		return 0;
	}

	private static void setLine(JsonObject plan, String skuCode, int quantity)
	{
		JsonArray lines = plan.getAsJsonArray("lines");
		for (int i = 0; i < lines.size(); i++)
		{
			if (lines.get(i).getAsJsonObject().get("skuCode").getAsString().equals(skuCode))
			{
				lines.remove(i);
				break;
			}
		}
		if (quantity != 0)
		{
			JsonObject line = new JsonObject();
			line.addProperty("skuCode", skuCode);
			line.addProperty("quantity", quantity);
			line.addProperty("stockQuantity", 0);
			lines.add(line);
		}
	}

	/** type "1" (add) or "2" (reduce) with a whole quantity >= 0 gives the signed quantity; else null. */
	private static Integer signedQuantity(String type, String quantity)
	{
		if (quantity == null || !quantity.matches("\\d{1,7}") || (!"1".equals(type) && !"2".equals(type)))
		{
			return null;
		}
		int q = Integer.parseInt(quantity);
		return "1".equals(type) ? q : -q;
	}

	private static String money(BigDecimal value)
	{
		return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static String ratio(BigDecimal part, BigDecimal whole)
	{
		return whole.signum() == 0 ? "0" : part.divide(whole, 4, RoundingMode.HALF_UP).toPlainString();
	}

	private static BigDecimal price(JsonObject product)
	{
		return product.get("purchasePrice").getAsBigDecimal();
	}

	/** Progress of a product: (stock + planned quantity) / target quantity. */
	private static String processRatio(JsonObject product, int planQuantity)
	{
		return ratio(BigDecimal.valueOf(product.get("stockQuantity").getAsInt() + planQuantity),
				BigDecimal.valueOf(product.get("targetQuantity").getAsInt()));
	}

	private static double sortValue(JsonObject product, JsonObject plan, String sortType)
	{
		if ("2".equals(sortType))
		{
			return product.get("availableStockQuantity").getAsInt();
		}
		if ("3".equals(sortType))
		{
			int sold = product.get("sevenDaysSoldQuantity").getAsInt();
			return sold == 0 ? Double.MAX_VALUE : product.get("availableStockQuantity").getAsInt() * 7.0 / sold;
		}
		return Double.parseDouble(processRatio(product, planQuantity(plan, product)));
	}

	private static JsonObject row(JsonObject product, int planQuantity)
	{
		int medium = product.get("mediumPackageQuantity").getAsInt();
		JsonObject o = new JsonObject();
		o.add("skuCode", product.get("skuCode"));
		o.add("productName", product.get("productName"));
		o.add("purchasePrice", product.get("purchasePrice"));
		o.add("soldQuantity", product.get("soldQuantity"));
		o.add("stockQuantity", product.get("stockQuantity"));
		o.add("availableStockQuantity", product.get("availableStockQuantity"));
		o.addProperty("patchOrReturnQuantity", planQuantity);
		o.addProperty("patchOrReturnPieceQuantity", Math.abs(planQuantity) / medium);
		o.addProperty("patchOrReturnPieceRemainderQuantity", Math.abs(planQuantity) % medium);
		o.addProperty("processRatio", processRatio(product, planQuantity));
		return o;
	}

	private static JsonObject addPlanBean(JsonObject product, int planQuantity)
	{
		JsonObject o = row(product, planQuantity);
		o.add("mediumPackageQuantity", product.get("mediumPackageQuantity"));
		o.addProperty("type", planQuantity > 0 ? "1" : planQuantity < 0 ? "2" : "");
		int available = product.get("availableStockQuantity").getAsInt();
		String[] names = {"three", "seven", "fourteen"};
		int[] days = {3, 7, 14};
		for (int i = 0; i < 3; i++)
		{
			int sold = product.get(names[i] + "DaysSoldQuantity").getAsInt();
			int average = sold / days[i];
			o.addProperty(names[i] + "DaysSoldQuantity", sold);
			o.addProperty(names[i] + "DaysAverageQuantity", average);
			o.addProperty(names[i] + "DaysExpectedDays", average == 0 ? null : String.valueOf(available / average));
		}
		return o;
	}

	/** AutonomyHeaderBean of a warehouse; skuCode/quantity (if skuCode != null) replace that SKU's plan quantity. */
	private static JsonObject header(BackendServer s, JsonObject warehouse, String skuCode, int quantity)
	{
		JsonObject plan = currentPlan(s, warehouse);
		BigDecimal inWarehouse = BigDecimal.ZERO;
		BigDecimal planned = BigDecimal.ZERO;
		for (JsonObject p : products(s, warehouse))
		{
			inWarehouse = inWarehouse.add(price(p).multiply(BigDecimal.valueOf(p.get("stockQuantity").getAsInt())));
			int q = p.get("skuCode").getAsString().equals(skuCode) ? quantity : planQuantity(plan, p);
			planned = planned.add(price(p).multiply(BigDecimal.valueOf(q)));
		}
		BigDecimal limit = warehouse.get("warehouseLimitAmount").getAsBigDecimal();
		JsonObject o = new JsonObject();
		o.addProperty("status", plan == null ? 0 : plan.get("status").getAsInt());
		o.addProperty("confirmed", plan == null ? "0" : plan.get("confirmed").getAsString());
		o.addProperty("inWarehouseAmount", money(inWarehouse));
		o.addProperty("onProcessRatio", ratio(planned, limit));
		o.addProperty("planLotSn", plan == null ? "" : plan.get("planLotSn").getAsString());
		o.addProperty("processRatio", ratio(inWarehouse, limit));
		o.addProperty("showPickingButton", plan == null || plan.getAsJsonArray("lines").size() == 0 ? 0 : 1);
		o.add("warehouseLimitAmount", warehouse.get("warehouseLimitAmount"));
		return o;
	}

	/** The plan's lines of one direction (replenish: quantity > 0, return: quantity < 0). */
	private static List<JsonObject> lines(JsonObject plan, boolean replenish)
	{
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : plan.getAsJsonArray("lines"))
		{
			int q = e.getAsJsonObject().get("quantity").getAsInt();
			if (replenish ? q > 0 : q < 0)
			{
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	private static BigDecimal total(BackendServer s, JsonObject plan, boolean replenish)
	{
		BigDecimal total = BigDecimal.ZERO;
		for (JsonObject line : lines(plan, replenish))
		{
			JsonObject p = productAnywhere(s, line.get("skuCode").getAsString());
			total = total.add(price(p).multiply(BigDecimal.valueOf(Math.abs(line.get("quantity").getAsInt()))));
		}
		return total;
	}

	private static String sn(JsonObject plan, boolean replenish)
	{
		return (replenish ? "RS" : "RT") + plan.get("planLotSn").getAsString();
	}

	/** A section of AutonomyPickingListBean, or null when the plan has no lines of that direction. */
	private static JsonObject section(BackendServer s, JsonObject plan, boolean replenish)
	{
		List<JsonObject> lines = lines(plan, replenish);
		if (lines.isEmpty())
		{
			return null;
		}
		JsonArray items = new JsonArray();
		int quantity = 0;
		int pieces = 0;
		int remainder = 0;
		boolean done = true;
		for (JsonObject line : lines)
		{
			JsonObject p = productAnywhere(s, line.get("skuCode").getAsString());
			int medium = p.get("mediumPackageQuantity").getAsInt();
			int q = Math.abs(line.get("quantity").getAsInt());
			int stock = line.get("stockQuantity").getAsInt();
			done = done && stock > 0;
			JsonObject item = new JsonObject();
			item.add("createdAt", plan.get("createdAt"));
			item.addProperty("deliverQuantity", plan.get("status").getAsInt() >= 2 ? q : 0);
			item.addProperty("planQuantity", q);
			item.add("productName", p.get("productName"));
			item.add("purchasePrice", p.get("purchasePrice"));
			item.addProperty("skuCode", p.get("skuCode").getAsInt());
			item.addProperty("stockQuantity", stock);
			item.addProperty("totalAmount", money(price(p).multiply(BigDecimal.valueOf(q))));
			item.addProperty("planPieceQuantity", String.valueOf(q / medium));
			item.addProperty("planPieceRemainderQuantity", String.valueOf(q % medium));
			item.addProperty("stockPieceQuantity", stock / medium);
			item.addProperty("stockPieceRemainderQuantity", stock % medium);
			items.add(item);
			quantity += q;
			pieces += q / medium;
			remainder += q % medium;
		}
		JsonObject o = new JsonObject();
		o.add("items", items);
		o.addProperty("replenishSn", sn(plan, replenish));
		o.addProperty("outOrInStockNo", sn(plan, replenish));
		o.addProperty("status", done ? 3 : plan.get("status").getAsInt());
		o.addProperty("totalAmount", money(total(s, plan, replenish)));
		o.addProperty("totalPlanQuantity", String.valueOf(quantity));
		o.addProperty("totalPlanPieceQuantity", String.valueOf(pieces));
		o.addProperty("totalPlanPieceRemainderQuantity", String.valueOf(remainder));
		return o;
	}

	private static JsonObject pickingList(BackendServer s, JsonObject plan)
	{
		JsonObject o = new JsonObject();
		o.add("planLotSn", plan.get("planLotSn"));
		o.add("replenishDetail", section(s, plan, true));
		o.add("returnDetail", section(s, plan, false));
		o.add("status", plan.get("status"));
		o.add("supplierId", area(s).get("supplierId"));
		o.addProperty("totalAmount", money(total(s, plan, true).add(total(s, plan, false))));
		return o;
	}

	private static JsonObject deliverInfo(BackendServer s, JsonObject warehouse, JsonObject plan, boolean replenish)
	{
		if (lines(plan, replenish).isEmpty())
		{
			return null;
		}
		JsonObject o = new JsonObject();
		o.addProperty("replenishSn", sn(plan, replenish));
		o.addProperty("totalAmount", money(total(s, plan, replenish)));
		o.add("warehouseName", warehouse.get("warehouseName"));
		o.addProperty("qrCodePath", "https://snap.shop.example/qrcode/" + sn(plan, replenish) + ".png");
		o.addProperty("describeMsg", replenish ? "请凭清单送货入仓" : "请凭清单到仓取回退货");
		return o;
	}

	private static JsonObject historyInfo(BackendServer s, JsonObject plan, boolean replenish)
	{
		List<JsonObject> lines = lines(plan, replenish);
		if (lines.isEmpty())
		{
			return null;
		}
		int quantity = 0;
		for (JsonObject line : lines)
		{
			quantity += Math.abs(line.get("quantity").getAsInt());
		}
		JsonObject o = new JsonObject();
		o.addProperty("planQuantity", quantity);
		o.addProperty("totalAmount", money(total(s, plan, replenish)));
		return o;
	}

	/** Takes a delivered plan's replenish part into stock or its return part out; both done closes the plan. */
	private static JsonObject confirmPart(BackendServer s, JsonObject plan, boolean replenish)
	{
		if (plan.get("status").getAsInt() != 2)
		{
			return BackendServer.fail(400, "计划不是待确认状态");
		}
		List<JsonObject> lines = lines(plan, replenish);
		if (lines.isEmpty())
		{
			return BackendServer.fail(400, replenish ? "该计划没有补货商品" : "该计划没有退货商品");
		}
		for (JsonObject line : lines)
		{
			if (line.get("stockQuantity").getAsInt() > 0)
			{
				return BackendServer.fail(400, "已确认，请勿重复操作");
			}
			int q = line.get("quantity").getAsInt();
			line.addProperty("stockQuantity", Math.abs(q));
			JsonObject p = productAnywhere(s, line.get("skuCode").getAsString());
			p.addProperty("stockQuantity", p.get("stockQuantity").getAsInt() + q);
			p.addProperty("availableStockQuantity", p.get("availableStockQuantity").getAsInt() + q);
		}
		boolean done = true;
		for (JsonElement e : plan.getAsJsonArray("lines"))
		{
			done = done && e.getAsJsonObject().get("stockQuantity").getAsInt() > 0;
		}
		if (done)
		{
			plan.addProperty("status", 3);
		}
		return BackendServer.ok("确认成功");
	}
}
