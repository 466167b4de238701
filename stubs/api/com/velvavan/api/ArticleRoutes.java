// Stand-in for the app's server: articles, forum, favourites, reading history and notices.
package com.velvavan.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;

import static com.velvavan.api.ApiRoutes.missing;
import static com.velvavan.api.ApiRoutes.obj;
import static com.velvavan.api.ApiServer.error;
import static com.velvavan.api.ApiServer.ok;

/**
 * Articles live in "articles", topics in "topics" (seed rows of "news_seed" / "forum_seed" are added to
 * them), boards in "bk_categories" (parent_id 0 for a top board), favourites in "stores" and reading
 * history in "browses" (user_id, item_type, item_id), comment/like notices in "messages" (message_type the notice, type and id the item), system
 * notices in "notices". Lists are 10 a page, newest first; later pages start below the "date" cursor.
 */
class ArticleRoutes {
	static final String ARTICLE = "Data::Article", TOPIC = "Forum::Topic", SCHOOL = "School::Basic";

	static void add(final ApiServer api) {
		api.table("articles").addAll(api.table("news_seed"));
		api.table("topics").addAll(api.table("forum_seed"));

		// articles
		api.on("GET", "news/categories", r -> ok(obj("version", 1, "records", api.table("channels"))));
		api.on("GET", "news/new_search", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.table("articles")) {
				JSONObject a = article(api, (JSONObject) o);
				if (r.get("category_id") != null && !r.get("category_id").equals(a.getString("category_id"))) continue;
				if (!empty(r.get("country")) && !"全部".equals(r.get("country")) && !r.get("country").equals(a.getString("country"))) continue;
				rows.add(a);
			}
			// a refresh (no "from") brings only what this reader has not been sent yet
			String who = r.user == null ? "guest" : r.user.getString("id");
			if (r.get("from") == null) rows.removeIf(o -> mark(api, "served", who, "news", ((JSONObject) o).get("id")) != null);
			JSONArray page = page(rows, r.get("from") == null || "1".equals(r.get("from")) ? null : r.get("date"));
			for (Object o : page) {
				if (mark(api, "served", who, "news", ((JSONObject) o).get("id")) == null) api.insert("served", obj("user_id", who, "item_type", "news", "item_id", ((JSONObject) o).get("id")));
			}
			return ok(obj("records", page, "total", page.size(), "updates_count", page.size()));
		});
		api.on("GET", "news/has_new", r -> {
			int n = 0;
			for (Object o : api.table("articles")) if (created((JSONObject) o).compareTo(String.valueOf(r.get("after"))) > 0) n++;
			return ok(obj("total", n));
		});
		api.on("GET", "news/(\\d+)", r -> {
			JSONObject a = api.find("articles", "id", r.arg(1));
			return a == null ? error(404, "文章不存在") : ok(obj("record", article(api, a)));
		});
		api.on("GET", "news/search_title", r -> {
			if (empty(r.get("title"))) return error(422, "请输入搜索内容");
			JSONArray rows = new JSONArray();
			for (Object o : api.table("articles")) {
				if (String.valueOf(((JSONObject) o).get("title")).contains(r.get("title"))) rows.add(article(api, (JSONObject) o));
			}
			return ok(obj("records", page(rows, r.get("date"))));
		});
		api.on("GET", "search/about_words", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.table("search_words")) {
				String name = ((JSONObject) o).getString("name");
				if (r.get("name") != null && name.contains(r.get("name")) && !name.equals(r.get("name"))) rows.add(o);
			}
			return ok(obj("record", rows));
		});
		api.on("POST", "news/dissent", r -> {
			if (missing(r, "type_id")) return error(422, "缺少参数");
			api.insert("dissents", obj("user_id", r.get("user_id"), "item_id", r.get("type_id"), "content", r.get("content")));
			return ok(obj("state", true));
		});
		api.on("POST", "(news|forum/topics)/update_info", r -> {
			JSONObject row = api.find(r.arg(1).equals("news") ? "articles" : "topics", "id", r.get("id"));
			if (row == null) return error(404, "不存在");
			row.put("shared_count", row.getIntValue("shared_count") + 1);
			return ok(obj("state", true));
		});
		api.on("GET", "data_reports", r -> ok(obj("records", page(api.table("reports"), r.get("date")))));
		api.on("GET", "privilege/pushes", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.table("articles")) if (((JSONObject) o).getBooleanValue("push_on")) rows.add(article(api, (JSONObject) o));
			int per = 10, from = (ApiServer.num(r.get("page"), 1) - 1) * per;
			JSONArray out = new JSONArray();
			for (int i = from; i < rows.size() && i < from + per; i++) out.add(rows.get(i));
			return ok(obj("records", out));
		});

		// forum
		api.on("GET", "bkxq", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.where("bk_categories", "parent_id", 0)) rows.add(board(api, (JSONObject) o));
			return ok(obj("record", rows));
		});
		api.on("GET", "bk_category/(\\d+)", r -> {
			JSONObject b = api.find("bk_categories", "id", r.arg(1));
			return b == null ? error(404, "板块不存在") : ok(obj("record", board(api, b)));
		});
		api.on("GET", "forum/topics", r -> {
			JSONArray rows = new JSONArray();
			long since = System.currentTimeMillis() - ApiServer.num(r.get("created"), 0) * 86400000L;
			for (Object o : api.table("topics")) {
				JSONObject t = topic(api, (JSONObject) o);
				if (r.get("category_id") != null && !r.get("category_id").equals(t.getString("category_id"))) continue;
				if ("marrow".equals(r.get("type")) && !t.getBooleanValue("marrow_on")) continue;
				if (!empty(r.get("created")) && created(t).compareTo(format(new Date(since))) < 0) continue;
				rows.add(t);
			}
			String order = r.get("order");
			if ("comment".equals(order) || "views".equals(order)) {
				final String key = "comment".equals(order) ? "comments_count" : "views_count";
				rows.sort(Comparator.comparingInt(o -> -((JSONObject) o).getIntValue(key)));
				int per = 10, from = (ApiServer.num(r.get("page"), 1) - 1) * per;
				JSONArray out = new JSONArray();
				for (int i = from; i < rows.size() && i < from + per; i++) out.add(rows.get(i));
				return ok(obj("records", out));
			}
			JSONArray out = new JSONArray();
			rows.sort(Comparator.comparing(o -> created((JSONObject) o), Comparator.reverseOrder()));
			int per = 10, from = (ApiServer.num(r.get("page"), 1) - 1) * per;
			for (int i = from; i < rows.size() && i < from + per; i++) out.add(rows.get(i));
			return ok(obj("records", out));
		});
		api.on("GET", "forum/topics/(\\d+)", r -> {
			JSONObject t = api.find("topics", "id", r.arg(1));
			return t == null ? error(404, "帖子不存在") : ok(obj("record", topic(api, t)));
		});
		api.on("GET", "forum/topics/mine", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.where("topics", "user_id", r.get("user_id"))) rows.add(topic(api, (JSONObject) o));
			rows.sort(Comparator.comparing(o -> created((JSONObject) o), Comparator.reverseOrder()));
			int per = 10, from = (ApiServer.num(r.get("page"), 1) - 1) * per;
			JSONArray out = new JSONArray();
			for (int i = from; i < rows.size() && i < from + per; i++) out.add(rows.get(i));
			return ok(obj("records", out));
		});
		api.on("POST", "forum/topics", r -> {
			if (missing(r, "title", "content")) return error(422, "标题或内容为空");
			if (api.find("users", "id", r.get("user_id")) == null) return error(1004, "请登录");
			JSONObject t = api.insert("topics", obj("title", r.get("title"), "content", r.get("content"), "user_id", r.get("user_id"),
					"category_id", r.get("category_id"), "has_pic", r.get("has_pic"), "created_at", format(new Date())));
			return ok(obj("records", obj("id", t.get("id"))));
		});
		api.on("POST", "common/user/topics/(\\d+)/upload", r -> {
			JSONObject t = api.find("topics", "id", r.arg(1));
			if (t == null) return error(404, "帖子不存在");
			JSONArray images = new JSONArray();
			String[] pics = empty(r.get("pics")) ? new String[0] : r.get("pics").split(",");
			for (int i = 0; i < pics.length; i++) {
				String file = "img/topic-" + r.arg(1) + "-" + i + ".png";
				api.files.put(file, Base64.getMimeDecoder().decode(pics[i]));
				images.add("{api}/" + file);
			}
			t.put("images", images);
			return ok(obj("state", true));
		});

		// comments
		api.on("POST", "comments", r -> {
			if (r.params.containsKey("content") && empty(r.get("content"))) return error(422, "评论内容为空");
			JSONObject c = new JSONObject(true);
			c.putAll(r.params);
			if (r.user != null && !c.containsKey("user_id")) c.put("user_id", r.user.get("id"));
			c.put("created_at", format(new Date()));
			JSONObject item = item(api, r.get("item_type"), r.get("item_id"));
			if (item != null) item.put("comments_count", item.getIntValue("comments_count") + 1);
			return ok(obj("record", api.insert("comments", c)));
		});
		api.on("GET", "comments/mine", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.where("comments", "user_id", r.get("user_id"))) {
				JSONObject c = (JSONObject) o;
				if (r.get("item_type") != null && !r.get("item_type").equals(c.getString("item_type"))) continue;
				JSONObject item = item(api, c.getString("item_type"), c.get("item_id"));
				JSONObject u = ApiRoutes.user(api.find("users", "id", c.get("user_id")));
				rows.add(0, obj("id", c.get("id"), "type_id", c.get("item_id"), "content", c.get("content"), "created_at", c.get("created_at"),
						"distance_created_at", c.get("created_at"), "title", item == null ? "" : item.get("title"),
						"comments_count", item == null ? 0 : item.getIntValue("comments_count"),
						"creator_name", u == null ? "" : u.get("nick_name"), "user_img", u == null ? "" : u.get("avatar_url")));
			}
			int per = 10, from = (ApiServer.num(r.get("page"), 1) - 1) * per;
			JSONArray out = new JSONArray();
			for (int i = from; i < rows.size() && i < from + per; i++) out.add(rows.get(i));
			return ok(obj("records", out));
		});
		api.on("POST", "comments/delete", r -> {
			JSONObject c = api.find("comments", "id", r.get("id"));
			boolean state = c != null && String.valueOf(r.get("user_id")).equals(c.getString("user_id")) && api.table("comments").remove(c);
			JSONObject item = state ? item(api, c.getString("item_type"), c.get("item_id")) : null;
			if (item != null) item.put("comments_count", Math.max(0, item.getIntValue("comments_count") - 1));
			return ok(obj("state", state));
		});

		// favourites and reading history
		api.on("POST", "user/(stores|browses)", r -> {
			String type = r.get("item_type") != null ? r.get("item_type") : r.get("type");
			if (api.find("users", "id", r.get("user_id")) == null) return error(1004, "请登录");
			if (item(api, type, r.get("item_id")) == null) return error(404, "不存在");
			JSONObject old = mark(api, r.arg(1), r.get("user_id"), type, r.get("item_id"));
			if (old != null) api.table(r.arg(1)).remove(old);
			api.insert(r.arg(1), obj("user_id", r.get("user_id"), "item_type", type, "item_id", r.get("item_id")));
			return ok(obj("state", true));
		});
		api.on("POST", "user/stores/delete", r -> {
			JSONObject old = mark(api, "stores", r.get("user_id"), r.get("item_type"), r.get("item_id"));
			return ok(obj("state", old != null && api.table("stores").remove(old)));
		});
		api.on("GET", "users/(\\d+)/(stores|browses)", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.where(r.arg(2), "user_id", r.arg(1))) {
				JSONObject m = (JSONObject) o;
				if (r.get("item_type") != null && !r.get("item_type").equals(m.getString("item_type"))) continue;
				JSONObject item = item(api, m.getString("item_type"), m.get("item_id"));
				if (item == null) continue;
				rows.add(0, ARTICLE.equals(m.getString("item_type")) ? article(api, item) : TOPIC.equals(m.getString("item_type")) ? topic(api, item) : SchoolRoutes.school(api, item, r));
			}
			return ok(obj("records", rows));
		});
		api.on("POST", "clear_reads", r -> {
			if (api.find("users", "id", r.get("user_id")) == null) return error(1004, "请登录");
			for (Object o : api.where("browses", "user_id", r.get("user_id"))) {
				if (r.get("item_type") == null || r.get("item_type").equals(((JSONObject) o).getString("item_type"))) api.table("browses").remove(o);
			}
			return ok(obj("state", true));
		});

		// notices
		api.on("GET", "messages", r -> {
			JSONArray rows = new JSONArray();
			String types = "," + r.get("types") + ",";
			for (Object o : api.where("messages", "user_id", r.get("user_id"))) {
				if (types.contains("," + ((JSONObject) o).getString("message_type") + ",")) rows.add(o);
			}
			return ok(obj("records", rows));
		});
		api.on("GET", "tz_list", r -> ok(obj("records", api.table("notices"))));
		api.on("POST", "messages/clear", r -> {
			if (api.find("users", "id", r.get("user_id")) == null) return error(1004, "请登录");
			api.table("messages").removeAll(api.where("messages", "user_id", r.get("user_id")));
			return ok(obj("state", true));
		});
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	static String format(Date d) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
	}

	static String created(JSONObject row) {
		return row.getString("created_at") == null ? "" : row.getString("created_at");
	}

	/** Newest first, 10 rows, below the date cursor when one is given. */
	static JSONArray page(JSONArray rows, String date) {
		JSONArray sorted = new JSONArray(rows);
		sorted.sort(Comparator.comparing(o -> created((JSONObject) o), Comparator.reverseOrder()));
		JSONArray out = new JSONArray();
		for (Object o : sorted) {
			if (!empty(date) && created((JSONObject) o).compareTo(date) >= 0) continue;
			if (out.size() < 10) out.add(o);
		}
		return out;
	}

	static JSONObject item(ApiServer api, String type, Object id) {
		return api.find(ARTICLE.equals(type) ? "articles" : TOPIC.equals(type) ? "topics" : SCHOOL.equals(type) ? "schools" : "none", "id", id);
	}

	static JSONObject mark(ApiServer api, String table, Object user, Object type, Object id) {
		for (Object o : api.where(table, "user_id", user)) {
			JSONObject m = (JSONObject) o;
			if (String.valueOf(type).equals(m.getString("item_type")) && String.valueOf(id).equals(m.getString("item_id"))) return m;
		}
		return null;
	}

	/** An article with the counts and names its readers parse. */
	static JSONObject article(ApiServer api, JSONObject a) {
		JSONObject o = new JSONObject(true);
		o.put("author", "星河留学");
		o.put("images", new JSONArray());
		o.put("views_count", 0);
		o.put("readings_count", 0);
		o.put("transimt_num", 0);
		o.put("shared_count", 0);
		o.put("votes_count", 0);
		o.put("comments_count", 0);
		o.put("country", "");
		o.putAll(a);
		JSONObject c = api.find("channels", "id", a.get("category_id"));
		o.put("category_name", c == null ? "留学资讯" : c.getString("name"));
		o.put("distance_created_at", created(a));
		return o;
	}

	/** A topic with its board, author and counts. */
	static JSONObject topic(ApiServer api, JSONObject t) {
		JSONObject o = new JSONObject(true);
		o.put("images", new JSONArray());
		o.put("views_count", 0);
		o.put("shared_count", 0);
		o.put("votes_count", 0);
		o.put("comments_count", 0);
		o.put("marrow_on", false);
		o.putAll(t);
		JSONObject b = api.find("bk_categories", "id", t.get("category_id"));
		o.put("category_name", b == null ? "" : b.getString("name"));
		o.put("parent_category_id", b == null ? "" : b.getString("parent_id"));
		JSONObject u = ApiRoutes.user(api.find("users", "id", t.get("user_id")));
		o.put("creator_name", u == null ? "" : u.getString("nick_name"));
		o.put("user_img", u == null ? "" : u.getString("avatar_url"));
		o.put("distance_created_at", created(t));
		return o;
	}

	/** A board with its children and their topic and comment counts. */
	static JSONObject board(ApiServer api, JSONObject b) {
		JSONObject o = new JSONObject(true);
		o.putAll(b);
		JSONArray children = new JSONArray();
		for (Object c : api.where("bk_categories", "parent_id", b.get("id"))) {
			JSONObject child = new JSONObject(true);
			child.putAll((JSONObject) c);
			int topics = 0, comments = 0;
			for (Object t : api.where("topics", "category_id", child.get("id"))) {
				topics++;
				comments += ((JSONObject) t).getIntValue("comments_count");
			}
			child.put("questions_count", topics);
			child.put("comments_count", comments);
			children.add(child);
		}
		o.put("children", children);
		return o;
	}
}
