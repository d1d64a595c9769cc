/*
 * Gives the "my" screens one object that forwards each data request to MyRepository and returns
 * its LiveData or Listing unchanged. It also formats study durations as text. Only getMessageList
 * uses the injected IO coroutine scope, passing it to the repository for the paged message list.
 * The message-category LiveData and list live here so they last as long as the ViewModel, but they
 * are created or set from outside and nothing in this class fills them.
 */
package com.draremex.academy.my.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.draremex.academy.base.api.ResponseData;
import com.draremex.academy.base.api.ResponseResult;
import com.draremex.academy.base.di.CoroutineScropeIO;
import com.draremex.academy.base.repository.Listing;
import com.draremex.academy.my.entity.ActivityConfig;
import com.draremex.academy.my.entity.ExamCountDown;
import com.draremex.academy.my.entity.MessageCategoryEntity;
import com.draremex.academy.my.entity.MessageEntity;
import com.draremex.academy.my.entity.MessageStaticsEntity;
import com.draremex.academy.my.entity.StudyReportEntity;
import com.draremex.academy.my.entity.StudyStaticEntity;
import com.draremex.academy.my.entity.StudyStatusEntity;
import com.draremex.academy.my.repository.MyRepository;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class MyViewModel extends ViewModel {
    private MyRepository myRepository;
    /**
     * Background scope, handed to the repository only by getMessageList.
     */
    private final CoroutineScope ioCoroutineScropeIo;

    public MyViewModel(MyRepository myRepository, @CoroutineScropeIO CoroutineScope ioCoroutineScropeIo) {
        this.myRepository = myRepository;
        this.ioCoroutineScropeIo = ioCoroutineScropeIo;
        // Created up front so observers get a holder that is not null; the setter can replace it.
        messageCategoryListLiveData = new MutableLiveData<List<MessageCategoryEntity>>();
    }

    public final MyRepository getMyRepository() {
        return myRepository;
    }

    public final void setMyRepository(MyRepository myRepository) {
        this.myRepository = myRepository;
    }

    private MutableLiveData<List<MessageCategoryEntity>> messageCategoryListLiveData;

    public final MutableLiveData<List<MessageCategoryEntity>> getMessageCategoryListLiveData() {
        return messageCategoryListLiveData;
    }

    public final void setMessageCategoryListLiveData(MutableLiveData<List<MessageCategoryEntity>> messageCategoryListLiveData) {
        this.messageCategoryListLiveData = messageCategoryListLiveData;
    }

    /**
     * Plain cached list, null until setMessageCategoryList is called.
     */
    private List<MessageCategoryEntity> messageCategoryList;

    public final List<MessageCategoryEntity> getMessageCategoryList() {
        return messageCategoryList;
    }

    public final void setMessageCategoryList(List<MessageCategoryEntity> messageCategoryList) {
        this.messageCategoryList = messageCategoryList;
    }

    /**
     * Each call returns whatever LiveData the repository gives, and callers observe it for the
     * result.
     */
    public final LiveData<ResponseResult<ResponseData<StudyStaticEntity>>> getStudyStatic(String categoryId) {
        return myRepository.getStudyStatic(categoryId);
    }


    public final LiveData<ResponseResult<List<ActivityConfig>>> getActivityConfig(String categoryId) {
        return myRepository.getActivityConfig(categoryId);
    }

    public final LiveData<ResponseResult<ResponseData<ExamCountDown>>> getExamCountDown(String categoryId) {
       return myRepository.getExamCountDown(categoryId);
    }

    /**
     * The fetched categories are not copied into messageCategoryListLiveData or
     * messageCategoryList here.
     */
    public final LiveData<ResponseResult<ResponseData<List<MessageCategoryEntity>>>> getMessageCategoryList_2() {
        return myRepository.getMessageCategoryList();
    }

    /**
     * The page size and IO scope go to the repository, and the returned Listing is what the caller
     * pages through.
     */
    public final Listing<MessageEntity> getMessageList(int size) {
        return myRepository.getMessageList(ioCoroutineScropeIo, size);
    }

    public final LiveData<ResponseResult<ResponseData<List<MessageStaticsEntity>>>> getMessageStaticsList() {
        return myRepository.getMessageStaticsList();
    }

    /**
     * Forwards lastMsgTime and categoryId to the repository to mark messages as read.
     */
    public final LiveData<ResponseResult<ResponseData<Boolean>>> getAllMessageReaded(String lastMsgTime, int categoryId) {
        return myRepository.getAllMessageReaded(lastMsgTime, categoryId);
    }

    public final LiveData<ResponseResult<ResponseData<StudyStatusEntity>>> getStudyStatus(String categoryId) {
        return myRepository.getStudyStatus(categoryId);
    }

    public final LiveData<ResponseResult<ResponseData<StudyReportEntity>>> getStudyReport(String categoryId) {
        return myRepository.getStudyReport(categoryId);
    }

    /**
     * Rounds to the nearest minute, with 30 seconds rounding up. Under a minute it prints raw
     * seconds. Under an hour it prints minutes: 89 s gives 1分, 90 s gives 2分, and 3570 s rounds to
     * 60 minutes, which prints as 1小时.
     */
    public final String timeToString(int totalSecond) {
        String data = "";
        if (totalSecond < 60) {
            data = totalSecond + "秒";
        } else if (totalSecond < 60 * 60) {
            int remainSecond = totalSecond % 60 >= 30 ? 1 : 0;
            int minute = totalSecond / 60 + remainSecond;
            data = minute == 60 ? "1小时" : minute + "分";
        } else {
            // For example, 3930 s gives hour 1 and remainder 330, so minute 5, and the 30 leftover
            // seconds round it to 6, giving 1小时6分.
            int hour = totalSecond / 3600;
            int remainSecond = totalSecond - hour * 3600;
            int minute = remainSecond / 60;
            // The leftover seconds equal totalSecond % 60 because 3600 is a multiple of 60.
            remainSecond = totalSecond % 60 >= 30 ? 1 : 0;
            minute = minute + remainSecond;
            // Rounding up to 60 minutes carries into the hour: 7170 s is 1 h 59 min 30 s, which
            // becomes 2小时.
            if (minute == 60) {
                hour = hour + 1;
                minute = 0;
            }
            data = minute == 0 ? (hour + "小时") : (hour + "小时" + minute + "分");
        }
        return data;
    }

    /**
     * Uses the same rounding as timeToString, except below a minute: under 30 s gives 0分, and 30
     * to 59 s gives 1分.
     */
    public final String timeToString1(int totalSecond) {
        String data = "";
        if (totalSecond < 30) {
            data = "0分";
        } else if (totalSecond < 60) {
            data = "1分";
        } else if (totalSecond < 60 * 60) {
            int remainSecond = totalSecond % 60 >= 30 ? 1 : 0;
            int minute = totalSecond / 60 + remainSecond;
            data = minute == 60 ? "1小时" : minute + "分";
        } else {
            int hour = totalSecond / 3600;
            int remainSecond = totalSecond - hour * 3600;
            int minute = remainSecond / 60;
            remainSecond = totalSecond % 60 >= 30 ? 1 : 0;
            minute = minute + remainSecond;
            if (minute == 60) {
                hour = hour + 1;
                minute = 0;
            }
            data = minute == 0 ? (hour + "小时") : (hour + "小时" + minute + "分");
        }
        return data;
    }

    /**
     * Like timeToString1, but below an hour it adds a zero-hour prefix. For example, 150 s rounds
     * to 3 minutes and gives 0小时3分, while 3570 s still gives 1小时.
     */
    public final String timeToString2(int totalSecond) {
        String data = "";
        if (totalSecond < 30) {
            data = "0小时0分";
        } else if (totalSecond < 60) {
            data = "0小时1分";
        } else if (totalSecond < 60 * 60) {
            int remainSecond = totalSecond % 60 >= 30 ? 1 : 0;
            int minute = totalSecond / 60 + remainSecond;
            data = minute == 60 ? "1小时" : ("0小时" + minute + "分");
        } else {
            int hour = totalSecond / 3600;
            int remainSecond = totalSecond - hour * 3600;
            int minute = remainSecond / 60;
            remainSecond = totalSecond % 60 >= 30 ? 1 : 0;
            minute = minute + remainSecond;
            if (minute == 60) {
                hour = hour + 1;
                minute = 0;
            }
            data = minute == 0 ? (hour + "小时") : (hour + "小时" + minute + "分");
        }
        return data;
    }
}
