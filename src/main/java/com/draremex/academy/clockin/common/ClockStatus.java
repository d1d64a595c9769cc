/*
 * Classifies a calendar day into one of nine clock-in display states and sets the flags that
 * classification reads. lookTimeStatus sums per-video study time from the duration-record DAO and
 * writes canStudy, canClock and canFixClock on a ClockInCalendarBean. getClockStatus then maps
 * those flags, plus where the day falls relative to today, to a constant. isContinuationClockin
 * separately scans a calendar list for a single unbroken run of regular clock-ins that ends today,
 * and the ids let a state round-trip through an int.
 */
package com.draremex.academy.clockin.common;

import android.content.Context;

import com.draremex.academy.clockin.bean.ClockInCalendarBean;
import com.draremex.academy.clockin.bean.ClockInDurationRecordBean;
import com.draremex.academy.clockin.calendar.SharedSession;
import com.draremex.academy.clockin.dao.ClockInDurationRecordDao;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//    打卡装饰类的状态
public enum ClockStatus {
    /**
     * Ids 1 to 4 are today states and 5 to 8 are past states. -1 is returned for null input, for a
     * positive today.compareTo(calendar) result, and for unknown ids in getTypeById.
     */
    NOT_STATUS(-1, "无状态"),
    NOW_YCLOCK(1, "现在-已打卡(继续学习)"),
    NOW_NCLOCK_YSTUDY_YCANCLOCK(2, "现在-未打卡-学过-可以打卡(完成打卡+继续学习)"),
    NOW_NCLOCK_YSTUDY_NCANCLOCK(3, "现在-未打卡-学过-不可以打卡(继续学习)"),
    NOW_NCLOCK_NSTUDY(4, "现在-未打卡-未学过(开始学习)"),
    BEFORE_YCLOCK(5, "过去-已打卡(继续学习)"),
    BEFORE_NCLOCK_YSTUDY_YFIXCLOCK(6, "过去-未打卡-学过-可以补卡(完成补卡+继续学习)"),
    BEFORE_NCLOCK_YSTUDY_NFIXCLOCK(7, "过去-未打卡-学过-不可以补卡(继续学习)"),
    BEFORE_NCLOCK_NSTUDY(8, "过去-未打卡-未学过(开始学习)");

    private int id;
    private String name;

    ClockStatus(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return String.format("[%s]_%s", id, name);
    }

    /**
     * 日期的打卡状态
     *
     * @param calendar ClockInCalendarBean
     * @return ClockStatus
     */
    public static ClockStatus getClockStatus(ClockInCalendarBean calendar, ClockInCalendarBean today) {
        //判空
        if (today == null || calendar == null) {
            // A missing bean yields NOT_STATUS rather than an exception.
            return NOT_STATUS;
        }
        //对比日期的大小 返回正负 <  0 >
        int tag = today.compareTo(calendar);
        //日期 未来 : 无状态
        if (tag > 0) {
            return NOT_STATUS;
        }

        //日期 相同 , 以 clockDateStatus status 为准
        if (tag == 0) { //日期是 [今天] ; 以 clockDateStatus status 为准
            // Each flag test compares to 1, so any other value, 0 included, takes the else branch.
            // For example, status 0, canStudy 1 and canClock 0 give NOW_NCLOCK_YSTUDY_NCANCLOCK.
            if (today.getStatus() == 1) { //打过卡  [今天]  现在-已打卡(继续学习)
                return NOW_YCLOCK;
            } else {//没有打卡
                if (today.getCanStudy() == 1) { //可以学习  [今天]
                    if (today.getCanClock() == 1) { //今天可以打卡 ; 经过学习时间判断后的属性
                        return NOW_NCLOCK_YSTUDY_YCANCLOCK; //  [今天]  现在-未打卡-学过-可以打卡(完成打卡+继续学习)
                    } else {//今天不能打卡 (1.没完成课程个数;2.时间不足)
                        return NOW_NCLOCK_YSTUDY_NCANCLOCK; // [今天]  (今天 不可以打卡 || 不可以学习); 现在-未打卡-学过-不可以打卡(继续学习) //继续学习
                    }
                } else { //不可以学习 [今天] 时间不足;
                    return NOW_NCLOCK_NSTUDY; // 现在-未打卡-未学过(开始学习) [今天]
                }
            }
        } else { //过去
            // Reached on a negative compareTo result. This branch mirrors the today branch but
            // tests canFixClock in place of canClock, so status 0, canStudy 1 and canFixClock 1
            // give BEFORE_NCLOCK_YSTUDY_YFIXCLOCK.
            if (today.getStatus() == 1) { //打过卡 [过去]
                return BEFORE_YCLOCK; // 过去-已打卡(继续学习)
            } else {//没有打卡
                if (today.getCanStudy() == 1) { //可以学习
                    if (today.getCanFixClock() == 1) {
                        return BEFORE_NCLOCK_YSTUDY_YFIXCLOCK; // 过去-未打卡-学过-可以补卡(完成补卡+继续学习)
                    } else { // fixClock == 0
                        return BEFORE_NCLOCK_YSTUDY_NFIXCLOCK; //过去-未打卡-学过-不可以补卡(继续学习)
                    }
                } else {//不可以学习 过去 || 时间不足;
                    return BEFORE_NCLOCK_NSTUDY; //过去-未打卡-未学过(开始学习)
                }
            }
        }
    }

