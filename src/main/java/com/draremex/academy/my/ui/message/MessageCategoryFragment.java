/*
 * Loads the message categories from the view model on every resume and lists them, or shows an
 * empty hint or a network hint with a retry button. A successful list is also stored back into the
 * view model. The view is inflated in onCreateView and its listeners are wired in
 * onActivityCreated. The notification bar and the request are refreshed in onResume, so both run
 * after the bindings exist. "All read" clears the chat's unread count, asks the server to mark
 * everything read, and reloads once that call settles.
 */
package com.draremex.academy.my.ui.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draremex.academy.base.BaseJetpackFragment;
import com.draremex.academy.base.api.ResponseData;
import com.draremex.academy.base.api.ResponseResult;
import com.draremex.academy.base.di.Injectable;
import com.draremex.academy.clockin.utils.Util;
import com.draremex.academy.my.R;
import com.draremex.academy.my.databinding.MessageCategoryFragmentBinding;
import com.draremex.academy.my.databinding.MessageCategoryItemBinding;
import com.draremex.academy.my.entity.MessageCategoryEntity;
import com.draremex.academy.my.utlis.SobotUtils;
import com.draremex.academy.my.viewmodel.MyViewModel;
import com.draremex.academy.my.viewmodel.MyViewModelFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * First page of the message centre: the message categories with their unread count and newest
 * message, a bar asking to switch notifications on while they are off, and "all read". The local
 * "online class teacher" entry (id 1) opens the customer chat; any other opens that category's
 * messages (MessageListFragment, with titleName and typeId).
 */
public class MessageCategoryFragment extends BaseJetpackFragment implements Injectable {

    /** Id of the locally added "online class teacher" category (MyRepository). */
    private static final int CATEGORY_CLASS_TEACHER = 1;

    /**
     * Used unchecked in onCreateView, so it has to be injected before the view is created.
     */
    @Inject
    MyViewModelFactory myViewModelFactory;

    MyViewModel myViewModel;
    private MessageCategoryFragmentBinding binding;
    private final CategoryAdapter adapter = new CategoryAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the stored category list lives as long as the fragment does.
        myViewModel = ViewModelProviders.of(this, myViewModelFactory).get(MyViewModel.class);
        binding = MessageCategoryFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.tvTitle.setText("消息中心");
        binding.ivBack.setOnClickListener(v -> requireActivity().finish());
        binding.messageCategoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.messageCategoryList.setAdapter(adapter);
        // The bar's visibility is checked again in onResume, so coming back from the settings with
        // notifications on hides it.
        binding.openNotifiSet.setOnClickListener(v -> Util.toSetting(requireContext()));
        // Closing the bar hides it only until the next onResume, which works out its visibility
        // again.
        binding.ivClose.setOnClickListener(v -> binding.settingNotifi.setVisibility(View.GONE));
        binding.cleanMsg.setOnClickListener(v -> readAll());
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.settingNotifi.setVisibility(Util.isNotificationEnable(requireContext()) ? View.GONE : View.VISIBLE);
        requestCategoryList();
    }

    private void requestCategoryList() {
        // Hidden first, so an earlier empty or error hint does not stay on screen while the new
        // request runs.
        binding.evNoData.setVisibility(View.GONE);
        // Observed with the view's lifecycle, so the observer ends when the view is destroyed, not
        // when the fragment is.
        myViewModel.getMessageCategoryList_2().observe(getViewLifecycleOwner(),
                new Observer<ResponseResult<ResponseData<List<MessageCategoryEntity>>>>() {
                    @Override
                    public void onChanged(ResponseResult<ResponseData<List<MessageCategoryEntity>>> result) {
                        // Only SUCCESS and ERROR change the screen; a LOADING result leaves
                        // everything as it is.
                        if (result.getStatus() == ResponseResult.Status.SUCCESS) {
                            List<MessageCategoryEntity> list = result.getData() == null ? null : result.getData().getData();
                            // Passed on even when null, so the view model gets the same value the
                            // adapter shows.
                            myViewModel.setMessageCategoryList(list);
                            adapter.setList(list);
                            // A missing data field and an empty list both count as having no
                            // messages.
                            if (list == null || list.isEmpty()) {
                                binding.evNoData.setHint("暂无消息");
                                binding.evNoData.setVisibility(View.VISIBLE);
                            }
                        } else if (result.getStatus() == ResponseResult.Status.ERROR) {
                            binding.evNoData.setHint("请检查网络连接是否正常");
                            binding.evNoData.setVisibleNewBtn(true);
                            // Retry runs the whole request again, which first hides this hint.
                            binding.evNoData.setNewBtnClick("点击重试", v -> requestCategoryList());
                            binding.evNoData.setIvEmpty(R.mipmap.bg_no_network);
                            binding.evNoData.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 一键全部已读: marks the messages of every category read up to now, then reloads the list.
     */
    private void readAll() {
        // Cleared on the device before the server call, so the chat count is gone even if that
        // call fails.
        SobotUtils.clearAllUnreadCount(requireContext());
        // The cut-off is the current time in milliseconds since the epoch, written as a decimal
        // string.
        myViewModel.getAllMessageReaded(String.valueOf(new Date().getTime()), 0).observe(getViewLifecycleOwner(),
                result -> {
                    // Reloads on SUCCESS and on ERROR alike, so the list shows the server's state
                    // whether or not the marking worked.
                    if (result.getStatus() != ResponseResult.Status.LOADING) {
                        requestCategoryList();
                    }
                });
    }

    private void openCategory(MessageCategoryEntity category) {
        // Matched by id alone: any category with id 1 opens the chat instead of a message list.
        if (category.getId() == CATEGORY_CLASS_TEACHER) {
            SobotUtils.startSobot(requireContext());
            return;
        }
        Bundle args = new Bundle();
        // MessageListFragment receives these two keys as its arguments; typeId carries the
        // category id.
        args.putString("titleName", category.getTypeName());
        args.putInt("typeId", category.getId());
        // Needs this fragment to sit in a NavHost whose graph holds this action, as
        // MessageCategoryAcvitity sets up. Otherwise findNavController or navigate throws.
        NavHostFragment.findNavController(this).navigate(R.id.action_category_to_message_list, args);
    }

    /**
     * One MessageCategoryItemBinding row per category; the unread dot shows only with unread
     * messages.
     */
    private class CategoryAdapter extends RecyclerView.Adapter<CategoryHolder> {
        private final List<MessageCategoryEntity> items = new ArrayList<>();

        /**
         * Copies the given list, and a null list just empties the rows. The caller's later changes
         * show only after the next setList.
         */
        void setList(List<MessageCategoryEntity> list) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CategoryHolder(MessageCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryHolder holder, int position) {
            final MessageCategoryEntity item = items.get(position);
            // Applies the bound category straight away, so a recycled row shows the new values in
            // this frame.
            holder.binding.setMessageCategory(item);
            holder.binding.executePendingBindings();
            // Set outside the layout's binding, from the drawable resource id the category
            // carries.
            holder.binding.icon.setImageResource(item.getIcon());
            // Only whether a category has unread messages is shown here: a count of zero or less
            // hides the dot.
            holder.binding.oneLevelDot.setVisibility(item.getUnReadNum() > 0 ? View.VISIBLE : View.GONE);
            // Captures this row's category, so each rebind points the click at the category now
            // shown.
            holder.itemView.setOnClickListener(v -> openCategory(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        final MessageCategoryItemBinding binding;

        CategoryHolder(MessageCategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
