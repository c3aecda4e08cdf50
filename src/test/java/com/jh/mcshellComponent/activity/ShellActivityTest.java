package com.jh.mcshellComponent.activity;

import android.content.Intent;

import com.jh.common.login.LoginActivity;
import com.jh.common.login.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShellActivityTest {

    @Test
    public void withoutALoggedInUserTheShellHandsOverToLogin() {
        SharedPreferencesUtil.getInstance().saveLoginTag(false); // nobody logged in (another test may have)
        ShellActivity shell = Robolectric.buildActivity(ShellActivity.class).setup().get();
        assertTrue(shell.isFinishing());
        Intent next = shadowOf(shell).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
