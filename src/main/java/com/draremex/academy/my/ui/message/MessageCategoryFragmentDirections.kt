/*
 * Builds the navigation action from the message category screen to the message list. The action's
 * arguments bundle carries titleName under the key "titleName", and the companion function is how
 * callers create the action.
 */
package com.draremex.academy.my.ui.message

import android.os.Bundle
import androidx.navigation.NavDirections
import com.draremex.academy.my.R

class MessageCategoryFragmentDirections private constructor() {
  data class ActionCategoryToMessageList(val titleName: String = "titleName") : NavDirections {
    override fun getActionId(): Int = R.id.action_category_to_message_list

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("titleName", this.titleName)
      return result
    }
  }

  companion object {
    fun actionCategoryToMessageList(titleName: String = "titleName"):
        NavDirections = ActionCategoryToMessageList(titleName)
  }
}
