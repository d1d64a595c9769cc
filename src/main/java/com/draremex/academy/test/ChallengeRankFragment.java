/*
 * Shows a challenge ranking list that is handed in through the fragment arguments. beforeInit
 * reads the list from the Bundle under RANK_LIST. initViews attaches a ChallengeRankAdapter to the
 * ListView and shows the empty panel when the list is null or empty. The adapter fills each row
 * through a cached ViewHolder and reads the list and the inflater that the fragment stores. Row 0
 * gets special handling: when its rank is not 1, it is drawn as the viewer's own row, with a "my
 * rank" label and the fixed name "我".
 */
package com.draremex.academy.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.base.BaseFragment;
import com.draremex.academy.common.ImageLoader;
import com.draremex.academy.network.databean.ExamChallengeRankVo;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.CircleImageView;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.List;

public class ChallengeRankFragment extends BaseFragment {

    /**
     * Stored by getLayoutView and used later by the adapter to inflate rows, so getLayoutView must
     * run before the list asks for any view.
     */
    LayoutInflater inflater;

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.ll_no_rank)
    LinearLayout ll_no_rank;

    public static final String RANK_LIST = "RANK_LIST";

    /**
     * Set only by beforeInit from the arguments; stays null when no arguments were given, which
     * the adapter reports as zero rows.
     */
    List<ExamChallengeRankVo> rankVos;
    ChallengeRankAdapter challengeRankAdapter;

    /**
     * Adapter over rankVos. The null checks in getCount and getItem keep an absent list from
     * failing, and the ListView then never calls getView.
     */
    class ChallengeRankAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return rankVos == null ? 0 : rankVos.size();
        }

        @Override
        public Object getItem(int position) {
            return rankVos == null ? null : rankVos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null){
                // Inflated with a null parent, so the XML layout params are not applied; the row
                // height is set explicitly further down on every bind.
                convertView = inflater.inflate(R.layout.challenge_list_item,null);
                convertView.setTag(new ViewHolder(convertView));
            }

            ExamChallengeRankVo vo = rankVos.get(position);

            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (vo != null){
                holder.tv_name.setText(vo.getNickName());
                holder.tv_num.setText(String.valueOf(vo.getDoneExamCount()));
                // The cost is split into quotient and remainder by 60 for the format string; for
                // example, a cost of 125 fills in 2 and 5.
                holder.tv_time.setText(String.format(getResources().getString(R.string.timeFormat1),vo.getCost() / 60,vo.getCost() % 60));

                // Row 0 with a rank other than 1 is the viewer's own entry. For example, rank 5 at
                // position 0 shows the "my rank" text, hides both rank widgets and uses the name
                // "我". At position 0 with rank 2 or 3, the switch below turns the badge back on
                // next to the label.
                if (position == 0 && vo.getRank() != 1){
                    holder.tv_my_rank.setText(String.format(getResources().getString(R.string.myRank),vo.getRank()));
                    holder.tv_my_rank.setVisibility(View.VISIBLE);
                    holder.iv_rank.setVisibility(View.INVISIBLE);
                    holder.tv_rank.setVisibility(View.INVISIBLE);
                    holder.tv_name.setText("我");
                } else {
                    // Recycled views may still show the label from an earlier row 0, so it is
                    // hidden explicitly.
                    holder.tv_my_rank.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(vo.getAvatar())){
                    ImageLoader.load(getActivity(), vo.getAvatar(), R.drawable.normal_protrait, holder.iv_protrait);
                } else {
                    holder.iv_protrait.setImageResource(R.drawable.normal_protrait);
                }
                // Reset before the switch so that a recycled row never keeps a number from its
                // previous binding.
                holder.tv_rank.setVisibility(View.INVISIBLE);
                // Ranks 1 to 3 get badge images. Other rows show the rank value, and row 0 shows
                // no number.
                switch (vo.getRank()){
                    case 1:
                        holder.iv_rank.setVisibility(View.VISIBLE);
                        holder.iv_rank.setImageResource(R.drawable.challenge_rank1);
                        break;
                    case 2:
                        holder.iv_rank.setVisibility(View.VISIBLE);
                        holder.iv_rank.setImageResource(R.drawable.challenge_rank2);
                        break;
                    case 3:
                        holder.iv_rank.setVisibility(View.VISIBLE);
                        holder.iv_rank.setImageResource(R.drawable.challenge_rank3);
                        break;
                    default:
                        // At position 0 the default case leaves both rank widgets hidden, because
                        // the "my rank" label already carries the number. For example, position 3
                        // with rank 7 shows the text "7" and hides the badge.
                        if (position != 0){
                            holder.iv_rank.setVisibility(View.INVISIBLE);
                            holder.tv_rank.setVisibility(View.VISIBLE);
                            holder.tv_rank.setText(String.valueOf(vo.getRank()));
                        }
                }

                // Sets a 60 dp row height because the row was inflated without a parent.
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimentionUtils.convertDpToPx(60)));
            }

            return convertView;
        }
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.inflater = inflater;
        // Inflated with a null root; the ButterKnife bindings for lv and ll_no_rank are expected
        // to be applied to this view by the base class.
        View view = inflater.inflate(R.layout.fragment_challenge_rank,null);

        return view;
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        Bundle bundle = getArguments();
        if (bundle != null){
            // Unchecked cast. The caller must store a serializable List<ExamChallengeRankVo> under
            // RANK_LIST. Without arguments the list stays null and the empty panel shows.
            rankVos = (List<ExamChallengeRankVo>) bundle.getSerializable(RANK_LIST);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        challengeRankAdapter = new ChallengeRankAdapter();
        lv.setAdapter(challengeRankAdapter);

        // The empty panel is chosen once, here, from the list received in the arguments; nothing
        // later changes the list or this panel.
        if (ListUtils.isEmpty(rankVos)) {
            ll_no_rank.setVisibility(View.VISIBLE);
        } else {
            ll_no_rank.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    /**
     * Looks up each child widget once per inflated row and is kept in the row's tag, so recycled
     * rows skip the lookups.
     */
    static class ViewHolder{
        ImageView iv_rank;

        CircleImageView iv_protrait;

        TextView tv_my_rank;

        TextView tv_name;

        TextView tv_num;

        TextView tv_time;

        TextView tv_rank;

        public ViewHolder(View view){
            this.iv_rank = ButterKnife.findById(view, R.id.iv_rank);
            this.iv_protrait = ButterKnife.findById(view, R.id.iv_protrait);
            this.tv_my_rank = ButterKnife.findById(view, R.id.tv_my_rank);
            this.tv_name = ButterKnife.findById(view, R.id.tv_name);
            this.tv_num = ButterKnife.findById(view, R.id.tv_num);
            this.tv_time = ButterKnife.findById(view, R.id.tv_time);
            this.tv_rank = ButterKnife.findById(view, R.id.tv_rank);
        }
    }
}
