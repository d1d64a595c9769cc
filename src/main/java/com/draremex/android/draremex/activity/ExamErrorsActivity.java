/*
 * Shows a paged list of the user's wrongly answered exam questions for one subject, and opens the
 * practice screen when a row is tapped. Every load takes two chained requests: loadData fetches
 * the subject list for the stored category, picks the entry at selectCategory and updates the
 * title, then loadCollectionQuestions fetches page currentPage of errors for that subject's id and
 * merges it into examErrors. Pull-to-refresh resets currentPage to 1, while load-more waits one
 * second and keeps the page number. isRefresh decides which finish method of the refresh layout
 * reports each result, and the inner adapter reads examErrors directly, so the callbacks call
 * notifyDataSetChanged after changing it.
 */
package com.draremex.android.draremex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dalmevia.android.common.callback.CommonHttpListener;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.downloader.utils.NetworkUtils;

import com.draremex.android.draremex.domain.SubjectInfo;
import com.draremex.android.draremex.domain.neo.ExamErrorsWrapper;
import com.draremex.android.draremex.domain.neo.ExamQuestion;
import com.draremex.android.draremex.params.ExamErrorListParams;
import com.draremex.android.draremex.params.SubjectParams;
import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.android.draremex.utils.Const;
import com.draremex.android.draremex.utils.ExamUtils;
import com.draremex.android.draremex.utils.StringUtils;
import com.draremex.android.draremex.utils.TimeUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableListView;
import com.litesuits.http.data.Consts;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

import java.util.ArrayList;
import java.util.List;

public class ExamErrorsActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener,PullToRefreshLayout.OnRefreshListener {

    /**
     * Delay in milliseconds that onLoadMore waits before starting the subject request.
     */
    private static final long DEY_TIME = 1000L;

    /**
     * Page number sent with the next errors request. It is reset to 1 by refresh and by a category
     * change. After a non-empty page it becomes the server's page plus one, so if the server
     * reports page 2 with items, the next load-more asks for page 3.
     */
    int currentPage=1;

    /**
     * Backing list for the adapter. Each non-empty page is appended to it, and it is cleared only
     * when a response reports page 1.
     */
    List<ExamQuestion> examErrors=new ArrayList<>();
    ExamErrorsLvAdapter adapter;

    /**
     * Position in the subject list returned by the subject request, not a subject id. It is also
     * sent to the selection screen as its current choice.
     */
    int selectCategory;
    String title;
    /**
     * True after a pull-down refresh and false after a load-more. It is not reset elsewhere and
     * defaults to false, so results of the first load and of a category change go through
     * loadmoreFinish unless a refresh came before.
     */
    boolean isRefresh;

    @Bind(R.id.plv_exam_collection)
    PullableListView listView;
    @Bind(R.id.tv_empty_hint)
    TextView tvEmptyHint;
    @Bind(R.id.include_no_download_view)
    View include_no_download_view;//无题目提醒
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;

