/*
 * Removes from a mutable list each element for which the predicate returns true, and reports
 * whether anything was removed. Random-access lists are compacted in place by index. Other lists
 * are walked with their iterator's remove.
 */
package unnamed

import java.util.RandomAccess

fun <T> MutableList<T>.removeAll(predicate: (T) -> Boolean): Boolean {
    return removeAllFromList(this, predicate, true)
}


private fun <T> removeAllFromIterable(iterable: MutableIterable<T>, predicate: (T) -> Boolean, predicateResult: Boolean): Boolean = iterable.iterator().run {
    var result = false
    while (hasNext()) {
        if (predicate(next()) == predicateResult) {
            remove()
            result = true
        }
    }
    return result
}

private fun <T> removeAllFromList(list: MutableList<T>, predicate: (T) -> Boolean, predicateResult: Boolean): Boolean {
    if (list !is RandomAccess) {
        return removeAllFromIterable(list, predicate, predicateResult)
    }

    // Compact the kept elements to the front, then drop the tail
    var writeIndex = 0
    for (readIndex in 0..list.lastIndex) {
        val element = list[readIndex]
        if (predicate(element) == predicateResult) continue
        if (writeIndex != readIndex) {
            list[writeIndex] = element
        }
        writeIndex++
    }

    if (writeIndex < list.size) {
        // Removing from the last index down keeps each earlier index valid. For example, with size
        // 5 and writeIndex 3, index 4 is removed, then index 3.
        for (removeIndex in list.lastIndex downTo writeIndex) {
            list.removeAt(removeIndex)
        }
        return true
    }

    return false
}
