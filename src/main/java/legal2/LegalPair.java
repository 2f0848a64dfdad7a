/*
 * Holds a LegalVersion and a LegalResponse together in final fields so both can be passed as one
 * value.
 */
package legal2;

import com.valtevel.woworker.beans.LegalResponse;
import com.valtevel.woworker.beans.LegalVersion;

public class LegalPair {
	private final LegalVersion version;
	private final LegalResponse response;
	public LegalPair(LegalVersion version, LegalResponse response) {
		this.version = version;
		this.response = response;
	}
	
	public LegalVersion getVersion() {
		return version;
	}
	
	public LegalResponse getResponse() {
		return response;
	}
}
