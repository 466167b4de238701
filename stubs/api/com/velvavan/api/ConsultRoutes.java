// Stand-in for the app's server: consulting: adviser evaluations and scores, questions and answers.
package com.velvavan.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static com.velvavan.api.ApiRoutes.missing;
import static com.velvavan.api.ApiRoutes.obj;
import static com.velvavan.api.ApiServer.error;
import static com.velvavan.api.ApiServer.ok;
import static com.velvavan.api.ApiServer.records;

class ConsultRoutes {

	static float rate(ApiServer.Req r, String key) {
		try {
			return Float.parseFloat(r.get(key));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static JSONObject question(ApiServer api, JSONObject q, ApiServer.Req r) {
		JSONObject o = new JSONObject(true);
		o.putAll(q);
		JSONArray comments = api.where("consult_answers", "question_id", q.get("id"));
		o.put("comments", comments);
		o.put("comments_count", String.valueOf(comments.size()));
		o.put("is_creator", r.user != null && r.user.getString("id").equals(q.getString("user_id")));
		o.putIfAbsent("pics_original", new JSONArray());
		o.putIfAbsent("vote_avatars", new JSONArray());
		o.put("voted", r.user != null && vote(api, r.user, "9", q.get("id")) != null);
		return o;
	}

	static boolean set(String v) {
		return v != null && !v.isEmpty() && !"null".equals(v) && !"0".equals(v);
	}

	/** The channel's (or sub-channel's) advisers, filtered by country/organisation/major/exam and sorted by order (e.g. period_desc). */
	static JSONArray advisers(ApiServer api, ApiServer.Req r) {
		JSONArray rows = new JSONArray();
		JSONObject country = api.find("consult_country_channels", "id", r.get("channel_id"));
		String channel = country == null ? r.get("channel_id") : country.getString("parent_id");
		String countryId = country == null ? r.get("country_id") : country.getString("country_id");
		for (Object o : api.table("consult_advisers")) {
			JSONObject a = (JSONObject) o;
			if (set(channel) && !channel.equals(a.getString("channel_id")) && !channel.equals(a.getString("sub_channel_id"))) continue;
			if (set(countryId) && !countryId.equals(a.getString("country_id"))) continue;
			if (set(r.get("item_id")) && !r.get("item_id").equals(a.getString("org_id"))) continue;
			if (set(r.get("major_id")) && !a.getJSONArray("good_at_majors").contains(r.get("major_id"))) continue;
			if (set(r.get("exam_id")) && !a.getJSONArray("good_at_exams").contains(r.get("exam_id"))) continue;
			rows.add(a);
		}
		String order = r.get("order");
		if (set(order) && order.matches("\\w+?[_ ]+(asc|desc)")) {
			String key = order.replaceFirst("[_ ]+(asc|desc)$", "");
			int sign = order.endsWith("desc") ? -1 : 1;
			rows.sort((a, b) -> sign * Double.compare(((JSONObject) a).getDoubleValue(key), ((JSONObject) b).getDoubleValue(key)));
		}
		return rows;
	}

	static JSONObject filters(ApiServer api, JSONArray advisers, ApiServer.Req r) {
		JSONArray countries = new JSONArray(), orgs = new JSONArray(), majors = new JSONArray(), exams = new JSONArray();
		for (Object o : api.table("consult_advisers")) {
			JSONObject a = (JSONObject) o;
			JSONObject c = obj("id", a.get("country_id"), "name", a.get("country_name")), g = obj("id", a.get("org_id"), "item_id", a.get("org_id"), "item_type", "org", "name", a.get("org_name"));
			if (!countries.contains(c)) countries.add(c);
			if (!orgs.contains(g)) orgs.add(g);
			for (Object m : a.getJSONArray("good_at_majors")) if (!majors.contains(obj("id", m, "name", m))) majors.add(obj("id", m, "name", m));
			for (Object e : a.getJSONArray("good_at_exams")) if (!exams.contains(obj("id", e, "name", e))) exams.add(obj("id", e, "name", e));
		}
		JSONObject country = api.find("consult_country_channels", "id", r.get("channel_id"));
		return obj("advisers", advisers, "tags", api.table("consult_hall").getJSONObject(0).get("tags"), "countries_filter", countries,
				"org_filter", orgs, "questionnaires", api.table("consult_hall").getJSONObject(0).get("questionnaires"),
				"channels", api.where("consult_country_channels", "parent_id", country == null ? r.get("channel_id") : country.get("parent_id")), "majors_filter", majors, "exams_filter", exams,
				"order_filter", obj("consultation_count_asc", "咨询人数从少到多", "consultation_count_desc", "咨询人数从多到少", "period_asc", "从业年限从短到长", "period_desc", "从业年限从长到短"));
	}

	static JSONObject vote(ApiServer api, JSONObject user, String type, Object id) {
		for (Object o : api.where("consult_votes", "user_id", user.get("id")))
			if (type.equals(((JSONObject) o).getString("item_type")) && String.valueOf(id).equals(((JSONObject) o).getString("item_id"))) return (JSONObject) o;
		return null;
	}

	/** Likes a question (item_type 9) or an answer (7): {success} and the row's votes_count changed by one. */
	static Object like(ApiServer api, ApiServer.Req r, boolean on) {
		if (r.user == null) return error(1004, "请登录");
		JSONObject row = api.find("9".equals(r.get("item_type")) ? "consult_questions" : "consult_answers", "id", r.get("item_id"));
		JSONObject v = vote(api, r.user, r.get("item_type"), r.get("item_id"));
		if (row == null || (v != null) == on) return ok(obj("success", false));
		row.put("votes_count", row.getIntValue("votes_count") + (on ? 1 : -1));
		if (on) api.insert("consult_votes", obj("user_id", r.user.get("id"), "item_type", r.get("item_type"), "item_id", r.get("item_id")));
		else api.table("consult_votes").remove(v);
		return ok(obj("success", true));
	}

	static void add(final ApiServer api) {
		api.on("GET", "prjiect", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.table("study_programs")) {
				JSONObject p = (JSONObject) o;
				if ((!set(r.get("country")) || r.get("country").equals(p.getString("country"))) && (!set(r.get("type")) || r.get("type").equals(p.getString("type")))) rows.add(p);
			}
			JSONObject countries = new JSONObject(true);
			for (Object o : api.table("study_programs")) countries.put(((JSONObject) o).getString("country"), ((JSONObject) o).get("country_name"));
			return ok(obj("record", records(rows, r).get("records"), "type_filter", obj("summer", "暑期学校", "tour", "游学"), "country_filter", countries));
		});
		api.on("GET", "study_abroad_programs/(\\d+)", r -> {
			JSONObject p = api.find("study_programs", "id", r.arg(1));
			return p == null ? error(404, "项目不存在") : ok(obj("record", p));
		});
		api.on("POST", "adviser_getdelete", r -> {
			if (r.user == null) return error(1004, "请登录");
			JSONObject q = api.find("consult_questions", "id", r.get("ids"));
			if (q == null || !r.user.getString("id").equals(q.getString("user_id"))) return error(403, "只能删除自己的问题");
			api.table("consult_questions").remove(q);
			return ok(obj("success", true));
		});
		api.on("POST", "user_question_reports", r -> {
			if (r.user == null) return error(1004, "请登录");
			for (Object o : api.where("consult_reports", "item_id", r.get("item_id")))
				if (r.user.get("id").equals(((JSONObject) o).get("user_id")) && r.get("item_type").equals(((JSONObject) o).getString("item_type"))) return ok(obj("success", false));
			api.insert("consult_reports", obj("user_id", r.user.get("id"), "item_id", r.get("item_id"), "item_type", r.get("item_type"), "content", r.get("content")));
			return ok(obj("success", true));
		});
		api.on("POST", "user/questionnaires/(\\d+)/(like|dislike)", r -> {
			JSONObject q = null;
			for (Object o : api.table("consult_hall").getJSONObject(0).getJSONArray("questionnaires"))
				if (r.arg(1).equals(((JSONObject) o).getString("id"))) q = (JSONObject) o;
			if (q == null) return null;
			boolean on = "like".equals(r.arg(2));
			if (r.user == null || q.getBooleanValue("like_on") == on) return ok(obj("status", false));
			q.put("like_on", on);
			q.put("like_count", q.getIntValue("like_count") + (on ? 1 : -1));
			return ok(obj("status", true));
		});
		api.on("POST", "good_at", r -> like(api, r, true));
		api.on("POST", "delete_good_at", r -> like(api, r, false));
		api.on("GET", "adviser/homes/sub_channel", r -> ok(filters(api, (JSONArray) records(advisers(api, r), r).get("records"), r)));
		api.on("GET", "adviser/homes/filter_results", r -> ok(filters(api, (JSONArray) records(advisers(api, r), r).get("records"), r)));
		api.on("GET", "consultsort", r -> ok(filters(api, (JSONArray) records(advisers(api, r), r).get("records"), r)));
		api.table("ads").addAll(api.table("consult_ads"));
		api.on("GET", "adviser/homes", r -> {
			JSONObject hall = new JSONObject(true);
			hall.putAll(api.table("consult_hall").getJSONObject(0));
			hall.put("advisers", records(api.table("consult_advisers"), r).get("records"));
			// The halls of v1.1 and v1.2.6 read the advisers grouped: one {channel name: [advisers]} per channel, in order.
			if ("1.1".equals(r.version) || "1.2.6".equals(r.version)) {
				JSONArray groups = new JSONArray();
				for (Object c : hall.getJSONArray("channels")) groups.add(obj(((JSONObject) c).getString("name"), api.where("consult_advisers", "channel_id", ((JSONObject) c).get("id"))));
				hall.put("advisers", groups);
			}
			return ok(hall);
		});
		api.on("GET", "adviser/homes/(\\d+)", r -> {
			JSONObject a = api.find("consult_advisers", "id", r.arg(1));
			if (a == null) return error(404, "顾问不存在");
			JSONObject adviser = obj("id", a.get("id"), "true_name", a.get("true_name"), "logo", a.get("avatar_url"), "org", a.get("org"),
					"period", String.valueOf(a.get("period")), "score", a.get("score"), "phone", a.get("phone"), "assurance", a.get("assurance"),
					"consultation_count", a.get("consultation_count"), "description", a.get("true_name") + "，从业" + a.get("period") + "年",
					"good_at_majors", String.join("、", a.getJSONArray("good_at_majors").toJavaList(String.class)));
			return ok(obj("adviser", adviser, "cases", api.where("consult_cases", "adviser_id", r.arg(1))));
		});
		api.on("GET", "gwinfo/(\\d+)", r -> {
			JSONObject a = api.find("consult_advisers", "id", r.arg(1));
			return a == null ? error(404, "顾问不存在") : ok(obj("record", obj("id", a.get("id"), "true_name", a.get("true_name"), "logo", a.get("avatar_url"),
					"org", a.get("org"), "period", a.get("period"), "success_rate", a.get("success_rate"), "country", a.get("country_name"),
					"good_at_majors", String.join("、", a.getJSONArray("good_at_majors").toJavaList(String.class)), "share_url", "{api}/advisers/" + a.get("id"))));
		});
		api.on("GET", "advisers/(\\d+)/cases", r -> {
			JSONObject c = api.find("consult_cases", "id", r.arg(1));
			if (c == null) return error(404, "案例不存在");
			JSONArray others = new JSONArray();
			for (Object o : api.where("consult_cases", "adviser_id", c.get("adviser_id"))) if (o != c) others.add(o);
			JSONObject a = api.find("consult_advisers", "id", c.get("adviser_id"));
			if (a != null) {
				a = a.clone();
				a.put("adviser_name", a.get("true_name"));
			}
			return ok(obj("record", c, "adviser", a, "voted", false, "stored", false, "comments", new JSONArray(), "other_cases", others));
		});
		api.on("GET", "evaluations", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.where("evaluations", "adviser_id", r.get("adviser_id"))) rows.add(0, o);
			return ok(records(rows, r));
		});
		api.on("POST", "evaluations", r -> {
			float s = rate(r, "service_rate"), p = rate(r, "professional_rate"), f = rate(r, "feedback_time_rate");
			if (missing(r, "adviser_id") || s <= 0 || p <= 0 || f <= 0) return error(422, "请给TA评分");
			if (r.user == null) return error(1004, "请登录");
			JSONObject me = ApiRoutes.user(r.user);
			return ok(obj("record", api.insert("evaluations", obj("adviser_id", r.get("adviser_id"), "user_id", r.user.get("id"),
					"creator_name", me.get("nick_name"), "avatar_url", me.get("avatar_url"), "gender", me.get("gender"),
					"schoolname", me.get("school_name"), "content", r.get("content"), "rate_score", (s + p + f) / 3,
					"score", Math.round((s + p + f) / 3), "created_at", ShopRoutes.now()))));
		});
		api.on("GET", "advisers/(\\d+)/score", r -> {
			JSONObject mine = new JSONObject();
			for (Object o : api.where("consult_scores", "adviser_id", r.arg(1)))
				if (String.valueOf(((JSONObject) o).get("user_id")).equals(r.get("user_id"))) mine = (JSONObject) o;
			return ok(obj("record", mine));
		});
		api.on("POST", "consultscorel", r -> {
			String[] keys = {"service_rate", "professional_rate", "explanation_rate", "feedback_time_rate"};
			float sum = 0;
			for (String k : keys) {
				if (rate(r, k) <= 0) return ok(obj("state", "false"));
				sum += rate(r, k);
			}
			if (missing(r, "adviser_id", "user_id")) return ok(obj("state", "false"));
			JSONObject row = obj("adviser_id", r.get("adviser_id"), "user_id", r.get("user_id"), "content", r.get("content"),
					"description", "", "score", String.valueOf(sum / 4), "created_at", ShopRoutes.now());
			for (String k : keys) row.put(k, rate(r, k));
			api.insert("consult_scores", row);
			return ok(obj("state", "true"));
		});

		api.on("GET", "question", r -> {
			JSONArray rows = new JSONArray();
			String key = r.get("keyword");
			for (Object o : api.table("consult_questions")) {
				JSONObject q = (JSONObject) o;
				if (key == null || key.isEmpty() || "null".equals(key) || q.getString("content").contains(key) || key.equals(q.getString("tag")))
					rows.add(0, question(api, q, r));
			}
			if ("like_desc".equals(r.get("order"))) rows.sort((a, b) -> ((JSONObject) b).getIntValue("votes_count") - ((JSONObject) a).getIntValue("votes_count"));
			return ok(obj("record", records(rows, r).get("records")));
		});
		api.on("GET", "question_detaid/(\\d+)", r -> {
			JSONObject q = api.find("consult_questions", "id", r.arg(1));
			return q == null ? error(404, "问题不存在") : ok(obj("record", question(api, q, r)));
		});
		api.on("POST", "post_questain", r -> {
			if (missing(r, "content")) return error(422, "内容不能为空");
			if (r.user == null) return error(1004, "请登录");
			JSONObject me = ApiRoutes.user(r.user);
			if (missing(r, "item_id")) {
				return ok(obj("record", api.insert("consult_questions", obj("content", r.get("content"), "tag", r.get("tag"),
						"user_id", r.user.get("id"), "creator_name", me.get("nick_name"), "creator_avatar", me.get("avatar_url"),
						"gender", me.get("gender"), "school_name", me.get("school_name"), "votes_count", 0, "voted", false,
						"created_at", ShopRoutes.now()))));
			}
			if (api.find("consult_questions", "id", r.get("item_id")) == null) return error(404, "问题不存在");
			JSONObject a = api.insert("consult_answers", obj("question_id", Integer.valueOf(r.get("item_id")), "content", r.get("content"),
					"nick_name", me.get("nick_name"), "avatar_url", me.get("avatar_url"), "gender", me.get("gender"),
					"school_name", me.get("school_name"), "votes_count", 0, "voted", false, "created_at", ShopRoutes.now()));
			return ok(obj("record", obj("id", a.get("id"), "creator_name", a.get("nick_name"), "content", a.get("content"),
					"creator_avatar", String.valueOf(a.get("avatar_url")), "created_at", a.get("created_at"), "vote_on", false,
					"school_name", String.valueOf(a.get("school_name")), "creator_gender", String.valueOf(a.get("gender")), "votes_count", 0)));
		});
	}
}
