package com.velvavan.http;

import android.content.Context;

import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;

import com.obbevio.okhttp.OhHttpClient;
import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.velvavan.utils.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * The app's server calls: one static method per call, sent through OhHttpClient with the
 * Client-Type, Client-Id and (when logged in) Token headers; answers arrive on the main thread.
 */
public class RequestInfo {
	public static final String HOST = "https://www.velvavan.com/api/v1.2.7/";
	public static String appType = "android";
	public static OhHttpClient httpClient = OhHttpClient.getInit();

	private static Map<String, String> headers(Context c) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Client-Type", appType);
		map.put("Client-Id", "" + Tools.getSharedPreferencesValues(c, "u_clientid"));
		String token = Tools.getSharedPreferencesValues(c, "Token");
		if (token != null && token.length() > 0) map.put("Token", token);
		return map;
	}

	public static void initDoGet(Context c, String url, OhStringCallbackListener l) {
		httpClient.get(url, headers(c), l);
	}

	public static void initDoPost(Context c, String url, OhHttpParams params, OhStringCallbackListener l) {
		httpClient.post(url, headers(c), params, l);
	}

	private static void g(Context c, String path, OhHttpParams params, OhStringCallbackListener l) {
		initDoGet(c, url(HOST + path, params), l);
	}

	private static void p(Context c, String path, OhHttpParams params, OhStringCallbackListener l) {
		initDoPost(c, HOST + path, params, l);
	}

	private static String url(String url, OhHttpParams params) {
		HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
		if (params != null) for (String k : params.getKeys()) b.addQueryParameter(k, params.get(k));
		return b.build().toString();
	}

	/** Key/value pairs; a null value is left out. */
	private static OhHttpParams q(Object... kv) {
		return q(null, kv);
	}

	private static OhHttpParams q(OhHttpParams base, Object... kv) {
		OhHttpParams params = new OhHttpParams();
		if (base != null) for (String k : base.getKeys()) params.put(k, base.get(k));
		for (int i = 0; i + 1 < kv.length; i += 2) params.put((String) kv[i], kv[i + 1]);
		return params;
	}

	public static void PostQuestain(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "post_questain", params, l); }
	public static void Reset_Password(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "user/registrations/reset_password", params, l); }
	public static void Web_banner(Context c, OhStringCallbackListener l) { g(c, "ads/web_banner", null, l); }
	public static void addToReadList(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "user/browses", params, l); }
	public static void addToScList(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "user/stores", params, l); }
	public static void adviser_cases(Context c, String id, OhHttpParams params, OhStringCallbackListener l) { g(c, "advisers/" + id + "/cases", params, l); }
	public static void adviser_getdelete(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "adviser_getdelete", params, l); }
	public static void adviser_homes(Context c, String id, OhStringCallbackListener l) { g(c, "adviser/homes/" + id, null, l); }
	public static void bindPhone(Context c, String id, OhHttpParams params, OhStringCallbackListener l) { p(c, "users/" + id + "/bind_phone", params, l); }
	public static void checkIsLogin(Context c, String phone, OhStringCallbackListener l) { g(c, "users/check_phone_is_registered", q("phone", phone), l); }
	public static void circle_posts(Context c, String id, OhStringCallbackListener l) { g(c, "circle_posts/" + id, null, l); }
	public static void creatGroup(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "im/groups", params, l); }
	public static void delScListOne(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "user/stores/delete", params, l); }
	public static void deleteFriends(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "delete_friends", params, l); }
	public static void deleteOrder(Context c, String id, OhStringCallbackListener l) { p(c, "orders/" + id + "/delete", null, l); }
	public static void deleteReservations(Context c, String id, OhHttpParams params, OhStringCallbackListener l) { p(c, "privilege/reservations/" + id + "/delete", params, l); }
	public static void deleteStore(Context c, String id, OhHttpParams params, OhStringCallbackListener l) { p(c, "privilege/stores/" + id + "/delete", params, l); }
	public static void deleteWantSp(Context c, String id, OhHttpParams params, OhStringCallbackListener l) { p(c, "user/questionnaires/" + id + "/delete", params, l); }
	public static void evaluations(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "evaluations", params, l); }
	public static void feedBack(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "feedbacks", params, l); }
	public static void getAllType(Context c, String id, OhStringCallbackListener l) { g(c, "all_type/" + id, null, l); }
	public static void getAnswerdelete(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "answerdelete", params, l); }
	public static void getApproveMessage(Context c, OhStringCallbackListener l) { g(c, "approve_message", null, l); }
	public static void getBKXQ(Context c, OhStringCallbackListener l) { g(c, "bkxq", null, l); }
	public static void getBindSucess(Context c, OhStringCallbackListener l) { g(c, "bind_sucess", null, l); }
	public static void getBkCategory(Context c, String id, OhStringCallbackListener l) { g(c, "bk_category/" + id, null, l); }
	public static void getBkDeatil(Context c, Object categoryId, String page, String order, String created, String type, OhStringCallbackListener l) { g(c, "forum/topics", q("category_id", categoryId, "page", page, "order", order, "created", created, "type", type), l); }
	public static void getCONInfo(Context c, String id, OhStringCallbackListener l) { g(c, "adviser/users/" + id, null, l); }
	public static void getCONSULTSCOREl(Context c, String userId, Object id, OhStringCallbackListener l) { g(c, "advisers/" + id + "/score", q("user_id", userId), l); }
	public static void getCashInfo(Context c, OhStringCallbackListener l) { g(c, "cash_info", null, l); }
	public static void getCategoriesLables(Context c, OhStringCallbackListener l) { g(c, "im/categories/list", null, l); }
	public static void getConsultsort(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "consultsort", params, l); }
	public static void getCricleRead(Context c, OhStringCallbackListener l) { g(c, "cricle_read", null, l); }
	public static void getDeleteGoodAt(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "delete_good_at", params, l); }
	public static void getDeposits(Context c, String phone, OhStringCallbackListener l) { g(c, "deposits", q("phone", phone), l); }
	public static void getFPhoneCode(Context c, String phone, String type, OhStringCallbackListener l) { p(c, "user/registrations/send_security_code", q("phone", phone, "code_type", type), l); }
	public static void getFenLei(Context c, Object page, Object categoryId, Object parentId, String country, String date, OhStringCallbackListener l) { g(c, "news/new_search", q("from", page, "category_id", categoryId, "parent_id", parentId, "country", country, "date", date), l); }
	public static void getFlowList(Context c, String phone, OhStringCallbackListener l) { g(c, "flows", q("phone", phone), l); }
	public static void getFriend(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "friend", params, l); }
	public static void getFriendADS(Context c, OhStringCallbackListener l) { g(c, "friend_ads", null, l); }
	public static void getFriendInfo(Context c, String id, OhStringCallbackListener l) { g(c, "friend_info/" + id, null, l); }
	public static void getFriendsList(Context c, OhStringCallbackListener l) { g(c, "im/friends", null, l); }
	public static void getGWInfo(Context c, String id, OhStringCallbackListener l) { g(c, "gwinfo/" + id, null, l); }
	public static void getGoodAt(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "good_at", params, l); }
	public static void getGrade(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "grade", params, l); }
	public static void getGroupDeatil(Context c, String id, OhStringCallbackListener l) { g(c, "im/groups/" + id, null, l); }
	public static void getGroupList(Context c, OhStringCallbackListener l) { g(c, "im/groups", null, l); }
	public static void getHangkongBar(Context c, String code, OhStringCallbackListener l) { g(c, "ads/" + code, null, l); }
	public static void getHasAddData(Context c, String categoryId, Object after, String country, OhStringCallbackListener l) { g(c, "news/has_new", q("category_id", categoryId, "after", after, "country", country), l); }
	public static void getHeadInfo(Context c, OhStringCallbackListener l) { g(c, "head_info", null, l); }
	public static void getHits(Context c, OhStringCallbackListener l) { g(c, "hits", null, l); }
	public static void getHotSchools(Context c, Object page, OhStringCallbackListener l) { g(c, "schools/hot_schools", q("page", page), l); }
	public static void getImCircle(Context c, Object type, OhHttpParams params, OhStringCallbackListener l) { g(c, "im/posts", q(params, "type", type), l); }
	public static void getImCircleDetail(Context c, Object id, OhStringCallbackListener l) { g(c, "im/posts/" + id, null, l); }
	public static void getImCircleDetailAnswer(Context c, String id, OhHttpParams params, OhStringCallbackListener l) { g(c, "im/users/" + id + "/answers", params, l); }
	public static void getImCircleDetailComments(Context c, Object id, OhStringCallbackListener l) { g(c, "im/posts/" + id + "/comments", null, l); }
	public static void getImCircleDetailFriends(Context c, String id, OhHttpParams params, OhStringCallbackListener l) { g(c, "im/users/" + id + "/friends", params, l); }
	public static void getImCircleDetailVisitor(Context c, String id, OhHttpParams params, OhStringCallbackListener l) { g(c, "im/users/" + id + "/visitors", params, l); }
	public static void getImCirclePersonDetail(Context c, String id, OhHttpParams params, OhStringCallbackListener l) { g(c, "im/users/" + id + "/posts", params, l); }
	public static void getImCirclelabe(Context c, String url, OhHttpParams params, OhStringCallbackListener l) { initDoGet(c, url(url, params), l); }
	public static void getImNotify(Context c, String id, OhStringCallbackListener l) { g(c, "im_notify/" + id, null, l); }
	public static void getImSelecte(Context c, String id, OhStringCallbackListener l) { g(c, "im_selecte/" + id, null, l); }
	public static void getInterest(Context c, OhStringCallbackListener l) { g(c, "interest", null, l); }
	public static void getInterestGetSearch(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "interest_get_search", params, l); }
	public static void getInterestSearch(Context c, OhStringCallbackListener l) { g(c, "interest_search", null, l); }
	public static void getInvitationRank(Context c, OhStringCallbackListener l) { g(c, "invitation_rank", null, l); }
	public static void getInvitationRecord(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "invitation_record", params, l); }
	public static void getInvitationCode(Context c, OhStringCallbackListener l) { g(c, "invitation_code", null, l); }
	public static void getKyYhqs(Context c, String price, String type, String id, OhStringCallbackListener l) { g(c, "coupons/usable", q("price", price, "type", type, "service_id", id), l); }
	public static void getLocalNear(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "local_near", params, l); }
	public static void getLocalSchool(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "local_school", params, l); }
	public static void getMOREMessageSerach(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "moremessage_serach", params, l); }
	public static void getMessageList(Context c, String types, String userId, OhStringCallbackListener l) { g(c, "messages", q("types", types, "user_id", userId), l); }
	public static void getMessageSerach(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "message_serach", params, l); }
	public static void getMoreInterest(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "more_interest", params, l); }
	public static void getMyTZLIST(Context c, Object userId, String page, OhStringCallbackListener l) { g(c, "forum/topics/mine", q("user_id", userId, "page", page), l); }
	public static void getNearRecommendFriend(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "near_recommend_friend", params, l); }
	public static void getNews(Context c, String page, String country, String date, OhStringCallbackListener l) { g(c, "news/new_search", q("from", page, "country", country, "date", date), l); }
	public static void getOneTzDetail(Context c, Object id, OhStringCallbackListener l) { g(c, "forum/topics/" + id, null, l); }
	public static void getOneWzDetail(Context c, Object id, OhStringCallbackListener l) { g(c, "news/" + id, null, l); }
	public static void getOrderDetail(Context c, String id, OhStringCallbackListener l) { g(c, "orders/" + id, null, l); }
	public static void getOrders(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "orders", params, l); }
	public static void getPayments(Context c, String id, String type, OhStringCallbackListener l) { g(c, "orders/" + id + "/payments", q("type", type), l); }
	public static void getPhoneCode(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "user/registrations/send_security_code", params, l); }
	public static void getPrivilegedComment(Context c, String append, OhStringCallbackListener l) { g(c, "privilege/products/" + append, null, l); }
	public static void getPrjiect(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "prjiect", params, l); }
	public static void getPushList(Context c, String page, OhStringCallbackListener l) { g(c, "privilege/pushes", q("page", page), l); }
	public static void getQuestion(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "question", params, l); }
	public static void getQuestionDETAID(Context c, String id, OhStringCallbackListener l) { g(c, "question_detaid/" + id, null, l); }
	public static void getQuestionMainPage(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "question_main_page", params, l); }
	public static void getQuestionSel(Context c, String id, OhStringCallbackListener l) { g(c, "question_sel/" + id, null, l); }
	public static void getQuestionTag(Context c, OhStringCallbackListener l) { g(c, "question_tag", null, l); }
	public static void getQuestionVote(Context c, String id, OhStringCallbackListener l) { g(c, "question_vote/" + id, null, l); }
	public static void getRankGoods(Context c, String url, OhStringCallbackListener l) { g(c, "privilege/goods/" + url, null, l); }
	public static void getReadList(Context c, String userId, Object type, String page, OhStringCallbackListener l) { g(c, "users/" + userId + "/browses", q("item_type", type, "page", page), l); }
	public static void getRecommend(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "recommend", params, l); }
	public static void getReservationsList(Context c, String page, OhStringCallbackListener l) { g(c, "privilege/reservations", q("page", page), l); }
	public static void getRngYunToken(Context c, String id, OhStringCallbackListener l) { g(c, "im/token", q("user_id", id), l); }
	public static void getScList(Context c, String userId, Object type, String page, OhStringCallbackListener l) { g(c, "users/" + userId + "/stores", q("item_type", type, "page", page), l); }
	public static void getScdiDetail(Context c, Object id, OhStringCallbackListener l) { g(c, "schools/" + id + "/detail", null, l); }
	public static void getSchoolInfo(Context c, Object id, OhStringCallbackListener l) { g(c, "schools/" + id, null, l); }
	public static void getSchoolRank(Context c, String country, Object page, String year, OhStringCallbackListener l) { g(c, "schools/ranking", q("country", country, "page", page, "year", year), l); }
	public static void getSchoolRankList(Context c, Object id, Object page, OhStringCallbackListener l) { g(c, "schools/ranking/" + id, q("page", page), l); }
	public static void getSchoolSift(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "schools/selection_conditions", params, l); }
	public static void getSearchAboutWords(Context c, String name, OhStringCallbackListener l) { g(c, "search/about_words", q("name", name), l); }
	public static void getSearchFriends(Context c, String name, OhStringCallbackListener l) { g(c, "im/friends/search", q("name", name), l); }
	public static void getSearchSchools(Context c, Object page, String name, OhStringCallbackListener l) { g(c, "schools", q("page", page, "name", name), l); }
	public static void getSearchWds(Context c, Object page, String title, OhStringCallbackListener l) { g(c, "forum/topics/search", q("page", page, "name", title), l); }
	public static void getSearchs(Context c, Object page, String title, String date, OhStringCallbackListener l) { g(c, "news/search_title", q("page", page, "title", title, "date", date), l); }
	public static void getSendCode_(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "user/registrations/send_security_code", params, l); }
	public static void getSiftSchoolCountrys(Context c, OhStringCallbackListener l) { g(c, "sift_school_countrys", null, l); }
	public static void getSiftSchoolOrCount(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "sift_school_or_count", params, l); }
	public static void getStoresList(Context c, String page, OhStringCallbackListener l) { g(c, "privilege/stores", q("page", page), l); }
	public static void getTqSpDetail(Context c, String id, OhStringCallbackListener l) { g(c, "privilege/products/" + id, null, l); }
	public static void getTqSpMore(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "privilege/products", params, l); }
	public static void getTzList(Context c, OhStringCallbackListener l) { g(c, "tz_list", null, l); }
	public static void getUser(Context c, String id, OhStringCallbackListener l) { g(c, "users/" + id, null, l); }
	public static void getUserInfo(Context c, Object id, OhStringCallbackListener l) { g(c, "users/info", q("ids", id), l); }
	public static void getUserInfos(Context c, String id, OhStringCallbackListener l) { g(c, "users/" + id + "/info", null, l); }
	public static void getWallet(Context c, OhStringCallbackListener l) { g(c, "wallet", null, l); }
	public static void getWalletistList(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "walletist_list", params, l); }
	public static void getWantDetail(Context c, String id, OhStringCallbackListener l) { g(c, "user/questionnaires/" + id, null, l); }
	public static void getWantsList(Context c, String page, OhStringCallbackListener l) { g(c, "user/questionnaires", q("page", page), l); }
	public static void getWzFenLei(Context c, OhStringCallbackListener l) { g(c, "news/categories", null, l); }
	public static void getXiangYu(Context c, OhStringCallbackListener l) { g(c, "xiang_yu", null, l); }
	public static void getXiangYuToday(Context c, OhStringCallbackListener l) { g(c, "xiang_yu_today", null, l); }
	public static void getXiangYuUser(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "xiang_yu_user", params, l); }
	public static void getYhqs(Context c, String query, OhStringCallbackListener l) { g(c, "coupons" + query, null, l); }
	public static void getZstqChild(Context c, Object id, String type, OhStringCallbackListener l) { g(c, "privilege/categories/" + id, q("type", type), l); }
	public static void getZstqHome(Context c, OhStringCallbackListener l) { g(c, "privilege/homes", null, l); }
	public static void getZstqTypes(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "privilege/categories", params, l); }
	public static void get_evaluations(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "evaluations", params, l); }
	public static void get_school(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "school", params, l); }
	public static void getalipaystate(Context c, String id, OhStringCallbackListener l) { g(c, "orders/" + id + "/alipay_state", null, l); }
	public static void getdelete(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "delete", params, l); }
	public static void getmmutualFriends(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "mmutual_friends", params, l); }
	public static void getpersoncircle(Context c, String id, OhStringCallbackListener l) { g(c, "personcircle/" + id, null, l); }
	public static void getpostsCenter(Context c, Object id, OhStringCallbackListener l) { g(c, "im/posts/" + id + "/center", null, l); }
	public static void getradiusResultCode(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "radius_result_code", params, l); }
	public static void getrecommend(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "recommend", params, l); }
	public static void getrecommend_card(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "recommend_card", params, l); }
	public static void getseekldetail(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "seekldetail", params, l); }
	public static void getseeklist(Context c, OhHttpParams params, OhStringCallbackListener l) { g(c, "seeklist", params, l); }
	public static void getspells(Context c, String id, OhStringCallbackListener l) { g(c, "privilege/spells/" + id, null, l); }
	public static void getstudyDETAID(Context c, Object id, OhStringCallbackListener l) { g(c, "study_abroad_programs/" + id, null, l); }
	public static void hangeRemarkName(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "hange_remark_name", params, l); }
	public static void hobbies_List(Context c, OhStringCallbackListener l) { g(c, "hobbies_list", null, l); }
	public static void integrality(Context c, OhStringCallbackListener l) { g(c, "users/integrality", null, l); }
	public static void login(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "user/sessions", params, l); }
	public static void login_banner(Context c, OhStringCallbackListener l) { g(c, "ads/login_banner", null, l); }
	public static void newAnswerComments(Context c, String id, OhStringCallbackListener l) { g(c, "new_answer_comments/" + id, null, l); }
	public static void newAnswerDetail(Context c, String id, OhStringCallbackListener l) { g(c, "new_answer_detail/" + id, null, l); }
	public static void newcomments(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "comments", params, l); }
	public static void otherLogin(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "connections/oauth_for_mobile", params, l); }
	public static void posetGroupDelete(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "im/groups/delete", params, l); }
	public static void posetGroupEdit(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "im/groups/edit", params, l); }
	public static void posetGroupJoin(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "im/groups/join", params, l); }
	public static void posetGroupQuit(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "im/groups/quit", params, l); }
	public static void postAcceptRequest(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "accept_request", params, l); }
	public static void postCONSULTSCOREl(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "consultscorel", params, l); }
	public static void postCancleOrder(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "orders/cancel", params, l); }
	public static void postCash(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "cash", params, l); }
	public static void postCategories(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "im/categories", params, l); }
	public static void postClearMsg(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "messages/clear", params, l); }
	public static void postClearReads(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "clear_reads", params, l); }
	public static void postDelInterest(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "del_interest", params, l); }
	public static void postDelQuestion(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "del_question", params, l); }
	public static void postDepositsOrder(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "deposits_order", params, l); }
	public static void postEnter(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "enter", params, l); }
	public static void postExpress(Context c, String id, OhStringCallbackListener l) { g(c, "orders/" + id + "/express", null, l); }
	public static void postFriendRequest(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "friend_request", params, l); }
	public static void postImCircle(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "im/posts", params, l); }
	public static void postPushCancleZan(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "push_cancle_zan", params, l); }
	public static void postPushZan(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "push_zan", params, l); }
	public static void postRefunds(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "refunds", params, l); }
	public static void postReservations(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "reservations", params, l); }
	public static void postSaveInterest(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "save_interest", params, l); }
	public static void postSearchCommit(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "search_commit", params, l); }
	public static void postTagReorder(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "topic/categories/reorder", params, l); }
	public static void postTopicCircle(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "im/posts", params, l); }
	public static void postTqSpStore(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "tq_sp_store", params, l); }
	public static void postWantTo(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "want_to", params, l); }
	public static void postWjZan(Context c, String idLike, OhStringCallbackListener l) { p(c, "user/questionnaires/" + idLike, null, l); }
	public static void postYQM(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "yqm", params, l); }
	public static void postZstqWj(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "zstq_wj", params, l); }
	public static void pushComment(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "comment", params, l); }
	public static void pushPL(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "comments", params, l); }
	public static void pushTZ(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "forum/topics", params, l); }
	public static void reg(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "user/registrations", params, l); }
	public static void removeComment(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "remove_comment", params, l); }
	public static void remove_votes(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "remove_votes", params, l); }
	public static void reset_phone(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "user/reset_phone", params, l); }
	public static void set_password(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "user/set_password", params, l); }
	public static void topic_posts(Context c, String id, OhStringCallbackListener l) { g(c, "topic_posts/" + id, null, l); }
	public static void upDataLoacl(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "user/stores/sync", params, l); }
	public static void upDisLikes(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "news/dissent", params, l); }
	public static void upMobile(Context c, String phones, OhStringCallbackListener l) { p(c, "users/mobile_users", q("phones", phones), l); }
	public static void upReadDataLoacl(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "user/browses/sync", params, l); }
	public static void upShareTzNum(Context c, Object id, OhStringCallbackListener l) { p(c, "forum/topics/update_info", q("id", id), l); }
	public static void upShareWzNum(Context c, Object id, OhStringCallbackListener l) { p(c, "news/update_info", q("id", id), l); }
	public static void upUserInfo(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "users/update_role", params, l); }
	public static void upZJ(Context c, String uuid, String brand, String model, String channel, String version, OhStringCallbackListener l) { p(c, "tools/devices", q("uuid", uuid, "brand", brand, "model", model, "channel", channel, "version", version), l); }
	public static void upZxCount(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "zx_count", params, l); }
	public static void user_centre_banner(Context c, OhStringCallbackListener l) { g(c, "ads/user_centre_banner", null, l); }
	public static void user_question_reports(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "user_question_reports", params, l); }
	public static void user_reports(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "user_reports", params, l); }
	public static void user_votes(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "user_votes", params, l); }
	public static void user_votes_dislike(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "user_votes_dislike", params, l); }
	public static void usersetupUserInfo(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "users/complete_user", params, l); }
	public static void verPhoneCode(Context c, String phone, String code, String type, OhStringCallbackListener l) { g(c, "user/registrations/verify_security_code", q("phone", phone, "code_type", type, "code", code), l); }

	// the older screens' AndBase listeners and parameters
	private static OhStringCallbackListener ab(final AbStringHttpResponseListener l) {
		return l == null ? null : new OhStringCallbackListener() {
			public void onStart() { l.onStart(); }
			public void onSuccess(String s) { l.onSuccess(200, s); }
			public void onFailure(int code, String body, Throwable t) { l.onFailure(code, body, t); }
			public void onFinish() { l.onFinish(); }
		};
	}

	private static OhHttpParams ab(AbRequestParams params) {
		OhHttpParams p = new OhHttpParams();
		if (params != null) for (String kv : params.getParamString().split("&")) {
			int i = kv.indexOf('=');
			try {
				if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
		return p;
	}

	public static void http(Context c, String url, AbStringHttpResponseListener l) { initDoGet(c, url, ab(l)); }
	public static void otherLogin(Context c, AbRequestParams params, AbStringHttpResponseListener l) { otherLogin(c, ab(params), ab(l)); }
	public static void upDisLikes(Context c, AbRequestParams params, AbStringHttpResponseListener l) { upDisLikes(c, ab(params), ab(l)); }
	public static void getSchoolSift(Context c, AbStringHttpResponseListener l) { getSchoolSift(c, null, ab(l)); }
	public static void getSchoolsDetails(Context c, AbStringHttpResponseListener l) { g(c, "schools/schools_info", null, ab(l)); }
	public static void getCountrySchoolSift(Context c, String country, AbStringHttpResponseListener l) { g(c, "schools", q("country", country), ab(l)); }
	public static void getAllSchoolSift(Context c, AbRequestParams params, AbStringHttpResponseListener l) { g(c, "schools", ab(params), ab(l)); }
	public static void getSiftSchoolCount(Context c, AbRequestParams params, AbStringHttpResponseListener l) { g(c, "schools/schools_collect_count", ab(params), ab(l)); }
	public static void getSchoolRank(Context c, Object id, AbStringHttpResponseListener l) { g(c, "schools/ranking", q("id", id), ab(l)); }
	public static void getQushi(Context c, String page, String country, String date, AbStringHttpResponseListener l) { g(c, "data_reports", q("page", page, "country", country, "date", date), ab(l)); }
	public static void getMyPLLIST(Context c, String userId, String page, String type, AbStringHttpResponseListener l) { g(c, "comments/mine", q("user_id", userId, "page", page, "item_type", type), ab(l)); }
	public static void delectePL(Context c, AbRequestParams params, AbStringHttpResponseListener l) { p(c, "comments/delete", ab(params), ab(l)); }
	public static void postOrder(Context c, OhHttpParams params, OhStringCallbackListener l) { p(c, "orders", params, l); }
}
