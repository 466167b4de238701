// Stand-in for the app's server: the privilege shop's routes: products, group buys, orders and payment, coupons, wishes, wallet, invitations.
package com.velvavan.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.velvavan.api.ApiRoutes.missing;
import static com.velvavan.api.ApiRoutes.obj;
import static com.velvavan.api.ApiServer.error;
import static com.velvavan.api.ApiServer.ok;
import static com.velvavan.api.ApiServer.records;

/**
 * Orders: status 0 unpaid, 1 paid (to ship), 2 done, 3 cancelled, 4 shipped, 11-13 refund/return/exchange asked;
 * an order is paid only through the payment notifies (the Alipay and WeChat stand-ins call them when a test has made them pay).
 */
class ShopRoutes {
	static final double MIN_CASH = 5;
	/** Products come in pages of ten (the category screen stops loading more under ten). */
	static final int PER = 10;

	static JSONArray firstPage(JSONArray rows) {
		return new JSONArray(rows.subList(0, Math.min(rows.size(), PER)));
	}

	/** The page of rows that the request's page and per ask for (ten a page unless per says). */
	static JSONArray page(JSONArray rows, ApiServer.Req r) {
		int page = Math.max(1, (int) num(r.get("page"))), per = r.get("per") == null ? PER : (int) num(r.get("per"));
		return new JSONArray(rows.subList(Math.min(rows.size(), (page - 1) * per), Math.min(rows.size(), page * per)));
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** ok(...) with the server time, which the shop screens read for their countdowns. */
	static JSONObject timed(Object response) {
		JSONObject o = ok(response);
		o.put("current_time", now());
		return o;
	}

	static JSONArray products(ApiServer api, String key, Object value) {
		return api.where("privilege_products", key, value);
	}

	static void add(final ApiServer api) {
		api.table("ads").addAll(api.table("shop_ads"));
		for (Object o : api.table("spells")) if (!((JSONObject) o).containsKey("created_at")) ((JSONObject) o).put("created_at", now());
		// shop home, categories, products
		api.on("GET", "privilege/homes", r -> {
			JSONArray spells = new JSONArray();
			for (Object o : products(api, "spell_products", 1)) spells.add(o);
			return timed(obj("records", obj("adviser_id", "2", "slide", api.where("ads", "code", "privilege_home"),
					"categories", api.table("privilege_categories"), "products", products(api, "status", "progressing"),
					"guess", products(api, "hot_on", true), "spell_products", spells, "activity_part1", api.table("brand_streets"), "activity_part2", new JSONArray())));
		});
		api.on("GET", "adviser/users/(\\d+)", r -> {
			JSONObject u = api.find("users", "id", r.arg(1));
			return u == null ? error(404, "不存在") : ok(obj("adviser", obj("id", u.get("id"), "true_name", u.get("nick_name"))));
		});
		api.on("GET", "privilege/categories", r -> timed(records(api.table("privilege_categories"), r)));
		api.on("GET", "all_type(/\\w*)?", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : api.table("privilege_categories")) {
				JSONObject c = (JSONObject) o;
				rows.add(obj("id", c.get("id"), "name", c.get("name"), "children", new JSONArray(java.util.Collections.singletonList(c))));
			}
			return ok(obj("records", rows));
		});
		api.on("GET", "privilege/categories/(\\d+)", r -> {
			JSONArray all = products(api, "category_id", r.arg(1));
			JSONArray progressing = new JSONArray(), finishing = new JSONArray();
			for (Object o : all) ("finishing".equals(((JSONObject) o).getString("status")) ? finishing : progressing).add(o);
			all = firstPage(all);
			progressing = firstPage(progressing);
			finishing = firstPage(finishing);
			JSONArray items = api.where("questionnaire_items", "category_id", r.arg(1));
			return timed(obj("records", obj("adviser_id", "2", "questionnaires", obj("content", items, "placeholder", "你还想要什么特权?",
					"title", new JSONArray(java.util.Collections.singletonList("你最想要哪个特权"))),
					"products", obj("all", all, "progressing", progressing, "finishing", finishing))));
		});
		api.on("GET", "privilege/goods/(\\d+)", r -> timed(obj("records", obj("products", page(products(api, "category_id", r.arg(1)), r)))));
		api.on("GET", "privilege/products", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : r.get("category_id") == null ? api.table("privilege_products") : products(api, "category_id", r.get("category_id")))
				if (r.get("status") == null || r.get("status").isEmpty() || r.get("status").equals(((JSONObject) o).getString("status"))) rows.add(o);
			return timed(obj("records", page(rows, r)));
		});
		api.on("GET", "privilege/products/(\\d+)", r -> {
			JSONObject p = api.find("privilege_products", "id", r.arg(1));
			if (p == null) return error(1033, "商品不存在");
			JSONObject rec = new JSONObject(true);
			rec.putAll(p);
			rec.put("comments", comments(api, r.arg(1)));
			rec.put("recommending", products(api, "hot_on", true));
			rec.put("on_stock", r.user != null && stored(api, r, r.arg(1)) != null);
			JSONArray spells = new JSONArray();
			for (Object o : api.where("spells", "product_id", r.arg(1))) spells.add(spell(api, (JSONObject) o));
			return timed(obj("adviser_id", "2", "records", rec, "recommend_spells", spells));
		});
		api.on("GET", "privilege/products/(\\d+)/comments", r -> ok(records(comments(api, r.arg(1)), r)));
		api.on("GET", "privilege/spells/(\\d+)", r -> {
			JSONObject s = api.find("spells", "id", r.arg(1));
			if (s == null) return error(404, "不存在");
			JSONArray mine = mine(api, r, "orders", "spell_id", s.get("id"));
			return timed(obj("record", spell(api, s).fluentPut("order_status", mine.isEmpty() ? "" : mine.getJSONObject(0).getString("status"))));
		});

		// collect, wish list, questionnaire, comments
		api.on("POST", "tq_sp_store", r -> {
			if (r.user == null) return error(1004, "请登录");
			if (stored(api, r, r.get("item_id")) == null)
				api.insert("stores", obj("user_id", r.user.getString("id"), "item_type", r.get("type"), "item_id", r.get("item_id")));
			return ok(obj("status", true));
		});
		api.on("POST", "want_to", r -> {
			if (r.user == null) return error(1004, "请登录");
			JSONObject p = api.find("privilege_products", "id", r.get("item_id"));
			if (p == null) return ok(obj("status", false));
			api.insert("wishes", obj("user_id", r.user.getString("id"), "item_type", r.get("type"), "item_id", p.getInteger("id"), "title", p.get("title"),
					"pic", p.get("pic"), "price", p.get("price"), "origin_price", p.get("origin_price"), "status", p.get("status"), "desire_on", true));
			return ok(obj("status", true));
		});
		for (String[] t : new String[][] {{"privilege/stores", "stores"}, {"privilege/reservations", "reservations"}}) {
			api.on("GET", t[0], r -> {
				JSONArray rows = new JSONArray();
				for (Object o : mine(api, r, t[1], "item_type", "Privilege::Product")) rows.add(wanted(api, (JSONObject) o));
				return ok(records(rows, r));
			});
			api.on("POST", t[0] + "/(\\d+)/delete", r -> ok(obj("status", api.table(t[1]).remove(api.find(t[1], "id", r.arg(1))))));
		}
		api.on("POST", "reservations", r -> {
			if (r.user == null) return error(1004, "请登录");
			api.insert("reservations", obj("user_id", r.user.getString("id"), "item_type", r.get("type"), "item_id", r.get("item_id")));
			return ok(obj("status", true));
		});
		api.on("GET", "user/questionnaires", r -> ok(records(r.user == null ? new JSONArray() : api.where("wishes", "user_id", r.user.getString("id")), r)));
		api.on("POST", "user/questionnaires/(\\d+)/delete", r -> ok(obj("status", api.table("wishes").remove(api.find("wishes", "id", r.arg(1))))));
		api.on("GET", "user/questionnaires/(\\d+)", r -> {
			JSONObject q = api.find("questionnaire_items", "id", r.arg(1));
			return q == null ? error(404, "不存在") : ok(obj("record", q));
		});
		api.on("POST", "user/questionnaires/(\\d+)/like", r -> {
			JSONObject q = api.find("questionnaire_items", "id", r.arg(1));
			if (q == null || r.user == null) return ok(obj("status", false));
			boolean on = !q.getBooleanValue("like_on");
			q.put("like_on", on);
			q.put("like_count", q.getIntValue("like_count") + (on ? 1 : -1));
			return ok(obj("status", true));
		});
		api.on("POST", "zstq_wj", r -> {
			if (missing(r, "item_id", "title")) return error(422, "填写的内容不能为空");
			return ok(obj("record", api.insert("questionnaire_answers", obj("category_id", r.get("item_id"), "title", r.get("title")))));
		});
		api.on("POST", "comment", r -> {
			if (r.user == null) return error(1004, "请登录");
			if (missing(r, "item_id", "content")) return error(422, "评论失败");
			JSONObject me = ApiRoutes.user(r.user);
			return ok(obj("record", api.insert("comments", obj("item_type", r.get("item_type"), "item_id", r.get("item_id"), "content", r.get("content"),
					"created_at", now(), "creator_name", me.get("nick_name"), "creator_avatar", me.get("avatar_url"),
					"school_name", me.get("school_name"), "votes_count", 0))));
		});

		// coupons
		api.on("GET", "coupons", r -> ok(records(mine(api, r, "coupons", "status", r.get("status")), r)));
		api.on("GET", "coupons/usable", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : mine(api, r, "coupons", "status", "not_used")) {
				JSONObject c = (JSONObject) o;
				if (c.getString("type").equals(r.get("type")) && c.getDoubleValue("cut") < num(r.get("price"))) rows.add(c);
			}
			JSONObject rec = records(rows, r);
			rec.put("total_count", rows.size());
			return ok(rec);
		});

		// orders and payment
		api.on("GET", "orders", r -> {
			JSONArray rows = new JSONArray();
			for (Object o : mine(api, r, "orders", null, null)) {
				JSONObject d = (JSONObject) o;
				int st = d.getIntValue("status");
				String want = r.get("status");
				if (want == null || ("pending".equals(want) && st == 0) || ("waiting".equals(want) && (st == 1 || st == 4))
						|| ("initialized_spell".equals(want) && d.getBooleanValue("is_spell_order") && d.getIntValue("spell_status") == 1)) rows.add(d);
			}
			return timed(records(rows, r));
		});
		api.on("GET", "orders/(\\d+)", r -> {
			JSONObject d = api.find("orders", "id", r.arg(1));
			return d == null ? error(404, "不存在") : timed(obj("adviser_id", "2", "record", d));
		});
		api.on("POST", "orders", r -> {
			if (r.user == null) return error(1004, "请登录");
			JSONObject p = api.find("privilege_products", "id", r.get("item_id"));
			int count = (int) num(r.get("count"));
			if (p == null || count < 1 || count > p.getIntValue("remain_count")) return error(1030, "商品数量不足");
			boolean spell = "1".equals(r.get("isspell_products"));
			double price = num(spell ? p.getString("spell_price") : p.getString("price")) * count - p.getDoubleValue("cut_price");
			JSONObject coupon = api.find("coupons", "id", r.get("coupon_id"));
			if (coupon != null) {
				price -= coupon.getDoubleValue("cut");
				coupon.put("status", "was_used");
			}
			p.put("remain_count", p.getIntValue("remain_count") - count);
			JSONObject d = order(api, r, 1, String.format("%.2f", Math.max(price, 0)));
			d.putAll(obj("product_id", p.getString("id"), "product_title", p.get("title"), "title", p.get("title"), "product_pic", p.get("pic"), "pic", p.get("pic"),
					"product_price", p.get("price"), "product_cut_price", p.getString("cut_price"), "total_count", "" + count, "is_spell_order", spell,
					"user_name", r.get("user_name"), "phone", r.get("phone"), "address", r.get("address"), "coupon_price", coupon == null ? "0" : coupon.getString("cut")));
			if (spell) {
				JSONObject s = r.get("spells_id") == null ? null : api.find("spells", "id", r.get("spells_id"));
				if (s == null) s = api.insert("spells", obj("product_id", p.getString("id"), "status", "2", "created_at", now(), "participants_id", new JSONArray()));
				s.getJSONArray("participants_id").add(r.user.getString("id"));
				d.put("spell_id", s.getString("id"));
				d.put("spell_status", 1);
			}
			return ok(obj("record", d));
		});
		api.on("POST", "deposits_order", r -> {
			if (r.user == null) return error(1004, "请登录");
			for (Object o : mine(api, r, "orders", "status", 0))
				if (r.get("phone").equals(((JSONObject) o).getString("phone")) && ((JSONObject) o).getIntValue("order_type") == 2) return error(1031, "你已创建相同订单");
			JSONObject card = api.find("recharges", "id", r.get("item_id"));
			if (card == null) return error(1030, "充值面值不存在");
			JSONObject d = order(api, r, 2, r.get("price"));
			d.putAll(obj("phone", r.get("phone"), "title", "手机充值 " + r.get("phone"), "product_id", r.get("item_id"), "cardnum", card.getString("face_amount"), "charge_status", 0));
			return ok(obj("record", d));
		});
		api.on("GET", "orders/(\\w+)/payments", r -> {
			JSONObject d = api.find("orders", "identifier", r.arg(1));
			if (d == null || d.getIntValue("status") != 0 || age(d) > 30 * 60 * 1000L) return error(1032, "订单不可支付");
			String prepay = "wx" + d.getString("identifier");
			if ("alipay".equals(r.get("type")))
				prepay = "out_trade_no=" + d.getString("identifier") + "&total_amount=" + d.getString("payment_price") + "&notify_url=" + api.url() + "/alipay/notify";
			return ok(obj("record", obj("prepayid", prepay, "partnerid", "1900000109", "noncestr", Long.toHexString(System.nanoTime()),
					"timestamp", "" + System.currentTimeMillis() / 1000, "sign", Integer.toHexString(prepay.hashCode()))));
		});
		api.on("POST", "alipay/notify", r -> paid(api, r.get("out_trade_no")));
		api.on("POST", "wxpay/notify", r -> paid(api, String.valueOf(r.get("prepay_id")).replaceFirst("^wx", "")));
		api.on("GET", "orders/(\\w+)/alipay_state", r -> {
			JSONObject d = api.find("orders", "identifier", r.arg(1));
			return error(d == null ? 10004 : d.getIntValue("status") == 0 ? 10001 : 10000, "");
		});
		api.on("POST", "orders/cancel", r -> setStatus(api, r, 0, 3));
		api.on("POST", "enter", r -> setStatus(api, r, 4, 2));
		api.on("POST", "orders/(\\d+)/delete", r -> {
			JSONObject d = api.find("orders", "id", r.arg(1));
			if (d == null || d.getIntValue("status") == 0 || d.getIntValue("status") == 1) return error(1034, "订单不可删除");
			api.table("orders").remove(d);
			return ok(obj("status", true));
		});
		api.on("GET", "orders/(\\d+)/express", r -> {
			JSONObject d = api.find("orders", "identifier", r.arg(1));
			if (d == null || d.get("express") == null) return error(404, "暂无物流信息");
			return ok(obj("record", d.get("express")));
		});
		api.on("POST", "refunds", r -> {
			JSONObject d = api.find("orders", "identifier", r.get("order_no"));
			if (d == null || missing(r, "reason", "contact")) return error(422, "请填写原因和联系方式");
			d.put("status", 10 + (int) Math.max(1, Math.min(3, num(r.get("type")))));
			d.put("refund", obj("reason", r.get("reason"), "contact", r.get("contact"), "product_id", r.get("product_id")));
			return ok(obj("status", true));
		});
		api.on("GET", "deposits", r -> r.get("phone") == null || r.get("phone").length() != 11 ? error(400, "号码错误")
				: ok(obj("area", area(api, r.get("phone")), "records", api.where("recharges", "deposit_type", 1))));
		api.on("GET", "flows", r -> ok(obj("area", area(api, r.get("phone")), "records", api.where("recharges", "deposit_type", 2))));

		// wallet and invitations
		api.on("GET", "wallet", r -> {
			if (r.user == null) return error(1004, "请登录");
			JSONObject w = wallet(api, r);
			return ok(obj("balance", w.get("balance"), "invite_fee", w.get("invite_fee"), "remuneration_fee", w.get("remuneration_fee"),
					"ad_fee", w.get("ad_fee"), "ads", api.where("ads", "code", "wallet")));
		});
		api.on("GET", "walletist_list", r -> r.user == null ? error(1004, "请登录")
				: ok(obj("balance", wallet(api, r).get("balance"), "min_withdraw_num", "" + MIN_CASH, "list", mine(api, r, "wallet_logs", null, null))));
		api.on("POST", "cash", r -> {
			if (r.user == null) return error(1004, "请登录");
			if (!"3".equals(r.user.getString("approve_status"))) return error(1061, "身份认证未通过");
			JSONObject w = wallet(api, r);
			double amount = num(r.get("amount"));
			if (missing(r, "account", "account_name") || amount < MIN_CASH) return error(1062, "提现金额必须大于5元");
			if (amount > w.getDoubleValue("balance")) return error(1063, "余额不足");
			w.put("balance", String.format("%.2f", w.getDoubleValue("balance") - amount));
			api.insert("wallet_logs", obj("user_id", r.user.getString("id"), "date", now(), "fund_type", "2", "kind", "4", "price", String.format("%.2f", amount)));
			return ok(obj("account", r.get("account"), "amount", r.get("amount")));
		});
		api.on("GET", "invitation_rank", r -> {
			JSONArray ranks = new JSONArray();
			for (Object o : api.table("users")) {
				JSONObject u = ApiRoutes.user((JSONObject) o);
				JSONArray invited = api.where("users", "inviter_id", u.get("id"));
				if (invited.isEmpty()) continue;
				ranks.add(obj("avatar", u.get("avatar_url"), "nick_name", u.get("nick_name"), "gender", u.get("gender"), "school_name", u.get("school_name"),
						"invites_count", "" + invited.size(), "cash_back", String.format("%.2f", invited.size() * 5.0)));
			}
			ranks.sort((a, b) -> ((JSONObject) b).getIntValue("invites_count") - ((JSONObject) a).getIntValue("invites_count"));
			return ok(obj("ads", api.where("ads", "code", "invitation"), "ranks", ranks));
		});
		api.on("GET", "invitation_code", r -> r.user == null ? error(1004, "请登录")
				: ok(obj("code", ApiRoutes.withInviteCode(r.user).getString("invite_code"), "rule", "每邀请一位同学注册，返现5.00元")));
		api.on("GET", "invitation_record", r -> {
			if (r.user == null) return error(1004, "请登录");
			JSONArray rows = new JSONArray();
			for (Object o : api.where("users", "inviter_id", r.user.get("id")))
				rows.add(obj("name", ((JSONObject) o).get("nick_name"), "reg_date", ((JSONObject) o).get("created_at"), "date", ((JSONObject) o).get("created_at"),
						"invite_type", "1", "price", "5.00"));
			JSONObject w = wallet(api, r);
			JSONObject rec = records(rows, r);
			return ok(obj("invites_count", "" + rows.size(), "cash_back", String.format("%.2f", rows.size() * 5.0), "useful_cash_back", w.get("invite_fee"),
					"records", rec.get("records")));
		});
	}

	static JSONArray comments(ApiServer api, String productId) {
		JSONArray out = new JSONArray();
		for (Object o : api.where("comments", "item_id", productId)) if ("8".equals(((JSONObject) o).getString("item_type"))) out.add(o);
		return out;
	}

	/** The user's collect mark on a product, or null. */
	static JSONObject stored(ApiServer api, ApiServer.Req r, String productId) {
		for (Object o : mine(api, r, "stores", "item_id", productId)) if ("Privilege::Product".equals(((JSONObject) o).getString("item_type"))) return (JSONObject) o;
		return null;
	}

	/** A stored or reserved product as the wish-list rows show it. */
	static JSONObject wanted(ApiServer api, JSONObject row) {
		JSONObject out = new JSONObject(true);
		JSONObject p = api.find("privilege_products", "id", row.get("item_id"));
		if (p != null) out.putAll(p);
		out.putAll(row);
		return out;
	}

	static double num(String s) {
		try {
			return Double.parseDouble(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** The signed-in user's rows of table (none when signed out), optionally where key = value. */
	static JSONArray mine(ApiServer api, ApiServer.Req r, String table, String key, Object value) {
		JSONArray out = new JSONArray();
		if (r.user == null) return out;
		for (Object o : api.where(table, "user_id", r.user.get("id"))) if (key == null || value == null || String.valueOf(value).equals(((JSONObject) o).getString(key))) out.add(o);
		return out;
	}

	static JSONObject order(ApiServer api, ApiServer.Req r, int type, String price) {
		String identifier = "" + (System.currentTimeMillis() % 100000000L) + api.table("orders").size();
		return api.insert("orders", obj("user_id", r.user.getString("id"), "identifier", identifier, "order_type", type, "status", 0, "created_at", now(),
				"price", price, "payment_price", price));
	}

	/** Moves the order named by order_no from status from to status to. */
	static JSONObject setStatus(ApiServer api, ApiServer.Req r, int from, int to) {
		JSONObject d = api.find("orders", "identifier", r.get("order_no"));
		if (d == null || d.getIntValue("status") != from) return error(1034, "订单状态已改变");
		d.put("status", to);
		return ok(obj("status", true));
	}

	/** Milliseconds since the order was placed. */
	static long age(JSONObject order) {
		try {
			return System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.getString("created_at")).getTime();
		} catch (java.text.ParseException e) {
			return Long.MAX_VALUE;
		}
	}

	/** A group buy runs 24 hours from its start: the time left as H:mm:ss. */
	static String leftTime(String createdAt) {
		long left;
		try {
			left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createdAt).getTime() + 86400000L - System.currentTimeMillis();
		} catch (java.text.ParseException e) {
			left = 0;
		}
		left = Math.max(0, left / 1000);
		return String.format("%d:%02d:%02d", left / 3600, left / 60 % 60, left % 60);
	}

	/** A payment's notify: the unpaid order with this identifier becomes paid. */
	static JSONObject paid(ApiServer api, String identifier) {
		JSONObject d = api.find("orders", "identifier", identifier);
		if (d == null || d.getIntValue("status") != 0) return error(1032, "订单不可支付");
		d.put("status", 1);
		return ok(obj("status", true));
	}

	/** A phone number's area, from the first seven digits in phone_areas. */
	static String area(ApiServer api, String phone) {
		JSONObject a = phone == null || phone.length() < 7 ? null : api.find("phone_areas", "prefix", phone.substring(0, 7));
		return a == null ? "未知归属地" : a.getString("area");
	}

	static JSONObject wallet(ApiServer api, ApiServer.Req r) {
		JSONObject w = api.find("wallets", "user_id", r.user.get("id"));
		return w != null ? w : api.insert("wallets", obj("user_id", r.user.getString("id"), "balance", "0.00", "invite_fee", "0.00", "remuneration_fee", "0.00", "ad_fee", "0.00"));
	}

	/** A group buy with its product and the participants' names, pictures, genders and schools. */
	static JSONObject spell(ApiServer api, JSONObject s) {
		JSONObject p = api.find("privilege_products", "id", s.get("product_id"));
		JSONObject out = new JSONObject(true);
		out.putAll(s);
		JSONArray ids = s.getJSONArray("participants_id"), avatars = new JSONArray(), names = new JSONArray(), genders = new JSONArray(), schools = new JSONArray();
		for (Object id : ids) {
			JSONObject u = ApiRoutes.user(api.find("users", "id", id));
			avatars.add(u == null ? "" : u.getString("avatar_url"));
			names.add(u == null ? "" : u.getString("nick_name"));
			genders.add(u == null ? "" : u.getString("gender"));
			schools.add(u == null ? "" : u.getString("school_name"));
		}
		out.putAll(obj("participants_avatar", avatars, "participants_name", names, "participants_gender", genders, "participants_school", schools,
				"left_persons_number", "" + Math.max(0, p.getIntValue("spell_limit") - ids.size()), "left_time", leftTime(s.getString("created_at"))));
		out.put("product_info", obj("id", p.getIntValue("id"), "price", p.get("price"), "origin_price", p.get("origin_price"), "title", p.get("title"),
				"spell_number", p.get("spell_number"), "pic", p.get("pic"), "spell_price", p.get("spell_price"), "spell_limit", p.get("spell_limit"),
				"cut_price", p.getString("cut_price"), "remain_count", p.get("remain_count")));
		return out;
	}
}
