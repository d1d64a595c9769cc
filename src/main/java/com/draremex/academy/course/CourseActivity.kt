/*
 * Shows the course-type screen and, on creation, starts two loads: a subject list through
 * CourseViewModel, observed as lifecycle-aware results, and a LiveVo request sent through
 * RequestExcutor with a JSON callback. Dagger supplies the fragment injector and the ViewModel
 * factory, which must be in place before onCreate builds the ViewModel.
 */
package com.draremex.academy.course

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.draremex.academy.base.BaseActivity
import com.draremex.academy.base.api.ResponseData
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.course.vo.SubjectListData
import com.draremex.academy.course.viewmodels.CourseViewModel
import com.draremex.academy.network.HxJsonCallBack
import com.draremex.academy.network.RequestExcutor
import com.draremex.academy.network.databean.LiveVo
import com.draremex.academy.network.databean.LzyResponse
import com.draremex.academy.network.requests.GetLiveVoRequest

import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * des: 课程类型页面
 */
class CourseActivity : BaseActivity(), LifecycleOwner, HasSupportFragmentInjector {


    /**
     * Returned from supportFragmentInjector so that fragments hosted here are injected through the
     * same graph.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    @Inject
    lateinit var courseviewmodelFactory: ViewModelProvider.Factory
    private lateinit var courseViewModel: CourseViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course)
        // Scoped to this activity, so the same CourseViewModel comes back after a configuration
        // change; if the factory was never injected, this line throws as a lateinit access.
        courseViewModel = ViewModelProviders.of(this, courseviewmodelFactory).get(CourseViewModel::class.java)
        // The observer is bound to this activity's lifecycle and branches on result.status; any
        // status other than SUCCESS or ERROR falls to the else branch.
        courseViewModel.getSubjectList("1", "1").observe(this, Observer<ResponseResult<ResponseData<SubjectListData>>> { result ->
            when(result.status){
                ResponseResult.Status.SUCCESS->{

                }
                ResponseResult.Status.ERROR->{

                }
                else -> {}
            }
        })
        RequestExcutor.execute(this, GetLiveVoRequest(15545),object :
            HxJsonCallBack<LiveVo>(this){
            override fun onSuccess(lzyResponse: LzyResponse<LiveVo>) {

            }

            override fun onFail(exception: Throwable) {

            }

        })
    }
}
