/*
 * Holds a list of question strings that Gson reads from the key data.
 */
package com.dordavex.blend.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecurityQuestionDao {

    /**
     * Starts null, unlike the empty list in FloatMenuDao, so callers of getQuestions must handle
     * null.
     */
    @SerializedName("data")
    private List<String> questions = null;

    public List<String> getQuestions() {
        return questions;
    }

    public void setQuestions(List<String> questions) {
        this.questions = questions;
    }

    @Override
    public String toString() {
        return "SecQstDao{" +
                ", data=" + questions +
                '}';
    }
}