    /**
     * Subject id of the most recent errors request, forwarded to the detail screen on item click.
     */
    private int subjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_errors);
        // The @Bind fields stay null until this call, so any code that touches listView or
        // refreshLayout has to run after it.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showBackCategoryTitle();
        tb.setLeftImageButton(cn.dalmevia.resource.R.drawable.white_back);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // The adapter is attached before loadDatas starts the requests, so the response callbacks
        // can notify it.
        adapter=new ExamErrorsLvAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The stored category name shows only until the subject request succeeds and replaces it
        // with the subject name.
        tb.setTitle(spUtils.getCategoryName());
        loadDatas();
    }

    @Override
    public void loadDatas() {
        super.loadDatas();
        // The dialog is closed in both callbacks of the subject request, whether it succeeds or
        // fails.
        showProgressDialog();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 200 is the request code used when opening the selection screen in onCenterTitleClick.
        switch (requestCode) {
            case 200:
                if (resultCode==RESULT_OK){
                    // 选择Title栏目的结果
                    currentPage = 1;
                    showProgressDialog();
                    // Reloads using the returned index, or 0 if the extra is absent. A non-null
                    // returned title shows at once and is later overwritten by the subject name
                    // from the response.
                    loadData(data.getIntExtra(SelectExamCategoryActivity.SELECT_INDEX_ID, 0),
                            data.getStringExtra(SelectExamCategoryActivity.SELECT_INDEX_TITLE));
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshListener(this);
    }

    /***
     * ①【收藏页_科目下拉】
     */
    @Override
    public void onCenterTitleClick() {
        super.onCenterTitleClick();
        AnalyzeUtils.event("收藏页_科目下拉");
        // Without a network connection the tap only records the analytics event and opens nothing.
        if(NetworkUtils.isNetworkAvailable(getActivity())){
            startActivityForResult(new Intent(getActivity(), SelectExamCategoryActivity.class).putExtra(SelectExamCategoryActivity.SELECT_INDEX_ID, selectCategory), 200);
            getActivity().overridePendingTransition(0, 0);
        }
    }
    /**
     * 根据categoryId查询【所有】科目信息，即{@link SubjectInfo}
     */
    final void loadData(int selectCategory,String title){
        this.selectCategory = selectCategory;
        if (title != null) {
            tb.setTitle(title);
            this.title = title;
        }
        // The request always uses the stored category id; the selectCategory argument only chooses
        // which entry of the response is used.
        SubjectParams subjectParams=new SubjectParams(spUtils.getUid(),String.valueOf(spUtils.getCategoryId()));
        http.executeAsync(subjectParams.setHttpListener(new CommonHttpListener<SubjectInfo>(getErrorActivity()) {
            @Override
            public void onSuccess(SubjectInfo result, Response<SubjectInfo> response) {
                super.onSuccess(result, response);
                ExamErrorsActivity.this.closeProgressDialog();
                if(isSuccess(result)){
                    // The chosen entry's name becomes the title, and its subject id drives the
                    // errors request that follows.
                    SubjectInfo.DataEntity entity= result.getData().get(ExamErrorsActivity.this.selectCategory);
                    String subjectName = entity.getSubjectName();
                    tb.setTitle(subjectName);
                    ExamErrorsActivity.this.title = subjectName;
                    // The full subject data is kept in a shared static field, apart from this
                    // activity.
                    Consts.SELECT_EXAM_DATA = result.getData();
                    loadCollectionQuestions(entity.getSubjectId());
                }else{
                    // When the result is not successful, no errors request is made and the pending
                    // refresh or load-more is finished as failed.
                    if(isRefresh)
                        refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    else
                        refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<SubjectInfo> response) {
                super.onFailure(e, response);
                ExamErrorsActivity.this.closeProgressDialog();
                if(isRefresh)
                    refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                else
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        }));
    }
    /***
     * 查询错题列表：请求数据
     * @param subjectId
     */
    final void loadCollectionQuestions(int subjectId) {
        // Kept so onItemClick can pass the same subject to the detail screen.
        this.subjectId=subjectId;
        // The page comes from currentPage, so callers set it first: refresh and category change
        // set it to 1, and load-more leaves it as is.
        ExamErrorListParams examErrorListParams=new ExamErrorListParams(spUtils.getUid(),
                String.valueOf(spUtils.getCategoryId()),
                String.valueOf(subjectId),
                currentPage);
        http.executeAsync(examErrorListParams
                .setHttpListener(new CommonHttpListener<ExamErrorsWrapper>(getErrorActivity()) {
                    @Override
                    public void onSuccess(ExamErrorsWrapper result, Response<ExamErrorsWrapper> response) {
                        super.onSuccess(result, response);
                        if(isSuccess(result)){
                            // The server-reported page replaces the local counter before deciding
                            // whether to clear.
                            currentPage=result.getData().getPage().getCurrentPage();
                            // Only page 1 clears the list, so a refresh or category change
                            // replaces the rows while later pages append. The no-questions view is
                            // set as the empty view only when page 1 arrives with no items.
                            if(currentPage==1){
                                examErrors.clear();
                                adapter.notifyDataSetChanged();
                                if(result.getData().getExamErrors()==null||result.getData().getExamErrors().size()==0){
                                    listView.setEmptyView(include_no_download_view);
                                }
                            }

                            List<ExamQuestion> questions=result.getData().getExamErrors();
                            if(questions!=null&&questions.size()>0){
                                examErrors.addAll(questions);
                                // The counter advances only when the page had questions. An empty
                                // page keeps its number, so the next load-more asks for that same
                                // page again.
                                currentPage++;
                                MyLog.d("Q_M:{}",result.toString());
                                adapter.notifyDataSetChanged();
                                if(isRefresh)
                                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                                else
                                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                            }else{
                                // An empty page still counts as success for a refresh. A load-more
                                // instead passes the raw value 2 to loadmoreFinish rather than
                                // SUCCEED or FAIL.
                                if(isRefresh)
                                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                                else
                                    refreshLayout.loadmoreFinish(2);
                            }
                        }else{
                            // A response that is not successful leaves examErrors and currentPage
                            // unchanged.
                            if(isRefresh)
                                refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                            else
                                refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<ExamErrorsWrapper> response) {
                        super.onFailure(e, response);
                        if(isRefresh)
                            refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                        else
                            refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                    }
                }));
    }
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh restarts at page 1 and runs both requests again, without showing the progress
        // dialog.
        currentPage=1;
        isRefresh=true;
        getData();
    }

    private void getData() {
        // The category index is read from preferences, and the null title makes loadData take the
        // title from the subject response.
        loadData(spUtils.getExamCategoryIndex(),null);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // currentPage is left unchanged, so load-more requests the page after the last non-empty
        // one.
        isRefresh=false;
        // The subject request starts only after DEY_TIME milliseconds; an error response during
        // that wait has nothing to finish yet.
        TimeUtils.delayed(DEY_TIME, new TimeUtils.DelayedListener() {
            @Override
            public void onDone() {
                loadData(spUtils.getExamCategoryIndex(),null);
            }
        });
    }

    /***
     * 点击Item进入做题界面
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The whole loaded list is converted together with the current title into a static field
        // that the detail screen reads. The tapped position then serves as the start index into
        // that list.
        Consts.EXAM_DATA = ExamUtils.classCast(examErrors,title);
        Intent intent=new Intent(getActivity(),ExamDetailActivity.class);
        intent.putExtra("STATUS",11);
        intent.putExtra("START_INDEX",position);
        intent.putExtra("TITLE_BAR_TEXT","错题练习");
        // This is the next page to request, not the page that contains the tapped row.
        intent.putExtra("PAGE_NUM", currentPage);
        intent.putExtra("REQUEST_DATA_TYPE", Const.RequestDataType.ERRORS);
        intent.putExtra("SUBJECT_ID", subjectId);
        toActivity(intent);
    }

    /***
     * 不使用父类的加载视图
     * @return
     */
    @Override
    public boolean isShowLoading() {
        return false;
    }

    /***
     * 返回内容的根视图
     * @return
     */
    @Override
    public View getContentRootView() {
        return refreshLayout;
    }

    /**
     * An inner class, so it reads the activity's examErrors list rather than holding a copy of its
     * own.
     */
    class ExamErrorsLvAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mInflater;

        public ExamErrorsLvAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return examErrors.size();
        }

        @Override
        public Object getItem(int position) {
            return examErrors.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids; the position is used instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            ExamQuestion ExamQuestion = examErrors.get(position);
            // A new row is inflated only when there is no view to recycle, and its holder is
            // stored as the tag. Recycled rows reuse the holder, so every field is reset below on
            // each call.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_exam_errors_lv, null);

                holder.tv_method_type = (TextView) convertView.findViewById(R.id.tv_method_type);
                holder.tv_method_title = (TextView) convertView.findViewById(R.id.tv_method_title);
                holder.tv_do_times = (TextView) convertView.findViewById(R.id.tv_do_times);
                holder.tv_do_error_times = (TextView) convertView.findViewById(R.id.tv_do_error_times);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the exact value "No" counts as a plain question. Any other value, null
            // included, takes the material branch because equals is called on the literal.
            if ("No".equals(ExamQuestion.getIsMaterial())) {      // 非合并
                // Choice and answer types get their own badge background, and every other type id
                // falls to the generic one.
                switch (ExamQuestion.getExamTypeId()) {
                    case ExamUtils.ExamQuestionType.SINGLE_CHOICE:
                        holder.tv_method_type.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_question_type_single);
                        break;
                    case ExamUtils.ExamQuestionType.MULTI_CHOICE:
                        holder.tv_method_type.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_question_type_multi);
                        break;
                    case ExamUtils.ExamQuestionType.Q_AND_A:
                    case ExamUtils.ExamQuestionType.SHORT_ANSWER:
                        holder.tv_method_type.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_question_type_answer);
                        break;
                    default:
                        holder.tv_method_type.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_question_type_others);
                        break;
                }
                String typeStr = ExamUtils.parseTypeIdToStr(ExamQuestion.getExamTypeId());
                holder.tv_method_type.setText(typeStr);
                // The title is prefixed with padding from StringUtils.getSpace, sized by the type
                // label's length, followed by the 1-based number. For example, position 0 gives
                // the padding, then "1.", then the title.
                holder.tv_method_title.setText(StringUtils.getSpace(typeStr.length()) + (position + 1) + "." + ExamQuestion.getTitle());
            } else {
                holder.tv_method_type.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_question_type_material);
                holder.tv_method_type.setText("材料题");
                // The material label has a fixed padding size of 3 instead of one taken from a
                // type label.
                holder.tv_method_title.setText(StringUtils.getSpace(3) + (position + 1) + "." + ExamQuestion.getTitle());
            }
            // Both counts come from the question's analysis object and are formatted through
            // string resources with a single argument each.
            holder.tv_do_times.setText(getString(cn.dalmevia.resource.R.string.do_some_times, ExamQuestion.getAnalysisVO().getIdoneCount()));
            holder.tv_do_error_times.setText(getString(cn.dalmevia.resource.R.string.do_some_error_times, ExamQuestion.getAnalysisVO().getIdoneErrorCount()));
            return convertView;

        }

        public final class ViewHolder {
            TextView tv_method_type;
            TextView tv_method_title;
            TextView tv_do_times;
            TextView tv_do_error_times;

        }
    }
}
