/*
 * Represents one comment read from JSON on top of BaseResponse, carrying author details, text,
 * dates, attached images and videos with their sizes, a reaction and nested child comments. List
 * getters replace a null list with a new empty one and store it, so callers can iterate or add to
 * the result without null checks. addChildren and restartChildren build and clear the child list
 * through that same getter. Integer flags such as blocked, deletedByOp and favourite become
 * booleans through AppUtils.isTypeOne, and getVideo packs the first video and its first size into
 * a WallItemInfo.
 */
package com.valtevel.woworker.beans;

import app.prefs.BaseResponse;

import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import strings.StringDecoder;

import wall.WallItemInfo;

import com.google.gson.annotations.SerializedName;

public class Comment extends BaseResponse {

    @SerializedName("comment_id")
    private String commentId = StringDecoder.decode(1689535878027726142L);
    @SerializedName("user_id")
    private String userId = StringDecoder.decode(1689535873732758846L);
    @SerializedName("user_name")
    private String userName = StringDecoder.decode(1689535869437791550L);
    @SerializedName("user_lastname")
    private String userLastName = StringDecoder.decode(1689535865142824254L);
    @SerializedName("user_image")
    private String userImage = StringDecoder.decode(1689535860847856958L);
    @SerializedName("reaction_image")
    private String reactionImage = StringDecoder.decode(1689535856552889662L);
    @SerializedName("date")
    private String date = StringDecoder.decode(1689535852257922366L);
    @SerializedName("date_utc")
    private String dateUtc = StringDecoder.decode(1689535847962955070L);
    @SerializedName("comment")
    private String comment = StringDecoder.decode(1689535843667987774L);
    @SerializedName("mentions")
    private ArrayList<Mention> mentions = new ArrayList<>();
    /**
     * Compared with the numeric comment id in isCommentChild, where 0 means the comment has no
     * parent.
     */
    @SerializedName("parent_id")
    private int parentId = 0;
    @SerializedName("commentsChildren")
    private ArrayList<Comment> commentsChildren = new ArrayList<>();
    /**
     * Has no initializer, so getReaction returns null when the key is absent or the constructor
     * was used.
     */
    @SerializedName("reaction")
    private Reaction reaction;
    @SerializedName("edit_date")
    private String editDate = StringDecoder.decode(1689535839373020478L);
    @SerializedName("deleted_by_op")
    private int deletedByOp = 0;
    @SerializedName("blocked")
    private int blocked = 0;
    @SerializedName("images")
    private ArrayList<String> images = new ArrayList<>();
    @SerializedName("images_sizes")
    private ArrayList<ImageSize> imagesSizes = new ArrayList<>();
    /**
     * Paired with videosSizes by index only in getVideo, which reads just entry 0 of each.
     */
    @SerializedName("videos")
    private ArrayList<String> videos = new ArrayList<>();
    @SerializedName("videos_sizes")
    private ArrayList<ImageSize> videosSizes = new ArrayList<>();
    @SerializedName("user_availability")
    private int userAvailability = 0;
    @SerializedName("favourite")
    private int favourite = 0;

    /**
     * Sets only the id, text and UTC date; every other field keeps its initializer value, so the
     * lists start empty and reaction stays null.
     */
    public Comment(String commentId, String comment, String dateUtc) {
        this.commentId = commentId;
        this.comment = comment;
        this.dateUtc = dateUtc;
    }

    public ArrayList<Comment> getCommentsChildren() {
        if (this.commentsChildren == null) this.commentsChildren = new ArrayList<>();
        return commentsChildren;
    }

    public ArrayList<String> getImages() {
        if (this.images == null) this.images = new ArrayList<>();
        return images;
    }

    public ArrayList<ImageSize> getImagesSizes() {
        if (this.imagesSizes == null) this.imagesSizes = new ArrayList<>();
        return imagesSizes;
    }

    public ArrayList<Mention> getMentions() {
        if (this.mentions == null) this.mentions = new ArrayList<>();
        return mentions;
    }

    /**
     * Uses only the first video URL and the first entry of videosSizes. With no videos it returns
     * the decoded default URL at 0 by 0, and with a video but no sizes it returns that URL at 0 by
     * 0. The getVideos and getVideosSizes calls run first because they replace null lists before
     * the direct field reads that follow.
     */
    public WallItemInfo getVideo() {
        int width = 0;
        int height = 0;
        String finalURL = StringDecoder.decode(1689535826488118590L);
        if (!getVideos().isEmpty()) {
            finalURL = videos.get(0);
            if (!getVideosSizes().isEmpty()) {
                width = videosSizes.get(0).getWidth();
                height = videosSizes.get(0).getHeight();
            }
        }
        return new WallItemInfo(finalURL, width, height);
    }

    public ArrayList<String> getVideos() {
        if (this.videos == null) this.videos = new ArrayList<>();
        return videos;
    }

    public ArrayList<ImageSize> getVideosSizes() {
        if (this.videosSizes == null) this.videosSizes = new ArrayList<>();
        return videosSizes;
    }

    public void addChildren(Comment comment) {
        getCommentsChildren().add(comment);
    }

    public String completeName() {
        // Joins first and last name with a decoded separator; a null part appears as the text
        // "null" through string concatenation.
        return getUserName() + StringDecoder.decode(1689535835078053182L) + getUserLastName();
    }

    public String getComment() {
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getDate() {
        return date;
    }

    public String getDateUtc() {
        return dateUtc;
    }

    public String getEditDate() {
        return editDate;
    }

    public int getParentId() {
        return parentId;
    }

    public Reaction getReaction() {
        return reaction;
    }

    public String getReactionImage() {
        return reactionImage;
    }

    public int getUserAvailability() {
        return userAvailability;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isBlocked() {
        return AppUtils.isTypeOne(blocked);
    }

    public boolean isCommentChild() {
        // A comment is a child when it has a positive parentId that differs from its own id, so a
        // parent id equal to its own id is treated as top level. Example: id "12" with parentId 12
        // gives false, parentId 7 gives true, and parentId 0 gives false without parsing. Once
        // parentId is positive, commentId must parse as an int, or Integer.parseInt throws
        // NumberFormatException.
        return this.getParentId() > 0 && this.getParentId() != Integer.parseInt(this.getCommentId());
    }

    public boolean isDeletedByOp() {
        return AppUtils.isTypeOne(deletedByOp);
    }

    public boolean isFavourite() {
        return AppUtils.isTypeOne(favourite);
    }

    public void restartChildren() {
        getCommentsChildren().clear();
    }

    public void setIsFavourite(boolean favourite) {
        // Stores the flag back in the int form that isFavourite reads, 1 for true and 0 for false.
        this.favourite = favourite ? 1 : 0;
    }
}
