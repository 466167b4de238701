/*
 * Holds one consultant profile, but several accessors reshape values instead of passing them
 * through. setTags, setGood_at_schools and setGood_at_majors take bracketed list text and store it
 * already split or joined, so the stored value differs from the input. getComments_count and the
 * two service-time getters substitute display text at read time without changing their fields.
 * Every other accessor stores and returns its value unchanged, and text that is not bracketed
 * makes the list setters throw or drop real characters.
 */
package com.velvavan.entity;

import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;

public class ConsultsEntity implements Serializable {

    /**
     * Both good_at fields hold the joined display string built by their setters, not the raw list
     * text.
     */
    private String good_at_majors;
    private String good_at_schools;
    private String logo;
    private String id;
    private String true_name;
    private float score;
    private String city;
    private String country;
    private String org;
    private String category;
    private String success_rate;

    private int period;
    private int consultation_count;
    private int articles_count;
    /**
     * Kept as text; getComments_count turns it into a capped display value when read.
     */
    private String comments_count;

    private String share_url;
    private String monday_to_friday_service_time;
    private String saturday_to_sunday_service_time;
    private boolean authentication;
    /**
     * Keeps the fastjson JSONArray exactly as given, with no conversion of its elements.
     */
    private JSONArray icons;
    /**
     * Like success_rate above, all rate fields are text passed through as set; nothing here turns
     * them into numbers.
     */
    private String feedback_time_rate;
    private String service_rate;
    private String professional_rate;
    private String explanation_rate;
    private String intro;
    private String service;
    private String description;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Filled only by setTags and null when the input has no entries; getTags returns this array
     * itself, not a copy.
     */
    private String[] tags;

    public String[] getTags() {
        return tags;
    }

    // Strips the surrounding brackets and splits the list on commas
    public void setTags(String   tagss) {
        // Expects non-null text with one wrapper character at each end: "[a,b]" gives {"a","b"}.
        // A one-entry list "[a]" gives {"a"}; with no comma and nothing between the ends, tags become null.
        // Quotes and spaces inside entries are kept.
        if(tagss.indexOf(",")>0||tagss.length()>2){
            // Removes exactly one character from each end, whatever those characters are, so
            // unbracketed text such as "a,b" loses its first and last letters.
            String inner = tagss.substring(1,tagss.length()-1);
            // With no limit, split drops trailing empty entries: "[a,]" gives {"a"}, while
            // "[a,,b]" keeps the empty middle entry.
            String[] tags = inner.split(",");
            this.tags=tags;
        }else{
            this.tags=null;
        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGood_at_schools() {
        return good_at_schools;
    }

    // Joins the bracketed list with "、", skipping "null" entries
    public void setGood_at_schools(String arr) {
        // Needs at least two characters, because shorter input makes substring throw; entries are
        // cut between commas with no trimming.
        String inner = arr.substring(1,arr.length()-1);
        String[] good_at_schools = inner.split(",");
        String goodat = "";
        for(int i = 0;i<good_at_schools.length;i++){
            // The match is exact, so only the bare word null is skipped; an entry such as " null"
            // with a leading space would be kept.
            if(good_at_schools[i]==null||good_at_schools[i].equals("null")){

            }else{
               // Only double quotes are removed, so spaces survive: "[\"a\", \"b\"]" becomes "a、
               // b".
               goodat += good_at_schools[i].replace("\"","")+"、";
            }
        }
        // Cuts the final separator: "[\"x\",null]" gives "x", and "[]" gives "" because its one
        // empty entry still adds a separator. If every entry is null, goodat is empty here and
        // substring(0, -1) throws.
        this.good_at_schools = goodat.substring(0,goodat.length()-1);
    }

    public String getGood_at_majors() {
        return good_at_majors;
    }

    // Joins the bracketed list with "、", skipping "null" entries
    public void setGood_at_majors(String arr) {
        // Same steps as setGood_at_schools: one character is trimmed from each end and the rest is
        // split on commas, with the same minimum length.
        String inner = arr.substring(1,arr.length()-1);
        String[] good_at_majors = inner.split(",");
        String goodat = "";
        for(int i = 0;i<good_at_majors.length;i++){
            if(good_at_majors[i]==null||good_at_majors[i].equals("null")){

            }else{
                goodat += good_at_majors[i].replace("\"","")+"、";
            }
        }
        // Cuts the last separator; as with the schools list, input whose entries are all null
        // leaves nothing to cut and substring throws.
        this.good_at_majors = goodat.substring(0,goodat.length()-1);
    }

    public boolean isAuthentication() {
        return authentication;
    }

    public void setAuthentication(boolean authentication) {
        this.authentication = authentication;
    }

    public String getSuccess_rate() {
        return success_rate;
    }

    public void setSuccess_rate(String success_rate) {
        this.success_rate = success_rate;
    }

    public JSONArray getIcons() {
        return icons;
    }

    public void setIcons(JSONArray icons) {
        this.icons = icons;
    }

    public String getFeedback_time_rate() {
        return feedback_time_rate;
    }

    public void setFeedback_time_rate(String feedback_time_rate) {
        this.feedback_time_rate = feedback_time_rate;
    }

    public String getService_rate() {
        return service_rate;
    }

    public void setService_rate(String service_rate) {
        this.service_rate = service_rate;
    }

    public String getProfessional_rate() {
        return professional_rate;
    }

    public void setProfessional_rate(String professional_rate) {
        this.professional_rate = professional_rate;
    }

    public String getExplanation_rate() {
        return explanation_rate;
    }

    public void setExplanation_rate(String explanation_rate) {
        this.explanation_rate = explanation_rate;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getConsultation_count() {
        return consultation_count;
    }

    public void setConsultation_count(int consultation_count) {
        this.consultation_count = consultation_count;
    }

    public int getArticles_count() {
        return articles_count;
    }

    public void setArticles_count(int articles_count) {
        this.articles_count = articles_count;
    }

    public String getComments_count() {
        // Returns "0" when AbStrUtil.isEmpty accepts the raw text, "99+" above 99 (for example
        // "150"), and otherwise the text itself (for example "7"); non-numeric text makes parseInt
        // throw NumberFormatException.
        return AbStrUtil.isEmpty(comments_count) ? "0" : Integer.parseInt(comments_count) > 99 ? "99+" : comments_count;
    }

    public void setComments_count(String comments_count) {
        this.comments_count = comments_count;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getMonday_to_friday_service_time() {
        // Shows "无" for an empty value without writing it back, so the field keeps whatever was
        // set.
        return AbStrUtil.isEmpty(monday_to_friday_service_time) ? "无" : monday_to_friday_service_time;
    }

    public void setMonday_to_friday_service_time(String monday_to_friday_service_time) {
        this.monday_to_friday_service_time = monday_to_friday_service_time;
    }

    public String getSaturday_to_sunday_service_time() {
        // Same read-time default as the weekday getter; the field itself is left unchanged.
        return AbStrUtil.isEmpty(saturday_to_sunday_service_time) ? "无" : saturday_to_sunday_service_time;
    }

    public void setSaturday_to_sunday_service_time(String saturday_to_sunday_service_time) {
        this.saturday_to_sunday_service_time = saturday_to_sunday_service_time;
    }

}
