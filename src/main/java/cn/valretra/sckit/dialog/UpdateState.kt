package cn.valretra.sckit.dialog

/** The state of the update download: running, failed (retry offered) or done (install offered). */
enum class UpdateState {
    DOWNLOADING, FAILED, SUCCEED
}
