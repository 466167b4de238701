/*
 * Holds one case-detail reply as a tree of plain beans: the outer Casebean carries a status, a
 * message and a time string around a ResponseBean, which in turn holds one RecordBean, one
 * AdviserBean, two flags and two lists. Every class only stores and returns what its setters
 * received, with no parsing, defaults or checks, so dates, scores and rates stay as the strings
 * they were set to. All five classes implement Serializable, so the whole tree can be written out
 * with the outer object, as long as the list elements are serializable too. The nested classes are
 * static, so each can be built on its own before being set into its parent.
 */
package com.velvavan.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Accessor names keep the underscores of the fields, so under JavaBeans naming getCurrent_time
 * exposes a property called current_time; renaming a field or accessor changes the property name
 * that any name-based mapper sees.
 */
public class Casebean implements Serializable {

    /**
     * Null until setResponse is called; getResponse hands back that same object, so changes made
     * through it show in this bean.
     */
    private ResponseBean response;
    /**
     * A primitive int, so an unset status reads as 0 rather than null; no code here decides which
     * values mean success.
     */
    private int status;
    private String message;
    /**
     * Kept as text exactly as set; nothing here parses it into a date or time.
     */
    private String current_time;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    /**
     * Payload of the reply; the outer bean holds at most one of these, reached through
     * getResponse.
     */
    public static class ResponseBean implements Serializable {

        /**
         * One RecordBean per reply, null until setRecord runs, so a chain such as
         * getRecord().getTitle() must allow for a missing record.
         */
        private RecordBean record;
        private AdviserBean adviser;
        /**
         * voted and stored are primitive flags that read as false when never set.
         */
        private boolean voted;
        private boolean stored;
        /**
         * The element type is left open as List<?>, so callers must cast each comment themselves;
         * the list is stored and returned by reference, not copied.
         */
        private List<?> comments;
        /**
         * Each entry holds only an id, a title and a name; the getter returns the stored list
         * itself, which is null if never set.
         */
        private List<OtherCasesBean> other_cases;

        public RecordBean getRecord() {
            return record;
        }

        public void setRecord(RecordBean record) {
            this.record = record;
        }

        public AdviserBean getAdviser() {
            return adviser;
        }

        public void setAdviser(AdviserBean adviser) {
            this.adviser = adviser;
        }

        public boolean isVoted() {
            return voted;
        }

        public void setVoted(boolean voted) {
            this.voted = voted;
        }

        public boolean isStored() {
            return stored;
        }

        public void setStored(boolean stored) {
            this.stored = stored;
        }

        public List<?> getComments() {
            return comments;
        }

        public void setComments(List<?> comments) {
            this.comments = comments;
        }

        public List<OtherCasesBean> getOther_cases() {
            return other_cases;
        }

        public void setOther_cases(List<OtherCasesBean> other_cases) {
            this.other_cases = other_cases;
        }

        /**
         * Full data of one case: the counts are ints that default to 0, while scores, dates and
         * names are strings kept exactly as set.
         */
        public static class RecordBean implements Serializable {
            private int id;
            private String title;
            /**
             * A plain number; no code here ties it to the id of the AdviserBean held beside this
             * record.
             */
            private int adviser_id;
            private String name;
            private String apply_school_name;
            private String apply_at;
            private String background;
            private String point;
            private String content;
            /**
             * views_count is its own int; it is never derived from any other field.
             */
            private int views_count;
            private String major;
            private String apply_major;
            private String apply_major_en;
            private String degree;
            private String created_at;
            /**
             * toelf and gpa are strings, so any text is accepted as set; callers that need numbers
             * must parse them first.
             */
            private String toelf;
            private String gpa;
            private String school_name;
            private String school_name_en;
            /**
             * adviser_name and avatar_url repeat fields of AdviserBean, but each copy is set on
             * its own and nothing keeps the two equal.
             */
            private String adviser_name;
            private String avatar_url;
            private String org;
            /**
             * vote_count, store_count and comments_count are independent ints; comments_count is
             * not computed from the size of the comments list.
             */
            private int vote_count;
            private int store_count;
            private int comments_count;
            /**
             * A single string, not a list; unlike ConsultsEntity.setTags, nothing here splits it
             * into entries.
             */
            private String tags;
            private String case_avatar_url;
            private String graduate_major;

