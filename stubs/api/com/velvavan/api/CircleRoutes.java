// Stand-in for the app's server: the circle feed, posts, comments, votes, tabs and Q&A routes.
package com.velvavan.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import static com.velvavan.api.ApiRoutes.obj;
import static com.velvavan.api.ApiServer.error;
import static com.velvavan.api.ApiServer.ok;
import static com.velvavan.api.ApiServer.records;

class CircleRoutes {

	static void add(final ApiServer api) {
		for (Object o : api.table("circle_seed")) {
			JSONObject row = ((JSONObject) o).clone();
			api.table((String) row.remove("table")).add(row);
		}
		// tabs: fixed ones, the user's chosen ones (in order) and the rest
		api.on("GET", "(im|topic)/categories/list", r -> tabs(api, r, "im".equals(r.arg(1)) ? "circle_tabs" : "question_tabs"));
		api.on("GET", "question_tag", r -> tabs(api, r, "question_tabs"));
		api.on("POST", "(im/categories|topic/categories/reorder)", r -> {
			if (r.user == null) return error(1004, "请登录");
			r.user.put(r.arg(1).startsWith("im") ? "circle_tabs" : "question_tabs", r.get("values") == null ? "" : r.get("values"));
			return ok(obj("success", true));
		});

		api.on("GET", "(im|topic)/categories", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.table("im".equals(r.arg(1)) ? "circle_tabs" : "question_tabs")) {
				JSONObject t = ((JSONObject) o).clone();
				if (t.getBooleanValue("fixed")) continue;
				t.put("children", new JSONArray(java.util.Collections.singletonList(obj("name", t.get("name"), "description", "", "logo_url", ""))));
				rows.add(t);
			}
			return ok(obj("records", rows));
		});

		// feed and posts
		api.on("GET", "im/posts", r -> {
			JSONArray rows = new JSONArray();
			String category = r.get("category");
			for (int i = api.table("posts").size() - 1; i >= 0; i--) {
				JSONObject p = api.table("posts").getJSONObject(i);
				boolean all = category == null || category.matches("推荐|全部|最新|null");
				JSONObject u = api.find("users", "id", p.get("user_id"));
				boolean shown = "关注".equals(category) ? r.user != null && FriendRoutes.isFriend(api, r.user.get("id"), p.get("user_id"))
						: "同校".equals(category) ? u != null && String.valueOf(r.get("school_id")).equals(u.getString("school_id")) : all || category.equals(p.getString("category"));
				if (("1518".equals(r.get("type")) == "question".equals(p.getString("kind"))) && shown && visible(p, r))
					rows.add(feed(api, p, r));
			}
			JSONObject res = records(rows, r);
			res.put("feeds", res.remove("records"));
			res.put("top_ads", new JSONArray());
			res.put("hit", obj("total_count", unread(api, r)));
			return ok(res);
		});
		// the question page of one category (BaseQuestionFragment): questions of that category asked at the school; an empty filter is none
		api.on("GET", "question_main_page", r -> {
			JSONArray rows = new JSONArray();
			for (int i = api.table("posts").size() - 1; i >= 0; i--) {
				JSONObject p = api.table("posts").getJSONObject(i);
				JSONObject u = api.find("users", "id", p.get("user_id"));
				if ("question".equals(p.getString("kind")) && (r.get("category") == null || r.get("category").isEmpty() || r.get("category").equals(p.getString("category")))
						&& (r.get("school_id") == null || r.get("school_id").isEmpty() || u != null && r.get("school_id").equals(u.getString("school_id"))))
					rows.add(feed(api, p, r));
			}
			JSONObject res = records(rows, r);
			res.put("feeds", res.remove("records"));
			res.put("top_ads", new JSONArray());
			return ok(res);
		});
		api.on("GET", "(im|topic)/categories/posts", r -> {
			JSONArray rows = new JSONArray();
			for (int i = api.table("posts").size() - 1; i >= 0; i--) {
				JSONObject p = api.table("posts").getJSONObject(i);
				if (String.valueOf(r.get("name")).equals(p.getString("category")) && "topic".equals(r.arg(1)) == "question".equals(p.getString("kind")))
					rows.add(feed(api, p, r));
			}
			return ok(records(rows, r));
		});
		api.on("POST", "im/posts", r -> {
			if (r.user == null) return error(1004, "请登录");
			String kind = r.get("kind") == null ? "text" : r.get("kind");
			String content = r.get("content") == null ? "" : r.get("content").trim();
			if (content.isEmpty() && r.get("images") == null && !"sharing".equals(kind)) return error(422, "内容不能为空");
			JSONObject p = obj("user_id", r.user.get("id"), "kind", kind, "content", content, "location", r.get("location"),
					"category", tabName(api, "question".equals(kind) ? "question_tabs" : "circle_tabs", r.get("category_id"), r.get("tags")),
					"private", r.get("private"), "remind_ids", r.get("remind_ids"), "visible_ids", r.get("visible_ids"), "invisible_ids", r.get("invisible_ids"), "share_id", r.get("share_id"), "created_at", now());
			JSONArray images = new JSONArray();
			if (r.get("images") != null) for (String b : r.get("images").split(",")) {
				String file = "img/post-" + api.files.size() + ".jpg";
				api.files.put(file, Base64.getMimeDecoder().decode(b));
				images.add("{api}/" + file);
			}
			p.put("images", images);
			return ok(obj("record", feed(api, api.insert("posts", p), r)));
		});
		api.on("GET", "(?:im/posts|new_answer_detail)/(\\d+)", r -> {
			JSONObject p = api.find("posts", "id", r.arg(1));
			if (p == null) return error(404, "动态不存在");
			if (r.user != null && api.where("post_views", "item_id", p.get("id")).stream().noneMatch(v -> r.user.getString("id").equals(((JSONObject) v).getString("user_id"))))
				api.insert("post_views", obj("item_id", p.getString("id"), "user_id", r.user.getString("id")));
			JSONObject f = feed(api, p, r);
			return ok(obj("record", f, "notify_msg", "", "selected_msg", "", "are_friends", f.get("are_friends")));
		});
		api.on("GET", "(?:im/posts/(?=\\d+/comments)|new_answer_comments/)(\\d+)(?:/comments)?", r -> ok(obj("comments", comments(api, r.arg(1), r))));
		api.on("GET", "circle_posts/(\\d+)", r -> {
			JSONObject p = api.find("posts", "id", r.arg(1));
			if (p == null) return error(404, "动态不存在");
			p.put("forwards_count", p.getIntValue("forwards_count") + 1);
			return ok(obj("forwards_count", p.getIntValue("forwards_count")));
		});
		api.on("POST", "delete|answerdelete|del_question", r -> {
			JSONObject p = api.find("posts", "id", r.get("ids"));
			if (p == null || r.user == null || !r.user.getString("id").equals(p.getString("user_id"))) return error(403, "无权删除");
			api.table("posts").remove(p);
			return ok(obj("success", true));
		});

		// comments, votes, reports
		api.on("POST", "comments", r -> {
			if (!"6".equals(r.get("item_type")) && !"9".equals(r.get("item_type"))) return null;
			if (r.user == null) return error(1004, "请登录");
			if (r.get("content") == null || r.get("content").trim().isEmpty()) return error(422, "评论内容不能为空");
			JSONObject c = api.insert("comments", obj("item_id", r.get("item_id"), "item_type", r.get("item_type"), "parent_id", r.get("parent_id"),
					"content", r.get("content").trim(), "user_id", r.user.get("id"), "created_at", now()));
			hit(api, r, r.get("item_id"), 1, c.getString("content"));
			return ok(obj("record", comment(api, c, r)));
		});
		api.on("POST", "remove_comment", r -> {
			JSONObject c = api.find("comments", "id", r.get("ids"));
			if (c == null || r.user == null || !r.user.getString("id").equals(c.getString("user_id"))) return error(403, "无权删除");
			return ok(obj("delete_count", String.valueOf(api.table("comments").remove(c) ? 1 : 0)));
		});
		api.on("POST", "(user_votes|user_votes_dislike|remove_votes)", r -> {
			if (r.user == null) return error(1004, "请登录");
			String kind = "user_votes_dislike".equals(r.arg(1)) ? "dislike" : "like";
			for (Object o : api.where("votes", "item_id", r.get("item_id")))
				if (((JSONObject) o).getString("user_id").equals(r.user.getString("id"))) api.table("votes").remove(o);
			if (!"remove_votes".equals(r.arg(1))) {
				api.insert("votes", obj("item_id", r.get("item_id"), "item_type", r.get("item_type"), "user_id", r.user.get("id"), "kind", kind));
				if ("like".equals(kind)) hit(api, r, r.get("item_id"), 2, "");
			}
			JSONObject p = api.find("posts", "id", r.get("item_id"));
			return ok(p == null ? obj("vote_avatar", new JSONArray()) : feed(api, p, r));
		});
		api.on("POST", "user_reports", r -> {
			if (!"1".equals(r.get("item_type")) || r.user == null || api.find("posts", "id", r.get("item_id")) == null) return null;
			for (Object o : api.where("reports", "item_id", r.get("item_id")))
				if (r.user.getString("id").equals(((JSONObject) o).getString("user_id"))) return ok(obj("success", false));
			api.insert("reports", obj("item_id", r.get("item_id"), "item_type", "1", "user_id", r.user.get("id"), "content", r.get("content")));
			JSONObject answer = ok(obj("success", true));
			answer.put("message", "success");
			return answer;
		});

		// who liked a question, who was reminded of a post, who may see it
		api.on("GET", "question_vote/(\\d+)", r -> {
			JSONObject p = api.find("posts", "id", r.arg(1));
			return p == null ? error(404, "动态不存在") : ok(records(feed(api, p, r).getJSONArray("vote_avatar"), r));
		});
		api.on("GET", "(question_sel|im_notify|im_selecte)/(\\d+)", r -> {
			JSONObject p = api.find("posts", "id", r.arg(2));
			if (p == null) return error(404, "动态不存在");
			JSONArray users = new JSONArray();
			String ids = "im_notify".equals(r.arg(1)) ? p.getString("remind_ids") : p.getString("visible_ids") != null ? p.getString("visible_ids") : p.getString("invisible_ids");
			if (ids != null) for (String id : ids.split(",")) {
				JSONObject u = ApiRoutes.user(api.find("users", "id", id));
				if (u != null) users.add(obj("id", u.getString("id"), "nick_name", u.get("nick_name"), "avatar_url", u.get("avatar_url"), "age", u.get("age"),
						"gender", u.getIntValue("gender"), "school", u.get("school_name"), "major", u.get("major")));
			}
			return ok(records(users, r));
		});

		// the questionnaire row's free-text answer
		api.on("POST", "user/questionnaires", r -> {
			if (r.user == null || r.get("title") == null || r.get("title").trim().isEmpty()) return ok(obj("status", false));
			api.insert("questionnaire_answers", obj("user_id", r.user.get("id"), "title", r.get("title").trim(), "type", r.get("type"), "item_id", r.get("item_id")));
			return ok(obj("status", true));
		});

		// the unread badge and the message list
		api.on("GET", "cricle_read", r -> ok(obj("count", unread(api, r), "state", unread(api, r) > 0)));
		api.on("GET", "hits", r -> {
			if (r.user == null) return error(1004, "请登录");
			JSONArray rows = api.where("circle_hits", "owner_id", r.user.get("id"));
			for (Object o : rows) ((JSONObject) o).put("read", true);
			return ok(obj("hits", rows));
		});

		// a user's posts
		api.on("GET", "im/users/(\\d+)/posts", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.where("posts", "user_id", r.arg(1))) rows.add(0, feed(api, (JSONObject) o, r));
			return ok(records(rows, r));
		});
		api.on("GET", "im/users/(\\d+)/answers", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.where("posts", "user_id", r.arg(1))) {
				if (!"question".equals(((JSONObject) o).getString("kind"))) continue;
				JSONObject f = feed(api, (JSONObject) o, r);
				JSONArray people = new JSONArray();
				java.util.Set<String> seen = new java.util.HashSet<>();
				for (Object c : api.where("comments", "item_id", f.get("id"))) {
					JSONObject u = ApiRoutes.user(api.find("users", "id", ((JSONObject) c).get("user_id")));
					if (u != null && seen.add(u.getString("id")))
						people.add(obj("id", u.getString("id"), "nick_name", u.get("nick_name"), "avatar_url", u.get("avatar_url"), "gender", u.getIntValue("gender"), "major", u.get("major")));
				}
				f.put("comments_avatar", people);
				rows.add(0, f);
			}
			return ok(records(rows, r));
		});
		api.on("GET", "im/users/(\\d+)/visitors", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.where("visits", "owner_id", r.arg(1))) {
				JSONObject u = ApiRoutes.user(api.find("users", "id", ((JSONObject) o).get("user_id")));
				if (u != null) rows.add(0, obj("id", u.getString("id"), "nick_name", u.get("nick_name"), "avatar", u.get("avatar_url"), "gender", u.getIntValue("gender"),
						"friendship", 0, "access_time", ((JSONObject) o).get("access_time")));
			}
			return ok(records(rows, r));
		});
		api.on("GET", "im/posts/(\\d+)/center", r -> {
			JSONObject u = ApiRoutes.user(api.find("users", "id", r.arg(1)));
			if (u == null) return error(1052, "用户不存在");
			if (r.user != null && !r.user.getString("id").equals(r.arg(1))) {
				for (Object o : api.where("visits", "owner_id", r.arg(1))) if (r.user.getString("id").equals(((JSONObject) o).getString("user_id"))) api.table("visits").remove(o);
				api.insert("visits", obj("owner_id", r.arg(1), "user_id", r.user.getString("id"), "access_time", now()));
			}
			JSONArray friends = new JSONArray();
			boolean areFriends = false;
			for (Object o : api.where("friends", "user_id", r.arg(1))) {
				JSONObject f = ApiRoutes.user(api.find("users", "id", ((JSONObject) o).get("friend_id")));
				if (f != null) friends.add(obj("id", f.getString("id"), "nick_name", f.get("nick_name"), "avatar", f.get("avatar_url"), "relationship", "好友"));
				areFriends |= r.user != null && r.user.getString("id").equals(((JSONObject) o).getString("friend_id"));
			}
			JSONObject user = obj("nick_name", u.get("nick_name"), "avatar", u.get("avatar_url"), "age", u.get("age"), "city", u.get("city"),
					"constellation", u.get("constellation"), "gender", u.get("gender"), "grade", u.get("admission_year"), "intro", u.get("intro"),
					"major_name", u.get("major"), "school_name", u.get("school_name"), "are_friends", areFriends ? 1 : 0, "hobbies", new JSONArray());
			return ok(obj("user", user, "friends", obj("friends_count", String.valueOf(friends.size()), "more_avatar", new JSONArray(), "friends_fields", friends)));
		});
	}

	static JSONObject tabs(ApiServer api, ApiServer.Req r, String key) {
		JSONArray fixed = new JSONArray(), customed = new JSONArray(), rest = new JSONArray();
		String chosen = r.user == null || r.user.getString(key) == null ? null : "," + r.user.getString(key);
		for (Object o : api.table(key)) {
			JSONObject t = (JSONObject) o;
			if (t.getBooleanValue("fixed")) fixed.add(t);
			else if (chosen == null ? t.getBooleanValue("chosen") : chosen.contains("," + t.get("id") + ":")) customed.add(t);
			else rest.add(t);
		}
		if (chosen != null) customed.sort((a, b) -> chosen.indexOf("," + ((JSONObject) a).get("id") + ":") - chosen.indexOf("," + ((JSONObject) b).get("id") + ":"));
		JSONArray all = new JSONArray();
		for (Object t : fixed) all.add(((JSONObject) t).clone());
		for (Object t : customed) all.add(((JSONObject) t).clone());
		return ok(obj("records", all, "fixed", fixed, "customed", customed, "categories", rest));
	}

	static boolean visible(JSONObject p, ApiServer.Req r) {
		String me = r.user == null ? "" : r.user.getString("id");
		if (me.equals(p.getString("user_id"))) return true;
		if ("1".equals(p.getString("private"))) return false;
		if (p.getString("visible_ids") != null) return ("," + p.getString("visible_ids") + ",").contains("," + me + ",");
		return p.getString("invisible_ids") == null || !("," + p.getString("invisible_ids") + ",").contains("," + me + ",");
	}

	static String names(ApiServer api, String ids) {
		StringBuilder out = new StringBuilder();
		if (ids != null) for (String id : ids.split(",")) {
			JSONObject u = api.find("users", "id", id);
			if (u != null) out.append(out.length() > 0 ? "、" : "").append(u.getString("nick_name"));
		}
		return out.toString();
	}

	static String tabName(ApiServer api, String table, String id, String fallback) {
		JSONObject t = id == null ? null : api.find(table, "id", id);
		return t == null ? fallback : t.getString("name");
	}

	static JSONObject feed(ApiServer api, JSONObject p, ApiServer.Req r) {
		JSONObject u = ApiRoutes.user(api.find("users", "id", p.get("user_id")));
		String me = r.user == null ? "" : r.user.getString("id");
		JSONObject f = obj("id", p.get("id"), "user_id", p.get("user_id"), "content", p.get("content"), "created_at", p.get("created_at"),
				"kind", "sharing".equals(p.getString("kind")) ? 4 : "question".equals(p.getString("kind")) ? 1518 : 1,
				"location", p.get("location"), "creator_name", u == null ? "" : u.get("nick_name"), "avatar", u == null ? "" : u.get("avatar_url"),
				"gender", u == null ? "" : u.get("gender"), "school_name", u == null ? "" : u.get("school_name"), "major_name", u == null ? "" : u.get("major"),
				"age", u == null ? "" : u.get("age"), "are_friends", me.equals(p.getString("user_id")) || FriendRoutes.isFriend(api, me, p.get("user_id")) ? 1 : 0,
				"views_count", String.valueOf(api.where("post_views", "item_id", p.get("id")).size()), "forwards_count", String.valueOf(p.getIntValue("forwards_count")), "sharing_url", api.url() + "/circle_posts/" + p.get("id") + ".html");
		JSONArray images = new JSONArray(), pics = new JSONArray();
		if (p.getJSONArray("images") != null) for (Object i : p.getJSONArray("images")) {
			images.add(obj("id", images.size(), "original", i, "small", i));
			pics.add(i);
		}
		f.put("images", images);
		f.put("pics_original", pics);
		f.put("pics_small", pics);
		f.put("tags", p.get("category") == null ? new JSONArray() : new JSONArray(java.util.Collections.singletonList(p.get("category"))));
		JSONArray avatars = new JSONArray();
		int likes = 0, dislikes = 0;
		boolean voted = false, disliked = false;
		for (Object o : api.where("votes", "item_id", p.get("id"))) {
			JSONObject v = (JSONObject) o;
			boolean mine = me.equals(v.getString("user_id"));
			if ("dislike".equals(v.getString("kind"))) {
				dislikes++;
				disliked |= mine;
			} else {
				likes++;
				voted |= mine;
				JSONObject vu = ApiRoutes.user(api.find("users", "id", v.get("user_id")));
				if (vu != null) avatars.add(obj("id", vu.getString("id"), "avatar_url", vu.get("avatar_url"), "nick_name", vu.get("nick_name"), "age", vu.get("age")));
			}
		}
		JSONObject shared = p.get("share_id") == null ? null : api.find("posts", "id", p.get("share_id"));
		if (shared != null) {
			JSONObject su = ApiRoutes.user(api.find("users", "id", shared.get("user_id")));
			f.put("sharing", obj("id", shared.getString("id"), "content", shared.get("content"), "nick_name", su == null ? "" : su.get("nick_name"),
					"avatar", su == null ? "" : su.get("avatar_url"), "gender", su == null ? 0 : su.getIntValue("gender"),
					"school_name", su == null ? "" : su.get("school_name"), "images", feed(api, shared, r).get("images")));
		} else if ("sharing".equals(p.getString("kind"))) {
			f.put("sharing", obj("id", p.get("share_id"), "content", "原帖已删除", "nick_name", "", "gender", 0, "images", new JSONArray()));
		}
		f.put("notify_msg", names(api, p.getString("remind_ids")));
		f.put("selected_msg", names(api, p.getString("visible_ids") != null ? p.getString("visible_ids") : p.getString("invisible_ids")));
		JSONArray comments = comments(api, p.getString("id"), r);
		f.put("comments", comments);
		f.put("comments_count", comments.size());
		f.put("votes_count", likes);
		f.put("voted", voted);
		f.put("vote_avatar", avatars);
		f.put("dislikes_count", dislikes);
		f.put("disliked_on", disliked);
		return f;
	}

	static JSONArray comments(ApiServer api, String postId, ApiServer.Req r) {
		JSONArray out = new JSONArray();
		for (Object o : api.where("comments", "item_id", postId)) if ("6".equals(((JSONObject) o).getString("item_type")) || "9".equals(((JSONObject) o).getString("item_type"))) out.add(comment(api, (JSONObject) o, r));
		return out;
	}

	static JSONObject comment(ApiServer api, JSONObject c, ApiServer.Req r) {
		JSONObject u = ApiRoutes.user(api.find("users", "id", c.get("user_id")));
		JSONObject parent = c.get("parent_id") == null ? null : api.find("comments", "id", c.get("parent_id"));
		JSONObject pu = parent == null ? null : api.find("users", "id", parent.get("user_id"));
		int likes = 0;
		boolean voted = false;
		for (Object o : api.where("votes", "item_id", c.get("id"))) if (!"dislike".equals(((JSONObject) o).getString("kind"))) {
			likes++;
			voted |= r.user != null && r.user.getString("id").equals(((JSONObject) o).getString("user_id"));
		}
		return obj("id", c.getString("id"), "content", c.get("content"), "created_at", c.get("created_at"), "creator_id", c.getString("user_id"),
				"creator_name", u == null ? "" : u.get("nick_name"), "nick_name", u == null ? "" : u.get("nick_name"), "avatar_url", u == null ? "" : u.get("avatar_url"),
				"reply_nick_name", pu == null ? null : pu.get("nick_name"), "votes_count", likes, "voted", voted,
				"delete_on", r.user != null && r.user.getString("id").equals(c.getString("user_id")));
	}

	static void hit(ApiServer api, ApiServer.Req r, String postId, int kind, String text) {
		JSONObject p = api.find("posts", "id", postId);
		if (p == null || p.getString("user_id").equals(r.user.getString("id"))) return;
		api.insert("circle_hits", obj("owner_id", p.get("user_id"), "kind", kind, "post_id", postId, "post_content", p.get("content"),
				"comment_content", text, "nick_name", r.user.get("nick_name"), "avatar_url", ApiRoutes.user(r.user).get("avatar_url"), "gender", 0, "created_at", now(), "read", false));
	}

	static int unread(ApiServer api, ApiServer.Req r) {
		int n = 0;
		if (r.user != null) for (Object o : api.where("circle_hits", "owner_id", r.user.get("id"))) if (!((JSONObject) o).getBooleanValue("read")) n++;
		return n;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
