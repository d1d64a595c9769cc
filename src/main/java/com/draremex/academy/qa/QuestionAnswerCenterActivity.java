/*
 * Hosts a question-and-answer screen with two pager tabs, one listing responded items and one
 * listing items still to respond to, plus a collection list reached from the top-bar drop-down.
 * onCreate builds both list fragments and binds two fetcher services; when each service connects,
 * its binder is stored, a state listener is registered and loading starts. Listener callbacks do
 * not change the pager directly: they post messages to mHandler, which shows empty or error
 * states, swaps network-error placeholders in and out of mFragments, updates the second tab's
 * count and clears the loading indicator. Because those slots are replaced at runtime, every
 * fragment access checks the slot's current type first.
 */
package com.draremex.academy.qa;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseCustomTopBarActivity;
import com.draremex.academy.base.BaseSimpleViewActivity;
import com.draremex.academy.base.CommonBlankFragment;
import com.draremex.academy.base.EmptyFragment;
import com.draremex.academy.network.databean.QuestionAnswerVo;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.service.AbsQAFetcherService;
import com.draremex.academy.service.QARespondedFetcherService;
import com.draremex.academy.service.QAToRespondFetcherService;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.viewpagerindicator.TabPageIndicator;

import java.util.Arrays;
import java.util.List;

public class QuestionAnswerCenterActivity extends BaseSimpleViewActivity {
    /**
     * Message codes handled by mHandler; the service listeners and the helper methods near the end
     * of the class post them so that UI changes run on the handler's looper.
     */
    public static final int MSG_NO_DATA     =  1;
    public static final int MSG_UPDATE_TAB  =  2;
    public static final int MSG_ERROR       =  3;
    public static final int MSG_RESPONSE    =  4;
    public static final int MSG_SHOW_LIST   =  5;
    /**
     * Page indices carried under KEY_POSITION: 0 is the responded tab, 1 is the to-respond tab,
     * and 2 is the collection page, which is not a pager tab.
     */
    public static final int [] POSITIONS = new int [] { 0, 1, 2 };

    /**
     * Bundle keys: KEY_POSITION selects which page a message targets, and KEY_TO_RESPOND_NUM
     * carries the count shown in the second tab title.
     */
    public static final String KEY_POSITION = "position";
    public static final String KEY_TO_RESPOND_NUM = "to_respond_num";

    @BindView(R.id.indicator)
    TabPageIndicator mTabPageIndicator;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private TabAdapter mTabAdapter;

    /**
     * Tab titles indexed like mFragments; slot 1 is re-formatted with a count each time
     * MSG_UPDATE_TAB arrives.
     */
    private String[] mRespondedTitles = new String[2];
    /**
     * Pager pages backed by TabAdapter. A slot holds either its list fragment or a
     * CommonBlankFragment placeholder after an error, so its type changes at runtime and is
     * checked before any cast.
     */
    private Fragment [] mFragments = new Fragment[2];
    /**
     * Created lazily the first time the collection entry is picked in the drop-down, so it stays
     * null until then; onDestroy and onActivityResult depend on that.
     */
    private QuestionAnswerCollectedFragment mCollectedFragment;

    /**
     * Request codes for the detail screens; onActivityResult uses them to pick which adapter to
     * redraw and which list to refresh.
     */
    private static final int REQ_CODE_RESPONDED = 1;
    private static final int REQ_CODE_TO_RESPOND = 2;
    private static final int REQ_CODE_COLLECT = 3;

    /**
     * The layout is inflated without a parent, and ButterKnife fills mTabPageIndicator and
     * mViewPager from it; onCreate needs both.
     */
    @Override
    public View createView() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_question_answer_center, null, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Builds the tabs, then waits for the two service connections. The binder fields are still
     * null when this returns, because onServiceConnected is called asynchronously.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // 绑定采纳别人回答的Service
        Intent fetcherIntent = QARespondedFetcherService.newIntent(this);
        // BIND_AUTO_CREATE starts each service if it is not already running. The matching
        // unbindService calls are in onDestroy.
        bindService(fetcherIntent, mRespondedConnection, Service.BIND_AUTO_CREATE);
        // 绑定待回答的Service
        Intent toRespondFetcherIntent = QAToRespondFetcherService.newIntent(this);
        bindService(toRespondFetcherIntent, mToRespondConnection, Service.BIND_AUTO_CREATE);

