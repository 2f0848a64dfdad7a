/*
 * Parses one comments answer with Gson and checks three operations on the resulting PostComments.
 * These are placing replies after their parent, replacing a comment before a rebuild, and adding
 * reactions to the summary.
 */
package app.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Reaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The models need no started app: a plain Application stands in for the manifest's.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PostCommentsTest {

    // Comment 3 replies to comment 1 but arrives after comment 2, which has no text.
    private static final String ANSWER = "{\"total_comments\":3,\"comments\":["
            + "{\"comment_id\":\"1\",\"parent_id\":0,\"comment\":\"first\"},"
            + "{\"comment_id\":\"2\",\"parent_id\":0,\"comment\":\"\"},"
            + "{\"comment_id\":\"3\",\"parent_id\":1,\"comment\":\"reply\"}],"
            + "\"reactions_resume\":[{\"id\":\"r1\",\"name\":\"Like\",\"image\":\"like.png\",\"count\":2}]}";

    /**
     * Each test parses its own copy, so changes made in one test never reach another.
     */
    private static PostComments read() {
        return new Gson().fromJson(ANSWER, new TypeToken<PostComments>() {
        }.getType());
    }

    @Test
    public void repliesFollowTheirParentAndEmptyCommentsAreNotShown() {
        PostComments post = read();
        // buildCommentTree must run before comments are read by index.
        post.buildCommentTree();

        // With true, all three comments are listed: reply 3 right after its parent 1, then 2. With
        // false, the empty comment 2 is left out, so reply 3 sits at index 1 of two.
        assertEquals(3, post.getCommentCount(true));
        assertEquals("1", post.getComment(true, 0).getCommentId());
        assertEquals("3", post.getComment(true, 1).getCommentId());
        assertEquals("2", post.getComment(true, 2).getCommentId());
        assertEquals(2, post.getCommentCount(false));
        assertEquals("3", post.getComment(false, 1).getCommentId());
    }

    @Test
    public void anUpdatedCommentKeepsAllCommentsAfterARebuild() {
        PostComments post = read();
        post.buildCommentTree();
        Comment edited = new Gson().fromJson("{\"comment_id\":\"1\",\"parent_id\":0,\"comment\":\"edited\"}", Comment.class);

        // Replacing comment 1 and then rebuilding keeps the count at three and puts the new text
        // in first place.
        post.updateComment(edited, true);
        post.buildCommentTree();

        assertEquals(3, post.getCommentCount(true));
        assertEquals("edited", post.getComment(true, 0).getComment());
    }

    @Test
    public void reactionsAreCountedByImage() {
        PostComments post = read();
        Reaction other = new Gson().fromJson("{\"id\":\"r2\",\"image\":\"love.png\"}", Reaction.class);

        // The like.png reaction is already in the summary, so its count goes from 2 to 3. The
        // love.png one is new, so the same object is appended with count 1.
        post.addReaction(new Gson().fromJson("{\"id\":\"r1\",\"image\":\"like.png\"}", Reaction.class));
        post.addReaction(other);

        assertEquals(2, post.getReactions().size());
        assertEquals(3, post.getReactions().get(0).getCount());
        assertSame(other, post.getReactions().get(1));
        assertEquals(1, other.getCount());
    }
}
