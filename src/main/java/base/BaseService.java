package base;

import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.NotAssignedException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

/**
 * Base of the request classes: checks the HTTP status of an answer before its body is parsed.
 */
public class BaseService {

    /**
     * Lets a 2xx status pass and turns any other into the app's exception for it: 400 a bad
     * request, 401 an authorization error, 403 an item not assigned to the user, anything else a
     * bad response carrying the status as its code.
     */
    public static void checkStatus(int code) throws HappyException {
        // Any 2xx passes, including 204, which has no body.
        if (code >= 200 && code < 300) return;
        // Only these three codes get their own types; others such as 404 or 500 share one.
        switch (code) {
            case 400:
                throw new BadRequestException();
            case 401:
                throw new AuthorizationException();
            case 403:
                throw new NotAssignedException();
            default:
                // No message is attached; the status code alone tells callers what the server
                // returned.
                throw new ServiceBadResponseException(null, code);
        }
    }
}
