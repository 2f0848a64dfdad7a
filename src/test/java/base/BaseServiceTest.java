/*
 * Checks how BaseService.checkStatus maps HTTP status codes: 200 and 204 return normally, 401
 * throws AuthorizationException, and 500 throws ServiceBadResponseException whose code is the
 * status itself.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import org.junit.Test;

public class BaseServiceTest {

    @Test
    public void successStatusPasses() throws HappyException {
        BaseService.checkStatus(200);
        BaseService.checkStatus(204);
    }

    @Test(expected = AuthorizationException.class)
    public void unauthorizedStatusAsksForLogin() throws HappyException {
        BaseService.checkStatus(401);
    }

    @Test
    public void serverErrorCarriesItsStatusAsCode() {
        // fail() throws an AssertionError, which neither catch takes, so a call that returns
        // normally fails the test.
        try {
            BaseService.checkStatus(500);
            fail();
        } catch (ServiceBadResponseException e) {
            // BaseActivity.handleError shows the code beside the message when it is not 0.
            assertEquals(500, e.getCode());
        } catch (HappyException e) {
            // Any other HappyException type means the status was mapped to the wrong exception;
            // the narrower catch comes first so it is seen before this one.
            fail(e.toString());
        }
    }
}
