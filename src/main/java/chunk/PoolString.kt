package chunk

/** One string of a string pool. */
class PoolString {
    var value = ""
}
