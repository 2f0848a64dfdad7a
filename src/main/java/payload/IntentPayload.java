package payload;

/**
 * Payload carried next to an intent in intent.IntentHolder. Its only user holds it as a type and
 * reads no member of it.
 */
public class IntentPayload {
}
