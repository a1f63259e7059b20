/*
 * Carries five lists of QuestionInfo named first through fifth and inherits whatever BaseBean
 * provides. Only setters are defined, so readers use the public fields directly.
 */
package com.tf.likepicturesai.entity.common;

import java.util.ArrayList;

public class AnswerBoxOfficial extends BaseBean {


    /**
     * Each list stays null until set, and the setters keep the given list reference rather than a
     * copy.
     */
    public ArrayList<QuestionInfo> first;
    public ArrayList<QuestionInfo> second;
    public ArrayList<QuestionInfo> third;
    public ArrayList<QuestionInfo> fourth;
    public ArrayList<QuestionInfo> fifth;

    public void setFifth(ArrayList<QuestionInfo> fifth) {
        this.fifth = fifth;
    }

    public void setFirst(ArrayList<QuestionInfo> first) {
        this.first = first;
    }

    public void setFourth(ArrayList<QuestionInfo> fourth) {
        this.fourth = fourth;
    }

    public void setSecond(ArrayList<QuestionInfo> second) {
        this.second = second;
    }

    public void setThird(ArrayList<QuestionInfo> third) {
        this.third = third;
    }

}
