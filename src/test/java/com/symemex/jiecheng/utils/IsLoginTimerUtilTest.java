package com.symemex.jiecheng.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.symemex.jiecheng.login.viewmodel.IsLoginViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login poll's started flag, on which the home screen restarts the poll when it comes back. */
@RunWith(RobolectricTestRunner.class)
public class IsLoginTimerUtilTest {

    @Test
    public void aStoppedPollIsNoLongerStarted() {
        IsLoginTimerUtil poll = IsLoginTimerUtil.getInstance();
        poll.startTimer(new IsLoginViewModel());
        // Starting twice still leaves one started flag, which a single stop clears.
        poll.startTimer(new IsLoginViewModel());
        assertTrue(poll.isStartTimer());
        poll.stopTimer();
        assertFalse(poll.isStartTimer());
    }
}
