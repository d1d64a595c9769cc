/*
 * Holds the message list's navigation argument and converts it to and from a Bundle under the key
 * "titleName". fromBundle uses the literal default when the key is absent, and throws
 * IllegalArgumentException when the key is present with a null value.
 */
package com.draremex.academy.my.ui.message

import android.os.Bundle

data class MessageListFragmentArgs(val titleName: String = "titleName") {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("titleName", this.titleName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MessageListFragmentArgs {
      // Sets the class loader so the bundle can unparcel values that use this module's classes.
      bundle.classLoader = MessageListFragmentArgs::class.java.classLoader
      val __titleName : String?
      if (bundle.containsKey("titleName")) {
        __titleName = bundle.getString("titleName")
        if (__titleName == null) {
          throw IllegalArgumentException("Argument \"titleName\" is marked as non-null but was passed a null value.")
        }
      } else {
        __titleName = "titleName"
      }
      return MessageListFragmentArgs(__titleName)
    }
  }
}
