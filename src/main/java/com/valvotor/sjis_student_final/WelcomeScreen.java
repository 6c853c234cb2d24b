/*
 * Shows the welcome layout for about two seconds on a background thread, then opens Login and
 * finishes itself, so back from Login does not return to this screen.
 */
package com.valvotor.sjis_student_final;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class WelcomeScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_screen);

        final Intent intent=new Intent(this,Login.class);
        Thread timer = new Thread()
        {
            public void run()
            {
                try
                {
                    // An interrupt cuts the wait short, but the finally block still runs, so Login
                    // opens either way.
                    sleep(2000);
                }

                catch (InterruptedException e) {
                    e.printStackTrace();
                }

                finally
                {
                    // Left during the splash (back pressed): the login screen is not opened
                    if (!isFinishing()) {
                        startActivity(intent);
                        finish();
                    }
                }
            }
        };

        timer.start();
    }

}