        // Each fragment gets its listeners before being handed to the pager, so clicks, refreshes
        // and uploads are routed to the binders as soon as those connect.
        mFragments[0] = QuestionAnswerRespondedFragment.newInstance();
        ((QuestionAnswerRespondedFragment) mFragments[0]).setOnListFragmentInteractionListener(mRespondedListener);
        ((QuestionAnswerRespondedFragment) mFragments[0]).setUploadingListener(mRespondedUploadingListener);
        mFragments[1] = QuestionAnswerToRespondFragment.newInstance();
        ((QuestionAnswerToRespondFragment) mFragments[1]).setOnListFragmentInteractionListener(mToRespondListener);
        mRespondedTitles[0] = getString(R.string.qa_center_tab_responded);
        // The to-respond title begins with a count of 0 and is re-formatted by MSG_UPDATE_TAB; for
        // example, a total of 12 from the service's pagination replaces the 0 with 12.
        mRespondedTitles[1] = getString(R.string.qa_center_tab_to_responded, 0);

        mTabAdapter = new TabAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mTabAdapter);
        // Links the indicator to the pager with page 0 selected, so the responded tab shows first.
        mTabPageIndicator.setViewPager(mViewPager, 0);

        // 初始为加载数据
        showProgressDialog();
        // Loading stays on until the first MSG_RESPONSE from either service clears it.
        setLoading(true);
    }

    /**
     * Configures the top bar with a two-entry drop-down, question-and-answer and collection, whose
     * index is later passed to onTitleDropItemClick.
     */
    @Override
    public void onPrepareTopBar(BaseCustomTopBarActivity.TopBarBuilder builder) {
        List<String> dropData = Arrays.asList(getString(R.string.qa_center_topbar_title_qa), getString(R.string.qa_center_topbar_title_collection));
        builder.setTopBarType(35).setTopBarTitleDropData(dropData);
    }

    @Override
    public void onCreateTopBar(BaseCustomTopBarActivity.TopBarBuilder builder) {
        builder.setTitle(R.string.qa_center_topbar_title_qa);
    }

    /**
     * Switches between the two-tab view (position 0) and the collection view (any other position),
     * updating the title and drop-down selection to match.
     */
    @Override
    public void onTitleDropItemClick(final int position) {
        super.onTitleDropItemClick(position);

        // 如果点击的一样，或者还没准备好，则不要搞事情
        if(mRespondedFetcherBinder == null || position == getTopBarBuilder().getTitleDropCurSelection()) {
            return;
        }

        // Returning to the tabs marks each page as reloading according to what its slot holds: a
        // list fragment gets its pull-to-refresh header, a blank placeholder gets the loading
        // state. Both binders then refresh.
        if(position == 0) {
            update(true);
            getTopBarBuilder().setTitle(R.string.qa_center_topbar_title_qa);
            getTopBarBuilder().setTopBarTitleDropSelection(0);

            if (mFragments[0] instanceof QuestionAnswerRespondedFragment) {
                ((QuestionAnswerRespondedFragment) mFragments[0]).setHeadRefreshing(true);
            }
            else if(mFragments[0] instanceof CommonBlankFragment) {
                setLoading(true);
            }
            // 刷新数据
            mRespondedFetcherBinder.refreshData();

            if (mFragments[1] instanceof QuestionAnswerToRespondFragment) {
                ((QuestionAnswerToRespondFragment) mFragments[1]).setHeadRefreshing(true);
            }
            else if (mFragments[1] instanceof CommonBlankFragment) {
                setLoading(true);
            }

            mToRespondFetcherBinder.refreshData();
        }
        else {
            // The collection branch reuses a single fragment. It is created and added once, and
            // later picks only call refresh on it.
            update(false);
            getTopBarBuilder().setTitle(R.string.qa_center_topbar_title_collection);
            getTopBarBuilder().setTopBarTitleDropSelection(1);

            if(mCollectedFragment == null) {
                // The fragment receives mHandler, which accepts position 2 for the collection page
                // in its MSG_NO_DATA, MSG_ERROR and MSG_SHOW_LIST branches.
                mCollectedFragment = QuestionAnswerCollectedFragment.newInstance(mHandler);
                mCollectedFragment.setOnListFragmentInteractionListener(new BaseQuestionAnswerFragment.OnListFragmentInteractionListener() {
                    @Override
                    public void onListFragmentItemClick(QuestionAnswerVo QuestionAnswerVo, int position) {
                        // 点击item
                        int totalCount = mCollectedFragment.getMaxCount();
                        // Opens the detail screen with the item, its position and the fragment's
                        // max count as the total. REQ_CODE_COLLECT makes onActivityResult redraw
                        // the collection adapter.
                        Intent intent = QuestionAnswerDetailActivity.newIntent(QuestionAnswerCenterActivity.this, position, QuestionAnswerVo, totalCount, QuestionAnswerImageAdapter.AdapterType.COLLECTED_DETAIL, QuestionAnswerVo.getQuestionVo().getQuestionSourceType() != 4);
                        startActivityForResult(intent, REQ_CODE_COLLECT);
                    }

                    @Override
                    public void onRefresh() {

                    }

                    @Override
                    public void onLoadMore() {

                    }
                });
                mCollectedFragment.setUploadingListener(new BaseQuestionAnswerFragment.OnUploadingListener() {
                    @Override
                    public void onCollectUploading(int id, boolean isCollect, int position) {
                        // Uploads for collected items are handled by the collection fragment
                        // itself, not a fetcher binder; each call is dropped once the activity is
                        // finishing.
                        if(!isFinish()){
                            mCollectedFragment.uploadCollect(id, isCollect, position);
                        }
                    }

                    @Override
                    public void onThumbupUploading(int id, boolean isThumbUp, int position, int oldThumbUpNum, boolean isIncreased) {
                        if(!isFinish()){
                            mCollectedFragment.uploadThumup(id, isThumbUp, position, oldThumbUpNum, isIncreased);
                        }
                    }

                    @Override
                    public void onAppraisalUploading(int id, String content, int score, int position, int type) {
                        if(!isFinish()){
                            mCollectedFragment.uploadAppraisal(id, content, score, position, type);
                        }
                    }
                });

                // The first display goes through addFragment and shows loading until the fragment
                // reports a result through the handler.
                addFragment(mCollectedFragment);
                setLoading(true);
            } else {
                mCollectedFragment.refresh();
            }
        }
    }

    /**
     * Cleans up the binders, the collection fragment, both service bindings and any queued handler
     * work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A binder is released only while its slot still holds the list fragment; if an error
        // placeholder has replaced it, release is skipped.
        if(mFragments[0] instanceof QuestionAnswerRespondedFragment && mRespondedFetcherBinder != null) {
            mRespondedFetcherBinder.release();
        }

        if(mFragments[1] instanceof QuestionAnswerToRespondFragment && mToRespondFetcherBinder != null) {
            mToRespondFetcherBinder.release();
        }

        if(mCollectedFragment != null) {
            mCollectedFragment.recycle();
        }

        // Both connections were bound in onCreate, so both are unbound here.
        unbindService(mRespondedConnection);
        unbindService(mToRespondConnection);

        // Clears pending messages and the delayed runnables, including the 50 ms adapter polling
        // loops, so none of them run after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Set in the matching onServiceConnected and never cleared in the shown code; null until then,
     * which is why the listeners and click handlers check them.
     */
    private AbsQAFetcherService.FetcherBinder mRespondedFetcherBinder;
    private AbsQAFetcherService.FetcherBinder mToRespondFetcherBinder;
    /**
     * Handles the responded service. On connect it stores the binder, registers a result listener,
     * starts the first load and hands the binder to the list adapter.
     */
    private ServiceConnection mRespondedConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The IBinder is cast straight to FetcherBinder, which works only when the service
            // returns that binder object in the same process.
            mRespondedFetcherBinder = (AbsQAFetcherService.FetcherBinder) service;
            if (mRespondedFetcherBinder != null && !isFinish()) {
                // Each listener method re-checks isFinish because results can arrive after the
                // activity starts finishing.
                mRespondedFetcherBinder.addListener(new AbsQAFetcherService.SimpleOnStateListener() {
                    @Override
                    public void onResult(boolean isEmpty, boolean isNoMore, final boolean shouldRefreshData) {
                        if(!isFinish())
                        {
                            // The progress dialog and the MSG_RESPONSE loading flag are cleared on
                            // every result, whether or not it is empty.
                            closeProgressDialog();
                            mHandler.sendEmptyMessage(MSG_RESPONSE);

                            // An empty result shows the no-data state through the handler and
                            // stops any refresh or load-more spinner on the list.
                            if (isEmpty) {
                                // 没有数据了
                                Bundle data = new Bundle();
                                data.putInt(KEY_POSITION, POSITIONS[0]);
                                Message msg = mHandler.obtainMessage(MSG_NO_DATA);
                                msg.setData(data);
                                msg.sendToTarget();

                                if (mFragments[0] instanceof QuestionAnswerRespondedFragment) {
                                    ((QuestionAnswerRespondedFragment) mFragments[0]).resetRefreshingOrLoadingState();
                                }
                            } else {
                                if (mFragments[0] instanceof QuestionAnswerRespondedFragment) {
                                    ((QuestionAnswerRespondedFragment) mFragments[0]).setError(PageErrorStatus.NORMAL);
                                }

                                // A blank placeholder means an earlier error replaced the list;
                                // MSG_SHOW_LIST puts a new list fragment back into slot 0 instead
                                // of updating the placeholder.
                                if (mFragments[0] instanceof CommonBlankFragment) {
                                    Bundle data = new Bundle();
                                    data.putInt(KEY_POSITION, POSITIONS[0]);
                                    Message msg = mHandler.obtainMessage(MSG_SHOW_LIST);
                                    msg.setData(data);
                                    msg.sendToTarget();
                                } else {
                                    // 设置加载完毕状态
                                    ((QuestionAnswerRespondedFragment) mFragments[0]).resetRefreshingOrLoadingState();
                                    ((QuestionAnswerRespondedFragment) mFragments[0]).setFootNoMore(isNoMore);

                                    // The adapter gets the binder's current data 30 ms later. The
                                    // runnable checks again that the activity is alive, the binder
                                    // is set and slot 0 is still a list.
                                    if(shouldRefreshData) {
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(!isFinish() && mRespondedFetcherBinder != null && mFragments[0] instanceof QuestionAnswerRespondedFragment) {
                                                    QuestionAnswerRespondedFragment respondedFragment = (QuestionAnswerRespondedFragment) mFragments[0];
                                                    if (respondedFragment != null && respondedFragment.getAdapter() != null) {
                                                        respondedFragment.getAdapter().setData(mRespondedFetcherBinder.getData()); // 更新到adapter
                                                    }
                                                }
                                            }
                                        }, 30);
                                    }
                                }
                            }
                        }
                    }

                    // Redraws one row after a collect toggle, only while slot 0 holds the list
                    // fragment.
                    @Override
                    public void onCollectChanged(int position) {
                        if(!isFinish() && mFragments[0] instanceof QuestionAnswerRespondedFragment) {
                            ((QuestionAnswerRespondedFragment)mFragments[0]).getAdapter().notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onThumbUpChanged(int position, int thumbUpNum) {
                        if(!isFinish() && mFragments[0] instanceof QuestionAnswerRespondedFragment) {
                            ((QuestionAnswerRespondedFragment)mFragments[0]).getAdapter().notifyItemChanged(position+1);
                        }
                    }

                    // A failure of this service marks both tabs as errors and resets the
                    // to-respond count to 0, because sendMsgError is posted for positions 0 and 1.
                    @Override
                    public void onError() {
                        if(!isFinish()) {
                            mHandler.sendEmptyMessage(MSG_RESPONSE);
                            sendMsgError(POSITIONS[0]);
                            sendMsgError(POSITIONS[1]);
                            sendMsgTabCount(0);
                        }
                    }
                });

                // loadData starts the first page; later pages come from onLoadMore and reloads
                // from refreshData.
                mRespondedFetcherBinder.loadData(); // 加载数据

                // The adapter receives the binder so that it can reach the fetcher; the adapter
                // may be null if the fragment's view has not been built yet.
                if (mFragments.length > 0) {

                    QuestionAnswerImageAdapter adapter = ((QuestionAnswerRespondedFragment) mFragments[0]).getAdapter();
                    if (adapter != null) {
                        adapter.setFetcherBinder(mRespondedFetcherBinder);
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Handles the to-respond service in the same way as the responded connection, and also feeds
     * the second tab's count from the binder's pagination.
     */
    private ServiceConnection mToRespondConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mToRespondFetcherBinder = (AbsQAFetcherService.FetcherBinder) service;
            // Unlike the responded connection, there is no isFinish check before the listener is
            // registered.
            if (mToRespondFetcherBinder != null) {
                mToRespondFetcherBinder.addListener(new AbsQAFetcherService.SimpleOnStateListener() {
                    @Override
                    public void onResult(boolean isEmpty, boolean isNoMore, final boolean shouldRefreshData) {
                        if(!isFinish()) {
                            mHandler.sendEmptyMessage(MSG_RESPONSE);
                            closeProgressDialog();

                            // The slot is read once into a local, so this callback keeps working
                            // with the fragment it saw even if the handler replaces the slot.
                            Fragment fragmentToRespond = mFragments[1];
                            if (isEmpty) {
                                // 没有数据了
                                Bundle data = new Bundle();
                                data.putInt(KEY_POSITION, POSITIONS[1]);
                                Message msg = mHandler.obtainMessage(MSG_NO_DATA);
                                msg.setData(data);
                                msg.sendToTarget();

                                if (fragmentToRespond instanceof QuestionAnswerToRespondFragment) {
                                    ((QuestionAnswerToRespondFragment) fragmentToRespond).resetRefreshingOrLoadingState();
                                }
                            } else {

                                // A non-empty result posts the pagination's total count, for
                                // example 7, which MSG_UPDATE_TAB writes into the second tab
                                // title.
                                if (mToRespondFetcherBinder.getPagination() != null) {
                                    sendMsgTabCount(mToRespondFetcherBinder.getPagination().getTotalCount());
                                }

                                if (mFragments[1] instanceof QuestionAnswerToRespondFragment) {
                                    ((QuestionAnswerToRespondFragment) mFragments[1]).setError(PageErrorStatus.NORMAL);
                                }

                                if (mFragments != null && mFragments.length >= 2) {

                                    // Fragment updates happen only while the fragment is attached;
                                    // a result that arrives before attachment changes nothing
                                    // beyond the tab count and error state.
                                    if (fragmentToRespond.isAdded()) {
                                        if (fragmentToRespond instanceof CommonBlankFragment) {
                                            sendMsgTabCount(mToRespondFetcherBinder.getPagination().getTotalCount());

                                            Bundle data = new Bundle();
                                            data.putInt(KEY_POSITION, POSITIONS[1]);
                                            Message msg = mHandler.obtainMessage(MSG_SHOW_LIST);
                                            msg.setData(data);
                                            msg.sendToTarget();
                                        } else if (fragmentToRespond instanceof QuestionAnswerToRespondFragment) {
                                            // 设置加载完毕状态
                                            final QuestionAnswerToRespondFragment questionFragment = (QuestionAnswerToRespondFragment) fragmentToRespond;
                                            questionFragment.resetRefreshingOrLoadingState();
                                            questionFragment.setFootNoMore(isNoMore);

                                            // As with the responded list, the data is pushed 30 ms
                                            // later if the service asks for a refresh; the adapter
                                            // and binder are checked again at that point.
                                            if(shouldRefreshData) {
                                                mHandler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if(!isFinish()) {
                                                            QuestionAnswerImageAdapter adapter = questionFragment.getAdapter();
                                                            if (adapter != null && mToRespondFetcherBinder != null) {
                                                                adapter.setData(mToRespondFetcherBinder.getData()); // 更新到adapter
                                                            }
                                                        }
                                                    }
                                                }, 30);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Same handling as the responded service's onError: both tabs show the network
                    // error and the count returns to 0.
                    @Override
                    public void onError() {
                        if(!isFinish()) {
                            closeProgressDialog();
                            mHandler.sendEmptyMessage(MSG_RESPONSE);
                            sendMsgError(POSITIONS[0]);
                            sendMsgError(POSITIONS[1]);
                            sendMsgTabCount(0);
                        }
                    }
                });

                // Here the binder is given to the adapter before loadData, the reverse of the
                // responded connection's order.
                if(mFragments[1] instanceof QuestionAnswerToRespondFragment && mToRespondFetcherBinder != null) {
                    QuestionAnswerImageAdapter adapter = ((QuestionAnswerToRespondFragment) mFragments[1]).getAdapter();
                    if(adapter != null) {
                        adapter.setFetcherBinder(mToRespondFetcherBinder);
                    }
                }

                mToRespondFetcherBinder.loadData(); // 加载数据
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Built with the no-argument constructor, it uses the looper of the thread that constructs the
     * activity. All pager and fragment changes from the service listeners go through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that are still queued when the activity finishes are dropped here, before
            // any fragment is touched.
            if(isFinish()) {
                return;
            }

            // NO_DATA sets the empty state on the tab's list fragment; if the slot holds a
            // placeholder, the instanceof test skips it.
            if (msg.what == MSG_NO_DATA) {
                int position = msg.getData().getInt(KEY_POSITION);
                switch (position) {
                    case 0:
                        Fragment fragmentResponded = mFragments[0];
                        if (fragmentResponded instanceof BaseQuestionAnswerFragment) {
                            ((BaseQuestionAnswerFragment)fragmentResponded).setError(PageErrorStatus.NO_DATA);
                        }
                        break;
                    case 1:
                        Fragment fragmentToResponse = mFragments[1];
                        if (fragmentToResponse instanceof BaseQuestionAnswerFragment) {
                            ((BaseQuestionAnswerFragment)fragmentToResponse).setError(PageErrorStatus.NO_DATA);
                        }
                        break;

                    // Position 2 shows an empty page for the collection, using the
                    // favourites-empty text.
                    case 2:
                        // 切换到接口数据为空状态的提示
                        addFragment(EmptyFragment.newInstance(getString(R.string.no_question_favorite)));
                       break;
                }
            } else if (msg.what == MSG_UPDATE_TAB) {
                // The count from sendMsgTabCount is formatted into the second title, and the
                // indicator redraws its tabs.
                int toResponseNUm = msg.getData().getInt(KEY_TO_RESPOND_NUM);
                mRespondedTitles[1] = getString(R.string.qa_center_tab_to_responded, toResponseNUm);
                mTabPageIndicator.notifyDataSetChanged();
            } else if(msg.what == MSG_ERROR){
                int position = msg.getData().getInt(KEY_POSITION);
                // 显示接口请求错误
                CommonBlankFragment blankFragment = CommonBlankFragment.newInstance(R.drawable.icon_network_error, R.string.error_net, R.string.common_blank_handle_refresh);
                // One network-error placeholder is built per message and, for position 0 or 1,
                // replaces the tab's list fragment. Tapping the placeholder shows loading and
                // refreshes the matching binder or the collection.
                switch (position) {
                    case 0:
                        // After the slot is replaced, notifyDataSetChanged combined with
                        // getItemPosition returning POSITION_NONE makes the pager drop the old
                        // page and fetch this placeholder from getItem.
                        mFragments[0] = blankFragment;
                        blankFragment.setOnHandleListener(new CommonBlankFragment.OnHandleListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                // 展示加载状态
                                setLoading(true);

                                // 如果有这个接口参数，则进行刷新
                                if (mRespondedFetcherBinder != null) {
                                    mRespondedFetcherBinder.refreshData();
                                }
                            }
                        });

                        if(mTabAdapter != null && !isFinish()) {
                            mTabAdapter.notifyDataSetChanged();
                        }
                        break;

                    case 1:
                        mFragments[1] = blankFragment;
                        blankFragment.setOnHandleListener(new CommonBlankFragment.OnHandleListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                // 展示加载状态
                                setLoading(true);
                                mToRespondFetcherBinder.refreshData();
                            }
                        });

                        if(mTabAdapter != null) {
                            mTabAdapter.notifyDataSetChanged();
                        }
                        break;
                    // For the collection the placeholder goes through addFragment instead of the
                    // pager; its retry calls mCollectedFragment.refresh.
                    case 2:
                        addFragment(blankFragment);
                        blankFragment.setOnHandleListener(new CommonBlankFragment.OnHandleListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                // 展示加载状态
                                setLoading(true);
                                mCollectedFragment.refresh();
                            }
                        });
                        break;
                }

            } else if(msg.what == MSG_RESPONSE) {
                // Clears the loading indicator after any service result or error; if it is already
                // off, this does nothing.
                if(isLoading()) {
                    setLoading(false);
                }
            } else if(msg.what == MSG_SHOW_LIST) {

                // Reverses an error placeholder once data arrives: a new list fragment with fresh
                // listeners goes back into the slot.
                int position = msg.getData().getInt(KEY_POSITION);
                switch (position) {
                    case 0:
                        if (mFragments[0] instanceof CommonBlankFragment) {
                            // Both listeners are attached again because the new instance does not
                            // share state with the fragment the placeholder replaced.
                            final QuestionAnswerRespondedFragment fragment = QuestionAnswerRespondedFragment.newInstance();
                            fragment.setOnListFragmentInteractionListener(mRespondedListener);
                            fragment.setUploadingListener(mRespondedUploadingListener);
                            mFragments[0] = fragment;

                            if (mTabAdapter != null) {
                                mTabAdapter.notifyDataSetChanged();
                            }

                            // The fragment's adapter exists only after the pager builds its view,
                            // so this runnable checks every 50 ms. For example, if the adapter
                            // appears after about 120 ms, the third run (around 150 ms) sets the
                            // binder and data and stops.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinish()) {
                                        if (fragment.getAdapter() != null) {
                                            fragment.getAdapter().setFetcherBinder(mRespondedFetcherBinder);
                                            fragment.getAdapter().setData(mRespondedFetcherBinder.getData()); // 更新到adapter
                                            if(mFragments[1] instanceof QuestionAnswerRespondedFragment) {
                                                ((QuestionAnswerRespondedFragment)mFragments[1]).getAdapter().notifyDataSetChanged();
                                            }
                                        }
                                        else {
                                            // Re-posts the same runnable while the adapter is
                                            // null; it stops when the activity finishes or
                                            // onDestroy clears the handler.
                                            mHandler.postDelayed(this, 50);
                                        }
                                    }
                                }
                            }, 50);
                        }

                        break;
                    case 1:
                        // Same reconstruction as case 0 for the to-respond tab; only the item
                        // listener is set, since this fragment has no upload listener in onCreate
                        // either.
                        if (mFragments[1] instanceof CommonBlankFragment) {
                            final QuestionAnswerToRespondFragment fragment = QuestionAnswerToRespondFragment.newInstance();
                            fragment.setOnListFragmentInteractionListener(mToRespondListener);
                            mFragments[1] = fragment;
                            if (mTabAdapter != null) {
                                mTabAdapter.notifyDataSetChanged();
                            }

                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinish()) {
                                        if (fragment.getAdapter() != null) {
                                            fragment.getAdapter().setFetcherBinder(mToRespondFetcherBinder);
                                            fragment.getAdapter().setData(mToRespondFetcherBinder.getData());

                                            if(mFragments[0] instanceof QuestionAnswerRespondedFragment) {
                                                ((QuestionAnswerRespondedFragment) mFragments[0]).getAdapter().notifyDataSetChanged();
                                            }
                                        }
                                        else {
                                            mHandler.postDelayed(this, 50);
                                        }
                                    }
                                }
                            }, 50);
                        }

                        break;

                    case 2:
                        // The collection is re-added only when the current content is the blank
                        // placeholder shown by MSG_ERROR.
                        if (getFragment() instanceof CommonBlankFragment) {
                            addFragment(mCollectedFragment);
                        }

                        break;
                }
            }
        }
    };

    /**
     * Pages come straight from mFragments and titles from mRespondedTitles, so getCount is 2 and
     * replacing a slot followed by notifyDataSetChanged swaps that page.
     */
    public class TabAdapter extends FragmentStatePagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must be 0 or 1, matching the two-element title array.
            return mRespondedTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }

        /**
         * POSITION_NONE marks every existing page as stale on each notifyDataSetChanged, so
         * getItem is asked again and replaced slots take effect.
         */
        @Override
        public int getItemPosition(Object object) {
            // 直接废弃不用的pagerView
            return POSITION_NONE;
        }

        /**
         * A NullPointerException thrown while the superclass finishes the pending update is caught
         * and discarded, so the pager's update pass does not throw.
         */
        @Override
        public void finishUpdate(ViewGroup container){
            try{
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException){
            }
        }
    }

    /**
     * Routes list events from the responded tab to its binder; each handler does nothing until the
     * service has connected.
     */
    private BaseQuestionAnswerFragment.OnListFragmentInteractionListener mRespondedListener = new BaseQuestionAnswerFragment.OnListFragmentInteractionListener() {
        @Override
        public void onListFragmentItemClick(QuestionAnswerVo QuestionAnswerVo, int position) {
            if (mRespondedFetcherBinder != null){
                // The total passed to the detail screen is the pagination's total count, so detail
                // paging can cover more items than are loaded.
                int totalCount = mRespondedFetcherBinder.getPagination().getTotalCount();
                Intent intent = QuestionAnswerDetailActivity.newIntent(QuestionAnswerCenterActivity.this, position, QuestionAnswerVo, totalCount, QuestionAnswerImageAdapter.AdapterType.RESPONDED_DETAIL, QuestionAnswerVo.getQuestionVo().getQuestionSourceType() != 4);
                startActivityForResult(intent, REQ_CODE_RESPONDED);
            }
        }

        // Pull-to-refresh reloads from the start; onLoadMore below asks the binder for the next
        // page.
        @Override
        public void onRefresh() {
            if (mRespondedFetcherBinder != null) {
                // 刷新数据
                mRespondedFetcherBinder.refreshData();
            }
        }

        @Override
        public void onLoadMore() {
            if (mRespondedFetcherBinder != null) {
                // 加载更多
                mRespondedFetcherBinder.loadData();
            }
        }
    };


    /**
     * Same routing as mRespondedListener for the to-respond tab, opening the detail screen with
     * REQ_CODE_TO_RESPOND.
     */
    private BaseQuestionAnswerFragment.OnListFragmentInteractionListener mToRespondListener = new BaseQuestionAnswerFragment.OnListFragmentInteractionListener() {
        @Override
        public void onListFragmentItemClick(QuestionAnswerVo QuestionAnswerVo, int position) {
            if (mToRespondFetcherBinder != null){
                int totalCount = mToRespondFetcherBinder.getPagination().getTotalCount();
                Intent intent = QuestionAnswerDetailActivity.newIntent(QuestionAnswerCenterActivity.this, position, QuestionAnswerVo, totalCount, QuestionAnswerImageAdapter.AdapterType.TO_RESPOND_DETAIL, QuestionAnswerVo.getQuestionVo().getQuestionSourceType() != 4);
                startActivityForResult(intent, REQ_CODE_TO_RESPOND);
            }
        }

        @Override
        public void onRefresh() {
            if (mToRespondFetcherBinder != null) {
                // 刷新数据
                mToRespondFetcherBinder.refreshData();
            }
        }

        @Override
        public void onLoadMore() {
            if (mToRespondFetcherBinder != null) {
                // 加载更多
                mToRespondFetcherBinder.loadData();
            }
        }
    };

    /**
     * The error is applied later, on the handler's looper, after the current listener callback
     * returns.
     */
    private void sendMsgError(int position){
        // 显示接口请求错误
        Bundle data = new Bundle();
        data.putInt(KEY_POSITION, position);
        Message msg = mHandler.obtainMessage(MSG_ERROR);
        msg.setData(data);
        msg.sendToTarget();
    }

    /**
     * Callers pass either the pagination total or 0 after an error, which resets the second tab's
     * title.
     */
    private void sendMsgTabCount(int count){
        Message msg = mHandler.obtainMessage(MSG_UPDATE_TAB);
        Bundle data = new Bundle();
        data.putInt(KEY_TO_RESPOND_NUM, count);
        msg.setData(data);
        msg.sendToTarget();
    }

    /**
     * Collect, thumb-up and appraisal uploads from the responded list go to its binder and are
     * ignored until the binder connects.
     */
    private BaseQuestionAnswerFragment.OnUploadingListener mRespondedUploadingListener = new BaseQuestionAnswerFragment.OnUploadingListener() {
        @Override
        public void onCollectUploading(int id, boolean isCollect, int position) {
            if(mRespondedFetcherBinder != null) {
                mRespondedFetcherBinder.uploadCollect(id, isCollect, position);
            }
        }

        @Override
        public void onThumbupUploading(int id, boolean isThumbUp, int position, int oldThumbUpNum, boolean isIncreased) {
            if(mRespondedFetcherBinder != null) {
                mRespondedFetcherBinder.uploadThumbUp(id, isThumbUp, position, oldThumbUpNum, isIncreased);
            }
        }

        @Override
        public void onAppraisalUploading(int id, String content, int score, int position, int type) {
            if(mRespondedFetcherBinder != null) {
                mRespondedFetcherBinder.uploadAppraisal(id, content, score, position, type);
            }
        }
    };

    /**
     * Redraws rows the detail screen changed, refreshes the other tab's list, and reloads the
     * collection when an item was un-collected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // "res_pos" holds the changed item positions; with no data intent or a non-OK result, the
        // redraw and refresh steps are skipped.
        List<Integer> positions = data == null ? null : data.getIntegerArrayListExtra("res_pos");
        if (positions != null && resultCode == RESULT_OK) {
            QuestionAnswerImageAdapter adapter = null;
            Integer type = null;
            switch (requestCode) {
                case REQ_CODE_RESPONDED:
                    try {
                        adapter = ((QuestionAnswerRespondedFragment) mFragments[0]).getAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // type records which list to refresh afterwards: 1 after the responded detail,
                    // 0 after the to-respond detail, and null after the collection detail.
                    type = 1;
                    break;

                case REQ_CODE_TO_RESPOND:
                    try {
                        adapter = ((QuestionAnswerToRespondFragment) mFragments[1]).getAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // If the slot holds a placeholder, the cast throws, the exception is printed
                    // and adapter stays null, so the loop below redraws nothing.
                    type = 0;
                    break;

                case REQ_CODE_COLLECT:
                    adapter = mCollectedFragment.getAdapter();

                    break;
            }

            // For tab lists, each position is shifted by one; for example, positions [0, 3] redraw
            // adapter rows 1 and 4. Collection positions are used as they are.
            for (int index : positions) {
                // 待回答和已采纳要加1，因为有一个标题
                if(REQ_CODE_RESPONDED == requestCode|| REQ_CODE_TO_RESPOND == requestCode) {
                    index++;
                }

                if(adapter != null) {
                    adapter.notifyItemChanged(index);
                }
            }

            // type 0 refreshes the responded tab and type 1 the to-respond tab, each only while
            // its slot holds the list fragment and its binder is set.
            if(type != null) {
                if(type == 0) {
                    if(mFragments[0] instanceof QuestionAnswerRespondedFragment && mRespondedFetcherBinder != null) {
                        ((QuestionAnswerRespondedFragment)mFragments[0]).setHeadRefreshing(true);
                        mRespondedFetcherBinder.refreshData();
                    }
                }
                else if(type == 1) {
                    if(mFragments[1] instanceof QuestionAnswerToRespondFragment && mToRespondFetcherBinder != null) {
                        ((QuestionAnswerToRespondFragment)mFragments[1]).setHeadRefreshing(true);
                        mToRespondFetcherBinder.refreshData();
                    }
                }
            }
        }

        // The "collect" flag defaults to true when missing. Only false, on a collection request,
        // reloads the collection list.
        boolean isCollect = data != null ? data.getBooleanExtra("collect", true) : true;
        if(!isCollect && requestCode == REQ_CODE_COLLECT) {
            // 重新进入收藏页
            mCollectedFragment.refresh();
        }
    }
}
