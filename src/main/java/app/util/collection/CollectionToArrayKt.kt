/*
 * Copies a collection into an array without relying on its reported size staying true during
 * iteration. Each function sizes its first array from collection.size. It trims the array when
 * fewer elements arrive and grows it by about half when more arrive. The generic variant fills the
 * caller's array when it is large enough.
 */
package app.util.collection

/**
 * One shared zero-length array is returned for every empty input.
 */
@JvmField
val EMPTY_ARRAY = arrayOfNulls<Any>(0)

fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    else {
        val iterator = collection.iterator()
        if (!iterator.hasNext()) return EMPTY_ARRAY
        else {
            var result: Array<Any?> = arrayOfNulls(size)
            var i = 0;
            while (true) {
                result[i++] = iterator.next()
                // When there are fewer elements than reported, the array is trimmed: a size of 4
                // with 3 elements returns copyOf(3).
                if (i < result.size) {
                    if (!iterator.hasNext()) {
                        return result.copyOf(i)
                    }
                } else {
                    if (!iterator.hasNext()) {
                        return result
                    } else {
                        // more elements than the reported size: grow by about half
                        val cap = (i * 3 + 1) ushr 1

                        // For example, when i is 4, cap is (13 ushr 1) = 6. If cap is not above i
                        // because the arithmetic wrapped, the array jumps to Int.MAX_VALUE - 2
                        // slots, or OutOfMemoryError is thrown once i has reached that.
                        result = if (cap > i)
                            result.copyOf(cap)
                        else {
                            if (i < Int.MAX_VALUE - 2)
                                result.copyOf(Int.MAX_VALUE - 2)
                            else
                                throw OutOfMemoryError()
                        }
                    }
                }
            }
        }
    }
}

fun <T> collectionToArray(collection: Collection<*>, array: Array<T?>): Array<T?> {
    val size = collection.size
    // Empty input writes null into slot 0 when the array has room, and the caller's own array is
    // returned.
    if (size == 0){
        if (array.isNotEmpty())
            array[0] = null
        return array
    }
    else {
        val iterator = collection.iterator()
        if (!iterator.hasNext()){
            if (array.isNotEmpty())
                array[0] = null
            return array
        }
        else {
            // The caller's array is used when it fits. Otherwise a new array of the same component
            // type is made through reflection.
            var result = if (
                size <= array.size)
                array
            else
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T?>
            var i = 0;
            while (true) {
                result!![i++] = iterator.next() as T
                if (i < result.size) {
                    if (!iterator.hasNext()) {
                        // When the caller's array has spare room, a null right after the last
                        // element marks the end. For an array of length 5 holding 3 elements,
                        // array[3] becomes null, while an allocated array is trimmed instead.
                        return if (result === array) {
                            array[i] = null
                            array
                        }
                        else
                            result.copyOf(i)
                    }
                } else {
                    if (!iterator.hasNext()) {
                        return result
                    } else {
                        // more elements than the reported size: grow by about half
                        val cap = (i * 3 + 1) ushr 1

                        // The array grows the same way as in the untyped function, and after
                        // growing, result is no longer the caller's array.
                        result = if (cap > i)
                            result.copyOf(cap)
                        else {
                            if (i < Int.MAX_VALUE - 2)
                                result.copyOf(Int.MAX_VALUE - 2)
                            else
                                throw OutOfMemoryError()
                        }
                    }
                }
            }
        }
    }
}
