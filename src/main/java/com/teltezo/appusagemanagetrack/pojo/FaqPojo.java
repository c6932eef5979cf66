/*
 * Mutable holder for one FAQ entry, pairing a numeric id with its question and answer text, each
 * readable and writable through a getter and setter.
 */
package com.teltezo.appusagemanagetrack.pojo;

public class FaqPojo {
    private int id;
    private String question;
    private String answer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
