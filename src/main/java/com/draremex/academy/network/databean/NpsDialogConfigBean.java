/*
 * Holds survey popup settings: an overall pop limit, the survey scenes both as a list and as a map
 * keyed by Integer, and a current index. Every accessor reads or replaces its field directly, so
 * nothing here checks one pop limit against another or keeps the list and map in step.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class NpsDialogConfigBean implements Serializable {
    private int totalMaxPop;
    private List<SurveySceneBean> surveySceneList;
    /**
     * Lookups with an int key autobox to Integer, and a key with no entry gives null from get.
     */
    private Map<Integer, SurveySceneBean> sceneList;

    /**
     * Starts at -1, not 0, and changes only through setCurrentIndex; used directly as a position
     * in surveySceneList it would be out of range until set.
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
        private int maxPopTime;              //最大弹出次数
        private int surveyId;               //邀请Id
        private int surveyScene;            //使用场景，用于判断支持哪个场景获取问卷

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
