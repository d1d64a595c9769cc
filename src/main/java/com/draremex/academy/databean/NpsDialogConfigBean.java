/*
 * Configuration for a survey dialog. It holds an overall pop limit, the survey scenes both as a
 * list and as a map keyed by an Integer, and a current index. Each scene carries its own display
 * limit, a survey id and a scene number. Nothing here enforces the limits or keeps the list and
 * the map consistent with each other.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class NpsDialogConfigBean implements Serializable {

    /**
     * 总最大弹出次数
     * */
    private int totalMaxPop;

    private List<SurveySceneBean> surveySceneList;

    /**
     * Holds the same element type as surveySceneList, but no code here fills one from the other,
     * and the class does not say what the Integer key means.
     */
    private Map<Integer, SurveySceneBean> sceneList;

    /**
     * Starts at -1 rather than Java's default of 0, so a fresh object reports -1 until
     * setCurrentIndex is called.
     */
    private int currentIndex = -1;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getTotalMaxPop() {
        return totalMaxPop;
    }

    public void setTotalMaxPop(int totalMaxPop) {
        this.totalMaxPop = totalMaxPop;
    }

    public List<SurveySceneBean> getSurveySceneList() {
        return surveySceneList;
    }

    public void setSurveySceneList(List<SurveySceneBean> surveySceneList) {
        this.surveySceneList = surveySceneList;
    }

    public Map<Integer, SurveySceneBean> getSceneList() {
        return sceneList;
    }

    public void setSceneList(Map<Integer, SurveySceneBean> sceneList) {
        this.sceneList = sceneList;
    }

    public static class SurveySceneBean implements Serializable {
        /**
         * 最大显示次数
         * */
        private int maxPopTime;
        /**
         * A plain int. Neither this nor surveyScene is checked or tied to a key in sceneList.
         */
        private int surveyId;
        private int surveyScene;

        public int getMaxPopTime() {
            return maxPopTime;
        }

        public void setMaxPopTime(int maxPopTime) {
            this.maxPopTime = maxPopTime;
        }

        public int getSurveyId() {
            return surveyId;
        }

        public void setSurveyId(int surveyId) {
            this.surveyId = surveyId;
        }

        public int getSurveyScene() {
            return surveyScene;
        }

        public void setSurveyScene(int surveyScene) {
            this.surveyScene = surveyScene;
        }
    }


}
