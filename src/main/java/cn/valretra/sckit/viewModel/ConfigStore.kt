package cn.valretra.sckit.viewModel

import cn.valretra.sckit.base.BaseActivity

/**
 * Base of the screens' view models: keeps the activity that shows them.
 */
open class ConfigStore(val activity: BaseActivity)
