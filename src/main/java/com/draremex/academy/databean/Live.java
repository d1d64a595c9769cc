/*
 * Carries a list of entries, each with two pairs of long times, speaker, subject and token fields,
 * an int status and type, a custom status and optional playback data. Every nested class is
 * Serializable, so an entry can be passed whole through Java serialization. There is no logic
 * beyond field access, and nothing here derives one field from another.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.BaseInfo;

public class Live extends BaseInfo
{
    /**
     * Null until setData is called; getData returns this same list.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data)
    {
        this.data = data;
    }

    public List<DataEntity> getData()
    {
        return data;
    }

    /**
     * Serializable only, so every field below, including playBackList, goes into the stream; the
     * list's runtime class must itself be serializable or writing fails with
     * NotSerializableException.
     */
    public static class DataEntity implements Serializable
    {
        /**
         * 自定义状态，与接口返回的type区分
         */
        private int customStatus;

        /**
         * sTime/eTime and startTime/endTime are separate long pairs; nothing here keeps them in
         * step, so setting one pair leaves the other unchanged.
         */
        private long sTime;
        private long eTime;
        private String typeName;
        private String liveName;
        /**
         * status and type are plain ints with no range check; any value is accepted.
         */
        private int status;
        private String speaker;
        private long endTime;
        private int type;
        private long startTime;
        private String content;
        private String subjectName;
        private String token;
        private int subjectId;

        //回放相关字段
        private int hasPlayBack;
        private String webcastId;
        private String readUrl;
        private String lectureUrl;

        /**
         * Each playback item carries its own token and webcastId, set independently of this
         * entry's token and webcastId fields.
         */
        private List<PlayBackListEntity> playBackList;

        /**
         * Returns the sTime field; the accessor spells it STime with a capital S, unlike the
         * field.
         */
        public long getSTime()
        {
            return sTime;
        }

        public void setSTime(long sTime)
        {
            this.sTime = sTime;
        }

        public long getETime()
        {
            return eTime;
        }

        public void setETime(long eTime)
        {
            this.eTime = eTime;
        }

        public String getTypeName()
        {
            return typeName;
        }

        public void setTypeName(String typeName)
        {
            this.typeName = typeName;
        }

        public void setLiveName(String liveName)
        {
            this.liveName = liveName;
        }

        public void setStatus(int status)
        {
            this.status = status;
        }




        /**
         * Stays 0 until setCustomStatus is called; no other method here changes it.
         */
        public int getCustomStatus() {
            return customStatus;
        }

        public void setSpeaker(String speaker)
        {
            this.speaker = speaker;
        }

        public void setEndTime(long endTime)
        {
            this.endTime = endTime;
        }

        public void setType(int type)
        {
            this.type = type;
        }

        public void setStartTime(long startTime)
        {
            this.startTime = startTime;
        }

        public void setContent(String content)
        {
            this.content = content;
        }

        public void setSubjectName(String subjectName)
        {
            this.subjectName = subjectName;
        }

        public void setToken(String token)
        {
            this.token = token;
        }

        public void setSubjectId(int subjectId)
        {
            this.subjectId = subjectId;
        }

        public void setHasPlayBack(int hasPlayBack)
        {
            this.hasPlayBack = hasPlayBack;
        }

        public void setWebcastId(String webcastId)
        {
            this.webcastId = webcastId;
        }

        public void setReadUrl(String readUrl)
        {
            this.readUrl = readUrl;
        }

        public void setLectureUrl(String lectureUrl)
        {
            this.lectureUrl = lectureUrl;
        }

        public void setPlayBackList(List<PlayBackListEntity> playBackList)
        {
            this.playBackList = playBackList;
        }

        public String getLiveName()
        {
            return liveName;
        }

        public int getStatus()
        {
            return status;
        }

        public String getSpeaker()
        {
            return speaker;
        }

        public long getEndTime()
        {
            return endTime;
        }

        public int getType()
        {
            return type;
        }

        public long getStartTime()
        {
            return startTime;
        }

        public String getContent()
        {
            return content;
        }

        public String getSubjectName()
        {
            return subjectName;
        }

        public String getToken()
        {
            return token;
        }

        public int getSubjectId()
        {
            return subjectId;
        }

        /**
         * Returns the raw int as set; it is not reduced to a boolean, so callers decide which
         * values mean playback exists.
         */
        public int getHasPlayBack()
        {
            return hasPlayBack;
        }

        public String getWebcastId()
        {
            return webcastId;
        }

        public String getReadUrl()
        {
            return readUrl;
        }

        public String getLectureUrl()
        {
            return lectureUrl;
        }

        /**
         * Returns the list itself, or null if setPlayBackList was never called.
         */
        public List<PlayBackListEntity> getPlayBackList()
        {
            return playBackList;
        }

        /**
         * Holds one playback's token and webcastId; both are Strings and are null when never set.
         */
        public static class PlayBackListEntity implements Serializable
        {
            private String token;
            private String webcastId;

            public void setToken(String token)
            {
                this.token = token;
            }

            public void setWebcastId(String webcastId)
            {
                this.webcastId = webcastId;
            }

            public String getToken()
            {
                return token;
            }

            public String getWebcastId()
            {
                return webcastId;
            }
        }

        /**
         * The only writer of customStatus; the value is not checked against status or type.
         */
        public void setCustomStatus(int customStatus) {
            this.customStatus = customStatus;
        }
    }
}
