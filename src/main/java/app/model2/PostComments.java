/*
 * Holds a post, its flat comments list and a reaction summary, and derives two display lists from
 * the comments. buildCommentTree groups replies under their parents into commentTree, and
 * visibleComments keeps only comments with text or media. refreshComments also appends a reviewed
 * notice. getComment, getCommentCount and updateComment choose a list by their isTree flag, so
 * both derived lists must be rebuilt after the comments change; only addComments without a rebuild
 * writes to all three lists directly.
 */
package app.model2;

import android.text.TextUtils;

import app.prefs.BaseResponse;
import strings.StringDecoder;
import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.PostError;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PostComments extends BaseResponse {

    @SerializedName("post")
    private Story post;
    @SerializedName("comments")
    private ArrayList<Comment> comments = new ArrayList<>();
    @SerializedName("total_comments")
    private int totalComments = 0;
    @SerializedName("page")
    private int page = 0;
    @SerializedName("per_page")
    private int perPage = 0;
    @SerializedName("reactions_resume")
    private ArrayList<Reaction> reactionsResume = new ArrayList<>();
    @SerializedName("post_error")
    private PostError postError;

    /**
     * commentTree lists each top-level comment followed by its direct children. visibleComments
     * keeps the same order without empty comments, and re-adds a parent ahead of a reply that is
     * shown.
     */
    private ArrayList<Comment> commentTree = new ArrayList<>();
    private ArrayList<Comment> visibleComments = new ArrayList<>();

    private void addVisibleComment(Comment comment, Comment parentComment) {
        // A comment is shown only when it has text, at least one image or at least one video.
        if (!TextUtils.isEmpty(comment.getComment()) || comment.getImages().size() > 0
                || comment.getVideos().size() > 0) {
            // A reply whose parent was skipped as empty still gets that parent inserted once, just
            // before it, so the reply never appears without its parent.
            if (parentComment != null && comment.getParentId() != 0
                    && !visibleComments.contains(parentComment)) {
                visibleComments.add(parentComment);
            }
            visibleComments.add(comment);
        }
    }

    private void addReviewedComment() {
        // The post must already be set. Two separate notice comments are appended to the end of
        // the lists, which is why they are added after the rebuild.
        if (post.isReviewed()) {
            commentTree.add(new Comment(StringDecoder.decode(1689694839062318398L), post.getReviewedMsg(), post.getReviewedDate()));
            visibleComments.add(new Comment(StringDecoder.decode(1689694826177416510L), post.getReviewedMsg(), post.getReviewedDate()));
        }
    }

    public void addComments(ArrayList<Comment> comments, boolean buildTree) {
        // New comments go to the front of the flat list, in the order given.
        this.comments.addAll(0, comments);
        if (buildTree) {
            buildCommentTree();
        } else {
            // Without a rebuild they are prepended with no filtering and no grouping, so empty
            // comments and replies appear exactly as received.
            commentTree.addAll(0, comments);
            visibleComments.addAll(0, comments);
        }
    }

    public void addReaction(Reaction newReaction) {
        boolean exists = false;
        // Reactions are matched by image, and every matching entry is incremented; an unmatched
        // reaction is appended with its count set to 1.
        for (Reaction reaction : reactionsResume) {
            if (reaction.getImage().equals(newReaction.getImage())) {
                exists = true;
                reaction.setCount(reaction.getCount() + 1);
            }
        }
        if (!exists) {
            newReaction.setCount(1);
            reactionsResume.add(newReaction);
        }
    }

    public void buildCommentTree() {
        commentTree.clear();
        visibleComments.clear();

        Map<Integer, Comment> commentsMap = new LinkedHashMap<>();
        for (Comment comment : comments) {
            // Children are cleared first so that a repeated rebuild does not attach the same reply
            // twice.
            comment.restartChildren();
            if (comment.getParentId() == 0) {
                // Ids are parsed as integers, so a non-numeric comment id throws
                // NumberFormatException.
                commentsMap.put(Integer.parseInt(comment.getCommentId()), comment);
            } else {
                // A reply attaches only to an entry already in the map. For example, with [5
                // (parent 0), 7 (parent 5), 9 (parent 7)], 7 becomes a child of 5, but 9 finds no
                // entry for 7 and becomes its own top-level entry. A reply listed before its
                // parent is handled the same way.
                Comment parentComment = commentsMap.get(comment.getParentId());
                if (parentComment != null) {
                    parentComment.addChildren(comment);
                } else {
                    commentsMap.put(Integer.parseInt(comment.getCommentId()), comment);
                }
            }
        }
        // The LinkedHashMap keeps insertion order, and each parent is followed only by its direct
        // children, so the tree is one level deep.
        for (Integer key : new ArrayList<>(commentsMap.keySet())) {
            Comment parentComment = commentsMap.get(key);
            commentTree.add(parentComment);
            addVisibleComment(parentComment, null);
            if (parentComment.getCommentsChildren().size() > 0) {
                for (Comment children : parentComment.getCommentsChildren()) {
                    commentTree.add(children);
                    addVisibleComment(children, parentComment);
                }
            }
        }
    }

    /**
     * A comment is replaced by matching its id in the chosen list. After that, comments becomes
     * a copy of that list, so a later rebuild does not empty it.
     */
    public void updateComment(Comment comment, boolean isTree) {
        List<Comment> commentList = new ArrayList<>();
        if (isTree) {
            commentList.addAll(commentTree);
        } else {
            commentList.addAll(visibleComments);
        }
        // The loop does not stop at the first match, so every position holding the same id is
        // replaced.
        for (int i = 0; i < commentList.size(); i++) {
            if (commentList.get(i).getCommentId().equals(comment.getCommentId())) {
                if (isTree) {
                    commentTree.set(i, comment);
                    this.comments = new ArrayList<>(commentTree);
                } else {
                    visibleComments.set(i, comment);
                    this.comments = new ArrayList<>(visibleComments);
                }
            }
        }
    }

    public Story getPost() {
        return post;
    }

    public void setPost(Story post) {
        this.post = post;
    }

    public ArrayList<Comment> getComments() {
        if (comments == null) {
            comments = new ArrayList<>();
        }
        return comments;
    }

    public void setComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    public Comment getComment(boolean isTree, int position) {
        // A position outside the chosen list throws IndexOutOfBoundsException.
        return isTree ? commentTree.get(position) : visibleComments.get(position);
    }

    public int getCommentCount(boolean isTree) {
        return isTree ? commentTree.size() : visibleComments.size();
    }

    public int getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(int totalComments) {
        this.totalComments = totalComments;
    }

    public ArrayList<Reaction> getReactions() {
        if (reactionsResume == null) {
            reactionsResume = new ArrayList<>();
        }
        return reactionsResume;
    }

    /**
     * The order matters: buildCommentTree clears both lists, so the reviewed notice has to be
     * added after it.
     */
    public void refreshComments() {
        buildCommentTree();
        addReviewedComment();
    }

    public PostError getPostError() {
        return postError;
    }
}
