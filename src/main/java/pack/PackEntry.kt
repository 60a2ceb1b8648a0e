package pack

/** One named block of a packed upload: where its data starts and how long it is. */
class PackEntry {
    var name: String = ""
    var offset = 0
    var length = 0
}
