// Stand-in for the app's server: friends, encounters and interests.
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

		// friends: the "friends" table (user_id -> friend_id, both ways), people rows as the friend screens read them
		api.on("GET", "im/users/(\\d+)/friends", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.where("friends", "user_id", r.arg(1))) rows.add(person(api, api.find("users", "id", ((JSONObject) o).get("friend_id")), r));
			return ok(records(rows, r));
		});
		api.on("GET", "mmutual_friends", r -> {
			if (r.user == null) return error(401, "请先登录");
			JSONArray rows = new JSONArray();
			for (Object o : api.where("friends", "user_id", r.get("friend_id")))
				if (isFriend(api, r.user.get("id"), ((JSONObject) o).get("friend_id"))) rows.add(person(api, api.find("users", "id", ((JSONObject) o).get("friend_id")), r));
			return ok(records(rows, r));
		});
		api.on("GET", "recommend", r -> {
			if (r.user == null) return error(401, "请先登录");
			JSONArray rows = new JSONArray();
			for (Object o : api.table("users")) {
				JSONObject u = (JSONObject) o;
				if (u == r.user || isFriend(api, r.user.get("id"), u.get("id"))) continue;
				if (r.get("school_id") != null && !r.get("school_id").isEmpty() && !r.get("school_id").equals(u.getString("school_id"))) continue;
				if (r.get("admission_year") != null && !r.get("admission_year").isEmpty() && !r.get("admission_year").equals(u.getString("admission_year"))) continue;
				if (r.get("hobby_ids") != null && !r.get("hobby_ids").isEmpty() && !sharesHobby(u, r.get("hobby_ids"))) continue;
				rows.add(person(api, u, r));
			}
			return ok(records(rows, r));
		});
		api.on("GET", "friend", r -> {
			JSONArray rows = new JSONArray();
			String[][] fields = {{"name", "nick_name"}, {"phone", "phone"}, {"gender", "gender"}, {"city", "city"}, {"school_id", "school_id"},
					{"major_id", "major_id"}, {"degree", "degree_code"}, {"grade", "admission_year"}};
			for (Object o : api.table("users")) {
				JSONObject u = (JSONObject) o;
				boolean keep = u != r.user;
				for (String[] f : fields) {
					String want = r.get(f[0]);
					if (want != null && !want.isEmpty() && !"null".equals(want) && !String.valueOf(u.get(f[1])).contains(want)) keep = false;
				}
				if (r.get("hobbies") != null && !r.get("hobbies").isEmpty() && !"null".equals(r.get("hobbies")) && !sharesHobby(u, r.get("hobbies"))) keep = false;
				if (keep) rows.add(person(api, u, r));
			}
			return ok(records(rows, r));
		});
		api.on("GET", "head_info", r -> {
			JSONArray avatars = new JSONArray();
			for (Object o : api.table("users")) if (o != r.user && avatars.size() < 6) avatars.add(((JSONObject) o).get("avatar_url"));
			return ok(obj("schoolmates", obj("name", r.user == null ? "" : r.user.get("school_name"), "avatar_urls", avatars)));
		});
		// phone book: the users registered with the numbers given ("phones", comma-separated)
		api.on("POST", "users/mobile_users", r -> {
			if (r.user == null) return error(401, "请先登录");
			if (r.get("phones") == null) return error(422, "缺少参数");
			JSONArray rows = new JSONArray();
			for (String phone : r.get("phones").split(",")) {
				JSONObject u = api.find("users", "phone", phone.trim());
				if (u == null || u == r.user) continue;
				JSONObject row = person(api, u, r);
				row.put("phone", u.get("phone"));
				rows.add(row);
			}
			return ok(records(rows, r));
		});
		// people nearby: positions in "user_places" (user_id, latitude, longitude)
		for (String path : new String[]{"local_near", "near_recommend_friend"}) {
			api.on("GET", path, r -> {
				if (r.get("latitude") == null || r.get("longitude") == null) return error(422, "缺少位置");
				double lat = Double.parseDouble(r.get("latitude")), lng = Double.parseDouble(r.get("longitude"));
				List<JSONObject> near = new ArrayList<JSONObject>();
				for (Object o : api.table("user_places")) {
					JSONObject p = (JSONObject) o;
					JSONObject u = api.find("users", "id", p.get("user_id"));
					if (u == null || u == r.user) continue;
					JSONObject row = person(api, u, r);
					row.put("km", km(lat, lng, p.getDoubleValue("latitude"), p.getDoubleValue("longitude")));
					row.put("distance", String.format("%.1fkm", row.getDoubleValue("km")));
					near.add(row);
				}
				near.sort((a, b) -> Double.compare(a.getDoubleValue("km"), b.getDoubleValue("km")));
				return ok(records(new JSONArray(new ArrayList<Object>(near)), r));
			});
		}
		// encounters: "encounters" (user_id, other_id, latitude, longitude, meeting_time)
		api.on("GET", "xiang_yu", r -> {
			if (r.user == null) return error(401, "请先登录");
			return ok(obj("total_count", api.where("encounters", "user_id", r.user.get("id")).size()));
		});
		api.on("GET", "xiang_yu_today", r -> {
			if (r.user == null) return error(401, "请先登录");
			JSONArray met = api.where("encounters", "user_id", r.user.get("id")), rows = new JSONArray();
			for (Object o : met) {
				JSONObject e = (JSONObject) o;
				JSONObject info = person(api, api.find("users", "id", e.get("other_id")), r);
				rows.add(obj("info", info, "xiangyu", obj("location", obj("latitude", e.get("latitude"), "longitude", e.get("longitude")),
						"meeting_time", e.get("meeting_time"), "today_count", met.size(), "total_count", met.size())));
			}
			return ok(records(rows, r));
		});
	}

	static boolean isFriend(ApiServer api, Object me, Object other) {
		for (Object o : api.where("friends", "user_id", me)) if (String.valueOf(other).equals(((JSONObject) o).getString("friend_id"))) return true;
		return false;
	}

	static boolean sharesHobby(JSONObject u, String ids) {
		JSONArray hs = u.getJSONArray("hobbies");
		if (hs != null) for (Object h : hs) for (String id : ids.split(",")) if (id.trim().equals(((JSONObject) h).getString("id"))) return true;
		return false;
	}

	static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** A user as the friend screens read one (FriendInfoEntity, RecommendUserBen, NearRecommendBean, MeetBean.info ...). */
	static JSONObject person(ApiServer api, JSONObject u, ApiServer.Req r) {
		u = ApiRoutes.user(u);
		JSONArray hobbies = new JSONArray();
		if (u.getJSONArray("hobbies") != null) for (Object h : u.getJSONArray("hobbies")) hobbies.add(((JSONObject) h).get("name"));
		int mutual = 0;
		if (r.user != null) for (Object o : api.where("friends", "user_id", u.get("id"))) if (isFriend(api, r.user.get("id"), ((JSONObject) o).get("friend_id"))) mutual++;
		boolean friend = r.user != null && isFriend(api, r.user.get("id"), u.get("id"));
		return obj("id", u.get("id"), "nick_name", u.get("nick_name"), "avatar", u.get("avatar_url"), "gender", u.get("gender"),
				"grade", u.get("admission_year"), "major", u.get("major"), "major_name", u.get("major"), "school_name", u.get("school_name"),
				"age", u.get("age"), "city", u.get("city"), "constellation", u.get("constellation"), "hobbies", hobbies, "pics", new JSONArray(),
				"mutual_friends_count", String.valueOf(mutual), "mutual_friends_on", mutual > 0,
				"mutual_school_on", r.user != null && String.valueOf(u.get("school_id")).equals(r.user.getString("school_id")),
				"mutual_major_on", r.user != null && String.valueOf(u.get("major")).equals(r.user.getString("major")),
				"friendship", friend ? 1 : 0, "are_friends", String.valueOf(friend));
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
