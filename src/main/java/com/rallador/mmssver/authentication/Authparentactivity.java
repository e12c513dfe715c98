package com.rallador.mmssver.authentication;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the serv2 splash screens.
 */
public class Authparentactivity extends AppCompatActivity {
}
