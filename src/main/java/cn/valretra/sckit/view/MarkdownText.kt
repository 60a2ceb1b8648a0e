/*
 * Markdown is parsed by commonmark and flattened to plain text by its text renderer, then shown in
 * one Text.
 */
package cn.valretra.sckit.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.commonmark.parser.Parser
import org.commonmark.renderer.text.TextContentRenderer

/** Markdown shown as its text, through commonmark's text renderer. */
@Composable
fun MarkdownText(markdown: String, modifier: Modifier = Modifier) {
    // The parse and render run again only when markdown changes.
    val text = remember(markdown) {
        TextContentRenderer.builder().build().render(Parser.builder().build().parse(markdown))
    }
    Text(text, modifier)
}
