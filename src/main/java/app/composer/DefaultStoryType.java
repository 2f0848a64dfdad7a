/*
 * Subclass of Placeholder whose getType always reports the fixed value 6.
 */
package app.composer;

import app.stub.Placeholder;

public class DefaultStoryType extends Placeholder {
    public int getType() {
        return 6;
    }
}
