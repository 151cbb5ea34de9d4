// Stand-in backend (see BackendServer): routes of the Wallet area (wallet home, detail query, withdraw,
// frozen funds, clearing-account management, the legacy withdraw and transaction search screens), data in
// seed.json section "wallet". Detail and transaction records may carry "daysAgo" instead of a date: their
// date is then that many days before today, so the seeded rows stay inside the screens' default ranges.
package backend;

import static backend.BackendServer.all;
import static backend.BackendServer.find;
import static backend.BackendServer.nz;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletArea
{
	private WalletArea()
	{
	}

	static void register(final BackendServer s)
	{
		// ---- wallet home ----
		// GET -> List<PartExporBean>: the settlement companies of the supplier
		s.route("GET", "supplier/corp/list", r -> BackendServer.ok(w(s).get("corps")));
		// GET purchaseChannel, supplierId, corpId -> WalletPuresBlanBean
		s.route("GET", "list/corp/purse/balance/info", r -> {
			JsonObject corp = find(w(s), "corps", "corpId", r.param("corpId"));
			JsonObject b = balance(s, r.param("corpId"), r.param("purchaseChannel"));
			if (corp == null || b == null || !str(corp, "supplierId").equals(r.param("supplierId")))
			{
				return BackendServer.fail(400, "未找到钱袋信息");
			}
			JsonObject out = new JsonObject();
			out.add("lianLianPurseInfo", b.get("lianLianPurseInfo"));
			out.add("elvaTroPurseInfo", b.get("elvaTroPurseInfo"));
			out.add("freezeAmountInfo", b.get("freezeAmountInfo"));
			return BackendServer.ok(out);
		});
		// GET corpId -> AccountActiveBean (activation and change statuses of the clearing account)
		s.route("GET", "corp/clear-account/judge", r -> {
			JsonObject a = find(w(s), "accounts", "corpId", r.param("corpId"));
			if (a == null)
			{
				return BackendServer.fail(400, "未找到结算账户");
			}
			JsonObject out = new JsonObject();
			for (String k : new String[]{"activationAndPapStatus", "activationAndPapStatusTwo", "modifyBankStatus",
					"modifyPhoneStatus"})
			{
				out.add(k, a.get(k));
			}
			return BackendServer.ok(out);
		});
		// GET type (1 activate, 2 bank card, 3 phone, 4 password) -> String URL template
		s.route("GET", "corp/clear-account/config/common-h5", r -> {
			JsonObject h5 = w(s).getAsJsonObject("h5");
			String type = r.param("type");
			if (type == null || !h5.has(type))
			{
				return BackendServer.fail(400, "未配置该页面");
			}
			return BackendServer.ok(h5.get(type));
		});

		// ---- account management ----
		// GET corpId, bindAccountType -> CorpClearAccoyntBean
		s.route("GET", "corp/clear-account/all-info", r -> {
			JsonObject a = find(w(s), "accounts", "corpId", r.param("corpId"));
			if (a == null || !str(a, "bindAccountType").equals(r.param("bindAccountType")))
			{
				return BackendServer.fail(400, "未找到结算账户资料");
			}
			JsonObject out = new JsonObject();
			for (String k : new String[]{"accountWithCorpInfoVO", "accountWithUserInfoVO", "accountWithBankAccountVO"})
			{
				out.add(k, a.get(k));
			}
			return BackendServer.ok(out);
		});
		// GET corpId -> ConfigApplyBean (last bank-card change request)
		s.route("GET", "corp/exterior/clear-account/apply-record", r -> {
			JsonObject a = find(w(s), "accounts", "corpId", r.param("corpId"));
			if (a == null)
			{
				return BackendServer.fail(400, "未找到结算账户");
			}
			JsonObject out = new JsonObject();
			out.add("accountWithModifyBankVo", a.get("accountWithModifyBankVo"));
			return BackendServer.ok(out);
		});

		// ---- detail query ----
		// GET corpId, purseType -> List<WalletAvailableBean>: the company's wallets, ordered by purse type
		s.route("GET", "list/corp/available/purse/info", r -> {
			JsonObject corp = find(w(s), "corps", "corpId", r.param("corpId"));
			if (corp == null)
			{
				return BackendServer.fail(400, "未找到结算公司");
			}
			boolean elvaTro = false;
			String clearAccount = null;
			for (JsonObject b : all(w(s), "balances"))
			{
				if (str(b, "corpId").equals(r.param("corpId")))
				{
					elvaTro |= isObject(b, "elvaTroPurseInfo");
					if (isObject(b, "lianLianPurseInfo"))
					{
						clearAccount = str(b.getAsJsonObject("lianLianPurseInfo"), "clearAccountNumber");
					}
				}
			}
			JsonArray out = new JsonArray();
			if (elvaTro)
			{
				out.add(available(corp, 1, null));
			}
			if (clearAccount != null)
			{
				out.add(available(corp, 2, clearAccount));
			}
			return BackendServer.ok(out);
		});
		// GET purseType, purchaseChannel -> List<WalletTeadeTapeBean> of that purse type
		s.route("GET", "list/purse/trade-type", r -> {
			JsonArray out = new JsonArray();
			for (JsonObject t : all(w(s), "tradeTypes"))
			{
				if (str(t, "purseType").equals(r.param("purseType")))
				{
					out.add(t);
				}
			}
			return BackendServer.ok(out);
		});
		// GET -> List<WalletPurseChannelBean> (code 0 = all business lines)
		s.route("GET", "list/lianLian/purse/channel", r -> BackendServer.ok(w(s).get("channels")));
		// GET page, size, corpId, purchaseChannel, purseType, queryStart, queryEnd (yyyy-MM-dd), tradeTypeList
		// ("3,7," or empty), bizCategory (0 = all) -> WalletCorpPurseBean; pagePurseDetail is null when nothing matches
		s.route("GET", "list/corp/purse/detail", r -> {
			List<String> types = new ArrayList<>();
			for (String t : nz(r.param("tradeTypeList")).split(","))
			{
				if (!t.trim().isEmpty())
				{
					types.add(t.trim());
				}
			}
			String biz = nz(r.param("bizCategory"));
			List<JsonObject> rows = new ArrayList<>();
			BigDecimal in = BigDecimal.ZERO;
			BigDecimal out = BigDecimal.ZERO;
			for (JsonObject d : all(w(s), "details"))
			{
				String day = createTime(d).substring(0, 10);
				if (str(d, "corpId").equals(r.param("corpId")) && str(d, "purchaseChannel").equals(r.param("purchaseChannel"))
						&& str(d, "purseType").equals(r.param("purseType"))
						&& day.compareTo(nz(r.param("queryStart"))) >= 0 && day.compareTo(nz(r.param("queryEnd"))) <= 0
						&& (types.isEmpty() || types.contains(str(d, "tradeType")))
						&& (biz.isEmpty() || biz.equals("0") || biz.equals(str(d, "bizCategory"))))
				{
					JsonObject row = d.deepCopy();
					row.addProperty("createTime", createTime(d));
					rows.add(row);
					BigDecimal amount = new BigDecimal(str(d, "amount"));
					if (amount.signum() > 0)
					{
						in = in.add(amount);
					} else
					{
						out = out.add(amount);
					}
				}
			}
			JsonObject bean = new JsonObject();
			bean.addProperty("inAmount", money(in));
			bean.addProperty("withdrawAmount", money(out));
			if (rows.isEmpty())
			{
				bean.add("pagePurseDetail", JsonNull.INSTANCE);
				return BackendServer.ok(bean);
			}
			rows.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
			JsonObject page = new JsonObject();
			page.add("content", page(rows, r.param("page"), r.param("size")));
			page.addProperty("totalElements", rows.size());
			bean.add("pagePurseDetail", page);
			return BackendServer.ok(bean);
		});
		// GET orderNumber, corpId -> List<String>: the settlements behind one detail row
		s.route("GET", "list/lianLian/fund/flow/settleNo", r -> {
			for (JsonObject d : all(w(s), "details"))
			{
				if (str(d, "orderNumber").equals(r.param("orderNumber")) && str(d, "corpId").equals(r.param("corpId"))
						&& d.has("fundFlow"))
				{
					return BackendServer.ok(d.get("fundFlow"));
				}
			}
			return BackendServer.fail(400, "未找到资金流水");
		});

		// ---- withdraw ----
		// GET corpId, purseType, purchaseChannel -> ApplyCorpBean (withdrawable balance, bank card, phone)
		s.route("GET", "acquire/corp/purse/info", r -> {
			JsonObject corp = find(w(s), "corps", "corpId", r.param("corpId"));
			JsonObject account = find(w(s), "accounts", "corpId", r.param("corpId"));
			JsonObject purse = purse(s, r.param("corpId"), r.param("purchaseChannel"), r.param("purseType"));
			if (corp == null || account == null || purse == null)
			{
				return BackendServer.fail(400, "未找到钱袋信息");
			}
			JsonObject out = new JsonObject();
			out.add("corpId", corp.get("corpId"));
			out.add("corpName", corp.get("corpName"));
			out.add("tradeType", corp.get("tradeType"));
			out.add("bankName", account.get("bankName"));
			out.add("accountNumber", account.get("accountNumber"));
			out.add("serviceFeeTips", account.get("serviceFeeTips"));
			out.add("phone", account.get("phone"));
			JsonObject ll = balance(s, r.param("corpId"), r.param("purchaseChannel")).getAsJsonObject("lianLianPurseInfo");
			out.addProperty("clearingAccountNo", ll == null ? null : str(ll, "clearAccountNumber"));
			out.addProperty("balance", money(new BigDecimal(str(purse, "withdrawAmount"))));
			return BackendServer.ok(out);
		});
		// GET corpId, supplierId, withdrawAmount -> ApplyActualBean (amount after the company's fee)
		s.route("GET", "acquire/clear-account/withdraw/actual-amount", r -> {
			JsonObject account = find(w(s), "accounts", "corpId", r.param("corpId"));
			BigDecimal amount = amount(r.param("withdrawAmount"));
			if (account == null || amount == null)
			{
				return BackendServer.fail(400, "提现金额格式不正确");
			}
			BigDecimal actual = amount.subtract(new BigDecimal(str(account, "withdrawFee"))).max(BigDecimal.ZERO);
			JsonObject out = new JsonObject();
			out.addProperty("actualWithdrawAmount", money(actual));
			out.add("serviceFeeTips", account.get("serviceFeeTips"));
			return BackendServer.ok(out);
		});
		// POST JSON {corpId, purchaseChannel, purseType, withdrawAmount} -> WithDrawBean {withdrawNo}; the
		// application waits in "withdrawals" for its verification code
		s.route("POST", "apply/withdraw", r -> {
			JsonObject req = body(r);
			JsonObject purse = purse(s, str(req, "corpId"), str(req, "purchaseChannel"), str(req, "purseType"));
			BigDecimal amount = amount(str(req, "withdrawAmount"));
			if (purse == null || amount == null || amount.signum() <= 0)
			{
				return BackendServer.fail(400, "提现金额不正确");
			}
			if (amount.compareTo(new BigDecimal(str(purse, "withdrawAmount"))) > 0)
			{
				return BackendServer.fail(400, "金额超过可提现额度");
			}
			JsonObject wd = new JsonObject();
			int no = w(s).get("nextNo").getAsInt();
			w(s).addProperty("nextNo", no + 1);
			wd.addProperty("withdrawNo", "WD" + no);
			for (String k : new String[]{"corpId", "purchaseChannel", "purseType"})
			{
				wd.addProperty(k, str(req, k));
			}
			wd.addProperty("withdrawAmount", money(amount));
			wd.addProperty("status", "pending");
			wd.addProperty("codesSent", 1);
			w(s).getAsJsonArray("withdrawals").add(wd);
			JsonObject out = new JsonObject();
			out.add("withdrawNo", wd.get("withdrawNo"));
			return BackendServer.ok(out);
		});
		// POST JSON {corpId, purchaseChannel, purseType, withdrawNo} -> String: sends the code again
		s.route("POST", "resend/withdraw/verify/code", r -> {
			JsonObject wd = pending(s, str(body(r), "withdrawNo"));
			if (wd == null)
			{
				return BackendServer.fail(400, "提现申请不存在");
			}
			wd.addProperty("codesSent", wd.get("codesSent").getAsInt() + 1);
			return BackendServer.ok("验证码已发送");
		});
		// POST JSON {corpId, purchaseChannel, purseType, supplierId, withdrawAmount, verifyCode, withdrawNo} ->
		// String; takes the amount off the wallet and adds a withdraw row to its details
		s.route("POST", "confirm/withdraw", r -> {
			JsonObject req = body(r);
			JsonObject wd = pending(s, str(req, "withdrawNo"));
			if (wd == null)
			{
				return BackendServer.fail(400, "提现申请不存在");
			}
			if (!str(w(s), "verifyCode").equals(str(req, "verifyCode")))
			{
				return BackendServer.fail(400, "验证码错误");
			}
			JsonObject purse = purse(s, str(wd, "corpId"), str(wd, "purchaseChannel"), str(wd, "purseType"));
			BigDecimal amount = new BigDecimal(str(wd, "withdrawAmount"));
			if (amount.compareTo(new BigDecimal(str(purse, "withdrawAmount"))) > 0)
			{
				return BackendServer.fail(400, "金额超过可提现额度");
			}
			purse.addProperty("withdrawAmount", money(new BigDecimal(str(purse, "withdrawAmount")).subtract(amount)));
			purse.addProperty("balanceAmount", money(new BigDecimal(str(purse, "balanceAmount")).subtract(amount)));
			if (purse.has("hisWithdrawAmount"))
			{
				purse.addProperty("hisWithdrawAmount", money(new BigDecimal(str(purse, "hisWithdrawAmount")).add(amount)));
				purse.addProperty("monthWithdrawAmount", money(new BigDecimal(str(purse, "monthWithdrawAmount")).add(amount)));
			}
			wd.addProperty("status", "success");
			JsonObject row = new JsonObject();
			row.addProperty("corpId", str(wd, "corpId"));
			row.addProperty("purchaseChannel", str(wd, "purchaseChannel"));
			row.addProperty("purseType", str(wd, "purseType"));
			row.addProperty("orderNumber", str(wd, "withdrawNo"));
			row.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
			for (JsonObject t : all(w(s), "tradeTypes"))
			{
				if (str(t, "purseType").equals(str(wd, "purseType")) && str(t, "desc").equals("提现"))
				{
					row.add("tradeType", t.get("code"));
				}
			}
			row.addProperty("tradeTypeDesc", "提现");
			row.addProperty("amount", money(amount.negate()));
			row.add("withdrawFeeAmount", JsonNull.INSTANCE);
			row.add("bizCategory", JsonNull.INSTANCE);
			row.addProperty("hasRelateSettle", false);
			w(s).getAsJsonArray("details").add(row);
			return BackendServer.ok("提现申请已提交");
		});

		// ---- frozen funds ----
		// GET corpId, purchaseChannel, tradeType -> FrozenListBean of the frozen rows / of the released rows
		s.route("GET", "freeze/corp-detail", r -> BackendServer.ok(frozen(s, r, "freeze")));
		s.route("GET", "freed/corp-detail", r -> BackendServer.ok(frozen(s, r, "freed")));
		// GET freezeNumber -> FrozenListDetailBean
		s.route("GET", "freeze/corp/record/detail", r -> {
			for (JsonObject f : all(w(s), "freezeRecords"))
			{
				if (str(f.getAsJsonObject("record"), "freezeNumber").equals(r.param("freezeNumber")))
				{
					return BackendServer.ok(f);
				}
			}
			return BackendServer.fail(400, "未找到冻结记录");
		});

		// ---- legacy withdraw ----
		// GET -> List<BankInfo> (type 1 = company account)
		s.route("GET", "bank-account", r -> BackendServer.ok(w(s).get("bankAccounts")));
		// GET -> List<BankInfo> (bankAccountType "1" = company account)
		s.route("GET", "procure/bank-account", r -> BackendServer.ok(w(s).get("procureBankAccounts")));
		// GET corpId -> BankInfo: the company's enabled card
		s.route("GET", "infinity-yggdrasil/bank/account/enable", r -> {
			JsonObject bank = find(w(s), "corpBanks", "corpId", r.param("corpId"));
			return bank == null ? BackendServer.fail(400, "未绑定银行卡") : BackendServer.ok(bank);
		});
		// GET -> String: the phone that receives withdraw codes
		s.route("GET", "reconciliation/supplierPhone", r -> BackendServer.ok(w(s).get("supplierPhone")));
		// GET phone -> String; the send is recorded in sentCodes
		s.route("GET", "snap/sendWithDrawCode", r -> {
			if (!str(w(s), "supplierPhone").equals(r.param("phone")))
			{
				return BackendServer.fail(400, "手机号不正确");
			}
			w(s).getAsJsonArray("sentCodes").add(r.param("phone"));
			return BackendServer.ok("验证码已发送");
		});
		// POST form (code, phone, includedTax*/notTax*) or JSON PostWithdrawalBean -> List<WithdrawResult>
		s.route("POST", "reconciliation/corp/withdraw", r -> legacyWithdraw(s, r));
		// POST form, as above -> Object
		s.route("POST", "procure/withdraw", r -> legacyWithdraw(s, r));

		// ---- transaction search ----
		// GET beginTime, endTime ("yyyy-MM-dd HH:mm:ss"), type (0 = all), amountType (0 = all) -> TransactionDetail
		s.route("GET", "reconciliation/transaction/detail", r -> BackendServer.ok(transactions(s, r, "reconciliation")));
		s.route("GET", "procure/purse-details", r -> BackendServer.ok(transactions(s, r, "procure")));
		// GET poNo -> LoanSettlement (purchaseOrderNo ...)
		s.route("GET", "procure/purchase/purchase-info", r -> {
			JsonObject po = find(w(s), "purchaseOrders", "purchaseOrderNo", r.param("poNo"));
			return po == null ? BackendServer.fail(400, "未找到采购单") : BackendServer.ok(po);
		});
	}

	private static JsonObject w(BackendServer s)
	{
		return s.section("wallet");
	}

	private static boolean isObject(JsonObject o, String key)
	{
		return o.has(key) && o.get(key).isJsonObject();
	}

	private static String money(BigDecimal v)
	{
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static BigDecimal amount(String text)
	{
		try
		{
			return new BigDecimal(text.trim());
		} catch (RuntimeException e)
		{
			return null;
		}
	}

	private static JsonObject body(BackendRequest r)
	{
		return r.json() != null && r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
	}

	private static JsonObject balance(BackendServer s, String corpId, String channel)
	{
		for (JsonObject b : all(w(s), "balances"))
		{
			if (str(b, "corpId").equals(corpId) && str(b, "purchaseChannel").equals(channel))
			{
				return b;
			}
		}
		return null;
	}

	/** purseType 1 is the ElvaTro wallet, 2 the LianLian wallet. */
	private static JsonObject purse(BackendServer s, String corpId, String channel, String purseType)
	{
		JsonObject b = balance(s, corpId, channel);
		String key = "1".equals(purseType) ? "elvaTroPurseInfo" : "2".equals(purseType) ? "lianLianPurseInfo" : null;
		return b == null || key == null || !isObject(b, key) ? null : b.getAsJsonObject(key);
	}

	private static JsonObject pending(BackendServer s, String withdrawNo)
	{
		JsonObject wd = find(w(s), "withdrawals", "withdrawNo", withdrawNo);
		return wd != null && str(wd, "status").equals("pending") ? wd : null;
	}

	private static JsonObject available(JsonObject corp, int purseType, String clearAccount)
	{
		JsonObject o = new JsonObject();
		o.addProperty("clearAccountNumber", clearAccount);
		o.add("corpId", corp.get("corpId"));
		o.add("corpName", corp.get("corpName"));
		o.add("isDefault", corp.get("isDefault"));
		o.addProperty("purseType", purseType);
		o.add("supplierId", corp.get("supplierId"));
		o.add("tradeType", corp.get("tradeType"));
		return o;
	}

	private static String day(JsonObject o)
	{
		return LocalDate.now().minusDays(o.get("daysAgo").getAsLong()).toString();
	}

	private static String createTime(JsonObject d)
	{
		return d.has("createTime") ? str(d, "createTime") : day(d) + " 10:00:00";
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

	private static JsonObject frozen(BackendServer s, BackendRequest r, String kind)
	{
		BigDecimal freeze = BigDecimal.ZERO;
		BigDecimal freed = BigDecimal.ZERO;
		JsonArray items = new JsonArray();
		for (JsonObject f : all(w(s), "frozen"))
		{
			if (str(f, "corpId").equals(r.param("corpId")) && str(f, "purchaseChannel").equals(r.param("purchaseChannel"))
					&& str(f, "tradeType").equals(r.param("tradeType")))
			{
				BigDecimal amount = new BigDecimal(str(f, "amount"));
				if (str(f, "kind").equals("freeze"))
				{
					freeze = freeze.add(amount);
				} else
				{
					freed = freed.add(amount);
				}
				if (str(f, "kind").equals(kind))
				{
					items.add(f);
				}
			}
		}
		JsonObject out = new JsonObject();
		out.addProperty("totalFreezeAmount", money(freeze));
		out.addProperty("totalFreedAmount", money(freed));
		out.add("items", items);
		return out;
	}

	/** The legacy withdraw forms: the code must be the one sent to the supplier phone; the request is kept. */
	private static Object legacyWithdraw(BackendServer s, BackendRequest r)
	{
		JsonObject req = r.json() != null && r.json().isJsonObject() ? r.json().getAsJsonObject() : null;
		if (req == null)
		{
			req = new JsonObject();
			for (Map.Entry<String, String> e : r.formParams().entrySet())
			{
				req.addProperty(e.getKey(), e.getValue());
			}
		}
		if (!str(w(s), "supplierPhone").equals(str(req, "phone")) || !str(w(s), "verifyCode").equals(str(req, "code")))
		{
			return BackendServer.fail(400, "验证码错误");
		}
		req.addProperty("path", r.path());
		w(s).getAsJsonArray("legacyWithdrawals").add(req);
		return BackendServer.ok(new JsonArray());
	}

	private static JsonObject transactions(BackendServer s, BackendRequest r, String source)
	{
		String begin = nz(r.param("beginTime"));
		String end = nz(r.param("endTime"));
		String type = nz(r.param("type"));
		String amountType = nz(r.param("amountType"));
		Map<String, JsonArray> days = new LinkedHashMap<>();
		BigDecimal income = BigDecimal.ZERO;
		BigDecimal withdraw = BigDecimal.ZERO;
		List<JsonObject> rows = all(w(s), "transactions");
		rows.sort(Comparator.comparing((JsonObject o) -> o.get("daysAgo").getAsInt()));
		for (JsonObject t : rows)
		{
			String time = day(t) + " 10:00:00";
			if (str(t, "source").equals(source) && time.compareTo(begin) >= 0 && time.compareTo(end) <= 0
					&& (type.isEmpty() || type.equals("0") || type.equals(str(t, "type")))
					&& (amountType.isEmpty() || amountType.equals("0") || amountType.equals(str(t, "amountType"))))
			{
				if (!days.containsKey(day(t)))
				{
					days.put(day(t), new JsonArray());
				}
				days.get(day(t)).add(t);
				BigDecimal amount = new BigDecimal(str(t, "amount"));
				if (amount.signum() >= 0)
				{
					income = income.add(amount);
				} else
				{
					withdraw = withdraw.add(amount.negate());
				}
			}
		}
		JsonArray transaction = new JsonArray();
		for (Map.Entry<String, JsonArray> e : days.entrySet())
		{
			JsonObject d = new JsonObject();
			d.addProperty("time", e.getKey());
			d.add("transactionList", e.getValue());
			transaction.add(d);
		}
		JsonObject out = new JsonObject();
		out.addProperty("incomeAmount", money(income));
		out.addProperty("withdrawAmount", money(withdraw));
		out.add("transaction", transaction);
		return out;
	}
}
