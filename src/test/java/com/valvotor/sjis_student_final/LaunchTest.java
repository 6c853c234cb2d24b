package com.valvotor.sjis_student_final;

import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    @Test
    public void launcherShowsLoginAfterSplash() {
        Login login = launch();
        EditText id = login.findViewById(R.id.username_et);
        EditText password = login.findViewById(R.id.password_et);
        Button signIn = login.findViewById(R.id.signin_bt);
        assertNotNull(id);
        assertNotNull(password);
        assertTrue(signIn.isShown());
    }
}
