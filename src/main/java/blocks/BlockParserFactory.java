/*
 * Base for block parser factories: subclasses supply createBlockParser and getBlock, while the
 * type checks and the no-op hooks for lines, finalizing and inline processing are defaults that
 * subclasses may override.
 */
package blocks;

import container.ContainerBlock;
import node.Block;
import org.commonmark.internal.a_2;
import org.commonmark.internal.c_2;
import org.commonmark.internal.h;
import org.commonmark.internal.n;

public abstract class BlockParserFactory {

    public abstract a_2 createBlockParser(h state);

    public abstract Block getBlock();

    public boolean isContainer() {
        return this instanceof ContainerBlock;
    }

    /**
     * The result depends only on this object's type, so every childBlock gets the same answer.
     */
    public boolean canContain(Block childBlock) {
        return this instanceof c_2;
    }

    public void addLine(CharSequence line) {
    }

    public void finalizeBlock() {
    }

    public boolean isParagraphParser() {
        return this instanceof c_2;
    }

    public void processInlines(n state) {
    }
}
