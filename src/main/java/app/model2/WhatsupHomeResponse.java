/*
 * Bundles several feeds in one response: posts, processes, surveys and legal texts. It also
 * carries a working-hours status, a password-expiry flag, and an organization-disconnection flag
 * with its message. The list getters create an empty list in the field the first time they find
 * null. isOrganizationDisconnected hands the flag test to AppUtils.isTypeOne, and
 * setWorkingHoursStatus lets a caller replace the status after loading.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.beans.WhatsupStory;
import com.valtevel.woworker.beans.WhatsupSurvey;
import com.valtevel.woworker.utils.AppUtils;

import app.prefs.BaseResponse;
import strings.StringDecoder;

import java.util.ArrayList;

public class WhatsupHomeResponse extends BaseResponse {
    public static final String DEFAULT_VALUE = StringDecoder.decode(1689694581364280638L);

    /**
     * passwordExpired is returned as a raw int, and it stays 0 when the key is absent.
     */
    @SerializedName("password_expired")
    int passwordExpired = 0;
    @SerializedName("organization_disconnection")
    int organizationDisconnection = 0;
    @SerializedName("organization_disconnection_msg")
    String organizationDisconnectionMsg = StringDecoder.decode(1689694589954215230L);
    /**
     * This field has no initializer, so getWorkingHoursStatus returns null until the JSON or
     * setWorkingHoursStatus supplies a value.
     */
    @SerializedName("working_hours_status")
    WorkingDayStatus workingHoursStatus;
    /**
     * These four lists start null and are created only when their getter is first called without a
     * value.
     */
    @SerializedName("posts")
    ArrayList<WhatsupStory> whatsupStories;
    @SerializedName("processes")
    ArrayList<Process> processes;
    @SerializedName("surveys")
    ArrayList<WhatsupSurvey> surveys;
    @SerializedName("legal_texts")
    ArrayList<Legal> legalTexts;
    @SerializedName("legal_texts_final_msg")
    String legalTextsFinalMsg = StringDecoder.decode(1689694585659247934L);

    public ArrayList<Legal> getLegalTexts() {
        if (legalTexts == null) {
            legalTexts = new ArrayList<>();
        }
        return legalTexts;
    }

    public ArrayList<WhatsupStory> getWhatsupStories() {
        if (whatsupStories == null) {
            whatsupStories = new ArrayList<>();
        }
        return whatsupStories;
    }

    public ArrayList<Process> getProcesses() {
        if (processes == null) {
            processes = new ArrayList<>();
        }
        return processes;
    }

    public ArrayList<WhatsupSurvey> getSurveys() {
        if (surveys == null) {
            surveys = new ArrayList<>();
        }
        return surveys;
    }

    public String getLegalTextsFinalMsg() {
        return legalTextsFinalMsg;
    }

    public String getOrganizationDisconnectionMsg() {
        return organizationDisconnectionMsg;
    }

    public int getPasswordExpired() {
        return passwordExpired;
    }

    public WorkingDayStatus getWorkingHoursStatus() {
        return workingHoursStatus;
    }

    public boolean isOrganizationDisconnected() {
        // Whatever AppUtils.isTypeOne decides for the raw int is the answer, and a missing key
        // leaves the value at 0.
        return AppUtils.isTypeOne(organizationDisconnection);
    }

    public void setWorkingHoursStatus(WorkingDayStatus workingDayStatus) {
        this.workingHoursStatus = workingDayStatus;
    }
}
