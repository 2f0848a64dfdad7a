/*
 * Describes an evaluation: id, title, four date strings for the objective and result windows, a
 * help document URL and a list of Period entries. @SerializedName binds each field to a snake_case
 * JSON key for Gson. String fields start from StringDecoder constants and periods from an empty
 * list, so an instance made by the no-arg constructor has no null fields until a setter or the
 * parsed data overwrites one. getPeriods re-creates the list whenever it has become null.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Evaluation implements Serializable {

    @SerializedName("id")
    private String id = StringDecoder.decode(1689536371948965182L);
    @SerializedName("title")
    private String title = StringDecoder.decode(1689536367653997886L);
    /**
     * The dates are kept as raw strings. Nothing here parses them or checks their order, so a
     * start may follow its finish.
     */
    @SerializedName("date_start_objectives")
    private String dateStartObjectives = StringDecoder.decode(1689536363359030590L);
    @SerializedName("date_finish_objectives")
    private String dateFinishObjectives = StringDecoder.decode(1689536359064063294L);
    @SerializedName("date_start_result")
    private String dateStartResult = StringDecoder.decode(1689536354769095998L);
    @SerializedName("date_finish_result")
    private String dateFinishResult = StringDecoder.decode(1689536350474128702L);
    @SerializedName("help_document_url")
    private String helpDocumentUrl = StringDecoder.decode(1689536346179161406L);
    @SerializedName("periods")
    private ArrayList<Period> periods = new ArrayList<>();

    /**
     * A null list, for example from setPeriods(null), is replaced by an empty one and stored, so
     * callers can loop without checking. The list returned is the stored one, so edits to it
     * change this evaluation.
     */
    public ArrayList<Period> getPeriods() {

        if (periods == null) {
            periods = new ArrayList<>();
        }

        return periods;
    }

    public String getDateFinishObjectives() {
        return dateFinishObjectives;
    }

    public String getDateFinishResult() {
        return dateFinishResult;
    }

    public String getDateStartObjectives() {
        return dateStartObjectives;
    }

    public String getDateStartResult() {
        return dateStartResult;
    }

    public String getHelpDocumentUrl() {
        return helpDocumentUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setDateFinishObjectives(String dateFinishObjectives) {
        this.dateFinishObjectives = dateFinishObjectives;
    }

    public void setDateFinishResult(String dateFinishResult) {
        this.dateFinishResult = dateFinishResult;
    }

    public void setDateStartObjectives(String dateStartObjectives) {
        this.dateStartObjectives = dateStartObjectives;
    }

    public void setDateStartResult(String dateStartResult) {
        this.dateStartResult = dateStartResult;
    }

    public void setHelpDocumentUrl(String helpDocumentUrl) {
        this.helpDocumentUrl = helpDocumentUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Takes the reference without copying it. Later changes to the caller's list show up here, and
     * null is allowed because getPeriods recovers from it.
     */
    public void setPeriods(ArrayList<Period> periods) {
        this.periods = periods;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
