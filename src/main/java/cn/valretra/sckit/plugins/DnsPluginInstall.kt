/*
 * Rewrites an outgoing request to target a resolved address instead of its host name, keeping the
 * name in the Host header, then continues the pipeline.
 */
package cn.valretra.sckit.plugins

import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.http.HttpHeaders as HeaderNames
import io.ktor.util.pipeline.PipelineContext

suspend fun installDnsResolve(pipeline: PipelineContext<Any, Any>, plugin: DnsPluginLogger) {
    val context = pipeline.context as RequestBuilder

    context.url.apply {
        val host = context.url.host
        // A literal IPv4 address needs no lookup
        if (host.matches("^\\d{1,3}(\\.\\d{1,3}){3}$".toRegex())) return@apply
        val ips = plugin.resolve(host)
        if (ips.isNotEmpty()) {
            this.host = ips.first()
            context.headers[HeaderNames.Host] = host
        }
    }
    // Reached on every path, since return@apply leaves only the apply block.
    pipeline.proceed()
}
