// Stand-in for the app's server: friends, encounters and interests (part 14).
package com.velvavan.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.velvavan.api.ApiRoutes.obj;
import static com.velvavan.api.ApiServer.error;
import static com.velvavan.api.ApiServer.ok;
import static com.velvavan.api.ApiServer.records;

class FriendRoutes {
	static final int INTEREST_LIMIT = 5;

	static void add(final ApiServer api) {
		api.table("hobbies").addAll(api.table("interest_seed"));

		// interests: the user's picks are user.hobbies ({id, name, logo_url}), as the profile shows them
		api.on("GET", "interest", r -> {
			if (r.user == null) return error(401, "请先登录");
			List<String> groups = new ArrayList<String>();
			for (Object o : api.table("hobbies")) if (!groups.contains(((JSONObject) o).getString("group"))) groups.add(((JSONObject) o).getString("group"));
			JSONArray all = new JSONArray();
			for (int i = 0; i < groups.size(); i++) {
				JSONArray children = new JSONArray();
				for (Object o : api.where("hobbies", "group", groups.get(i))) children.add(hot(r, (JSONObject) o));
				all.add(obj("id", 9000 + i, "name", groups.get(i), "pic", "", "check_on", false, "children", children));
			}
			JSONArray mine = new JSONArray();
			for (Object o : picks(r)) {
				JSONObject h = api.find("hobbies", "id", ((JSONObject) o).get("id"));
				if (h != null) mine.add(hot(r, h));
			}
			return ok(obj("user_limit_count", String.valueOf(INTEREST_LIMIT), "current_hobbies", mine, "hobbies", all));
		});
		api.on("POST", "save_interest", r -> {
			if (r.user == null) return error(401, "请先登录");
			JSONArray picks = picks(r);
			for (String id : ids(r)) {
				JSONObject h = api.find("hobbies", "id", id);
				if (h == null) return error(1011, "该兴趣不存在");
				if (picked(picks, id) != null) return error(2007, "该兴趣已添加");
				if (picks.size() >= INTEREST_LIMIT) return error(2006, "超出限制");
				picks.add(obj("id", h.get("id"), "name", h.get("name"), "logo_url", h.get("pic")));
			}
			return ok(obj("status", true));
		});
		api.on("POST", "del_interest", r -> {
			if (r.user == null) return error(401, "请先登录");
			JSONArray picks = picks(r);
			for (String id : ids(r)) {
				if (api.find("hobbies", "id", id) == null) return error(1001, "兴趣不存在");
				if (picked(picks, id) == null) return error(2008, "已经取消");
				picks.remove(picked(picks, id));
			}
			return ok(obj("status", true));
		});
		api.on("GET", "more_interest", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.where("hobbies", "group", r.get("name"))) rows.add(hot(r, (JSONObject) o));
			return ok(records(rows, r));
		});
		api.on("GET", "interest_search", r -> {
			JSONArray hot = new JSONArray();
			for (Object o : api.table("hobbies")) if (hot.size() < 8) hot.add(hot(r, (JSONObject) o));
			JSONArray history = new JSONArray();
			if (r.user != null) for (Object o : api.where("interest_searches", "user_id", r.user.get("id"))) history.add(((JSONObject) o).get("name"));
			return ok(obj("placeholder", "搜索兴趣", "history", history, "hot", hot));
		});
		api.on("GET", "interest_get_search", r -> {
			String q = r.get("name") == null ? "" : r.get("name").trim();
			if (q.isEmpty()) return error(422, "缺少参数");
			if (r.user != null && api.where("interest_searches", "user_id", r.user.get("id")).stream().noneMatch(o -> q.equals(((JSONObject) o).get("name"))))
				api.insert("interest_searches", obj("user_id", r.user.get("id"), "name", q));
			JSONArray rows = new JSONArray();
			for (Object o : api.table("hobbies")) if (((JSONObject) o).getString("name").contains(q)) rows.add(hot(r, (JSONObject) o));
			return ok(records(rows, r));
		});
		api.on("POST", "search_commit", r -> {
			if (r.get("name") == null || r.get("name").trim().isEmpty()) return error(422, "缺少参数");
			return ok(obj("record", api.insert("interest_requests", obj("name", r.get("name").trim(), "user_id", r.user == null ? null : r.user.get("id")))));
		});
	}

	static JSONArray picks(ApiServer.Req r) {
		JSONArray picks = r.user.getJSONArray("hobbies");
		if (picks == null) r.user.put("hobbies", picks = new JSONArray());
		return picks;
	}

	static JSONObject picked(JSONArray picks, String id) {
		for (Object o : picks) if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
		return null;
	}

	static List<String> ids(ApiServer.Req r) {
		List<String> ids = new ArrayList<String>();
		for (String id : String.valueOf(r.get("hobby_id")).split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
		return ids;
	}

	/** A hobby as the interest screens read it: id, name, pic, check_on (picked by the asking user). */
	static JSONObject hot(ApiServer.Req r, JSONObject h) {
		boolean on = r.user != null && picked(picks(r), h.getString("id")) != null;
		return obj("id", h.get("id"), "name", h.get("name"), "pic", h.get("pic"), "group", h.get("group"), "check_on", on);
	}
}
