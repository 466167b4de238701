package com.velvavan.statics;

import android.support.annotation.NonNull;

import com.obbevio.util.AbStrUtil;
import com.velvavan.activity.UserSetting_ChooseCity;
import com.velvavan.app.AppApplication;
import com.velvavan.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StaticSetting {

    public static final String user_set_push_off_on="push";
    public static final String user_set_sc_share="sc_share";

    public static final int RECEIVED_MESSAGE=1106;//收到消息
    public static final int MID_GROUP_NAME=1107;//修改群名称
    public static final int MID_GROUP_AVATAR=1108;//修改头像
    public static final int UP_ADD_USER_INFO=1109;//刷新删除好友信息
    public static final int CRICLE_NON_MESSAGE=1110;//通知刷新
    public static final int CRICLE_NON_INFO=1111;//刷新自己的个人信息
    public static final int CRICLE_COMMENT=1112;//发布评论
    public static final int CRICLE_ADD_FRIEND=1113;//加好友
    public static final int CRICLE_DELETE=1114;//删除我的发布
    public static final int CRICLE_UP_DATA=1115;//上传成功
    public static final int CRICLE_SHOW_IMAGES=1116;//点击查看大图
    public static final int CRICLE_SHOW_LELABE=12116;//删除标签
    public static final int EXTID_USER=1117;//退出登录
    public static final int SCHOOL_UPDATA=1118;//上传成功刷新动态页面
    public static final int LONG_OUT=1119;//退出登录
    public static final int LONG_IN=1120;//登录
    public static final int REMOVE_COM=1121;
    public static final int SCHOOL_UP=1122;//点击加载更多刷新数值
    public static final int MAINACTIVITY_NUM=1123;//改变mainact的未读数量
    public static final int FINDFRIENDS_SCROOL_=1124;//发现好刷新页面
    public static final int PUSH_ON_OFF=1125;


    public static final int DELETEFRIEND=1101;//删除好友
    public static final int REQUESTFRIEND=1102;//请求添加好友
    public static final int RESHFRIENDS=1103;//刷新好友页面列表
    public static final int RESHMESSAGES=1104;
    public static final int RESHGODSTYPE=1105;//移除热度


    /**渠道设置*/
    public static final String channel="web";

    public static final String u_zy = "u_zy";//专业
    public static final String u_xl = "u_xl";//学历
    public static final String u_abzy = "u_abzy";//申请专业
    public static final String u_abxl = "u_abxl";//申请学历

    public static final String u_sex = "u_sex";
    public static final String u_islogin = "isLogin";

    public static final String school_id = "school_id";
    public static final String fontchang = "fontchang";

    public static final String u_name = "u_name";
    public static final String longitude = "longitude";
    public static final String latitude = "latitude";
    public static final String u_from = "u_from";
    public static final String u_age = "u_age";

    public static final String u_country = "u_country";

    public static final String coupons_count = "coupons_count";
    public static final String wishes_count = "wishes_count";
    public static final String u_big_icon = "u_big_icon";
    public static final String u_level = "u_level";
    public static final String u_id = "u_id";

    public static final String chang = "changduib";
    public static final String imtoken = "IMToken";
    public static final String token = "Token";

    public static final String resh = "getnews";
    public static final String consult_banner="consult_banner";

    public static final String compeleted_user="compeleted_user";

    public static final String school_name = "school_name";
    public static final String canch_hotsearch = "hotlist";
    public static final String canch_zanlist = "zanlist";
    public static final String canch_friends = "im_friends";
    public static final String schoolHistory = "searchschoolhistory";
    public static final String wendHistory = "searchwdhistory";
    public static final String u_clientid = "u_clientid";//推送id

    public static final String dislikesstr = "dislikes";
    public static final String gender = "gender";
    public static final String u_location = "u_location";
    public static final String u_icon = "u_icon";
    public static final String imkefuid = "KEFU147340728774347";
    public static final String imNum = "com.velvavan.qinfandu.imNum";
    public static final String isfloat = "com.velvavan.qinfandu.float";
    public static final String pdchang = "com.velvavan.qinfandu.pdchang";
    public static final String update= "update";


    public static final String country = "country";
    public static final String u_phone = "u_phone";

    public static final String pindaonum="pindaonum";
    public static final String pindao="pindao";
    public static final String u_points = "u_points";

    public static final String pindaoversion = "pindaoversion";

    public static final String new_consudata="new_consudata";//咨询头布局
    public static final String user_set="user_set";//设置


    public static  String[] tips = { "推荐" };
    public static  String[] mainTips = { "留学陷阱","院校专业", "留学费用", "DIY技巧","托福", "雅思", "GRE", "签证指南","行前准备", "衣食住行" };
    public static  String[] countys = { "全部", "美国", "日本", "法国", "澳大利亚", "韩国", "英国", "俄罗斯", "意大利"};

    public static  final String[] item_type={"Data::Article","Forum::Topic","School::Basic"};
    public static boolean IS_SHOW_OVER_INFO=true;
    @NonNull
    public static String getCity(String value) {
        String gps;
        try {
            if (Double.parseDouble(UserSetting_ChooseCity.location_latitude) <= 39) {
                gps="成都";
                Tools.setXmlCanchsValues(AppApplication.mAppApplication,u_location, "成都");
            } else {
                gps="北京";
                Tools.setXmlCanchsValues(AppApplication.mAppApplication, u_location, "北京");
            }
        } catch (NumberFormatException e) {
            gps="成都";
            e.printStackTrace();
        }
        return gps;

    }
    @NonNull
    public static String getName(String value) {
        String name;
        if (AbStrUtil.isEmpty(value)) {
            name="成都";
        } else if (value.equals("成都")) {
            name="成都";
        } else if (value.equals("北京")) {
            name="北京";
        } else {
            name="香港";
        }
        return name;
    }
    public static String stampToDate(String s){
        String res="";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
        if(s!=null&&!"".equals(s)) {
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        }
        return res;
    }
}