    /**
     * 通过 [日历List] 和 [连续天数] 判断 [连续打卡] 条件
     *
     * @param fixClockLimit
     * @param calendarList
     * @return boolean false 不连续; true 连续
     */
    public static boolean isContinuationClockin(int fixClockLimit, List<ClockInCalendarBean> calendarList) {
        //判空
        if (ListUtils.isEmpty(calendarList)) {
            return false;
        }

        // A list shorter than the run length cannot hold such a run; for example, 5 entries with
        // fixClockLimit 7 return false here.
        if (calendarList.size() < fixClockLimit) {
            return false;
        }

        // The run is measured against the today bean held by the calendar SharedSession singleton,
        // not against an entry of the list.
        ClockInCalendarBean today = SharedSession.getInstance().getTodayCalendar();
        // Keys run 0, 1, 2… in order, and a new key is opened only once the current group has an
        // entry. So only the last key can hold an empty list, which keeps the keys contiguous for
        // the index loops below.
        Map<Integer, List<ClockInCalendarBean>> groupCalendar = new LinkedHashMap<Integer, List<ClockInCalendarBean>>();
        List<ClockInCalendarBean> calendars = new ArrayList<>();
        //初始化Map
        int i = 0;
        groupCalendar.put(i, calendars);
        // Entries are taken in list order, and the scan ends at the first entry that compares
        // after today.
        for (ClockInCalendarBean calendar : calendarList) {
            // 大于今天不记录 ;
            if (calendar.compareTo(today) > 0) {
                break;
            }
            //未补卡的 , 打过卡的 算作连续
            if (calendar.getStatus() == 1 && calendar.getIsFixClock() == 0) {
                // Only a day clocked without a fix counts; a fix-clocked day ends the current run
                // just as an unclocked one does.
                calendars.add(calendar); //单组 加 日期
            } else {
                //断签 , 创建下一组
                if (calendars.size() > 0) { // 大于0 才创建下一组
                    calendars = new ArrayList<>(); // 新的一组 calendarList
                    ++i;
                    groupCalendar.put(i, calendars);
                }
            }
        }
        //对 Map&List 最后一组 空数据 清除
        if (groupCalendar.get(i).size() == 0) { //最后一组没有数据
            groupCalendar.remove(i);
        }

        //全部都是断签
        if (groupCalendar.size() == 0) {
            return false;
        }

        //统计打卡 "组" 数
        int groupCount = 0; // 例如3,7 结果是 1 ; 3,5,7,9,11
        for (int j = 0; j < groupCalendar.size(); j++) {
            // Only runs of exactly fixClockLimit count. With a limit of 7, eight straight clocked
            // days give groupCount 0, so the method returns false.
            if (groupCalendar.get(j).size() == fixClockLimit) { //例 7 天
                groupCount++;
            }
        }

        //多余一个连续组"或者" 没有连续组 , false
        if (groupCount > 1 || groupCount == 0) {
            return false;
        }
        //唯一的一个连续组 && 连续的打卡组"items" 等于连续天数(fixClockLimit)
        if (groupCount == 1) {
            // Because the keys are contiguous from 0, size()-1 is the key of the final run.
            List<ClockInCalendarBean> contList = groupCalendar.get(groupCalendar.size() - 1); //取最后一组集合的打卡连续日期
            if (contList.size() == fixClockLimit) {
                //最后一天(今天)相同才是连续打卡
                if (today.compareTo(contList.get(contList.size() - 1)) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 学习时长对日历状态影响.
     *
     * @param context
     * @param taskId
     * @param clockDuration
     * @param fixClockLimit
     * @param calendar
     * @param today
     * @param tasks
     */
    public static void lookTimeStatus(Context context, int taskId, int clockDuration, int fixClockLimit, ClockInCalendarBean calendar, ClockInCalendarBean today, List<VideoVo> tasks) {

        // calendar is dereferenced here before any check, so it must be non-null; the two logs
        // capture the flags before and after the update.
        Ln.e(String.format("ClockStatus lookTimeStatus start,【%s】%s", calendar.toString(), calendar.toStringStatus()));
        com.draremex.academy.common.SharedSession project = com.draremex.academy.common.SharedSession.getInstance();
        //按视频查询学习时长记录
        ClockInDurationRecordDao dao = ClockInDurationRecordDao.Companion.getInstance(context, project.getUid());
        long totalDuration = 0L;
        boolean ClockCanClockStatus = false;
        // With no DAO or no videos, totalDuration stays 0 and ClockCanClockStatus stays false, so
        // no flag that is not already 1 gets raised.
        if (dao != null && ListUtils.isNotEmpty(tasks)) {

            int lookDurationCount = 0;  //满足条件的数量
            //tasks 是 视频对象
            for (VideoVo vo : tasks) {
                //数据库 里面可能还没有存储的视频
                ClockInDurationRecordBean lookTimeBean = dao.queryByMediaId(taskId, vo.getVideoId());
                //学习时长(根据学习时长动态查询)
                if (lookTimeBean != null) {
                    Ln.e("ClockStatus videoId=" + vo.getVideoId() + ",LookTime=" + lookTimeBean.getLookTime());
                    // A null lookTime counts as 0, and a video with no record adds nothing and is
                    // not counted as met.
                    int tempDuration = lookTimeBean.getLookTime() == null ? 0 : lookTimeBean.getLookTime();
                    totalDuration += tempDuration;
                    if (tempDuration >= clockDuration) {//学习时长达标的视频计数
                        lookDurationCount++;
                    }
                }
            }

            // Each video must reach clockDuration on its own. With clockDuration 300 and look
            // times 400 and 200, the total is 600 but only 1 of 2 is met, so the result is false.
            if (lookDurationCount == tasks.size()) { //每个任务都满足了 学习时长
                ClockCanClockStatus = true; // 显然可以打卡
            } else {
                ClockCanClockStatus = false;
            }
        }

        //调用getClockStatus前把canClick和canFixClick根据学习时长设置好;
        if (calendar.getCanStudy() != 1) {
            // Any recorded time, even below clockDuration, marks the day as studied; a canStudy
            // already at 1 is never lowered.
            calendar.setCanStudy(totalDuration > 0 ? 1 : 0);
        }
        // Here calendar is the receiver, so a negative tag means a past day; a positive tag leaves
        // canClock and canFixClock untouched.
        int tag = calendar.compareTo(today); //对比日期大小 0 今天 , 正 未来 , 负 过去
        if (tag == 0) { //等于 今天
            //设置可以打卡属性;
            if (calendar.getCanClock() != 1) { // 非 true
                // For today, canClock is only ever raised here, never lowered.
                calendar.setCanClock(ClockCanClockStatus ? 1 : 0);
            }
            //今天 不能 补卡
            calendar.setCanFixClock(0);
        } else if (tag < 0) { //日期 过去
            //不可以打卡
            calendar.setCanClock(0);
            // A canFixClock not already 1 needs every video to be met and a positive
            // fixClockLimit, so a fixClockLimit of 0 blocks it even when all videos pass.
            if (calendar.getCanFixClock() != 1) { // 非 true
                if (ClockCanClockStatus && fixClockLimit > 0) { //每个任务学习时长都满足且补卡次数大于0 才可以补卡
                    calendar.setCanFixClock(1);
                } else { //不能补卡;
                    calendar.setCanFixClock(0);
                }
            }
        }
        Ln.e(String.format("ClockStatus lookTimeStatus end  ,【%s】%s", calendar.toString(), calendar.toStringStatus()));
    }

    /**
     * An unmatched id falls back to NOT_STATUS, so callers cannot tell an unknown id from -1.
     */
    public static ClockStatus getTypeById(int id) {
        for (ClockStatus type : ClockStatus.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return NOT_STATUS;
    }

    /**
     * Unlike getTypeById, an unknown id returns null here, while -1 returns NOT_STATUS's label.
     */
    public static String getNameById(int id) {
        for (ClockStatus type : ClockStatus.values()) {
            if (type.getId() == id) {
                return type.getName();
            }
        }
        return null;
    }
}
