package com.velvavan.entity;

public class ScoreEntity {

    private String content;
    private double explanation_rate;
    private double feedback_time_rate;
    private String id;
    private double professional_rate;
    private String score;
    private double service_rate;
    private String adviser_id;
    private String description;
    private String user_id;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getExplanation_rate() {
        return explanation_rate;
    }

    public void setExplanation_rate(double explanation_rate) {
        this.explanation_rate = explanation_rate;
    }

    public double getFeedback_time_rate() {
        return feedback_time_rate;
    }

    public void setFeedback_time_rate(double feedback_time_rate) {
        this.feedback_time_rate = feedback_time_rate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getProfessional_rate() {
        return professional_rate;
    }

    public void setProfessional_rate(double professional_rate) {
        this.professional_rate = professional_rate;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public double getService_rate() {
        return service_rate;
    }

    public void setService_rate(double service_rate) {
        this.service_rate = service_rate;
    }

    public String getAdviser_id() {
        return adviser_id;
    }

    public void setAdviser_id(String adviser_id) {
        this.adviser_id = adviser_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
