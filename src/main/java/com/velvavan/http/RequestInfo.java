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

	private static void get(Context c, String path, OhHttpParams params, OhStringCallbackListener l) {
		initDoGet(c, url(HOST + path, params), l);
	}

	private static void post(Context c, String path, OhHttpParams params, OhStringCallbackListener l) {
		initDoPost(c, HOST + path, params, l);
	}

	private static String url(String url, OhHttpParams params) {
		HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
		if (params != null) for (String k : params.getKeys()) b.addQueryParameter(k, params.get(k));
		return b.build().toString();
	}

	/** Key/value pairs; a null value is left out. */
	private static OhHttpParams pairs(Object... kv) {
		return pairs(null, kv);
	}

	private static OhHttpParams pairs(OhHttpParams base, Object... kv) {
		OhHttpParams params = new OhHttpParams();
		if (base != null) for (String k : base.getKeys()) params.put(k, base.get(k));
		for (int i = 0; i + 1 < kv.length; i += 2) params.put((String) kv[i], kv[i + 1]);
		return params;
	}

	public static void PostQuestain(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "post_questain", params, l); }
	public static void Reset_Password(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "user/registrations/reset_password", params, l); }
	public static void Web_banner(Context c, OhStringCallbackListener l) { get(c, "ads/web_banner", null, l); }
	public static void addToReadList(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "user/browses", params, l); }
	public static void addToScList(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "user/stores", params, l); }
	public static void adviser_cases(Context c, String id, OhHttpParams params, OhStringCallbackListener l) { get(c, "advisers/" + id + "/cases", params, l); }
	public static void adviser_getdelete(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "adviser_getdelete", params, l); }
	public static void adviser_homes(Context c, String id, OhStringCallbackListener l) { get(c, "adviser/homes/" + id, null, l); }
	public static void bindPhone(Context c, String id, OhHttpParams params, OhStringCallbackListener l) { post(c, "users/" + id + "/bind_phone", params, l); }
	public static void checkIsLogin(Context c, String phone, OhStringCallbackListener l) { get(c, "users/check_phone_is_registered", pairs("phone", phone), l); }
	public static void circle_posts(Context c, String id, OhStringCallbackListener l) { get(c, "circle_posts/" + id, null, l); }
	public static void creatGroup(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "im/groups", params, l); }
	public static void delScListOne(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "user/stores/delete", params, l); }
	public static void deleteFriends(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "delete_friends", params, l); }
	public static void deleteOrder(Context c, String id, OhStringCallbackListener l) { post(c, "orders/" + id + "/delete", null, l); }
	public static void deleteReservations(Context c, String id, OhHttpParams params, OhStringCallbackListener l) { post(c, "privilege/reservations/" + id + "/delete", params, l); }
	public static void deleteStore(Context c, String id, OhHttpParams params, OhStringCallbackListener l) { post(c, "privilege/stores/" + id + "/delete", params, l); }
	public static void deleteWantSp(Context c, String id, OhHttpParams params, OhStringCallbackListener l) { post(c, "user/questionnaires/" + id + "/delete", params, l); }
	public static void evaluations(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "evaluations", params, l); }
	public static void feedBack(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "feedbacks", params, l); }
	public static void getAllType(Context c, String id, OhStringCallbackListener l) { get(c, "all_type/" + id, null, l); }
	public static void getAnswerdelete(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "answerdelete", params, l); }
	public static void getApproveMessage(Context c, OhStringCallbackListener l) { get(c, "approve_message", null, l); }
	public static void getBKXQ(Context c, OhStringCallbackListener l) { get(c, "bkxq", null, l); }
	public static void getBindSucess(Context c, OhStringCallbackListener l) { get(c, "bind_sucess", null, l); }
	public static void getBkCategory(Context c, String id, OhStringCallbackListener l) { get(c, "bk_category/" + id, null, l); }
	public static void getBkDeatil(Context c, Object categoryId, String page, String order, String created, String type, OhStringCallbackListener l) { get(c, "forum/topics", pairs("category_id", categoryId, "page", page, "order", order, "created", created, "type", type), l); }
	public static void getCONInfo(Context c, String id, OhStringCallbackListener l) { get(c, "adviser/users/" + id, null, l); }
	public static void getCONSULTSCOREl(Context c, String userId, Object id, OhStringCallbackListener l) { get(c, "advisers/" + id + "/score", pairs("user_id", userId), l); }
	public static void getCashInfo(Context c, OhStringCallbackListener l) { get(c, "cash_info", null, l); }
	public static void getCategoriesLables(Context c, OhStringCallbackListener l) { get(c, "im/categories/list", null, l); }
	public static void getConsultsort(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "consultsort", params, l); }
	public static void getCricleRead(Context c, OhStringCallbackListener l) { get(c, "cricle_read", null, l); }
	public static void getDeleteGoodAt(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "delete_good_at", params, l); }
	public static void getDeposits(Context c, String phone, OhStringCallbackListener l) { get(c, "deposits", pairs("phone", phone), l); }
	public static void getFPhoneCode(Context c, String phone, String type, OhStringCallbackListener l) { post(c, "user/registrations/send_security_code", pairs("phone", phone, "code_type", type), l); }
	public static void getFenLei(Context c, Object page, Object categoryId, Object parentId, String country, String date, OhStringCallbackListener l) { get(c, "news/new_search", pairs("from", page, "category_id", categoryId, "parent_id", parentId, "country", country, "date", date), l); }
	public static void getFlowList(Context c, String phone, OhStringCallbackListener l) { get(c, "flows", pairs("phone", phone), l); }
	public static void getFriend(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "friend", params, l); }
	public static void getFriendADS(Context c, OhStringCallbackListener l) { get(c, "friend_ads", null, l); }
	public static void getFriendInfo(Context c, String id, OhStringCallbackListener l) { get(c, "friend_info/" + id, null, l); }
	public static void getFriendsList(Context c, OhStringCallbackListener l) { get(c, "im/friends", null, l); }
	public static void getGWInfo(Context c, String id, OhStringCallbackListener l) { get(c, "gwinfo/" + id, null, l); }
	public static void getGoodAt(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "good_at", params, l); }
	public static void getGrade(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "grade", params, l); }
	public static void getGroupDeatil(Context c, String id, OhStringCallbackListener l) { get(c, "im/groups/" + id, null, l); }
	public static void getGroupList(Context c, OhStringCallbackListener l) { get(c, "im/groups", null, l); }
	public static void getHangkongBar(Context c, String code, OhStringCallbackListener l) { get(c, "ads/" + code, null, l); }
	public static void getHasAddData(Context c, String categoryId, Object after, String country, OhStringCallbackListener l) { get(c, "news/has_new", pairs("category_id", categoryId, "after", after, "country", country), l); }
	public static void getHeadInfo(Context c, OhStringCallbackListener l) { get(c, "head_info", null, l); }
	public static void getHits(Context c, OhStringCallbackListener l) { get(c, "hits", null, l); }
	public static void getHotSchools(Context c, Object page, OhStringCallbackListener l) { get(c, "schools/hot_schools", pairs("page", page), l); }
	public static void getImCircle(Context c, Object type, OhHttpParams params, OhStringCallbackListener l) { get(c, "im/posts", pairs(params, "type", type), l); }
	public static void getImCircleDetail(Context c, Object id, OhStringCallbackListener l) { get(c, "im/posts/" + id, null, l); }
	public static void getImCircleDetailAnswer(Context c, String id, OhHttpParams params, OhStringCallbackListener l) { get(c, "im/users/" + id + "/answers", params, l); }
	public static void getImCircleDetailComments(Context c, Object id, OhStringCallbackListener l) { get(c, "im/posts/" + id + "/comments", null, l); }
	public static void getImCircleDetailFriends(Context c, String id, OhHttpParams params, OhStringCallbackListener l) { get(c, "im/users/" + id + "/friends", params, l); }
	public static void getImCircleDetailVisitor(Context c, String id, OhHttpParams params, OhStringCallbackListener l) { get(c, "im/users/" + id + "/visitors", params, l); }
	public static void getImCirclePersonDetail(Context c, String id, OhHttpParams params, OhStringCallbackListener l) { get(c, "im/users/" + id + "/posts", params, l); }
	public static void getImCirclelabe(Context c, String url, OhHttpParams params, OhStringCallbackListener l) { initDoGet(c, url(url, params), l); }
	public static void getImNotify(Context c, String id, OhStringCallbackListener l) { get(c, "im_notify/" + id, null, l); }
	public static void getImSelecte(Context c, String id, OhStringCallbackListener l) { get(c, "im_selecte/" + id, null, l); }
	public static void getInterest(Context c, OhStringCallbackListener l) { get(c, "interest", null, l); }
	public static void getInterestGetSearch(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "interest_get_search", params, l); }
	public static void getInterestSearch(Context c, OhStringCallbackListener l) { get(c, "interest_search", null, l); }
	public static void getInvitationRank(Context c, OhStringCallbackListener l) { get(c, "invitation_rank", null, l); }
	public static void getInvitationRecord(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "invitation_record", params, l); }
	public static void getInvitationCode(Context c, OhStringCallbackListener l) { get(c, "invitation_code", null, l); }
	public static void getKyYhqs(Context c, String price, String type, String id, OhStringCallbackListener l) { get(c, "coupons/usable", pairs("price", price, "type", type, "service_id", id), l); }
	public static void getLocalNear(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "local_near", params, l); }
	public static void getLocalSchool(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "local_school", params, l); }
	public static void getMOREMessageSerach(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "moremessage_serach", params, l); }
	public static void getMessageList(Context c, String types, String userId, OhStringCallbackListener l) { get(c, "messages", pairs("types", types, "user_id", userId), l); }
	public static void getMessageSerach(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "message_serach", params, l); }
	public static void getMoreInterest(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "more_interest", params, l); }
	public static void getMyTZLIST(Context c, Object userId, String page, OhStringCallbackListener l) { get(c, "forum/topics/mine", pairs("user_id", userId, "page", page), l); }
	public static void getNearRecommendFriend(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "near_recommend_friend", params, l); }
	public static void getNews(Context c, String page, String country, String date, OhStringCallbackListener l) { get(c, "news/new_search", pairs("from", page, "country", country, "date", date), l); }
	public static void getOneTzDetail(Context c, Object id, OhStringCallbackListener l) { get(c, "forum/topics/" + id, null, l); }
	public static void getOneWzDetail(Context c, Object id, OhStringCallbackListener l) { get(c, "news/" + id, null, l); }
	public static void getOrderDetail(Context c, String id, OhStringCallbackListener l) { get(c, "orders/" + id, null, l); }
	public static void getOrders(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "orders", params, l); }
	public static void getPayments(Context c, String id, String type, OhStringCallbackListener l) { get(c, "orders/" + id + "/payments", pairs("type", type), l); }
	public static void getPhoneCode(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "user/registrations/send_security_code", params, l); }
	public static void getPrivilegedComment(Context c, String append, OhStringCallbackListener l) { get(c, "privilege/products/" + append, null, l); }
	public static void getPrjiect(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "prjiect", params, l); }
	public static void getPushList(Context c, String page, OhStringCallbackListener l) { get(c, "privilege/pushes", pairs("page", page), l); }
	public static void getQuestion(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "question", params, l); }
	public static void getQuestionDETAID(Context c, String id, OhStringCallbackListener l) { get(c, "question_detaid/" + id, null, l); }
	public static void getQuestionMainPage(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "question_main_page", params, l); }
	public static void getQuestionSel(Context c, String id, OhStringCallbackListener l) { get(c, "question_sel/" + id, null, l); }
	public static void getQuestionTag(Context c, OhStringCallbackListener l) { get(c, "question_tag", null, l); }
	public static void getQuestionVote(Context c, String id, OhStringCallbackListener l) { get(c, "question_vote/" + id, null, l); }
	public static void getRankGoods(Context c, String url, OhStringCallbackListener l) { get(c, "privilege/goods/" + url, null, l); }
	public static void getReadList(Context c, String userId, Object type, String page, OhStringCallbackListener l) { get(c, "users/" + userId + "/browses", pairs("item_type", type, "page", page), l); }
	public static void getRecommend(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "recommend", params, l); }
	public static void getReservationsList(Context c, String page, OhStringCallbackListener l) { get(c, "privilege/reservations", pairs("page", page), l); }
	public static void getRngYunToken(Context c, String id, OhStringCallbackListener l) { get(c, "im/token", pairs("user_id", id), l); }
	public static void getScList(Context c, String userId, Object type, String page, OhStringCallbackListener l) { get(c, "users/" + userId + "/stores", pairs("item_type", type, "page", page), l); }
	public static void getScdiDetail(Context c, Object id, OhStringCallbackListener l) { get(c, "schools/" + id + "/detail", null, l); }
	public static void getSchoolInfo(Context c, Object id, OhStringCallbackListener l) { get(c, "schools/" + id, null, l); }
	public static void getSchoolRank(Context c, String country, Object page, String year, OhStringCallbackListener l) { get(c, "schools/ranking", pairs("country", country, "page", page, "year", year), l); }
	public static void getSchoolRankList(Context c, Object id, Object page, OhStringCallbackListener l) { get(c, "schools/ranking/" + id, pairs("page", page), l); }
	public static void getSchoolSift(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "schools/selection_conditions", params, l); }
	public static void getSearchAboutWords(Context c, String name, OhStringCallbackListener l) { get(c, "search/about_words", pairs("name", name), l); }
	public static void getSearchFriends(Context c, String name, OhStringCallbackListener l) { get(c, "im/friends/search", pairs("name", name), l); }
	public static void getSearchSchools(Context c, Object page, String name, OhStringCallbackListener l) { get(c, "schools", pairs("page", page, "name", name), l); }
	public static void getSearchWds(Context c, Object page, String title, OhStringCallbackListener l) { get(c, "forum/topics/search", pairs("page", page, "name", title), l); }
	public static void getSearchs(Context c, Object page, String title, String date, OhStringCallbackListener l) { get(c, "news/search_title", pairs("page", page, "title", title, "date", date), l); }
	public static void getSendCode_(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "user/registrations/send_security_code", params, l); }
	public static void getSiftSchoolCountrys(Context c, OhStringCallbackListener l) { get(c, "sift_school_countrys", null, l); }
	public static void getSiftSchoolOrCount(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "sift_school_or_count", params, l); }
	public static void getStoresList(Context c, String page, OhStringCallbackListener l) { get(c, "privilege/stores", pairs("page", page), l); }
	public static void getTqSpDetail(Context c, String id, OhStringCallbackListener l) { get(c, "privilege/products/" + id, null, l); }
	public static void getTqSpMore(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "privilege/products", params, l); }
	public static void getTzList(Context c, OhStringCallbackListener l) { get(c, "tz_list", null, l); }
	public static void getUser(Context c, String id, OhStringCallbackListener l) { get(c, "users/" + id, null, l); }
	public static void getUserInfo(Context c, Object id, OhStringCallbackListener l) { get(c, "users/info", pairs("ids", id), l); }
	public static void getUserInfos(Context c, String id, OhStringCallbackListener l) { get(c, "users/" + id + "/info", null, l); }
	public static void getWallet(Context c, OhStringCallbackListener l) { get(c, "wallet", null, l); }
	public static void getWalletistList(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "walletist_list", params, l); }
	public static void getWantDetail(Context c, String id, OhStringCallbackListener l) { get(c, "user/questionnaires/" + id, null, l); }
	public static void getWantsList(Context c, String page, OhStringCallbackListener l) { get(c, "user/questionnaires", pairs("page", page), l); }
	public static void getWzFenLei(Context c, OhStringCallbackListener l) { get(c, "news/categories", null, l); }
	public static void getXiangYu(Context c, OhStringCallbackListener l) { get(c, "xiang_yu", null, l); }
	public static void getXiangYuToday(Context c, OhStringCallbackListener l) { get(c, "xiang_yu_today", null, l); }
	public static void getXiangYuUser(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "xiang_yu_user", params, l); }
	public static void getYhqs(Context c, String query, OhStringCallbackListener l) { get(c, "coupons" + query, null, l); }
	public static void getZstqChild(Context c, Object id, String type, OhStringCallbackListener l) { get(c, "privilege/categories/" + id, pairs("type", type), l); }
	public static void getZstqHome(Context c, OhStringCallbackListener l) { get(c, "privilege/homes", null, l); }
	public static void getZstqTypes(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "privilege/categories", params, l); }
	public static void get_evaluations(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "evaluations", params, l); }
	public static void get_school(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "school", params, l); }
	public static void getalipaystate(Context c, String id, OhStringCallbackListener l) { get(c, "orders/" + id + "/alipay_state", null, l); }
	public static void getdelete(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "delete", params, l); }
	public static void getmmutualFriends(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "mmutual_friends", params, l); }
	public static void getpersoncircle(Context c, String id, OhStringCallbackListener l) { get(c, "personcircle/" + id, null, l); }
	public static void getpostsCenter(Context c, Object id, OhStringCallbackListener l) { get(c, "im/posts/" + id + "/center", null, l); }
	public static void getradiusResultCode(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "radius_result_code", params, l); }
	public static void getrecommend(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "recommend", params, l); }
	public static void getrecommend_card(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "recommend_card", params, l); }
	public static void getseekldetail(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "seekldetail", params, l); }
	public static void getseeklist(Context c, OhHttpParams params, OhStringCallbackListener l) { get(c, "seeklist", params, l); }
	public static void getspells(Context c, String id, OhStringCallbackListener l) { get(c, "privilege/spells/" + id, null, l); }
	public static void getstudyDETAID(Context c, Object id, OhStringCallbackListener l) { get(c, "study_abroad_programs/" + id, null, l); }
	public static void hangeRemarkName(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "hange_remark_name", params, l); }
	public static void hobbies_List(Context c, OhStringCallbackListener l) { get(c, "hobbies_list", null, l); }
	public static void integrality(Context c, OhStringCallbackListener l) { get(c, "users/integrality", null, l); }
	public static void login(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "user/sessions", params, l); }
	public static void login_banner(Context c, OhStringCallbackListener l) { get(c, "ads/login_banner", null, l); }
	public static void newAnswerComments(Context c, String id, OhStringCallbackListener l) { get(c, "new_answer_comments/" + id, null, l); }
	public static void newAnswerDetail(Context c, String id, OhStringCallbackListener l) { get(c, "new_answer_detail/" + id, null, l); }
	public static void newcomments(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "comments", params, l); }
	public static void otherLogin(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "connections/oauth_for_mobile", params, l); }
	public static void posetGroupDelete(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "im/groups/delete", params, l); }
	public static void posetGroupEdit(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "im/groups/edit", params, l); }
	public static void posetGroupJoin(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "im/groups/join", params, l); }
	public static void posetGroupQuit(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "im/groups/quit", params, l); }
	public static void postAcceptRequest(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "accept_request", params, l); }
	public static void postCONSULTSCOREl(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "consultscorel", params, l); }
	public static void postCancleOrder(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "orders/cancel", params, l); }
	public static void postCash(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "cash", params, l); }
	public static void postCategories(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "im/categories", params, l); }
	public static void postClearMsg(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "messages/clear", params, l); }
	public static void postClearReads(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "clear_reads", params, l); }
	public static void postDelInterest(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "del_interest", params, l); }
	public static void postDelQuestion(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "del_question", params, l); }
	public static void postDepositsOrder(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "deposits_order", params, l); }
	public static void postEnter(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "enter", params, l); }
	public static void postExpress(Context c, String id, OhStringCallbackListener l) { get(c, "orders/" + id + "/express", null, l); }
	public static void postFriendRequest(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "friend_request", params, l); }
	public static void postImCircle(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "im/posts", params, l); }
	public static void postPushCancleZan(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "push_cancle_zan", params, l); }
	public static void postPushZan(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "push_zan", params, l); }
	public static void postRefunds(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "refunds", params, l); }
	public static void postReservations(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "reservations", params, l); }
	public static void postSaveInterest(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "save_interest", params, l); }
	public static void postSearchCommit(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "search_commit", params, l); }
	public static void postTagReorder(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "topic/categories/reorder", params, l); }
	public static void postTopicCircle(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "im/posts", params, l); }
	public static void postTqSpStore(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "tq_sp_store", params, l); }
	public static void postWantTo(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "want_to", params, l); }
	public static void postWjZan(Context c, String idLike, OhStringCallbackListener l) { post(c, "user/questionnaires/" + idLike, null, l); }
	public static void postYQM(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "yqm", params, l); }
	public static void postZstqWj(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "zstq_wj", params, l); }
	public static void pushComment(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "comment", params, l); }
	public static void pushPL(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "comments", params, l); }
	public static void pushTZ(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "forum/topics", params, l); }
	public static void reg(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "user/registrations", params, l); }
	public static void removeComment(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "remove_comment", params, l); }
	public static void remove_votes(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "remove_votes", params, l); }
	public static void reset_phone(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "user/reset_phone", params, l); }
	public static void set_password(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "user/set_password", params, l); }
	public static void topic_posts(Context c, String id, OhStringCallbackListener l) { get(c, "topic_posts/" + id, null, l); }
	public static void upDataLoacl(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "user/stores/sync", params, l); }
	public static void upDisLikes(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "news/dissent", params, l); }
	public static void upMobile(Context c, String phones, OhStringCallbackListener l) { post(c, "users/mobile_users", pairs("phones", phones), l); }
	public static void upReadDataLoacl(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "user/browses/sync", params, l); }
	public static void upShareTzNum(Context c, Object id, OhStringCallbackListener l) { post(c, "forum/topics/update_info", pairs("id", id), l); }
	public static void upShareWzNum(Context c, Object id, OhStringCallbackListener l) { post(c, "news/update_info", pairs("id", id), l); }
	public static void upUserInfo(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "users/update_role", params, l); }
	public static void upZJ(Context c, String uuid, String brand, String model, String channel, String version, OhStringCallbackListener l) { post(c, "tools/devices", pairs("uuid", uuid, "brand", brand, "model", model, "channel", channel, "version", version), l); }
	public static void upZxCount(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "zx_count", params, l); }
	public static void user_centre_banner(Context c, OhStringCallbackListener l) { get(c, "ads/user_centre_banner", null, l); }
	public static void user_question_reports(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "user_question_reports", params, l); }
	public static void user_reports(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "user_reports", params, l); }
	public static void user_votes(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "user_votes", params, l); }
	public static void user_votes_dislike(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "user_votes_dislike", params, l); }
	public static void usersetupUserInfo(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "users/complete_user", params, l); }
	public static void verPhoneCode(Context c, String phone, String code, String type, OhStringCallbackListener l) { get(c, "user/registrations/verify_security_code", pairs("phone", phone, "code_type", type, "code", code), l); }

	// the older screens' AndBase listeners and parameters
	private static OhStringCallbackListener fromAndBase(final AbStringHttpResponseListener l) {
		return l == null ? null : new OhStringCallbackListener() {
			public void onStart() { l.onStart(); }
			public void onSuccess(String s) { l.onSuccess(200, s); }
			public void onFailure(int code, String body, Throwable t) { l.onFailure(code, body, t); }
			public void onFinish() { l.onFinish(); }
		};
	}

	private static OhHttpParams fromAndBase(AbRequestParams params) {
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

	public static void http(Context c, String url, AbStringHttpResponseListener l) { initDoGet(c, url, fromAndBase(l)); }
	public static void otherLogin(Context c, AbRequestParams params, AbStringHttpResponseListener l) { otherLogin(c, fromAndBase(params), fromAndBase(l)); }
	public static void upDisLikes(Context c, AbRequestParams params, AbStringHttpResponseListener l) { upDisLikes(c, fromAndBase(params), fromAndBase(l)); }
	public static void getSchoolSift(Context c, AbStringHttpResponseListener l) { getSchoolSift(c, null, fromAndBase(l)); }
	public static void getSchoolsDetails(Context c, AbStringHttpResponseListener l) { get(c, "schools/schools_info", null, fromAndBase(l)); }
	public static void getCountrySchoolSift(Context c, String country, AbStringHttpResponseListener l) { get(c, "schools", pairs("country", country), fromAndBase(l)); }
	public static void getAllSchoolSift(Context c, AbRequestParams params, AbStringHttpResponseListener l) { get(c, "schools", fromAndBase(params), fromAndBase(l)); }
	public static void getSiftSchoolCount(Context c, AbRequestParams params, AbStringHttpResponseListener l) { get(c, "schools/schools_collect_count", fromAndBase(params), fromAndBase(l)); }
	public static void getSchoolRank(Context c, Object id, AbStringHttpResponseListener l) { get(c, "schools/ranking", pairs("id", id), fromAndBase(l)); }
	public static void getQushi(Context c, String page, String country, String date, AbStringHttpResponseListener l) { get(c, "data_reports", pairs("page", page, "country", country, "date", date), fromAndBase(l)); }
	public static void getMyPLLIST(Context c, String userId, String page, String type, AbStringHttpResponseListener l) { get(c, "comments/mine", pairs("user_id", userId, "page", page, "item_type", type), fromAndBase(l)); }
	public static void delectePL(Context c, AbRequestParams params, AbStringHttpResponseListener l) { post(c, "comments/delete", fromAndBase(params), fromAndBase(l)); }
	public static void postOrder(Context c, OhHttpParams params, OhStringCallbackListener l) { post(c, "orders", params, l); }
}
