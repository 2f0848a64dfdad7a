/*
 * Response holding twelve result lists keyed by content kind. Six are Story lists (posts, events,
 * messages, ideas, suggestions, surveys), and three are Coworker lists (members, skills,
 * competences). The others are documents as Document, groups as CompanyArea and wikis as Record.
 * The constructor starts every list empty, and each getter replaces a null list with a stored
 * empty one. As a result, callers can iterate any section without null checks, whether the JSON
 * omits the key or sends null.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.beans.Story;

import app.prefs.BaseResponse;

import java.util.ArrayList;

public class WallContent extends BaseResponse {

    /**
     * Six keys map to the same Story type, so only the field a caller reads tells those sections
     * apart.
     */
    @SerializedName("posts")
    private ArrayList<Story> posts;

    @SerializedName("events")
    private ArrayList<Story> events;

    @SerializedName("messages")
    private ArrayList<Story> messages;

    @SerializedName("ideas")
    private ArrayList<Story> ideas;

    @SerializedName("suggestions")
    private ArrayList<Story> suggestions;

    @SerializedName("surveys")
    private ArrayList<Story> surveys;

    @SerializedName("documents")
    private ArrayList<Document> documents;

    @SerializedName("members")
    private ArrayList<Coworker> members;

    /**
     * skills and competences hold Coworker entries, the same type as members, not skill or
     * competence beans.
     */
    @SerializedName("skills")
    private ArrayList<Coworker> skills;

    @SerializedName("competences")
    private ArrayList<Coworker> competences;

    @SerializedName("groups")
    private ArrayList<CompanyArea> groups;

    @SerializedName("wikis")
    private ArrayList<Record> wikis;

    /**
     * Every list is created here so that keys missing from the JSON still yield empty sections.
     */
    public WallContent() {
        posts = new ArrayList<>();
        events = new ArrayList<>();
        messages = new ArrayList<>();
        ideas = new ArrayList<>();
        suggestions = new ArrayList<>();
        surveys = new ArrayList<>();
        documents = new ArrayList<>();
        members = new ArrayList<>();
        skills = new ArrayList<>();
        competences = new ArrayList<>();
        groups = new ArrayList<>();
        wikis = new ArrayList<>();
    }

    public ArrayList<Coworker> getCompetences() {
        // Every getter in this class follows the same rule. A null field, which Gson sets when the
        // key holds JSON null, is replaced by an empty list stored in the field, and later calls
        // return that same instance.
        if (competences == null) {
            competences = new ArrayList<>();
        }
        return competences;
    }

    public ArrayList<Document> getDocuments() {
        if (documents == null) {
            documents = new ArrayList<>();
        }
        return documents;
    }

    public ArrayList<Story> getEvents() {
        if (events == null) {
            events = new ArrayList<>();
        }
        return events;
    }

    public ArrayList<CompanyArea> getGroups() {
        if (groups == null) {
            groups = new ArrayList<>();
        }
        return groups;
    }

    public ArrayList<Story> getIdeas() {
        if (ideas == null) {
            ideas = new ArrayList<>();
        }
        return ideas;
    }

    public ArrayList<Coworker> getMembers() {
        if (members == null) {
            members = new ArrayList<>();
        }
        return members;
    }

    public ArrayList<Story> getMessages() {
        if (messages == null) {
            messages = new ArrayList<>();
        }
        return messages;
    }

    public ArrayList<Story> getPosts() {
        if (posts == null) {
            posts = new ArrayList<>();
        }
        return posts;
    }

    public ArrayList<Coworker> getSkills() {
        if (skills == null) {
            skills = new ArrayList<>();
        }
        return skills;
    }

    public ArrayList<Story> getSuggestions() {
        if (suggestions == null) {
            suggestions = new ArrayList<>();
        }
        return suggestions;
    }

    public ArrayList<Story> getSurveys() {
        if (surveys == null) {
            surveys = new ArrayList<>();
        }
        return surveys;
    }

    public ArrayList<Record> getWikis() {
        if (wikis == null) {
            wikis = new ArrayList<>();
        }
        return wikis;
    }
}
