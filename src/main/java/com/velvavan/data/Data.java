/*
 * Turns JSON response strings from the app's server into entity objects and saves login data to
 * local storage, using fastjson to walk each payload. Most list parsers read a status of 200 and a
 * "response" object and then walk a "records" or "schools" array. Items that carry an "adverties"
 * object become advertisement entities, and the other items become article or topic entities.
 * Article parsers consult DisLikeIdsData to drop records and ZanIdsData to force the like flag.
 * The login and IM parsers write into SharedPreferences through Tools and into the static
 * MessageCenterFragment.userMap, which other screens read.
 */
package com.velvavan.data;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.entity.UserInfoEntity;
import com.velvavan.entity.WzEntity;
import com.velvavan.fragment.im.MessageCenterFragment;
import com.velvavan.utils.Tools;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.RongRecordsBean;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Stateless holder of static parsers; every method builds fresh entities per call, and the only
 * state touched is external: SharedPreferences, MessageCenterFragment.userMap, and the id lookups
 * in DisLikeIdsData and ZanIdsData.
 */
public class Data {
    /**
     * Builds school entities from response.records, reading most fields without a presence check,
     * so a missing key yields whatever fastjson returns for an absent value rather than being
     * skipped. On a non-200 status it returns an empty list, never null.
     */
    public static ArrayList<SchoolEntity> jxHotschools(String data) {
        ArrayList<SchoolEntity> sc_list = new ArrayList<SchoolEntity>();
        com.alibaba.fastjson.JSONObject allObject = JSON.parseObject(data);
        // getInteger returns an Integer that is unboxed for this comparison, so the payload must
        // contain "status"; for example a body of {"status":404} skips the loop and the method
        // returns the empty list.
        if (allObject.getInteger("status") == 200) {
            // Assumes the fixed envelope {"status":200,"response":{"records":[...]}}; a 200 reply
            // without "response" or "records" fails here, because the chained calls need both
            // levels present.
            com.alibaba.fastjson.JSONArray result_array = allObject.getJSONObject("response").getJSONArray("records");
            for (int i = 0; i < result_array.size(); i++) {
                // The root variable is reused for each record; this is safe only because
                // result_array was captured before the loop, so later iterations never read from
                // the root again.
                allObject = result_array.getJSONObject(i);
                SchoolEntity sc_en = new SchoolEntity();
                sc_en.setId(allObject.getInteger("id"));
                sc_en.setName(allObject.getString("name"));
                sc_en.setEname(allObject.getString("name_en"));
                sc_en.setAdmission_rate(allObject.getString("admission_rate"));
                // education_approve is optional and, when present, is stored through the IELTS
                // language requirement setter; without the key, that field stays at the entity's
                // default.
                if (allObject.containsKey("education_approve")) {
                    sc_en.setLanguage_requirement_ielts(allObject.getString("education_approve"));
                }
                sc_en.setNature_of_school(allObject.getString("nature_of_school"));
                // The server's total_cost fills the tuition field, and in the next lines country
                // fills the school address field, so screens showing "tuition" or "address" are
                // showing these two keys.
                sc_en.setTuition(allObject.getString("total_cost"));
                sc_en.setViews_count(allObject.getString("views_count"));
                if (allObject.containsKey("world_order_of_cast")) {
                    sc_en.setWorldwide_university_ranking(allObject.getString("world_order_of_cast"));
                }
                sc_en.setSchool_address(allObject.getString("country"));
                sc_en.setShare_url(allObject.getString("share_url"));
                sc_en.setSchoollogo(allObject.getString("logo"));
                sc_list.add(sc_en);
            }
        }
        // Callers get an empty list both for a 200 reply with no records and for any non-200
        // status, so the two cases cannot be told apart from the result.
        return sc_list;
    }

    /**
     * Ranking parser: same envelope as jxHotschools but the array is response.schools, and every
     * field is guarded by containsKey, so a school object with no keys still produces an entity
     * that is added to the list.
     */
    public static ArrayList<SchoolEntity> paimingData(String data) {
        ArrayList<SchoolEntity> sc_list = new ArrayList<SchoolEntity>();
        com.alibaba.fastjson.JSONObject allObject = JSON.parseObject(data);
        if (allObject.getInteger("status") == 200) {
            // The key here is "schools", not "records"; feeding this method a records-style
            // payload fails at the size() call on the next line.
            com.alibaba.fastjson.JSONArray result_array = allObject.getJSONObject("response").getJSONArray("schools");
            for (int i = 0; i < result_array.size(); i++) {
                allObject = result_array.getJSONObject(i);
                SchoolEntity sc_en = new SchoolEntity();
                // Because each key is guarded, a record missing "id" keeps the entity's default id
                // rather than failing; downstream code that looks schools up by id should expect
                // that default.
                if (allObject.containsKey("id")) {
                    sc_en.setId(allObject.getInteger("id"));
                }
                if (allObject.containsKey("name")) {
                    sc_en.setName(allObject.getString("name"));
                }
                if (allObject.containsKey("name_en")) {
                    sc_en.setEname(allObject.getString("name_en"));
                }
                if (allObject.containsKey("total_cost")) {
                    sc_en.setTuition(allObject.getString("total_cost"));
                }
                // The ranking field is filled from the per-item "index" key, unlike the other
                // school parsers, which use world_order_of_cast.
                if (allObject.containsKey("index")) {
                    sc_en.setWorldwide_university_ranking(allObject.getString("index"));
                }
                if (allObject.containsKey("country")) {
                    sc_en.setSchool_address(allObject.getString("country"));
                }
                if (allObject.containsKey("share_url")) {
                    sc_en.setShare_url(allObject.getString("share_url"));
                }
                if (allObject.containsKey("logo")) {
                    sc_en.setSchoollogo(allObject.getString("logo"));
                }
                if (allObject.containsKey("views_count")) {
                    sc_en.setViews_count(allObject.getString("views_count"));
                }
                sc_list.add(sc_en);
            }
        }
        return sc_list;
    }

