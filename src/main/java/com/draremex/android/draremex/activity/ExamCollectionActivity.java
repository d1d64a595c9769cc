/*
 * Shows the user's collected exam questions for one subject in a pull-to-refresh list that loads
 * page by page. Each load first requests the subject list for the current category and picks the
 * entry at the selected index. It shows that entry's name as the title and stores the list in
 * Consts.SELECT_EXAM_DATA, then requests one page of collected questions for that subject. Pages
 * accumulate in examFavorites, which the inner adapter reads directly, while currentPage holds the
 * next page to ask for and isRefresh decides which finish call the refresh layout receives.
 * Tapping a row hands the whole list to the detail screen through Consts.EXAM_DATA.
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

import com.draremex.android.draremex.domain.SubjectInfo;
import com.draremex.android.draremex.domain.neo.ExamQuestion;
import com.draremex.android.draremex.domain.neo.ExamQuestionWrapper;
import com.draremex.android.draremex.params.ExamCollectionParams;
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

public class ExamCollectionActivity extends BaseTitleActivity
        implements AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {

    @Bind(R.id.plv_exam_collection)
    PullableListView listView;
    @Bind(R.id.tv_empty_hint)
    TextView tvEmptyHint;

    @Bind(R.id.include_no_download_view)
    View include_no_download_view;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;

    ExamCollectionLvAdapter adapter;

    String title;

    /**
     * Next page to request. A refresh or a category change resets it to 1, and after a page with
     * items it becomes the server's page number plus one (server page 3 gives 4).
     */
    int currentPage = 1;

    /**
     * An index into the subject list returned by the subject request, not a subject id; it is also
     * passed to the picker as an extra.
     */
    int selectCategory;
    private int subjectId;

    /**
     * Set true by pull-to-refresh and false by load-more; the first load never sets it, so it is
     * false. Every response path uses it to choose between refreshFinish and loadmoreFinish.
     */
    boolean isRefresh;

    /**
     * Questions from every page loaded so far, in order. The adapter reads this list directly, so
     * each change here is followed by notifyDataSetChanged.
     */
    List<ExamQuestion> examFavorites = new ArrayList<ExamQuestion>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_collection);
        // Binding has to follow setContentView, because the bound fields are looked up in the
        // inflated layout.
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

        adapter = new ExamCollectionLvAdapter(this);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        tb.setTitle(spUtils.getCategoryName());

        loadDatas();
    }

    @Override
    public void loadDatas() {
        super.loadDatas();
        // Each outcome of the two chained requests ends by closing this dialog, either in
        // loadData's handlers or in loadCollectionQuestions'.
        showProgressDialog();
        getData();
    }

    private void getData() {

        // Passes no title, so the title comes from the subject name in the response.
        loadData(spUtils.getExamCategoryIndex(), null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is a shared static flag. Clearing it before refreshing means each time it is raised
        // triggers only one reload.
        if (Consts.UN_COLLECTION_EXAM) {
            Consts.UN_COLLECTION_EXAM = false;
            onRefresh(null);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 200 is the request code that onCenterTitleClick uses to open the picker.
            case 200:
                //选择了题库
                if (resultCode == RESULT_OK) {
                    // A newly chosen subject starts paging again from page 1.
                    currentPage = 1;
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

    @Override
    public void onCenterTitleClick() {
        super.onCenterTitleClick();
        AnalyzeUtils.event("收藏页_科目下拉");
        Intent intent = new Intent(getActivity(), SelectExamCategoryActivity.class);
        intent.putExtra(SelectExamCategoryActivity.SELECT_INDEX_ID, selectCategory);
        startActivityForResult(intent, 200);
        // Zero for both animations, so the picker opens without a transition.
        getActivity().overridePendingTransition(0, 0);
    }

    final void loadData(int selectCategory, final String title) {

        this.selectCategory = selectCategory;
        // With a null title the current one stays until the response supplies the subject name.
        if (title != null) {
            tb.setTitle(title);
            this.title = title;
        }

        CommonHttpListener<SubjectInfo> httpListener = new CommonHttpListener<SubjectInfo>(getErrorActivity()) {

            @Override
            public void onSuccess(SubjectInfo o, Response<SubjectInfo> response) {
                super.onSuccess(o, response);
                if (!isSuccess(o)) {
                    closeProgressDialog();
                    if (isRefresh) {
                        refreshLayout.refreshFinish(1);
                    } else {
                        refreshLayout.loadmoreFinish(1);
                    }
                    return;
                }

                // This reads the field rather than the parameter, so a later loadData call made
                // before this response arrives changes which entry is picked.
                SubjectInfo.DataEntity dataEntity = o.getData().get(ExamCollectionActivity.this.selectCategory);

                String name = dataEntity.getSubjectName();
                tb.setTitle(name);

                ExamCollectionActivity.this.title = name;

                Consts.SELECT_EXAM_DATA = o.getData();

                // Chains the second request, so the question page is only fetched after the
                // subject list has succeeded.
                loadCollectionQuestions(dataEntity.getSubjectId());
            }

            @Override
            public void onFailure(HttpException e, Response<SubjectInfo> response) {
                super.onFailure(e, response);
                closeProgressDialog();

                if (isRefresh) {
                    refreshLayout.refreshFinish(1);
                } else {
                    refreshLayout.loadmoreFinish(1);
                }
            }
        };

        http.executeAsync(new SubjectParams(spUtils.getUid(), String.valueOf(spUtils.getCategoryId()))
                .setHttpListener(httpListener));
    }

    final void loadCollectionQuestions(int subjectId) {

        // Kept so onItemClick can pass the subject id on to the detail screen.
        this.subjectId = subjectId;

        CommonHttpListener<ExamQuestionWrapper> httpListener = new CommonHttpListener<ExamQuestionWrapper>
                (getErrorActivity()) {

            @Override
            public void onSuccess(ExamQuestionWrapper o, Response<ExamQuestionWrapper> response) {
                super.onSuccess(o, response);

                // Closed before the success check, so both branches below leave the dialog closed.
                closeProgressDialog();
                if (!isSuccess(o)) {
                    if (isRefresh) {
                        refreshLayout.refreshFinish(1);
                    } else {
                        refreshLayout.loadmoreFinish(1);
                    }
                    return;
                }

                // The page number reported by the server replaces the local one before it is used
                // below.
                currentPage = o.getData().getPage().getCurrentPage();
                // The first page replaces everything. The old items are cleared, and if the page
                // is null or empty the no-download view becomes the list's empty view.
                if (currentPage == 1) {
                    examFavorites.clear();
                    adapter.notifyDataSetChanged();
                    if (o.getData().getExamFavorites() == null || o.getData().getExamFavorites().size() == 0) {
                        listView.setEmptyView(include_no_download_view);
                    }
                }

                List<ExamQuestion> data = o.getData().getExamFavorites();
                if (data != null && data.size() > 0) {

                    examFavorites.addAll(data);
                    // Advances so the next load-more asks for the following page; page 1 with 10
                    // items gives 10 rows and currentPage 2.
                    currentPage++;

                    MyLog.d("Q_M:{}", o.toString());

                    adapter.notifyDataSetChanged();

                    if (isRefresh) {
                        refreshLayout.refreshFinish(0);
                    } else {
                        refreshLayout.loadmoreFinish(0);
                    }
                } else {
                    // An empty page leaves currentPage unchanged, so the next load-more asks for
                    // the same page again. Load-more reports code 2 here instead of the 0 used
                    // when items arrive.
                    if (isRefresh) {
                        refreshLayout.refreshFinish(0);
                    } else {
                        refreshLayout.loadmoreFinish(2);
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, Response<ExamQuestionWrapper> response) {
                super.onFailure(e, response);
                if (isRefresh) {
                    refreshLayout.refreshFinish(1);
                } else {
                    refreshLayout.loadmoreFinish(1);
                }
                closeProgressDialog();
            }
        };

        // currentPage is sent as the page number, so a refresh or category change has to set it to
        // 1 first.
        http.executeAsync(new ExamCollectionParams(spUtils.getUid(),
                String.valueOf(spUtils.getCategoryId()), String.valueOf(subjectId), currentPage).setHttpListener(httpListener));
    }

    @Override
    public boolean isShowLoading() {
        return false;
    }

    @Override
    public View getContentRootView() {
        return refreshLayout;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // onResume also calls this, with a null layout. Page 1 makes the first response clear the
        // list before adding items.
        currentPage = 1;
        isRefresh = true;
        getData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        isRefresh = false;

        // Waits 1000 ms and then reruns the whole chain, subject request included. It uses the
        // category index stored in spUtils rather than the selectCategory field.
        TimeUtils.delayed(1000L, new TimeUtils.DelayedListener() {
            @Override
            public void onDone() {
                loadData(spUtils.getExamCategoryIndex(), null);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The whole accumulated list is converted together with the current title, so position
        // indexes straight into it.
        Consts.EXAM_DATA = ExamUtils.classCast(examFavorites, title);

        Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
        intent.putExtra("STATUS", 11);
        intent.putExtra("START_INDEX", position);
        intent.putExtra("TITLE_BAR_TEXT", "收藏题目");
        // This is the next page to request, not the page the tapped item came from.
        intent.putExtra("PAGE_NUM", currentPage);
        intent.putExtra("REQUEST_DATA_TYPE", Const.RequestDataType.COLLECTIONS);
        intent.putExtra("SUBJECT_ID", subjectId);

        toActivity(intent);
    }

    /**
     * Reads the enclosing activity's examFavorites and getString, so it has to be created by the
     * activity that owns the list.
     */
    class ExamCollectionLvAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater mInflater;

        public ExamCollectionLvAdapter(Context context) {
            this.mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return examFavorites.size();
        }

        @Override
        public Object getItem(int index) {
            return examFavorites.get(index);
        }

        @Override
        public long getItemId(int index) {
            // The position itself serves as the row id.
            return index;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup viewGroup) {

            ExamQuestion dimension = examFavorites.get(index);

            ViewHolder holder;
            // A new row is inflated only when there is no recycled view. Its five text views are
            // cached in a ViewHolder tag so reused rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater
                        .inflate(R.layout.item_exam_collection_lv, null);
                holder.tv_method_type = (TextView) convertView
                        .findViewById(R.id.tv_method_type);
                holder.tv_method_title = (TextView) convertView
                        .findViewById(R.id.tv_method_title);
                holder.tv_done_customer_count = (TextView) convertView
                        .findViewById(R.id.tv_done_customer_count);
                holder.tv_done_correct_rate = (TextView) convertView
                        .findViewById(R.id.tv_done_correct_rate);
                holder.tv_easy_do_error = (TextView) convertView
                        .findViewById(R.id.tv_easy_do_error);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The comparison is null-safe. Any value other than "No", including null, takes the
            // material branch.
            if ("No".equals(dimension.getIsMaterial())) {

                // background by exam type id
                switch (dimension.getExamTypeId()) {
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
                String typeStr = ExamUtils.parseTypeIdToStr(dimension.getExamTypeId());
                holder.tv_method_type.setText(typeStr);
                // Prefixes padding sized to the label's length, then the 1-based position. For
                // index 0 with a two-character label this gives getSpace(2) + "1." + title.
                holder.tv_method_title.setText(StringUtils.getSpace(typeStr.length())
                        + (index+1) + "." +dimension.getTitle());
            } else {
                holder.tv_method_type.setBackgroundResource(cn.dalmevia.resource.R.drawable.bg_question_type_material);
                holder.tv_method_type.setText("材料题");
                // The fixed 3 matches the three characters of the material label set just above.
                holder.tv_method_title.setText(StringUtils.getSpace(3)
                        + (index+1) + "." + dimension.getTitle());
            }

            // Without analysis data the rows show a count of 0 and a placeholder text for the
            // correct rate and the common wrong answer.
            if (dimension.getAnalysisVO() != null) {
                holder.tv_done_customer_count.setText(getString(cn.dalmevia.resource.R.string.done_customer_count,
                        dimension.getAnalysisVO().getDoneCustomerCount()));
                holder.tv_done_correct_rate.setText(getString(cn.dalmevia.resource.R.string.done_correct_rate,
                        dimension.getAnalysisVO().getDoneCorrectRate()));
                holder.tv_easy_do_error.setText(getString(cn.dalmevia.resource.R.string.easy_do_error,
                        dimension.getAnalysisVO().getEasyErrorAnswer()));
            } else {
                holder.tv_done_customer_count.setText(getString(cn.dalmevia.resource.R.string.done_customer_count,
                        0));
                holder.tv_done_correct_rate.setText(getString(cn.dalmevia.resource.R.string.done_correct_rate,
                        "未知"));
                holder.tv_easy_do_error.setText(getString(cn.dalmevia.resource.R.string.easy_do_error,
                        "未知"));
            }

            return convertView;
        }

        /**
         * Holds one row's five text views and is stored as the row's tag for reuse.
         */
        public final class ViewHolder {

            TextView tv_method_type, tv_method_title, tv_done_customer_count, tv_done_correct_rate,
                    tv_easy_do_error;
        }
    }

}
