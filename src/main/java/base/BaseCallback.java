package base;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * What every request callback has: the one way a request reports that it failed.
 */
public interface BaseCallback {

    /**
     * Gets the app's exception for the failure, such as one thrown by BaseService.checkStatus.
     */
    void failureCall(HappyException exception);
}
