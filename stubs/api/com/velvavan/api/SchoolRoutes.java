// Stand-in for the app's server: the school guide's routes: schools, rankings, filters, comparison, schoolmates.
package com.velvavan.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.velvavan.api.ApiRoutes.obj;
import static com.velvavan.api.ApiServer.error;
import static com.velvavan.api.ApiServer.ok;
import static com.velvavan.api.ApiServer.records;

class SchoolRoutes {
	static final String[] SECTIONS = {"basic", "facilities", "costs", "graduates", "overviews", "services", "teachings", "undergraduates"};
	/** The app's comparison labels (its asset db.json): every field a comparison lists, "无" unless a school gives it. */
	static final JSONObject LABELS = labels();

	static JSONObject labels() {
		try {
			return JSON.parseObject(new String(Files.readAllBytes(Paths.get("src/main/assets/db.json")), StandardCharsets.UTF_8));
		} catch (IOException e) {
			return new JSONObject();
		}
	}

	static void add(final ApiServer api) {
		api.on("GET", "schools", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.table("schools")) {
				JSONObject s = school(api, (JSONObject) o, r);
				if (r.get("name") != null && !(s.getString("name") + s.getString("name_en")).toLowerCase().contains(r.get("name").toLowerCase())) continue;
				if (r.get("country") != null && !r.get("country").equals(s.getString("country"))) continue;
				rows.add(s);
			}
			return ok(records(rows, per10(r)));
		});
		api.on("GET", "schools/(\\d+)", r -> {
			JSONObject row = api.find("schools", "id", r.arg(1));
			return row == null ? error(404, "不存在") : ok(obj("record", school(api, row, r)));
		});
		api.on("GET", "schools/hot_schools", r -> ok(records(sorted(api, r, "views_count", true), per10(r))));
		api.on("GET", "common/colleges/filter", r -> {
			String order = r.get("order") == null ? "views" : r.get("order");
			JSONArray rows = sorted(api, r, order.equals("rank") ? "world_order_of_cast" : order.equals("cost") ? "total_cost" : "views_count", order.equals("views"));
			rows.removeIf(o -> !matches((JSONObject) o, r));
			return ok(records(rows, per10(r)));
		});
		api.on("GET", "sift_school_or_count", r -> {
			int n = 0;
			for (Object o : api.table("schools")) if (matches(school(api, (JSONObject) o, r), r)) n++;
			return ok(obj("total_count", n));
		});
		api.on("GET", "sift_school_countrys", r -> ok(obj("records", api.table("school_countries"))));
		api.on("GET", "schools/selection_conditions", r -> {
			JSONObject c = api.find("school_countries", "name", r.get("name"));
			return ok(obj("records", c == null ? new JSONArray() : api.where("school_states", "country_id", c.get("id"))));
		});
		api.on("GET", "schools/ranking", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.table("school_rankings")) {
				JSONObject k = (JSONObject) o;
				if ((r.get("country") == null || "世界".equals(r.get("country")) || r.get("country").equals(k.getString("country")))
						&& (r.get("year") == null || r.get("year").equals(k.getString("year")))) rows.add(k);
			}
			return ok(records(rows, per10(r)));
		});
		api.on("GET", "schools/ranking/(\\d+)", r -> {
			JSONObject k = api.find("school_rankings", "id", r.arg(1));
			if (k == null) return error(404, "不存在");
			JSONArray schools = new JSONArray();
			String[] ids = k.getString("schools").split(",");
			for (int i = 0; i < ids.length; i++) {
				JSONObject s = api.find("schools", "id", ids[i]);
				if (s == null) continue;
				s = school(api, s, r);
				s.put("index", i + 1);
				schools.add(s);
			}
			JSONObject page = records(schools, per10(r));
			return ok(obj("record", k, "schools", page.get("records")));
		});
		api.on("GET", "schools/([\\d,]+)/detail", r -> {
			JSONArray rows = new JSONArray();
			for (String id : r.arg(1).split(",")) {
				JSONObject s = api.find("schools", "id", id);
				if (s == null) continue;
				s = school(api, s, r);
				JSONObject sections = new JSONObject(true);
				for (String sec : SECTIONS) {
					JSONObject fields = new JSONObject(true);
					if (LABELS.getJSONObject(sec) != null) for (String k : LABELS.getJSONObject(sec).keySet()) fields.put(k, "无");
					JSONObject given = s.getJSONObject(sec);
					if (given != null) fields.putAll(given);
					sections.put(sec, fields);
				}
				for (String k : new String[]{"country", "name", "name_en", "world_order_of_cast"}) sections.getJSONObject("basic").put(k, s.get(k));
				sections.getJSONObject("costs").put("total_cost", s.get("total_cost"));
				for (String k : new String[]{"nature_of_school", "admission_rate", "students_population"}) sections.getJSONObject("overviews").put(k, s.get(k));
				rows.add(obj("id", s.get("id"), "name", s.get("name"), "school", sections));
			}
			return ok(obj("records", rows));
		});
		api.on("GET", "forum/topics/search", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.table("topics")) {
				JSONObject t = (JSONObject) o;
				if (r.get("name") == null || String.valueOf(t.get("title")).contains(r.get("name"))) rows.add(t);
			}
			return ok(records(rows, per10(r)));
		});

		// schoolmates
		api.on("GET", "local_school", r -> {
			if (r.user == null) return error(1004, "请登录");
			String[] fields = {"school_id", "school_name", "major", "grade"};
			int t = r.get("type") == null ? 0 : Math.max(0, Math.min(3, ApiServer.num(r.get("type"), 0)));
			Object want = t == 0 ? r.user.get("school_id") : r.get("name");
			JSONArray rows = new JSONArray();
			for (Object o : api.table("users")) {
				JSONObject u = (JSONObject) o;
				if (u == r.user || want == null || !String.valueOf(want).equals(t == 3 ? grade(u) : u.getString(fields[t]))) continue;
				u = ApiRoutes.user(u);
				rows.add(obj("id", u.getString("id"), "nick_name", u.get("nick_name"), "avatar", u.get("avatar_url"), "gender", "1".equals(u.getString("gender")) ? 2 : 1,
						"school_name", u.get("school_name"), "major", u.get("major"), "grade", grade(u), "distance", "", "pics", new JSONArray()));
			}
			return ok(records(rows, r));
		});
		api.on("GET", "seeklist", r -> {
			String name = r.get("name") == null ? "" : r.get("name");
			return ok(obj("school", first5(names(api, "school", name)), "major", first5(names(api, "major", name)), "grade", first5(names(api, "grade", name))));
		});
		api.on("GET", "seekldetail", r -> {
			String[] types = {"", "school", "major", "grade"};
			int t = ApiServer.num(r.get("type"), 1);
			return ok(obj("records", names(api, types[Math.max(1, Math.min(3, t))], r.get("name") == null ? "" : r.get("name"))));
		});
	}

	/** The school row with its info row and the fields every reader parses ("无" when unknown), and store_on for the Token's user. */
	static JSONObject school(ApiServer api, JSONObject row, ApiServer.Req r) {
		JSONObject s = new JSONObject(true);
		for (String k : new String[]{"name_en", "admission_rate", "education_approve", "nature_of_school", "total_cost", "world_order_of_cast", "students_population"}) s.put(k, "无");
		s.put("views_count", "0");
		s.putAll(row);
		JSONObject info = api.find("school_info", "school_id", row.get("id"));
		if (info != null) s.putAll(info);
		s.remove("school_id");
		if (s.get("country_name") == null) s.put("country_name", s.get("country"));
		if (s.get("share_url") == null) s.put("share_url", "https://www.campus-guide.example/colleges/" + row.get("id"));
		boolean on = false;
		if (r.user != null) for (Object o : api.where("stores", "user_id", r.user.get("id"))) {
			JSONObject m = (JSONObject) o;
			on |= "School::Basic".equals(m.getString("item_type")) && row.getString("id").equals(m.getString("item_id"));
		}
		s.put("store_on", on);
		return s;
	}

	static JSONArray sorted(ApiServer api, ApiServer.Req r, String key, boolean desc) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object o : api.table("schools")) rows.add(school(api, (JSONObject) o, r));
		Comparator<JSONObject> c = Comparator.comparingInt(o -> ApiServer.num(o.getString(key), Integer.MAX_VALUE / 2));
		rows.sort(desc ? c.reversed() : c);
		return new JSONArray(new ArrayList<Object>(rows));
	}

	static boolean matches(JSONObject s, ApiServer.Req r) {
		if (r.get("country_id") != null && !r.get("country_id").equals(s.getString("country_id"))) return false;
		if (r.get("state_id") != null && !r.get("state_id").equals(s.getString("state_id"))) return false;
		if (r.get("nature") != null && !r.get("nature").equals(s.getString("nature_of_school"))) return false;
		if (r.get("degree") != null && !String.valueOf(s.get("degrees")).contains(r.get("degree"))) return false;
		if (r.get("rank") != null && !within(ApiServer.num(s.getString("world_order_of_cast"), -1), r.get("rank").replace("以上", "-100000"), 1)) return false;
		return r.get("tuition") == null || within(ApiServer.num(s.getString("total_cost"), -1), r.get("tuition"), 0);
	}

	/** "a-b" is a closed range; a single number is the upper bound. */
	static boolean within(int v, String range, int low) {
		if (v < 0) return false;
		String[] p = range.split("-");
		return p.length == 1 ? v >= low && v < ApiServer.num(p[0], 0) : v >= ApiServer.num(p[0], 0) && v <= ApiServer.num(p[1], 0);
	}

	static ApiServer.Req per10(ApiServer.Req r) {
		if (r.get("per") == null) r.params.put("per", "10");
		return r;
	}

	static String grade(JSONObject u) {
		return u.get("admission_year") == null ? "" : u.get("admission_year") + "级";
	}

	static JSONArray first5(JSONArray a) {
		return new JSONArray(a.subList(0, Math.min(5, a.size())));
	}

	static JSONArray names(ApiServer api, String type, String key) {
		Set<String> out = new LinkedHashSet<String>();
		for (Object o : api.table(type.equals("school") ? "schools" : "users")) {
			JSONObject row = (JSONObject) o;
			String v = type.equals("school") ? row.getString("name") : type.equals("major") ? row.getString("major") : grade(row);
			if (v != null && !v.isEmpty() && v.contains(key)) out.add(v);
		}
		return new JSONArray(new ArrayList<Object>(out));
	}
}
