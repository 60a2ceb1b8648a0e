package cn.valretra.sckit.dialog

/** The update dialog's download: under way, failed (retry offered) or done (install offered). */
enum class UpdateState {
    DOWNLOADING, FAILED, SUCCEED
}