            public String getGraduate_major() {
                return graduate_major;
            }

            public void setGraduate_major(String graduate_major) {
                this.graduate_major = graduate_major;
            }

            public String getCase_avatar_url() {
                return case_avatar_url;
            }

            public void setCase_avatar_url(String case_avatar_url) {
                this.case_avatar_url = case_avatar_url;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getAdviser_id() {
                return adviser_id;
            }

            public void setAdviser_id(int adviser_id) {
                this.adviser_id = adviser_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getApply_school_name() {
                return apply_school_name;
            }

            public void setApply_school_name(String apply_school_name) {
                this.apply_school_name = apply_school_name;
            }

            public String getApply_at() {
                return apply_at;
            }

            public void setApply_at(String apply_at) {
                this.apply_at = apply_at;
            }

            public String getBackground() {
                return background;
            }

            public void setBackground(String background) {
                this.background = background;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getViews_count() {
                return views_count;
            }

            public void setViews_count(int views_count) {
                this.views_count = views_count;
            }

            public String getMajor() {
                return major;
            }

            public void setMajor(String major) {
                this.major = major;
            }

            public String getApply_major() {
                return apply_major;
            }

            public void setApply_major(String apply_major) {
                this.apply_major = apply_major;
            }

            public String getApply_major_en() {
                return apply_major_en;
            }

            public void setApply_major_en(String apply_major_en) {
                this.apply_major_en = apply_major_en;
            }

            public String getDegree() {
                return degree;
            }

            public void setDegree(String degree) {
                this.degree = degree;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getToelf() {
                return toelf;
            }

            public void setToelf(String toelf) {
                this.toelf = toelf;
            }

            public String getGpa() {
                return gpa;
            }

            public void setGpa(String gpa) {
                this.gpa = gpa;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public String getSchool_name_en() {
                return school_name_en;
            }

            public void setSchool_name_en(String school_name_en) {
                this.school_name_en = school_name_en;
            }

            public String getAdviser_name() {
                return adviser_name;
            }

            public void setAdviser_name(String adviser_name) {
                this.adviser_name = adviser_name;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public String getOrg() {
                return org;
            }

            public void setOrg(String org) {
                this.org = org;
            }

            public int getVote_count() {
                return vote_count;
            }

            public void setVote_count(int vote_count) {
                this.vote_count = vote_count;
            }

            public int getStore_count() {
                return store_count;
            }

            public void setStore_count(int store_count) {
                this.store_count = store_count;
            }

            public int getComments_count() {
                return comments_count;
            }

            public void setComments_count(int comments_count) {
                this.comments_count = comments_count;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }
        }

        /**
         * success_rate stays text, and the two good_at fields remain lists of strings, unlike
         * ConsultsEntity, whose setters join the same kind of list into one display string.
         */
        public static class AdviserBean implements Serializable {

            private int id;
            private String success_rate;
            private String adviser_name;
            private String avatar_url;
            /**
             * consultation_count and views_count are primitive ints, so a missing value reads as 0
             * rather than null.
             */
            private int consultation_count;
            private int views_count;
            private int period;
            /**
             * Both lists are stored and returned by reference and are null if never set.
             */
            private List<String> good_at_majors;
            private List<String> good_at_schools;

            public String getSuccess_rate() {
                return success_rate;
            }

            public void setSuccess_rate(String success_rate) {
                this.success_rate = success_rate;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public int getViews_count() {
                return views_count;
            }

            public void setViews_count(int views_count) {
                this.views_count = views_count;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public String getAdviser_name() {
                return adviser_name;
            }

            public void setAdviser_name(String adviser_name) {
                this.adviser_name = adviser_name;
            }

            public List<String> getGood_at_majors() {
                return good_at_majors;
            }

            public void setGood_at_majors(List<String> good_at_majors) {
                this.good_at_majors = good_at_majors;
            }

            public List<String> getGood_at_schools() {
                return good_at_schools;
            }

            public void setGood_at_schools(List<String> good_at_schools) {
                this.good_at_schools = good_at_schools;
            }
        }

        /**
         * Holds only id, title and name, a subset of the fields RecordBean carries for a case.
         */
        public static class OtherCasesBean implements Serializable {

            private int id;
            private String title;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
