package com.draremex.academy.base;

import android.os.Bundle;

import com.draremex.app.android.DraremexAcademy.h4.R;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Final AppCompat activity that only sets the activity_base layout as its content when it is
 * created.
 */
public final class BaseJetpackActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
    }
}
