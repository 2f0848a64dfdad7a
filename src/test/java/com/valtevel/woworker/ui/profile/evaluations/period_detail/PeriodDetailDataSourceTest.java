package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import android.os.Bundle;

import com.valtevel.woworker.beans.UserPeriodComplete;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.data.StoredValues;
import strings.StringDecoder;

/**
 * An approval answer that arrives while no evaluation view is attached is dropped, as the other
 * loader answers are, instead of failing on the missing view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = StoredValues.class)
public class PeriodDetailDataSourceTest {

    @Test
    public void approvalAnswerWithoutViewIsDropped() {
        // No view is ever attached to this data source.
        PeriodDetailDataSource dataSource = new PeriodDetailDataSource(RuntimeEnvironment.getApplication());
        Bundle extras = new Bundle();
        extras.putBoolean(StringDecoder.decode(1689971984711994686L), true);

        // There is no assertion; the test passes as long as this call throws nothing.
        dataSource.onPeriodCompleteListLoaded(new UserPeriodComplete(), extras, "md5");
    }
}
