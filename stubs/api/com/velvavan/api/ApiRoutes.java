// Stand-in for the app's server: the route table of ApiServer (path -> handler); each area of the app adds its endpoints here.
package com.velvavan.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Random;

import javax.imageio.ImageIO;

import static com.velvavan.api.ApiServer.error;
import static com.velvavan.api.ApiServer.ok;
import static com.velvavan.api.ApiServer.records;

/**
 * An area adds its endpoints in add(): a row in collections for a plain list / record / add / delete
 * collection, or api.on(method, path regex, handler) for anything else (answer with ok(...) or
 * error(status, message)); seed rows go in seed.json under the collection's key. Paths are
 * RequestInfo's, without the API prefix and ".json".
 */
class ApiRoutes {

	static void add(final ApiServer api) {
		// generic collections (path, seed.json key): list, one record, add, delete
		String[][] collections = {{"ads", "ads"}, {"schools", "schools"}, {"advisers", "advisers"}, {"forum/topics", "topics"},
				{"im/posts", "posts"}, {"comments", "comments"}, {"im/groups", "groups"}, {"orders", "orders"}};
		for (String[] c : collections) rest(api, c[0], c[1]);

		api.on("GET", "img/(.+)", r -> api.files.containsKey(r.arg(0)) ? api.files.get(r.arg(0)) : png(r.arg(1).hashCode()));

		// start
		api.on("GET", "tools/branch_lists", r -> ok(api.table("branches")));
		api.on("GET", "ads/([\\w-]+)", r -> ok(records(api.where("ads", "code", r.arg(1)), r)));
		api.on("POST", "tools/devices", r -> {
			// a device is registered once per uuid; its row id is the client id it is given
			JSONObject d = api.find("devices", "uuid", r.get("uuid"));
			if (d == null) d = api.insert("devices", obj("uuid", r.get("uuid"), "brand", r.get("brand"), "model", r.get("model"), "channel", r.get("channel"), "version", r.get("version")));
			return ok(obj("client_id", d.getString("id")));
		});

		// account
		api.on("POST", "user/registrations/send_security_code", r -> {
			String phone = r.get("phone");
			if (phone == null || !phone.matches("\\d{6,11}")) return error(1050, "手机号不正确");
			String code = String.format("%06d", new Random().nextInt(1000000));
			api.codes.put(phone, code);
			return ok(obj("status", true));
		});
		api.on("GET", "users/check_phone_is_registered", r -> ok(obj("status", api.find("users", "phone", r.get("phone")) != null)));
		api.on("POST", "user/registrations", r -> {
			if (missing(r, "phone", "password", "code")) return error(422, "缺少参数");
			if (!codeOk(api, r)) return error(1053, "验证码错误");
			if (api.find("users", "phone", r.get("phone")) != null) return error(1051, "手机号已注册");
			JSONObject u = withInviteCode(api.insert("users", obj("phone", r.get("phone"), "password", r.get("password"), "nick_name", r.get("phone"))));
			return session(api, u);
		});
		api.on("POST", "user/sessions", r -> {
			JSONObject u = api.find("users", "phone", r.get("phone"));
			if ("2".equals(r.get("type"))) {
				if (!codeOk(api, r)) return error(1053, "验证码错误");
				if (u == null) u = withInviteCode(api.insert("users", obj("phone", r.get("phone"), "nick_name", r.get("phone"))));
			} else if (u == null) {
				return error(1052, "用户不存在");
			} else if (r.get("password") == null || !r.get("password").equals(u.getString("password"))) {
				return error(1002, "手机号或密码错误");
			}
			return session(api, u);
		});
		api.on("POST", "connections/oauth_for_mobile", r -> {
			// the older screens (BindOther, UserCenter) send weibo/site/nickname/icon
			String[][] older = {{"open_id", "weibo"}, {"provider", "site"}, {"name", "nickname"}, {"oauth_avatar", "icon"}};
			for (String[] o : older) if (r.get(o[0]) == null && r.get(o[1]) != null) r.params.put(o[0], r.get(o[1]));
			if (missing(r, "open_id", "provider")) return error(422, "缺少参数");
			JSONObject u = api.find("users", "open_id", r.get("provider") + ":" + r.get("open_id"));
			if (u == null) u = withInviteCode(api.insert("users", obj("open_id", r.get("provider") + ":" + r.get("open_id"), "nick_name", r.get("name"), "avatar_url", r.get("oauth_avatar"))));
			return session(api, u);
		});
		api.on("GET", "users/(\\d+)", r -> {
			JSONObject u = api.find("users", "id", r.arg(1));
			return u == null ? error(1052, "用户不存在") : ok(obj("record", profile(u)));
		});
		api.on("GET", "users/(\\d+)/info", r -> {
			JSONObject u = api.find("users", "id", r.arg(1));
			return u == null ? error(1052, "用户不存在") : ok(obj("record", profile(u)));
		});
		api.on("GET", "users/info", r -> {
			JSONArray rows = new JSONArray();
			for (String id : String.valueOf(r.get("ids")).split(",")) if (api.find("users", "id", id) != null) rows.add(profile(api.find("users", "id", id)));
			return ok(records(rows, r));
		});
		api.on("POST", "users/(\\d+)/bind_phone", r -> {
			JSONObject u = api.find("users", "id", r.arg(1));
			if (u == null) return error(1052, "用户不存在");
			if (!codeOk(api, r)) return error(1053, "验证码错误");
			if (api.find("users", "phone", r.get("phone")) != null) return error(1051, "手机号已注册");
			u.put("phone", r.get("phone"));
			return ok(obj("record", profile(u)));
		});
		api.on("POST", "user/reset_phone", r -> {
			if (r.user == null) return error(1004, "请登录");
			if (!codeOk(api, r)) return error(1053, "invalid verification code");
			if (api.find("users", "phone", r.get("phone")) != null) return error(1051, "the phone is already exist");
			r.user.put("phone", r.get("phone"));
			return ok(obj("success", true));
		});
		api.on("GET", "users/integrality", r -> r.user == null ? error(1004, "请登录") : ok(obj("school", r.user.get("school_id") != null,
				"info", r.user.get("nick_name") != null && r.user.get("gender") != null, "password", r.user.get("password") != null)));
		api.on("POST", "(common/)?users/(complete_user|update_role|update_user)", r -> {
			if (r.user == null) return error(1004, "请登录");
			for (String k : r.params.keySet()) {
				String field = k.replaceFirst("^user\\[(.*)\\]$", "$1");
				if (!field.matches("password|id|user_id|avatar")) r.user.put(field, r.params.get(k));
			}
			if (r.get("avatar") != null) {
				String file = "img/avatar-" + r.user.get("id") + "-" + api.files.size() + ".png";
				api.files.put(file, Base64.getMimeDecoder().decode(r.get("avatar")));
				r.user.put("avatar_url", "{api}/" + file);
				r.user.put("user_img_adviser", "{api}/" + file);
				r.user.put("user_img_original", "{api}/" + file);
			}
			if (r.get("hobby_ids") != null) r.user.put("hobbies", hobbies(api, r.get("hobby_ids")));
			return ok(obj("result", profile(r.user)));
		});
		api.on("POST", "user/set_password", r -> {
			if (r.user == null) return error(1004, "请登录");
			if (missing(r, "password")) return error(422, "缺少参数");
			r.user.put("password", r.get("password"));
			return ok(obj("status", true));
		});
		api.on("POST", "user/registrations/reset_password", r -> {
			JSONObject u = api.find("users", "phone", r.get("phone"));
			if (u == null) return error(1052, "用户不存在");
			if (!codeOk(api, r)) return error(1053, "invalid verification code");
			if (missing(r, "password")) return error(422, "缺少参数");
			u.put("password", r.get("password"));
			return ok(obj("success", true));
		});
		api.on("GET", "im/token", r -> {
			String id = r.get("user_id") != null ? r.get("user_id") : r.user == null ? null : r.user.getString("id");
			return api.find("users", "id", id) == null ? error(1052, "用户不存在") : ok(obj("token", "im-" + id));
		});

		// account, settings and user centre
		api.on("GET", "users/(\\d+)", r -> {
			JSONObject u = api.find("users", "id", r.arg(1));
			if (u == null) return error(1052, "用户不存在");
			// the user centre's counters, badges and visitors beside the profile
			JSONObject p = profile(u);
			p.put("major_name", p.get("major"));
			p.put("posts_count", api.where("posts", "user_id", u.get("id")).size() + "");
			p.put("topics_count", api.where("topics", "user_id", u.get("id")).size() + "");
			JSONArray visits = api.where("visits", "user_id", u.get("id"));
			p.put("visited_count", visits.size() + "");
			p.put("visiting_history", visits);
			int pending = 0;
			for (Object o : api.where("orders", "user_id", u.get("id"))) if ("0".equals(((JSONObject) o).getString("status"))) pending++;
			p.put("pending_trades_count", pending + "");
			int coupons = 0;
			for (Object o : api.where("coupons", "user_id", u.get("id"))) if ("not_used".equals(((JSONObject) o).getString("status"))) coupons++;
			p.put("coupons_count", coupons + "");
			if (!p.containsKey("balance")) p.put("balance", "0.00");
			return ok(obj("record", p));
		});
		api.on("GET", "user/registrations/verify_security_code", r -> codeOk(api, r) ? ok(obj("status", true)) : error(1053, "验证码错误"));
		api.on("GET", "grade", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.where("majors", "school_id", r.get("school_id"))) {
				String k = r.get("keywords");
				if (k == null || ((JSONObject) o).getString("name").contains(k)) rows.add(o);
			}
			return ok(records(rows, r));
		});
		api.on("GET", "school", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.table("schools")) if (((JSONObject) o).getString("name").contains(String.valueOf(r.get("keyword")))) rows.add(o);
			return ok(obj("schools", rows));
		});
		api.on("POST", "radius_result_code", r -> ok(records(api.table("schools"), r)));
		api.on("GET", "approve_message", r -> r.user == null ? error(1004, "请登录")
				: ok(obj("status", r.user.get("approve_status") == null ? 1 : r.user.get("approve_status"))));
		api.on("GET", "bind_sucess", r -> {
			if (r.user == null) return error(1004, "请登录");
			JSONObject inviter = api.find("users", "id", r.user.get("inviter_id"));
			return ok(obj("user", inviter == null ? obj() : obj("code", inviter.get("invite_code"), "avatar", inviter.get("avatar_url"),
					"nick_name", inviter.get("nick_name"), "school_name", inviter.get("school_name"))));
		});
		api.on("POST", "yqm", r -> {
			JSONObject u = api.find("users", "id", r.get("user_id"));
			JSONObject inviter = api.find("users", "invite_code", r.get("code"));
			if (u == null || inviter == null || inviter == u || u.get("inviter_id") != null) return error(1060, "推广码错误或已填写");
			u.put("inviter_id", inviter.get("id"));
			return ok(obj("status", true));
		});
		api.on("POST", "feedbacks", r -> {
			if (missing(r, "content")) return error(422, "缺少参数");
			JSONObject row = new JSONObject(true);
			row.putAll(r.params);
			return ok(obj("record", api.insert("feedbacks", row)));
		});
		api.on("GET", "hobbies_list", r -> {
			JSONArray groups = new JSONArray();
			for (Object o : api.table("hobbies")) {
				JSONObject h = (JSONObject) o;
				JSONObject group = null;
				for (Object g : groups) if (((JSONObject) g).containsKey(h.getString("group"))) group = (JSONObject) g;
				if (group == null) groups.add(group = obj(h.getString("group"), new JSONArray(java.util.Collections.singletonList(new JSONArray()))));
				group.getJSONArray(h.getString("group")).getJSONArray(0).add(obj("id", h.get("id"), "name", h.get("name"), "pic", h.get("pic")));
			}
			return ok(obj("hobbies", groups));
		});
		FriendRoutes.add(api);
		ArticleRoutes.add(api);
		SchoolRoutes.add(api);
		ImRoutes.add(api);
		CircleRoutes.add(api);
		ShopRoutes.add(api);
		ConsultRoutes.add(api);
	}

	/** GET path (records, filtered by params that name a field), GET path/id, POST path (add), POST path/id/delete. */
	static void rest(final ApiServer api, String path, final String table) {
		api.on("GET", path, r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.table(table)) {
				boolean keep = true;
				for (String k : r.params.keySet()) {
					JSONObject row = (JSONObject) o;
					if (row.containsKey(k) && !r.get(k).equals(row.getString(k))) keep = false;
				}
				if (keep) rows.add(o);
			}
			return ok(records(rows, r));
		});
		api.on("GET", path + "/(\\d+)", r -> {
			JSONObject row = api.find(table, "id", r.arg(1));
			return row == null ? error(404, "不存在") : ok(obj("record", row));
		});
		api.on("POST", path, r -> {
			JSONObject row = new JSONObject(true);
			row.putAll(r.params);
			if (r.user != null && !row.containsKey("user_id")) row.put("user_id", r.user.get("id"));
			return ok(obj("record", api.insert(table, row)));
		});
		api.on("POST", path + "/(\\d+)/delete", r -> {
			JSONObject row = api.find(table, "id", r.arg(1));
			return row == null ? error(404, "不存在") : ok(obj("status", api.table(table).remove(row)));
		});
	}

	static byte[] png(int rgb) {
		BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, rgb | 0x404040);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i + 1 < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
		return o;
	}

	static boolean missing(ApiServer.Req r, String... keys) {
		for (String k : keys) if (r.get(k) == null || r.get(k).isEmpty()) return true;
		return false;
	}

	static boolean codeOk(ApiServer api, ApiServer.Req r) {
		return r.get("code") != null && r.get("code").equals(api.codes.get(r.get("phone")));
	}

	static JSONObject session(ApiServer api, JSONObject u) {
		String token = "tk" + u.getString("id") + "x" + Integer.toHexString(new Random().nextInt());
		api.tokens.put(token, u.getString("id"));
		return ok(obj("token", token, "user_id", u.getString("id"), "record", profile(u)));
	}

	/** The fields of a user that the app reads, "" where the user has none (as the app's server answers); every route that answers a user reads it through here. */
	static JSONObject user(JSONObject u) {
		if (u == null) return null;
		JSONObject p = new JSONObject(true);
		p.putAll(u);
		for (String k : new String[] {"nick_name", "avatar_url", "gender", "age", "constellation", "city", "country", "school_id", "school_name",
				"major", "degree", "admission_year", "intro"}) if (p.get(k) == null) p.put(k, "");
		return p;
	}

	/** The user with its own invite code, kept on it: "XH" and its id in base 36 (three places), the seed's form (XH001 is user 1). */
	static JSONObject withInviteCode(JSONObject u) {
		if (u.get("invite_code") == null) u.put("invite_code", String.format("XH%3s", Integer.toString(u.getIntValue("id"), 36).toUpperCase()).replace(' ', '0'));
		return u;
	}

	/** The user without the password, with user_id. */
	static JSONObject profile(JSONObject u) {
		JSONObject p = new JSONObject(true);
		p.putAll(user(u));
		p.remove("password");
		p.put("user_id", u.get("id"));
		if (!p.containsKey("hobbies")) p.put("hobbies", new JSONArray());
		p.put("avatar", u.get("avatar_url") == null ? "" : u.get("avatar_url"));
		p.putIfAbsent("user_type", "1");
		return p;
	}

	/** The hobbies named by a comma list of ids, as {id, name, logo_url}. */
	static JSONArray hobbies(ApiServer api, String ids) {
		JSONArray out = new JSONArray();
		for (String id : String.valueOf(ids).split(",")) {
			JSONObject h = api.find("hobbies", "id", id.trim());
			if (h != null) out.add(obj("id", h.get("id"), "name", h.get("name"), "logo_url", h.get("pic")));
		}
		return out;
	}
}