    /**
     * Filter-result parser over response.records; only "name" is read unguarded, every other field
     * is optional, and the ranking comes from world_order_of_cast as in jxHotschools.
     */
    public static ArrayList<SchoolEntity> sxData(String data) {
        ArrayList<SchoolEntity> sc_list = new ArrayList<SchoolEntity>();
        com.alibaba.fastjson.JSONObject allObject = JSON.parseObject(data);
        if (allObject.getInteger("status") == 200) {
            com.alibaba.fastjson.JSONArray result_array = allObject.getJSONObject("response").getJSONArray("records");
            for (int i = 0; i < result_array.size(); i++) {
                allObject = result_array.getJSONObject(i);
                SchoolEntity sc_en = new SchoolEntity();
                if (allObject.containsKey("id")) {
                    sc_en.setId(allObject.getInteger("id"));
                }
                // name is the one unguarded field, so an item without it still gets added, with
                // its name set to whatever fastjson returns for the absent key.
                sc_en.setName(allObject.getString("name"));
                if (allObject.containsKey("name_en")) {
                    sc_en.setEname(allObject.getString("name_en"));
                }
                if (allObject.containsKey("total_cost")) {
                    sc_en.setTuition(allObject.getString("total_cost"));
                }
                if (allObject.containsKey("world_order_of_cast")) {
                    sc_en.setWorldwide_university_ranking(allObject.getString("world_order_of_cast"));
                }
                if (allObject.containsKey("country")) {
                    sc_en.setSchool_address(allObject.getString("country"));
                }
                if (allObject.containsKey("share_url")) {
                    sc_en.setShare_url(allObject.getString("share_url"));
                }
                if (allObject.containsKey("logo")) {
                    sc_en.setSchoollogo(allObject.getString("logo"));
                }
                if (allObject.containsKey("views_count")) {
                    sc_en.setViews_count(allObject.getString("views_count"));
                }

                sc_list.add(sc_en);
            }
        }
        return sc_list;
    }

