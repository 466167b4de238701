// Stand-in for the app's server: messages and IM routes: friends, friend requests, groups, contact search.
package com.velvavan.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageStore;
import io.rong.message.CommandMessage;
import io.rong.message.ContactNotificationMessage;

import static com.velvavan.api.ApiRoutes.missing;
import static com.velvavan.api.ApiRoutes.obj;
import static com.velvavan.api.ApiServer.error;
import static com.velvavan.api.ApiServer.ok;
import static com.velvavan.api.ApiServer.records;

class ImRoutes {

	static void add(final ApiServer api) {
		// friends: user_id, friend_id, remark_name; friend_requests: user_id -> friend_id; groups: members "1,2"
		api.on("GET", "im/friends", r -> {
			JSONArray rows = new JSONArray();
			if (r.user != null) for (Object o : api.where("friends", "user_id", r.user.get("id"))) rows.add(imUser(api, api.find("users", "id", ((JSONObject) o).get("friend_id")), r.user));
			return ok(records(rows, r));
		});
		api.on("GET", "im/friends/search", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.table("users")) {
				JSONObject u = (JSONObject) o;
				// the app sends the name already URL-encoded (its query is encoded once more on the way)
				String name = r.get("name") == null ? null : java.net.URLDecoder.decode(r.get("name"));
				if (name != null && u.getString("nick_name") != null && u.getString("nick_name").contains(name)) rows.add(imUser(api, u, r.user));
			}
			return ok(records(rows, r));
		});
		api.on("GET", "friend_info/(\\d+)", r -> {
			JSONObject u = api.find("users", "id", r.arg(1));
			return u == null ? error(1052, "用户不存在") : ok(obj("record", imUser(api, u, r.user)));
		});
		// an adviser is an IM user too: its card (user_type 2) in the fields AdviserBean reads; other ids go to the users route
		api.on("GET", "users/info", r -> {
			JSONObject a = api.find("consult_advisers", "id", r.get("ids"));
			return a == null ? null : ok(records(new JSONArray(java.util.Collections.singletonList(obj("id", a.get("id"), "user_type", 2, "nick_name", a.get("true_name"),
					"name", a.get("true_name"), "avatar", a.get("avatar_url"), "logo", a.get("avatar_url"), "org", a.get("org_name"), "period", a.get("period"),
					"assurance", a.get("assurance")))), r));
		});
		api.on("POST", "zx_count", r -> {
			JSONObject a = api.find("consult_advisers", "id", r.get("adviser_id"));
			if (a == null) return error(404, "顾问不存在");
			a.put("consultation_count", String.valueOf(a.getIntValue("consultation_count") + 1));
			return ok(obj("status", true));
		});
		api.on("GET", "friend_ads", r -> ok(records(api.where("ads", "code", "friend_ads"), r)));
		api.on("POST", "friend_request", r -> {
			if (r.user == null) return error(1004, "请登录");
			if (api.find("users", "id", r.get("friend_id")) == null) return error(1052, "用户不存在");
			api.insert("friend_requests", obj("user_id", r.user.get("id"), "friend_id", r.get("friend_id")));
			MessageStore.getInstance().add(r.user.getString("id"), Conversation.ConversationType.SYSTEM, r.get("friend_id"),
					new ContactNotificationMessage("Request", "请求添加好友", imUser(api, r.user, null).toJSONString()));
			return ok(obj("status", true));
		});
		api.on("POST", "accept_request", r -> {
			if (r.user == null) return error(1004, "请登录");
			String me = r.user.getString("id"), other = r.get("friend_id");
			if (api.find("users", "id", other) == null) return error(1052, "用户不存在");
			if (friend(api, me, other) == null) api.insert("friends", obj("user_id", Integer.valueOf(me), "friend_id", Integer.valueOf(other)));
			if (friend(api, other, me) == null) api.insert("friends", obj("user_id", Integer.valueOf(other), "friend_id", Integer.valueOf(me)));
			api.table("friend_requests").removeIf(o -> other.equals(((JSONObject) o).getString("user_id")) && me.equals(((JSONObject) o).getString("friend_id")));
			return ok(obj("status", true));
		});
		api.on("POST", "delete_friends", r -> {
			if (r.user == null) return error(1004, "请登录");
			String me = r.user.getString("id"), other = r.get("friend_id");
			api.table("friends").remove(friend(api, me, other));
			api.table("friends").remove(friend(api, other, me));
			MessageStore.getInstance().add(me, Conversation.ConversationType.SYSTEM, other, new CommandMessage(obj("type", "remove_friend", "sourceId", me).toJSONString()));
			return ok(obj("status", true));
		});
		api.on("POST", "hange_remark_name", r -> {
			JSONObject f = r.user == null ? null : friend(api, r.user.getString("id"), r.get("friend_id"));
			if (f == null || missing(r, "remark_name")) return error(422, "备注失败");
			f.put("remark_name", r.get("remark_name"));
			return ok(obj("success", true));
		});
		api.on("GET", "im/groups", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.table("groups")) if (r.user != null && members((JSONObject) o).contains(r.user.getString("id"))) rows.add(groupRow(api, (JSONObject) o));
			return ok(records(rows, r));
		});
		api.on("GET", "im/groups/(\\d+)", r -> {
			JSONObject g = api.find("groups", "id", r.arg(1));
			if (g == null) return error(404, "群组已解散");
			JSONObject record = groupRow(api, g);
			record.put("description", g.getString("description") == null ? "" : g.getString("description"));
			JSONArray ms = new JSONArray();
			for (String id : members(g)) ms.add(imUser(api, api.find("users", "id", id), r.user));
			record.put("members", ms);
			return ok(obj("owner_id", g.get("owner_id"), "record", record));
		});
		api.on("POST", "im/groups", r -> {
			if (r.user == null) return error(1004, "请登录");
			if (missing(r, "name") || missing(r, "invite_ids")) return error(422, "请选择群成员");
			JSONObject g = api.insert("groups", obj("name", r.get("name"), "owner_id", r.user.get("id"), "description", ""));
			g.put("members", String.join(",", join(java.util.Collections.singletonList(r.user.getString("id")), r.get("invite_ids"))));
			return ok(obj("record", g));
		});
		api.on("POST", "im/groups/(edit|join|quit|delete)", r -> {
			JSONObject g = api.find("groups", "id", r.get("id"));
			if (g == null) return error(404, "群组已解散");
			String op = r.arg(1);
			if (op.equals("edit")) {
				if ("".equals(r.get("name"))) return error(422, "群名称不能为空");
				for (String k : new String[]{"name", "description"}) if (r.get(k) != null) g.put(k, r.get(k));
				if (r.get("user_id") != null) g.put("owner_id", Integer.valueOf(r.get("user_id")));
				if (r.get("avatar") != null) {
					String file = "img/group-" + g.get("id") + "-" + api.files.size() + ".png";
					api.files.put(file, Base64.getMimeDecoder().decode(r.get("avatar")));
					g.put("avatar_url", "{api}/" + file);
				}
			} else if (op.equals("join")) {
				g.put("members", String.join(",", join(members(g), r.get("user_ids"))));
			} else if (op.equals("quit")) {
				java.util.List<String> left = members(g);
				left.removeAll(java.util.Arrays.asList(String.valueOf(r.get("user_ids")).split(",")));
				g.put("members", String.join(",", left));
			} else {
				api.table("groups").remove(g);
				for (String id : members(g)) MessageStore.getInstance().add(String.valueOf(g.get("owner_id")), Conversation.ConversationType.SYSTEM, id, new CommandMessage(obj("type", "dismiss", "sourceId", g.getString("id")).toJSONString()));
			}
			return ok(obj("status", true, "record", g));
		});
		api.on("POST", "user_reports", r -> {
			if (r.user == null) return error(1004, "请登录");
			if (missing(r, "item_id", "item_type")) return error(422, "缺少参数");
			return ok(obj("record", api.insert("user_reports", obj("user_id", r.user.get("id"), "item_id", r.get("item_id"), "item_type", r.get("item_type")))));
		});
		api.on("GET", "xiang_yu_user", r -> {
			JSONObject u = api.find("users", "id", r.get("user_id"));
			if (u == null) return error(1052, "用户不存在");
			JSONObject info = imUser(api, u, r.user);
			info.put("are_friends", info.getBooleanValue("friendship") ? "1" : "0");
			JSONArray met = new JSONArray();
			for (Object o : api.where("encounters", "user_id", r.user == null ? null : r.user.get("id"))) if (r.get("user_id").equals(((JSONObject) o).getString("other_id"))) met.add(o);
			JSONObject e = met.isEmpty() ? null : met.getJSONObject(met.size() - 1);
			JSONObject meet = e == null ? null : obj("location", obj("latitude", e.get("latitude"), "longitude", e.get("longitude")),
					"meeting_time", e.get("meeting_time"), "today_count", met.size(), "total_count", met.size());
			return ok(obj("info", info, "xiangyu", meet));
		});
		api.on("GET", "(more)?message_serach", r -> {
			JSONArray friends = new JSONArray(), groups = new JSONArray();
			String name = r.get("name") == null ? "" : r.get("name");
			if (r.user != null) {
				for (Object o : api.where("friends", "user_id", r.user.get("id"))) {
					JSONObject u = imUser(api, api.find("users", "id", ((JSONObject) o).get("friend_id")), r.user);
					if (u.getString("nick_name").contains(name) || u.getString("remark_name").contains(name)) friends.add(obj("id", u.getString("id"), "avatar", u.get("avatar"), "nick_name", u.get("nick_name"),
							"raw_nick_name", u.get("nick_name"), "raw_remark_name", u.get("remark_name"), "school_name", u.get("school_name"), "user_type", u.get("user_type")));
				}
				for (Object o : api.table("groups")) {
					JSONObject g = (JSONObject) o;
					if (!members(g).contains(r.user.getString("id"))) continue;
					for (String id : members(g)) {
						JSONObject m = imUser(api, api.find("users", "id", id), r.user);
						if (m.getString("nick_name").contains(name) || m.getString("remark_name").contains(name)) {
							groups.add(obj("id", g.getString("id"), "name", g.get("name"), "avatar_url", g.get("avatar_url"), "member_avatars",
									groupRow(api, g).getJSONArray("member_avatars").toJSONString(), "raw_nick_name", m.get("nick_name"), "raw_remark_name", m.get("remark_name")));
							break;
						}
					}
				}
			}
			if (r.arg(1) == null) return ok(obj("records", obj("friends", friends, "groups", groups)));
			return ok(obj("record", obj("friends", "1".equals(r.get("type")) ? records(friends, r).get("records") : new JSONArray(),
					"groups", "2".equals(r.get("type")) ? records(groups, r).get("records") : new JSONArray())));
		});
	}

	static JSONObject friend(ApiServer api, String me, String other) {
		for (Object o : api.where("friends", "user_id", me)) if (String.valueOf(other).equals(((JSONObject) o).getString("friend_id"))) return (JSONObject) o;
		return null;
	}

	static java.util.List<String> members(JSONObject g) {
		java.util.List<String> ids = new java.util.ArrayList<String>();
		for (String id : String.valueOf(g.get("members")).split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
		return ids;
	}

	static java.util.List<String> join(java.util.List<String> ids, String more) {
		java.util.List<String> out = new java.util.ArrayList<String>(ids);
		for (String id : String.valueOf(more).split(",")) if (!id.trim().isEmpty() && !out.contains(id.trim())) out.add(id.trim());
		return out;
	}

	/** A user as the IM screens read one (IM_UserInfoEntity), seen by viewer. */
	static JSONObject imUser(ApiServer api, JSONObject u, JSONObject viewer) {
		u = ApiRoutes.user(u);
		JSONObject f = viewer == null ? null : friend(api, viewer.getString("id"), u.getString("id"));
		JSONObject o = obj("id", u.get("id"), "nick_name", u.getString("nick_name"), "name", u.getString("nick_name"), "avatar", u.get("avatar_url"),
				"gender", u.getIntValue("gender"), "school_name", u.get("school_name"), "grade", u.get("admission_year"), "major", u.get("major"),
				"degree", u.get("degree"), "intro", u.get("intro"), "age", u.get("age"), "user_type", u.get("user_type") == null ? "1" : u.get("user_type"),
				"friendship", f != null, "remark_name", f == null || f.getString("remark_name") == null ? "" : f.getString("remark_name"),
				"pics", new JSONArray(), "hobbies", new JSONArray());
		return o;
	}

	/** A group as lists read it (GroupRecords): the member avatars that there are make its picture. */
	static JSONObject groupRow(ApiServer api, JSONObject g) {
		JSONArray avatars = new JSONArray();
		for (String id : members(g)) {
			JSONObject m = api.find("users", "id", id);
			String avatar = m == null ? null : m.getString("avatar_url");
			if (avatar != null && !avatar.isEmpty()) avatars.add(avatar);
		}
		return obj("id", g.get("id"), "name", g.get("name"), "avatar_url", g.get("avatar_url") == null ? "" : g.get("avatar_url"),
				"message_list_avatar_url", g.get("avatar_url") == null ? "" : g.get("avatar_url"), "member_avatars", avatars);
	}
}
