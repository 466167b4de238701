/*
 * Collects every server address as a static final string built by joining HRADER with a path.
 * RequestInfo adds query text, ids or LATER to these constants to form each request.
 */
package com.velvavan.superrichs.statics;

/**
 * url接口
 * */
public class URLStatics {
	/**请求头*/
	public static final String HRADER = "https://api.example";
	/**
	 * Appended after an id or a bare path, e.g. WZXQ + "42" + LATER gives HRADER +
	 * "/news/42.json".
	 */
	public static final String LATER = ".json";
	/**获取资讯*/
	public static final String NEWS = HRADER + "/news/new_search.json";
	/**获取资讯列表*/
	public static final String FEILEI = HRADER + "/news.json";
	/**获取滚动*/
	public static final String BARS = HRADER + "/news/main_news.json";
	/**获取资讯分类*/
	public static final String WZFEILEI = HRADER + "/news/categories.json";
	/**意见反馈请求提交*/
	public static final String UPSUGGESTION = HRADER + "/feedbacks";
	/**注册*/
	public static final String REG = HRADER + "/user/registrations.json";
	/**登录*/
	public static final String LOGIN = HRADER + "/user/sessions.json";
	/**修改用户信息*/
	public static final String UPUSER = HRADER + "/users/update_role.json";
	/**获取验证码*/
	public static final String GETPHONECODE = HRADER + "/user/registrations/send_security_code";
	/**验证验证码*/
	public static final String VERPHONECODE = HRADER + "/user/registrations/verify_security_code";
	/**修改密码*/
	public static final String CHANGPWD = HRADER + "/user/registrations/reset_password";
	/**第三方登录*/
	public static final String OTHERLOGIN = HRADER + "/users.json";
	/**是否有新资讯*/
	public static final String HASADDDAT = HRADER + "/news/has_new";
	/**登出*/
	public static final String LOGINEXIT = HRADER + "/user/sessions.json";
	/**趋势*/
	public static final String QUSHI = HRADER + "/data_reports.json";
	/**趋势详情*/
	public static final String QSXQ = HRADER + "/data_reports/";
	/**分享数据*/
	public static final String ZBZFS = HRADER + "/news/update_info.json";
	/**分享趋势数据*/
	public static final String QSZBZFS = HRADER + "/data_reports/update_info.json";
	/**分享详细数据获取*/
	public static final String WZXQ = HRADER + "/news/";
	/**分享详细数据获取*/
	public static final String GETQSZBZFS = HRADER + "/data_reports/";
	/** 院校排名*/
	public static final String SCHOOLS = HRADER + "/schools/ranking";
	/** 搜索学房*/
	public static final String SEARSCHOOLS = HRADER + "/study_abroad_programs.json";
	/**文章不喜欢*/
	public static final String DISLIKE = HRADER + "/news/dissent.json";
	/**学校列表*/
	public static final String COUNTRYSCHOOLS = HRADER + "/schools";
	/**获取筛选数据*/
	public static final String SHAIXUAN = HRADER + "/schools/selection_conditions";
	/**获取筛选学校数量*/
	public static final String SIFTSCHOOLSCOUNT = HRADER + "/schools/schools_collect_count.json";
	/**检测手机号是否注册*/
	public static final String CHECKISLOGIN = HRADER + "/users/check_phone_is_registered";
	/**对比学房*/
	public static final String DUIBI = HRADER + "/schools/compare";
	/**热门学房*/
	public static final String HOTSCHOOLS = HRADER + "/schools/hot_schools.json";
	/**学校*/
	public static final String SCHOOL = HRADER + "/schools/";
	/**文章搜索*/
	public static final String SEARCHWZTITLE = HRADER + "/news/search_title.json";
	/**获取学校详细数据*/
	public static final String GETSCHOOLSDATAILS = HRADER + "/schools/schools_info.json";
}
