// Stand-in backend (see BackendServer): login calls of the old and v2 login presenters, data in
// seed.json section "users" (accounts with password and the user object returned on login, channels,
// bound push devices, password reset codes).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LoginArea
{
	private LoginArea()
	{
	}

	static void register(final BackendServer s)
	{
		// GET username -> Boolean: true means the account logs in through 3.0 (snap/login)
		s.route("GET", "user/isV3Switch", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonObject account = account(s, r.param("username"));
				return BackendServer.ok(account != null && account.get("v3").getAsBoolean());
			}
		});
		// 3.0 login: POST form userName, password -> old model User; a post without userName is the
		// operation log, which RemarkLogListActivity posts to this URL (MiscArea.remarkLog)
		s.route("POST", "snap/login", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				if (r.form("userName") == null)
				{
					return MiscArea.remarkLog(s, r);
				}
				return login(s, r.form("userName"), r.form("password"), true);
			}
		});
		// 2.0 login: POST form mobile, password -> v2 model User
		s.route("POST", "factory_entry/login", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				return login(s, r.param("mobile"), r.param("password"), false);
			}
		});
		// GET -> List<ChannelScreening> (name, enable, check)
		s.route("GET", "common/supplier/channel/mobile", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				return BackendServer.ok(s.section("users").get("channels"));
			}
		});
		// POST JSON {driverId} -> String; the id is recorded in users.devices
		s.route("POST", "common/supplier/device/binding", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				JsonElement driverId = r.json() == null ? null : r.json().getAsJsonObject().get("driverId");
				s.section("users").getAsJsonArray("devices").add(driverId);
				return BackendServer.ok(null);
			}
		});
		// GET phone -> String; a code for a known phone is kept in users.smsCodes (created on first use)
		s.route("GET", "snap/sendPasswordCode", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				String phone = r.param("phone");
				if (phone == null || account(s, phone) == null)
				{
					return BackendServer.fail(400, "手机号未注册");
				}
				String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
				smsCodes(s).addProperty(phone, code);
				return BackendServer.ok(null);
			}
		});
		// PUT form phone, smsVerificationCode, newPassword -> String; the account's password is replaced
		s.route("PUT", "snap/resetPassword", new BackendServer.Handler()
		{
			@Override
			public Object handle(BackendRequest r)
			{
				String phone = r.param("phone");
				JsonObject account = phone == null ? null : account(s, phone);
				JsonElement code = phone == null ? null : smsCodes(s).get(phone);
				if (account == null || code == null || !code.getAsString().equals(r.param("smsVerificationCode")))
				{
					return BackendServer.fail(400, "验证码错误");
				}
				String password = r.param("newPassword");
				if (password == null || password.isEmpty())
				{
					return BackendServer.fail(400, "新密码不能为空");
				}
				account.addProperty("password", password);
				smsCodes(s).remove(phone);
				return BackendServer.ok(null);
			}
		});
	}

	private static JsonObject smsCodes(BackendServer s)
	{
		JsonObject users = s.section("users");
		if (!users.has("smsCodes"))
		{
			users.add("smsCodes", new JsonObject());
		}
		return users.getAsJsonObject("smsCodes");
	}

	private static JsonObject account(BackendServer s, String login)
	{
		for (JsonElement e : s.section("users").getAsJsonArray("accounts"))
		{
			JsonObject account = e.getAsJsonObject();
			if (account.get("login").getAsString().equals(login))
			{
				return account;
			}
		}
		return null;
	}

	/** An account may carry loginCode/loginMessage: its login is then answered with that failure. */
	private static JsonObject login(BackendServer s, String login, String password, boolean v3)
	{
		JsonObject account = account(s, login);
		if (account == null || account.get("v3").getAsBoolean() != v3
				|| !account.get("password").getAsString().equals(password))
		{
			return BackendServer.fail(400, "用户名或密码错误");
		}
		if (account.has("loginCode"))
		{
			return BackendServer.fail(account.get("loginCode").getAsInt(), account.get("loginMessage").getAsString());
		}
		return BackendServer.ok(account.get("user"));
	}
}
