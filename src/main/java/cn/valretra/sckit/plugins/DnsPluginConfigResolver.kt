package cn.valretra.sckit.plugins

// Default resolver: resolves no addresses
val dnsPluginConfigResolver: suspend (String) -> List<String> = { host: String -> emptyList<String>() }