    /**
     * Parses an article feed into WzEntity objects. Advertisement items are always kept, while
     * article items are kept only when DisLikeIdsData.isContent is false for their id. Null or
     * empty input returns null rather than an empty list. Any exception during parsing is caught,
     * so the caller gets the entities built before the failure.
     */
    public static ArrayList<WzEntity> jxNews(String data) {
        ArrayList<WzEntity> sc_list = new ArrayList<WzEntity>();
        // A guard on length >= 1 means "" returns null just like null does; callers must
        // null-check the result before iterating.
        if (null != data && data.length() >= 1) {
            // One try around the whole parse: if record 3 of 10 throws, records 0 to 2 are already
            // in sc_list and are returned, and the rest are lost silently apart from the stack
            // trace.
            try {
                com.alibaba.fastjson.JSONObject allObject = JSON.parseObject(data);
                if (allObject.getInteger("status") == 200) {
                    // This first instance is never added; each loop pass replaces it before use,
                    // so no state leaks between records.
                    WzEntity wz_en = new WzEntity();
                    com.alibaba.fastjson.JSONArray result_array = allObject.getJSONObject("response").getJSONArray("records");
                    for (int i = 0; i < result_array.size(); i++) {
                        allObject = result_array.getJSONObject(i);
                        List<String> images_list = new ArrayList<>();
                        wz_en = new WzEntity();
                        // An item holding "adverties" is treated purely as an advertisement; none
                        // of its article fields are read, and it skips the dislike filter.
                        if (allObject.containsKey("adverties")) {
                            // Switching allObject to the nested ad object is fine because the next
                            // iteration reloads it from result_array.
                            allObject = allObject.getJSONObject("adverties");
                            wz_en.setGg_title(allObject.getString("title"));
                            wz_en.setGg_type(allObject.getString("display_type"));
                            // titles, urls and image_urls are each copied in order into separate
                            // lists; all three arrays must be present, since size() is called on
                            // each without a null check.
                            com.alibaba.fastjson.JSONArray product_array = allObject.getJSONArray("titles");
                            ArrayList<String> gg_list = new ArrayList<String>();
                            for (int k = 0; k < product_array.size(); k++) {
                                gg_list.add(product_array.getString(k));
                            }
                            wz_en.setGg_content(gg_list);

                            product_array = allObject.getJSONArray("urls");
                            gg_list = new ArrayList<String>();
                            for (int k = 0; k < product_array.size(); k++) {
                                gg_list.add(product_array.getString(k));
                            }
                            wz_en.setGg_urls(gg_list);

                            product_array = allObject.getJSONArray("image_urls");
                            gg_list = new ArrayList<String>();
                            for (int k = 0; k < product_array.size(); k++) {
                                gg_list.add(product_array.getString(k));
                            }
                            wz_en.setGg_imgurls(gg_list);
                            // Ads are added here unconditionally, so a feed of five ads and five
                            // disliked articles yields exactly five entities.
                            sc_list.add(wz_en);
                        } else {
                            // isContent takes the id as an Integer here while ZanIdsData below
                            // takes it as a String; records for which it returns true are dropped
                            // entirely and never reach sc_list.
                            if (!DisLikeIdsData.isContent(allObject.getInteger("id")))//判断id是否在过滤标签中
                            {
                                wz_en.setTitle(allObject.getString("title"));
                                if (allObject.containsKey("author")) {
                                    wz_en.setType(allObject.getString("author"));
                                } else {
                                    // Type is forced to an empty string rather than left unset, so
                                    // UI code reading it never sees the value fastjson returns for
                                    // an absent "author" key.
                                    wz_en.setType("");
                                }
                                if(allObject.containsKey("creator_name")){
                                    wz_en.setCreator_name(allObject.getString("creator_name"));
                                }
                                if(allObject.containsKey("author_avatar")){
                                    wz_en.setWz_icon(allObject.getString("author_avatar"));
                                }
                                if(allObject.containsKey("category_name")){
                                    wz_en.setCategory_name(allObject.getString("category_name"));
                                }
                                if(allObject.containsKey("hot_on")){
                                    wz_en.setHot(allObject.getBoolean("hot_on"));
                                }
                                if(allObject.containsKey("store_on")){
                                    wz_en.setSc(allObject.getBoolean("store_on"));
                                }
                                // vote_on sets the like flag from the server first; the ZanIdsData
                                // check below can only turn it on, never off, so a locally
                                // recorded like wins over "vote_on":false.
                                if(allObject.containsKey("vote_on")){
                                    wz_en.setZan(allObject.getBoolean("vote_on"));
                                }
                                if (ZanIdsData.isContent(allObject.getString("id"))) {
                                    wz_en.setZan(true);//ids中判断是否含有点赞文章
                                }

                                // category_name is read again without a guard for the WzType
                                // field, so the same value may land in two fields, or an absent
                                // value may land in WzType alone.
                                wz_en.setWzType(allObject.getString("category_name"));
                                // views_count is read once unguarded here and again under a
                                // containsKey guard below; the second read only repeats the first
                                // when the key exists.
                                wz_en.setReadings_count(allObject.getInteger("views_count"));//阅读数
                                wz_en.setPlNum(allObject.getString("comments_count"));
                                wz_en.setStores_count(allObject.getString("shared_count"));
                                wz_en.setVotes_count(allObject.getString("votes_count"));

                                if (allObject.containsKey("user_img")) {
                                    wz_en.setUser_img(allObject.getString("user_img"));//用户图像
                                }
                                if (allObject.containsKey("views_count")) {
                                    wz_en.setReadings_count(allObject.getInteger("views_count"));
                                }
                                if (allObject.containsKey("marrow_on")) {
                                    wz_en.setMarrow_on(allObject.getBoolean("marrow_on"));
                                }
                                if (allObject.containsKey("stick_top_on")) {
                                    wz_en.setStick_top_on(allObject.getBoolean("stick_top_on"));
                                }
                                if (allObject.containsKey("category_id")) {
                                    wz_en.setCategory_id(allObject.getString("category_id"));
                                }
                                if (allObject.containsKey("parent_category_id")) {
                                    wz_en.setCategory_parent_id(allObject.getString("parent_category_id"));
                                }
                                // id is read as a String for the entity but was read as an Integer
                                // for the dislike check, so the server value must parse as both.
                                wz_en.setId(allObject.getString("id"));
                                if (allObject.containsKey("distance_created_at")) {
                                    wz_en.setDistance_created_at(allObject.getString("distance_created_at"));
                                }
                                if (allObject.containsKey("created_at")) {
                                    wz_en.setDate(allObject.getString("created_at"));
                                }
                                if (allObject.containsKey("images")) {
                                    com.alibaba.fastjson.JSONArray product_array = allObject.getJSONArray("images");
                                    for (int k = 0; k < product_array.size(); k++) {
                                        images_list.add(product_array.getString(k));
                                    }
                                    wz_en.setImgurls(images_list);//图片
                                }
                                if (allObject.containsKey("creator_level")) {
                                    wz_en.setCreator_level(allObject.getString("creator_level"));
                                }
                                // Tag parsing has its own try so that a malformed "tags" value
                                // costs only the tag list, not the whole record or the rest of the
                                // feed.
                                try {
                                    if (allObject.containsKey("tags")) {
                                        // Tags are parsed only when their string form contains
                                        // "]", meaning the value looks like a JSON array; a plain
                                        // string tag is skipped and unlike_tags keeps its default.
                                        if (allObject.getString("tags").contains("]"))
                                        {
                                            ArrayList<String> tags_array = new ArrayList<String>();
                                            com.alibaba.fastjson.JSONArray product_array = allObject.getJSONArray("tags");
                                            for (int k = 0; k < product_array.size(); k++) {
                                                tags_array.add(product_array.getString(k));
                                            }
                                            wz_en.setUnlike_tags(tags_array);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The comment block must stay last for this record, because
                                // allObject is switched to the nested comment object below, and
                                // any record field read after that point would come from the
                                // comment instead.
                                if (allObject.containsKey("comment")) {
                                    if (allObject.getJSONObject("comment").containsKey("title")) {
                                        // The nested comment is read only when it has a "title"; a
                                        // comment object without one leaves every commentator
                                        // field at its default.
                                        allObject = allObject.getJSONObject("comment");
                                        wz_en.setCommentators_title(allObject.getString("title"));
                                        // The comment content passes through
                                        // Tools.replaceImgForHtml before storage, so the stored
                                        // text is the transformed HTML, not the raw server string.
                                        String conte = Tools.replaceImgForHtml(allObject.getString("content"));
                                        wz_en.setCommentators_content(conte);
                                        wz_en.setCommentator_avatar(allObject.getString("commentator_avatar"));
                                        wz_en.setCommentator_name(allObject.getString("commentator_name"));
                                        // The commentators array is kept as its JSON text, not as
                                        // a list, so consumers must parse it again to get the
                                        // individual entries.
                                        wz_en.setCommentators(allObject.getJSONArray("commentators").toString());
                                        wz_en.setCommentators_count(allObject.getString("commentators_count"));
                                        wz_en.setCommentators_count_color(allObject.getBoolean("commentators_count_color"));
                                    }
                                }
                                sc_list.add(wz_en);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // The exception is only printed; control falls through to the return with the
                // partial list, so callers get no signal that parsing stopped early.
                e.printStackTrace();
            }

        } else {
            // Null here, versus an empty list for a failed status, lets callers tell missing input
            // apart from an empty or rejected response.
            sc_list = null;
        }

        return sc_list;
    }

    /**
     * Parses a single article detail from response.record using the same field rules as jxNews,
     * but it has no outer try, so parse errors reach the caller. Null or empty input and a non-200
     * status both return null.
     */
    public static WzEntity jxNew(String data) {
        WzEntity wz_en = null;
        if (null != data && data.length() >= 1) {
            com.alibaba.fastjson.JSONObject allObject = JSON.parseObject(data);
            if (allObject.getInteger("status") == 200) {
                // The single item sits under "record" (singular), not an array; the list parsers
                // above cannot be reused on this payload.
                allObject = allObject.getJSONObject("response").getJSONObject("record");
                List<String> images_list = new ArrayList<>();
                // The entity exists before the dislike check, so a disliked article returns an
                // empty, non-null WzEntity rather than null; callers should not treat non-null as
                // "article found".
                wz_en = new WzEntity();
                if (allObject.containsKey("adverties")) {
                    allObject = allObject.getJSONObject("adverties");
                    wz_en.setGg_title(allObject.getString("title"));
                    wz_en.setGg_type(allObject.getString("display_type"));
                    com.alibaba.fastjson.JSONArray product_array = allObject.getJSONArray("titles");
                    ArrayList<String> gg_list = new ArrayList<String>();
                    for (int k = 0; k < product_array.size(); k++) {
                        gg_list.add(product_array.getString(k));
                    }
                    wz_en.setGg_content(gg_list);

                    product_array = allObject.getJSONArray("urls");
                    gg_list = new ArrayList<String>();
                    for (int k = 0; k < product_array.size(); k++) {
                        gg_list.add(product_array.getString(k));
                    }
                    wz_en.setGg_urls(gg_list);

                    product_array = allObject.getJSONArray("image_urls");
                    gg_list = new ArrayList<String>();
                    for (int k = 0; k < product_array.size(); k++) {
                        gg_list.add(product_array.getString(k));
                    }
                    wz_en.setGg_imgurls(gg_list);
                } else {
                    // When the id is disliked, every field is skipped and the blank entity from
                    // above is returned as it is.
                    if (!DisLikeIdsData.isContent(allObject.getInteger("id")))//判断id是否在过滤标签中
                    {
                        if(allObject.containsKey("author_avatar")){
                            wz_en.setWz_icon(allObject.getString("author_avatar"));
                        }
                        if(allObject.containsKey("creator_name")){
                            wz_en.setCreator_name(allObject.getString("creator_name"));
                        }
                        wz_en.setTitle(allObject.getString("title"));
                        if (allObject.containsKey("author")) {
                            wz_en.setType(allObject.getString("author"));
                        } else {
                            wz_en.setType("");
                        }

                        if(allObject.containsKey("category_name")){
                            wz_en.setCategory_name(allObject.getString("category_name"));
                        }
                        if(allObject.containsKey("hot_on")){
                            wz_en.setHot(allObject.getBoolean("hot_on"));
                        }
                        if(allObject.containsKey("store_on")){
                            wz_en.setSc(allObject.getBoolean("store_on"));
                        }
                        if(allObject.containsKey("vote_on")){
                            wz_en.setZan(allObject.getBoolean("vote_on"));
                        }
                        // As in jxNews, a locally recorded like overrides "vote_on":false, but
                        // "vote_on":true is never cleared here.
                        if (ZanIdsData.isContent(allObject.getString("id"))) {
                            wz_en.setZan(true);//ids中判断是否含有点赞文章
                        }

                        wz_en.setWzType(allObject.getString("category_name"));
                        wz_en.setReadings_count(allObject.getInteger("views_count"));//阅读数
                        wz_en.setPlNum(allObject.getString("comments_count"));
                        wz_en.setStores_count(allObject.getString("shared_count"));
                        wz_en.setVotes_count(allObject.getString("votes_count"));

                        if (allObject.containsKey("user_img")) {
                            wz_en.setUser_img(allObject.getString("user_img"));//用户图像
                        }
                        if (allObject.containsKey("views_count")) {
                            wz_en.setReadings_count(allObject.getInteger("views_count"));
                        }
                        if (allObject.containsKey("marrow_on")) {
                            wz_en.setMarrow_on(allObject.getBoolean("marrow_on"));
                        }
                        if (allObject.containsKey("stick_top_on")) {
                            wz_en.setStick_top_on(allObject.getBoolean("stick_top_on"));
                        }
                        if (allObject.containsKey("category_id")) {
                            wz_en.setCategory_id(allObject.getString("category_id"));
                        }
                        if (allObject.containsKey("parent_category_id")) {
                            wz_en.setCategory_parent_id(allObject.getString("parent_category_id"));
                        }
                        wz_en.setId(allObject.getString("id"));
                        // Unlike jxNews, distance_created_at is read without a containsKey guard,
                        // so an absent key stores fastjson's absent value.
                        wz_en.setDistance_created_at(allObject.getString("distance_created_at"));
                        if (allObject.containsKey("created_at")) {
                            wz_en.setDate(allObject.getString("created_at"));
                        }
                        if (allObject.containsKey("images")) {
                            com.alibaba.fastjson.JSONArray product_array = allObject.getJSONArray("images");
                            for (int k = 0; k < product_array.size(); k++) {
                                images_list.add(product_array.getString(k));
                            }
                            wz_en.setImgurls(images_list);//图片
                        }
                        // This variant has no check for "]" before reading tags; a non-array
                        // "tags" value throws inside this try, and the catch prints it and keeps
                        // the rest of the entity.
                        try {
                            if (allObject.containsKey("tags")) {
                                ArrayList<String> tags_array = new ArrayList<String>();
                                com.alibaba.fastjson.JSONArray product_array = allObject.getJSONArray("tags");
                                for (int k = 0; k < product_array.size(); k++) {
                                    tags_array.add(product_array.getString(k));
                                }
                                wz_en.setUnlike_tags(tags_array);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Must stay the last block, because allObject is switched to the comment
                        // object below, the same ordering rule as in jxNews.
                        if (allObject.containsKey("comment")) {
                            if (allObject.getJSONObject("comment").containsKey("title")) {
                                allObject = allObject.getJSONObject("comment");
                                wz_en.setCommentators_title(allObject.getString("title"));
                                String conte = Tools.replaceImgForHtml(allObject.getString("content"));
                                wz_en.setCommentators_content(conte);
                                wz_en.setCommentator_avatar(allObject.getString("commentator_avatar"));
                                wz_en.setCommentator_name(allObject.getString("commentator_name"));
                                wz_en.setCommentators(allObject.getJSONArray("commentators").toString());
                                wz_en.setCommentators_count(allObject.getString("commentators_count"));
                                wz_en.setCommentators_count_color(allObject.getBoolean("commentators_count_color"));
                            }
                        }
                    }
                }
            }
        }
        // The result is null, a blank entity for a disliked id, an ad-only entity, or a filled
        // article.
        return wz_en;
    }

    //把JSONArray转成list集合
    public static ArrayList<String> jsonArrayToList(org.json.JSONArray product_array) {
        // Converts an org.json array, not a fastjson one, into a list of strings; the argument
        // must be non-null, because length() is called on it directly.
        ArrayList<String> tags_array = new ArrayList<String>();
        for (int k = 0; k < product_array.length(); k++) {
            // The catch is per element, so an entry whose getString throws is left out and the
            // loop continues; a three-item array with one bad entry gives a two-item list.
            try {

                tags_array.add(product_array.getString(k));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tags_array;
    }

    /**
     * Parses a topic feed: advertisement items and every other item are all added, with no status
     * check, no dislike filter, and no try, so a malformed item makes the whole call throw.
     */
    public static ArrayList<WzEntity> jxTopics(String data) {
        ArrayList<WzEntity> sc_list = new ArrayList<WzEntity>();
        if (null != data && data.length() >= 1) {
            // The status is never read; any payload with response.records is parsed, even one
            // whose status signals an error.
            com.alibaba.fastjson.JSONObject allObject = JSON.parseObject(data);
            com.alibaba.fastjson.JSONArray result_array = allObject.getJSONObject("response").getJSONArray("records");
            for (int i = 0; i < result_array.size(); i++) {
                List<String> pl_icon = new ArrayList<>();
                List<String> images_list = new ArrayList<>();
                WzEntity wz_en = new WzEntity();
                allObject = result_array.getJSONObject(i);
                // Ads are handled exactly as in jxNews and are added directly to the list.
                if (allObject.containsKey("adverties")) {
                    allObject = allObject.getJSONObject("adverties");
                    wz_en.setGg_title(allObject.getString("title"));
                    wz_en.setGg_type(allObject.getString("display_type"));
                    com.alibaba.fastjson.JSONArray product_array = allObject.getJSONArray("titles");
                    ArrayList<String> gg_list = new ArrayList<String>();
                    for (int k = 0; k < product_array.size(); k++) {
                        gg_list.add(product_array.getString(k));
                    }
                    wz_en.setGg_content(gg_list);

                    product_array = allObject.getJSONArray("urls");
                    gg_list = new ArrayList<String>();
                    for (int k = 0; k < product_array.size(); k++) {
                        gg_list.add(product_array.getString(k));
                    }
                    wz_en.setGg_urls(gg_list);

                    product_array = allObject.getJSONArray("image_urls");
                    gg_list = new ArrayList<String>();
                    for (int k = 0; k < product_array.size(); k++) {
                        gg_list.add(product_array.getString(k));
                    }
                    wz_en.setGg_imgurls(gg_list);
                    sc_list.add(wz_en);
                } else {
                    // title through category_name are read without guards, so topic items are
                    // expected to carry all of them, with each absent key storing fastjson's
                    // absent value.
                    wz_en.setTitle(allObject.getString("title"));
                    wz_en.setCreator_name(allObject.getString("creator_name"));
                    wz_en.setDistance_created_at(allObject.getString("distance_created_at"));//时间
                    wz_en.setDate(allObject.getString("created_at"));//时间
                    wz_en.setPlNum(allObject.getString("comments_count"));
                    wz_en.setId(allObject.getString("id"));
                    wz_en.setCategory_parent_id(allObject.getString("parent_category_id"));
                    wz_en.setCategory_id(allObject.getString("category_id"));
                    wz_en.setCategory_name(allObject.getString("category_name"));
                    // The topic body "content" is stored in the commentator content field first;
                    // the comment block further down replaces it when the item has
                    // comment.content.
                    wz_en.setCommentators_content(allObject.getString("content"));
                    if (allObject.containsKey("user_img")) {
                        wz_en.setUser_img(allObject.getString("user_img"));//用户图像
                    }
                    if (allObject.containsKey("views_count")) {
                        wz_en.setReadings_count(allObject.getInteger("views_count"));//阅读数
                    }
                    if (allObject.containsKey("shared_count")) {
                        wz_en.setShared_count(allObject.getString("shared_count"));
                    }
                    if (allObject.containsKey("vote_on")) {
                        wz_en.setZan(allObject.getBoolean("vote_on"));
                    }
                    if (allObject.containsKey("votes_count")) {
                        wz_en.setVotes_count(allObject.getString("votes_count"));
                    }
                    // The like flag from vote_on is forced to true when ZanIdsData.isContent holds
                    // the id; it is never forced to false.
                    if (ZanIdsData.isContent(allObject.getString("id"))) {
                        wz_en.setZan(true);
                    }
                    if (allObject.containsKey("marrow_on")) {
                        wz_en.setMarrow_on(allObject.getBoolean("marrow_on"));
                    }
                    if (allObject.containsKey("stick_top_on")) {
                        wz_en.setStick_top_on(allObject.getBoolean("stick_top_on"));
                    }
                    // Each comment field gets its own containsKey guard, so a partial comment
                    // object fills only the fields it carries, unlike the all-or-nothing comment
                    // block in jxNews.
                    if (allObject.containsKey("comment")) {
                        if (allObject.getJSONObject("comment").containsKey("title")) {
                            wz_en.setCommentators_title(allObject.getJSONObject("comment").getString("title"));
                        }
                    }

                    if (allObject.containsKey("comment")) {
                        if (allObject.getJSONObject("comment").containsKey("commentators_count")) {
                            wz_en.setCommentators_count(allObject.getJSONObject("comment").getString("commentators_count"));
                        }
                    }

                    if (allObject.containsKey("comment")) {
                        if (allObject.getJSONObject("comment").containsKey("commentators")) {
                            com.alibaba.fastjson.JSONArray product_array = allObject.getJSONObject("comment").getJSONArray("commentators");
                            for (int k = 0; k < product_array.size(); k++) {
                                pl_icon.add(product_array.getString(k));
                            }
                            // getString returns the array's JSON text, so this stores the same
                            // string form of the commentators array that jxNews stores through
                            // toString().
                            wz_en.setCommentators(allObject.getJSONObject("comment").getString("commentators"));//评论列表
                        }
                    }
                    // category_bg_color is read without a guard and stored through setXqUrl, so
                    // that field holds a colour value for topics, not a URL.
                    wz_en.setXqUrl(allObject.getString("category_bg_color"));//内容背景颜色


                    if (allObject.containsKey("comment")) {
                        if (allObject.getJSONObject("comment").containsKey("commentator_avatar")) {
                            wz_en.setCommentator_avatar(allObject.getJSONObject("comment").getString("commentator_avatar"));//评论者头像
                        }
                    }
                    if (allObject.containsKey("comment")) {
                        if (allObject.getJSONObject("comment").containsKey("commentator_name")) {
                            wz_en.setCommentator_name(allObject.getJSONObject("comment").getString("commentator_name"));//评论者昵称
                        }
                    }

                    // Worked case: content "A" with comment.content "B" ends as "B"; without
                    // comment.content it stays "A". Unlike jxNews, this text is not passed through
                    // replaceImgForHtml.
                    if (allObject.containsKey("comment")) {
                        if (allObject.getJSONObject("comment").containsKey("content")) {
                            wz_en.setCommentators_content(allObject.getJSONObject("comment").getString("content"));//评论内容
                        }
                    }
                    if (allObject.containsKey("images")) {
                        com.alibaba.fastjson.JSONArray product_array = allObject.getJSONArray("images");
                        for (int k = 0; k < product_array.size(); k++) {
                            images_list.add(product_array.getString(k));
                        }
                        wz_en.setImgurls(images_list);//图片
                    }

                    if (allObject.containsKey("creator_level")) {
                        wz_en.setCreator_level(allObject.getString("creator_level"));
                    }
                    // Every non-ad record reaches this add, because topics have no dislike filter.
                    sc_list.add(wz_en);
                }


            }
        }
        return sc_list;
    }

    /**
     * Parses one article from a bare JSON object with no status or response envelope; it returns
     * null only for null or empty input, and it has no dislike or like handling.
     */
    public static WzEntity jxPushNew(String data) {
        WzEntity wz_en = null;
        if (null != data && data.length() >= 1) {
            // The root object is the article itself; passing a normal server reply here would read
            // "title" and the other keys from the envelope and find none of them.
            com.alibaba.fastjson.JSONObject allObject = JSON.parseObject(data);
            List<String> images_list = new ArrayList<>();
            wz_en = new WzEntity();
            wz_en.setTitle(allObject.getString("title"));
            if (allObject.containsKey("author")) {
                wz_en.setType(allObject.getString("author"));
            } else {
                wz_en.setType("");
            }
            if (allObject.containsKey("author_avatar")) {
                wz_en.setWz_icon(allObject.getString("author_avatar"));
            }
            if (allObject.containsKey("category_id")) {
                wz_en.setCategory_id(allObject.getString("category_id"));
            }
            if (allObject.containsKey("parent_category_id")) {
                wz_en.setCategory_parent_id(allObject.getString("parent_category_id"));
            }
            // id, comments_count and distance_created_at are read unguarded, while the remaining
            // keys are optional.
            wz_en.setId(allObject.getString("id"));
            wz_en.setPlNum(allObject.getString("comments_count"));
            wz_en.setDistance_created_at(allObject.getString("distance_created_at"));
            if (allObject.containsKey("created_at")) {
                wz_en.setDate(allObject.getString("created_at"));
            }
            if (allObject.containsKey("images")) {
                com.alibaba.fastjson.JSONArray product_array = allObject.getJSONArray("images");
                for (int k = 0; k < product_array.size(); k++) {
                    images_list.add(product_array.getString(k));
                }
                wz_en.setImgurls(images_list);//图片
            }
            // As in jxNew, tags are read without the "]" check, and any failure is printed and
            // leaves unlike_tags unset.
            try {
                if (allObject.containsKey("tags")) {
                    ArrayList<String> tags_array = new ArrayList<String>();
                    com.alibaba.fastjson.JSONArray product_array = allObject.getJSONArray("tags");
                    for (int k = 0; k < product_array.size(); k++) {
                        tags_array.add(product_array.getString(k));
                    }
                    wz_en.setUnlike_tags(tags_array);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return wz_en;
    }

    /**
     * Search-result variant of jxNews that also wraps each occurrence of tag in the title in a
     * font-colour tag, and marks the first record as new. Null or empty data returns null. It has
     * no outer try, so a parse failure throws to the caller.
     */
    public static ArrayList<WzEntity> jxNewsSetTag(String data, String tag) {
        ArrayList<WzEntity> sc_list = new ArrayList<WzEntity>();
        if (null != data && data.length() >= 1) {
            com.alibaba.fastjson.JSONObject allObject = JSON.parseObject(data);
            if (allObject.getInteger("status") == 200) {
                com.alibaba.fastjson.JSONArray result_array = allObject.getJSONObject("response").getJSONArray("records");
                for (int i = 0; i < result_array.size(); i++) {
                    allObject = result_array.getJSONObject(i);
                    List<String> images_list = new ArrayList<>();
                    WzEntity wz_en = new WzEntity();

                    if (allObject.containsKey("adverties")) {
                        allObject = allObject.getJSONObject("adverties");
                        wz_en.setGg_title(allObject.getString("title"));
                        wz_en.setGg_type(allObject.getString("display_type"));
                        com.alibaba.fastjson.JSONArray product_array = allObject.getJSONArray("titles");
                        ArrayList<String> gg_list = new ArrayList<String>();
                        for (int k = 0; k < product_array.size(); k++) {
                            gg_list.add(product_array.getString(k));
                        }
                        wz_en.setGg_content(gg_list);

                        product_array = allObject.getJSONArray("urls");
                        gg_list = new ArrayList<String>();
                        for (int k = 0; k < product_array.size(); k++) {
                            gg_list.add(product_array.getString(k));
                        }
                        wz_en.setGg_urls(gg_list);

                        product_array = allObject.getJSONArray("image_urls");
                        gg_list = new ArrayList<String>();
                        for (int k = 0; k < product_array.size(); k++) {
                            gg_list.add(product_array.getString(k));
                        }
                        wz_en.setGg_imgurls(gg_list);
                        sc_list.add(wz_en);
                    } else {
                        // Avatar and category name are set before the dislike check, but a
                        // disliked entity is never added, so these writes only matter for records
                        // that pass the filter.
                        if(allObject.containsKey("author_avatar")){
                            wz_en.setWz_icon(allObject.getString("author_avatar"));
                        }
                        if(allObject.containsKey("category_name")){
                            wz_en.setCategory_name(allObject.getString("category_name"));
                        }
                        // The same Integer-based dislike filter as jxNews; a filtered record is
                        // dropped entirely.
                        if (!DisLikeIdsData.isContent(allObject.getInteger("id")))//判断id是否在过滤标签中
                        {
                            if(allObject.containsKey("hot_on")){
                                wz_en.setHot(allObject.getBoolean("hot_on"));
                            }
                            if(allObject.containsKey("store_on")){
                                wz_en.setSc(allObject.getBoolean("store_on"));
                            }
                            // vote_on is not read here, so the like flag can only come from
                            // ZanIdsData; an article the server marks as voted still shows unliked
                            // unless its id is recorded locally.
                            if (ZanIdsData.isContent(allObject.getString("id"))) {
                                wz_en.setZan(true);
                            }
                            wz_en.setWzType(allObject.getString("category_name"));
                            wz_en.setReadings_count(allObject.getInteger("views_count"));//阅读数
                            wz_en.setPlNum(allObject.getString("comments_count"));
                            wz_en.setStores_count(allObject.getString("shared_count"));
                            wz_en.setVotes_count(allObject.getString("votes_count"));
                            //高亮标题中的搜索词
                            String data1 = allObject.getString("title");
                            // String.replace wraps every occurrence: for title "UK visa guide" and
                            // tag "visa" it gives "UK <font color='#4680d1'>visa</font> guide".
                            // The match is case-sensitive, so "Visa" is left unmarked, and the tag
                            // must be non-null.
                            data1 = data1.replace(tag, "<font color='#4680d1'>" + tag + "</font>");
                            wz_en.setTitle(data1);
                            if (allObject.containsKey("author")) {
                                wz_en.setType(allObject.getString("author"));
                            } else {
                                wz_en.setType("");
                            }
                            // Keyed on the array index, not on added items: if record 0 is an ad
                            // or a disliked article, no entity in the result is flagged as new.
                            if (i == 0) {
                                wz_en.setNew(true);
                            }
                            wz_en.setId(allObject.getString("id"));
                            wz_en.setDistance_created_at(allObject.getString("distance_created_at"));
                            if (allObject.containsKey("created_at")) {
                                wz_en.setDate(allObject.getString("created_at"));
                            }
                            // images is read without a guard in this variant, so each non-ad
                            // search record must carry an "images" array or size() fails.
                            com.alibaba.fastjson.JSONArray product_array = allObject.getJSONArray("images");
                            for (int k = 0; k < product_array.size(); k++) {
                                images_list.add(product_array.getString(k));
                            }
                            wz_en.setImgurls(images_list);//图片
                            try {
                                if (allObject.containsKey("tags")) {
                                    ArrayList<String> tags_array = new ArrayList<String>();
                                    product_array = allObject.getJSONArray("tags");
                                    for (int k = 0; k < product_array.size(); k++) {
                                        tags_array.add(product_array.getString(k));
                                    }
                                    wz_en.setUnlike_tags(tags_array);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The comment block runs last here as well, because allObject is
                            // switched to the comment object below.
                            if (allObject.containsKey("comment")) {
                                if (allObject.getJSONObject("comment").containsKey("title")) {
                                    allObject = allObject.getJSONObject("comment");
                                    wz_en.setCommentators_title(allObject.getString("title"));
                                    String conte = Tools.replaceImgForHtml(allObject.getString("content"));
                                    wz_en.setCommentators_content(conte);
                                    wz_en.setCommentator_avatar(allObject.getString("commentator_avatar"));
                                    wz_en.setCommentator_name(allObject.getString("commentator_name"));
                                    wz_en.setCommentators(allObject.getJSONArray("commentators").toString());
                                    wz_en.setCommentators_count(allObject.getString("commentators_count"));
                                    wz_en.setCommentators_count_color(allObject.getBoolean("commentators_count_color"));
                                }
                            }
                            sc_list.add(wz_en);
                        }
                    }
                }
            }
        } else {
            // Null for null or empty input; a non-200 status returns the empty list created at the
            // top.
            sc_list = null;
        }

        return sc_list;
    }

    /**
     * Keeps only the image list of each record, building one WzEntity per record; ads get no
     * special branch, so every record, an ad included, must have an "images" array.
     */
    public static ArrayList<WzEntity> jxNewsImages(String data){
        ArrayList<WzEntity> sc_list = new ArrayList<WzEntity>();
        if (null != data && data.length() >= 1) {
            com.alibaba.fastjson.JSONObject allObject = JSON.parseObject(data);
            if (allObject.getInteger("status") == 200) {
                com.alibaba.fastjson.JSONArray result_array = allObject.getJSONObject("response").getJSONArray("records");
                for (int i = 0; i < result_array.size(); i++) {
                    allObject = result_array.getJSONObject(i);
                    List<String> images_list = new ArrayList<>();
                    WzEntity wz_en = new WzEntity();
                    // A missing "images" key makes getJSONArray return null and the following
                    // size() call fail, which aborts the whole parse because there is no try.
                    com.alibaba.fastjson.JSONArray product_array = allObject.getJSONArray("images");
                    for (int k = 0; k < product_array.size(); k++) {
                        images_list.add(product_array.getString(k));
                    }
                    wz_en.setImgurls(images_list);//图片
                    sc_list.add(wz_en);
                }
            }
        } else {
            sc_list = null;
        }

        return sc_list;
    }

    //保存登录返回的用户数据
    public static void saveXmlUserInfo(Context context,String data){
        // Assumes the login reply has a "response" object; everything below reads from it or from
        // its nested record.
        com.alibaba.fastjson.JSONObject o_data = JSON.parseObject(data);
        o_data = o_data.getJSONObject("response");
        // A token at the response level is always written and overwrites any stored token.
        if(o_data.containsKey("token")){
            Tools.setSharedPreferencesValues(context,"Token",o_data.getString("token"));//保存token
        }
        if(o_data.containsKey("user_id")){
            // Umeng analytics is signed in only from the response-level user_id; an id that
            // appears only inside record or result does not trigger this call.
            MobclickAgent.onProfileSignIn(o_data.getString("user_id"));
            Tools.setSharedPreferencesValues(context,"u_id",o_data.getString("user_id"));
        }
        // The user profile sits under either "record" or "result"; without both, only token and
        // u_id are stored and isLogin is not set.
        if(o_data.containsKey("record") || o_data.containsKey("result"))
        {
            // When both keys exist, "record" wins and "result" is ignored.
            if(o_data.containsKey("record")){
                o_data = o_data.getJSONObject("record");
            }else{
                o_data = o_data.getJSONObject("result");
            }

            // Gender is written under two keys, here as "gender" and below as "u_sex", so readers
            // of either key see the same value.
            if(o_data.containsKey("gender")) {
                Tools.setSharedPreferencesValues(context, "gender", o_data.getString("gender"));
            }
            // A token inside the profile is used only when no token is stored yet, so the
            // response-level token written above always takes precedence over it.
            if(Tools.getSharedPreferencesValues(context,"Token")==null && o_data.containsKey("token")){
                Tools.setSharedPreferencesValues(context,"Token",o_data.getString("token"));//保存token
            }
            // Order matters: user_id is written first and id second, so a record holding user_id 5
            // and id 7 leaves u_id as 7.
            if(o_data.containsKey("user_id")){
                Tools.setSharedPreferencesValues(context,"u_id",o_data.getString("user_id"));
            }

            if(o_data.containsKey("id")){
                Tools.setSharedPreferencesValues(context,"u_id",o_data.getString("id"));
            }

            if(o_data.containsKey("nick_name")) {
                Tools.setSharedPreferencesValues(context, "u_name", o_data.getString("nick_name"));//用户名
            }

            if(o_data.containsKey("avatar_url")){
                Tools.setSharedPreferencesValues(context,"u_icon",o_data.getString("avatar_url"));//头像
            }
            if(o_data.containsKey("school_name")){
                Tools.setSharedPreferencesValues(context,"school_name",o_data.getString("school_name"));//学校名称
            }
            if(o_data.containsKey("school_id")){
                Tools.setSharedPreferencesValues(context,"school_id",o_data.getString("school_id"));//学校id
            }
            if(o_data.containsKey("wishes_count")){
                Tools.setSharedPreferencesValues(context,"wishes_count",o_data.getString("wishes_count"));//心愿单数量
            }
            if(o_data.containsKey("coupons_count")){
                Tools.setSharedPreferencesValues(context,"coupons_count",o_data.getString("coupons_count"));//卡券
            }
            if(o_data.containsKey("compeleted_user")){
                Tools.setSharedPreferencesValues(context,"compeleted_user",o_data.getString("compeleted_user"));
            }
            if(o_data.containsKey("phone")){
                Tools.setSharedPreferencesValues(context,"u_phone",o_data.getString("phone"));
            }
            // isLogin becomes true whenever a record or result object exists, whatever fields it
            // holds.
            Tools.setSharedPreferencesValues(context,"isLogin",true);//登录
            if(o_data.containsKey("user_img_original")){
                Tools.setSharedPreferencesValues(context,"u_big_icon",o_data.getString("user_img_original"));//大头像
            }
            if(o_data.containsKey("gender")) {
                Tools.setSharedPreferencesValues(context, "u_sex", o_data.getString("gender"));//性别
            }

            if(o_data.containsKey("city")) {
                Tools.setSharedPreferencesValues(context, "u_from", o_data.getString("city"));//城市
            }
            if(o_data.containsKey("country")){
                Tools.setSharedPreferencesValues(context,"u_country",o_data.getString("country"));//国家
            }
            if(o_data.containsKey("major")) {
                Tools.setSharedPreferencesValues(context, "u_zy", o_data.getString("major"));//专业
            }
            if(o_data.containsKey("degree")) {
                Tools.setSharedPreferencesValues(context, "u_xl", o_data.getString("degree"));//学历
            }
            if(o_data.containsKey("level")) {
                Tools.setSharedPreferencesValues(context, "u_level", o_data.getString("level"));//等级
            }
            if(o_data.containsKey("points")) {
                Tools.setSharedPreferencesValues(context, "u_points", o_data.getString("points"));//积分
            }
            if(o_data.containsKey("age")) {
                Tools.setSharedPreferencesValues(context, "u_age", o_data.getString("age"));//年龄
            }

            // This branch reads u_id back from storage, so it also runs when this reply carried no
            // id but an earlier login stored one, mixing the stored id with whatever name and
            // avatar are now saved.
            if(Tools.getSharedPreferencesValues(context,"u_id") != null){//存储当前登录用户信息
                UserInfoEntity user_en = new UserInfoEntity();
                user_en.setId(Tools.getSharedPreferencesValues(context,"u_id"));
                user_en.setNick_name(Tools.getSharedPreferencesValues(context,"u_name"));
                user_en.setAvatar(Tools.getSharedPreferencesValues(context, "u_icon"));
                // The entry is removed and then put under the same key, so the map ends up holding
                // this freshly built bean for the current user.
                MessageCenterFragment.userMap.remove(user_en.getId());
                // Integer.parseInt needs a numeric u_id, or it throws NumberFormatException. Only
                // id, nick name and avatar are set on user_en, so gender, school name and user
                // type come from the entity's defaults; user type falls back to "0" when null or
                // empty.
                MessageCenterFragment.userMap.put(user_en.getId(),new RongRecordsBean(Integer.parseInt(user_en.getId()), user_en.getNick_name(), user_en.getGender(), Integer.parseInt((user_en.getUser_type()!=null&&!user_en.getUser_type().equals(""))?user_en.getUser_type():"0"), true, user_en.getAvatar(), user_en.getSchool_name(), "", ""));

            }
        }
    }

    //解析IM拿到的用户信息
    public static List<UIConversation> jxIMUserIfon(Context context,String data){
        // Turns an IM user lookup into private-chat conversation rows and registers each user in
        // MessageCenterFragment.userMap. A non-200 status returns an empty list, and the payload
        // must include "status".
        List<UIConversation> UserInfos = new ArrayList<>();
        com.alibaba.fastjson.JSONObject fa_data = JSONObject.parseObject(data);
        // fa_data is reused for each record once result_array is captured, in the same way the
        // parsers above reuse their root variable.
        if(fa_data.getInteger("status") == 200){
            com.alibaba.fastjson.JSONArray result_array = fa_data.getJSONObject("response").getJSONArray("records");
            for (int i = 0; i < result_array.size(); i++) {
                UIConversation user_en = new UIConversation();
                fa_data = result_array.getJSONObject(i);
                user_en.setConversationSenderId(fa_data.getString("id"));
                // Every row is made a PRIVATE conversation whose sender and target are both the
                // listed user's id.
                user_en.setConversationType(Conversation.ConversationType.PRIVATE);//聊天类型
                // The user id, not the nick name, is what gets added as the nickname, while the
                // nick name becomes the conversation title below.
                user_en.addNickname(fa_data.getString("id"));//用户id
                user_en.setIconUrl(Uri.parse(fa_data.getString("avatar")));//用户图像
                user_en.setConversationTargetId(fa_data.getString("id"));//发送的目标ID
                // Each row is stamped with the current time and pinned to the top, so rows from
                // one call carry nearly the same timestamp.
                user_en.setUIConversationTime(System.currentTimeMillis());//会话时间
                user_en.setTop(true);//是否要置顶
                user_en.setUIConversationTitle(fa_data.getString("nick_name"));//设置标题
                // The message content is a fixed greeting text message, not the last real message
                // of the conversation.
                user_en.setMessageContent(TextMessage.obtain("您好"));//设置消息内容
                UserInfoEntity userInfoEntity = new UserInfoEntity();
                userInfoEntity.setId(fa_data.getString("id"));
                userInfoEntity.setNick_name(fa_data.getString("nick_name"));
                userInfoEntity.setAvatar(fa_data.getString("avatar"));
                // As in saveXmlUserInfo, the id must be numeric for parseInt, and user type falls
                // back to "0" because only id, nick name and avatar are set on this entity.
                MessageCenterFragment.userMap.remove(userInfoEntity.getId());
                MessageCenterFragment.userMap.put(userInfoEntity.getId(),new RongRecordsBean(Integer.parseInt(userInfoEntity.getId()), userInfoEntity.getNick_name(), userInfoEntity.getGender(), Integer.parseInt((userInfoEntity.getUser_type()!=null&&!userInfoEntity.getUser_type().equals(""))?userInfoEntity.getUser_type():"0"), true, userInfoEntity.getAvatar(), userInfoEntity.getSchool_name(), "", ""));

                UserInfos.add(user_en);
            }
        }
        // The list keeps the order of response.records.
        return UserInfos;
    }
}
