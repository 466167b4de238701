/*
 * Three public Questionnaire fields and a question count, read and written directly with no
 * accessors.
 */
package com.velvavan.entity;

public class QuestionaryPage {

    public Questionnaire questionnaire1;
    public Questionnaire questionnaire2;
    public Questionnaire questionnaire3;

    public int questionNum;
}
